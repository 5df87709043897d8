package ir.drarador.backlit.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ir.drarador.backlit.R;
import ir.drarador.backlit.Utils.Common;

/** Launch and log in. */
public class StartAndAccountTest extends AppTest {

    @Test
    public void launchStoresSiteInfoAndOpensLoginWithoutUser() {
        SplashActivity splash = start(SplashActivity.class);
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(Common.getSiteInfo(splash));
        assertEquals(true, Common.getSiteInfo(splash).isGift());
    }

    /** A stored inactive user opens the activation, an active one home; without network txtnet tells so and nothing opens. */
    @Test
    public void launchRoutesTheStoredUserAndTellsOfNoNetwork() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Common.CreateUser(app, Common.getApi().Register("مشتری", "تست", "09120000000", "splash" + System.nanoTime() + "@example.com",
                "secret1", "secret1", "تهران", false).execute().body());
        start(SplashActivity.class);
        assertEquals(ActivationActivity.class.getName(), nextStarted().getComponent().getClassName());
        logIn(EMAIL, PASSWORD);
        start(SplashActivity.class);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashActivity offline = start(SplashActivity.class);
        assertEquals(View.VISIBLE, offline._txtnet.getVisibility());
        assertEquals("اتصال به اینترنت برقرار نیست. لطفا اینترنت خود را بررسی کنید", offline._txtnet.getText().toString());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** A server error on the site info is told on the splash, which opens nothing; on the log-in, in the banner. */
    @Test
    public void serverErrorsOnLaunchAndLogInAreTold() {
        failing("info/site,users/login");
        SplashActivity splash = start(SplashActivity.class);
        waitFor(() -> splash._txtnet.getVisibility() == View.VISIBLE);
        assertEquals("مشکل در ارتباط با سرور", splash._txtnet.getText().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        LoginActivity login = start(LoginActivity.class);
        login._email.setText(EMAIL);
        login._password.setText(PASSWORD);
        login._loginBtn.performClick();
        waitForText(login, "مشکل در ارتباط با سرور");
        assertNull(Common.getUser(login));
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
