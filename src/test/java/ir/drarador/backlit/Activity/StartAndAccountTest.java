package ir.drarador.backlit.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import org.junit.Test;

import ir.drarador.backlit.R;
import ir.drarador.backlit.Utils.Common;

/** J1 launch and J2 log in. */
public class StartAndAccountTest extends AppTest {

    @Test
    public void launchStoresSiteInfoAndOpensLoginWithoutUser() {
        SplashActivity splash = start(SplashActivity.class);
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(Common.getSiteInfo(splash));
        assertEquals(true, Common.getSiteInfo(splash).isGift());
    }

    @Test
    public void logInStoresUserAndOpensHome() {
        LoginActivity login = start(LoginActivity.class);
        login._email.setText(EMAIL);
        login._password.setText(PASSWORD);
        login._loginBtn.performClick();
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(EMAIL, Common.getUser(login).getEmail());
        assertNotNull(Common.getUserPrefactor(login));
    }

    @Test
    public void wrongPasswordShowsServerMessageAndEmptyEmailTheFieldError() {
        LoginActivity login = start(LoginActivity.class);
        login._loginBtn.performClick();
        assertEquals(login.getString(R.string.edit_text_error_email), login._email.getError().toString());
        login._email.setText(EMAIL);
        login._password.setText("wrong");
        login._loginBtn.performClick();
        waitForText(login, "ایمیل یا رمز عبور اشتباه است");
        assertNull(Common.getUser(login));
    }
}
