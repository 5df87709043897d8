/*
 * Robolectric tests that drive the account screens and the home screen through their bound views.
 * They then check the next started intent, the stored user, and the banners and toasts shown. They
 * rely on helpers from AppTest: start launches an activity, nextStarted returns the next started
 * intent, the waitFor variants wait until a condition, text or toast appears, and failing makes
 * the named API paths answer with errors. Common.getApi() is the API the screens use. Tests also
 * call it synchronously with execute() to check what was recorded beyond the device.
 */
package ir.drarador.backlit.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.Collections;

import ir.drarador.backlit.Models.Exports.ExportUser;
import ir.drarador.backlit.Models.User;
import ir.drarador.backlit.R;
import ir.drarador.backlit.Utils.Common;

/** Register, Google sign-in, forgotten password, activation, Google account, home, networks. */
public class AccountAndHomeTest extends AppTest {
    /**
     * CHANNEL is the link that both MainActivity's Telegram item and NetworksActivity must open.
     * MOBILE is the number that activation codes are sent to, and codeSentTo reads the code back
     * for it.
     */
    private static final String CHANNEL = "https://telegram.me/example_channel", MOBILE = "09121112233";

    /** The register form stores the new, inactive user (app and stand-in) and opens ActivationActivity. */
    @Test
    public void registerStoresUserAndOpensActivation() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        // A fresh address keeps each run from colliding with accounts registered earlier.
        String email = uniqueEmail();
        fillRegister(login, email, "secret", "secret");
        login._registerBtn.performClick();
        // A new account is inactive, so registration leads to activation rather than home.
        assertEquals(ActivationActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(email, Common.getUser(login).getEmail());
        assertFalse(Common.getUser(login).getIsActive());
        // Logging in through the API checks that the account exists beyond the device, with the
        // password given.
        assertEquals(1, Common.getApi().Login(email, "secret", "", false).execute().body().getResult());
    }

    /** A mismatched confirmation shows the server's message and stores no user. */
    @Test
    public void registerWithMismatchedConfirmationShowsServerMessage() {
        LoginActivity login = start(LoginActivity.class);
        fillRegister(login, uniqueEmail(), "secret", "other");
        login._registerBtn.performClick();
        // The mismatch is reported by the server's message, not by a field error.
        waitForText(login, "رمز عبور و تکرار آن یکسان نیستند");
        assertNull(Common.getUser(login));
    }

    /** The button starts Google's sign-in; a cancelled result shows the message, a signed-in account logs in and closes the login screen too. */
    @Test
    public void googleSignInStartsGoogleAndLogsInTheAccount() {
        LoginActivity login = start(LoginActivity.class);
        login._googleBtn.performClick();
        // This intent is kept so that AccountActivity can be started from it, and so that the
        // result can later be handed back to the login screen.
        Intent google = nextStarted();
        AccountActivity account = start(AccountActivity.class, google);
        ((ViewGroup) account._sign_in_button).getChildAt(0).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(account).getNextStartedActivityForResult();
        assertEquals(AccountActivity.RC_SIGN_IN, signIn.requestCode);
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity",
                signIn.intent.getComponent().getClassName());
        // A cancelled result carries no account, so the failure message must appear.
        shadowOf(account).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        waitForText(account, "ورود با حساب گوگل انجام نشد");
        String email = uniqueEmail();
        // Builds a signed-in account whose email is the fresh address. The other values are sample
        // data.
        GoogleSignInAccount signedIn = GoogleSignInAccount.zaa("42", null, email, "Sara Ahmadi", "Sara", "Ahmadi",
                null, 0L, "42", Collections.emptySet());
        // The account travels under the googleSignInAccount extra, as a real sign-in result would
        // carry it.
        shadowOf(account).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", signedIn));
        // A Google account also starts inactive, so it lands on activation.
        assertEquals(ActivationActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(email, Common.getUser(account).getEmail());
        assertTrue(Common.getUser(account).isGoogleLogin());
        assertTrue(account.isFinishing());
        // Passes AccountActivity's result code back to the login screen. Receiving it makes login
        // finish as well.
        shadowOf(login).receiveResult(google, shadowOf(account).getResultCode(), null);
        assertTrue(login.isFinishing());
    }

    /** A known email gives the green banner with the server's message. */
    @Test
    public void forgetWithKnownEmailShowsGreenBanner() {
        LoginActivity login = start(LoginActivity.class);
        login._forgetBtn.performClick();
        ForgetActivity forget = start(ForgetActivity.class, nextStarted());
        ((TextView) forget.findViewById(R.id.login_Email_et)).setText(EMAIL);
        forget.findViewById(R.id.loginBtn).performClick();
        // The success text includes the address that was entered.
        waitForText(forget, "رمز عبور به ایمیل " + EMAIL + " ارسال شد");
        // bannerColor reads the banner's background. Green marks success here and red marks an
        // unknown email below.
        assertEquals(ContextCompat.getColor(forget, R.color.colorGreen), bannerColor(forget));
    }

    /** An unknown email gives the red banner; an empty field the field error and no request. */
    @Test
    public void forgetWithUnknownOrEmptyEmail() {
        ForgetActivity forget = start(ForgetActivity.class);
        TextView email = forget.findViewById(R.id.login_Email_et);
        // Clicking with the field empty must set the field error and show no dialog, meaning no
        // request was started.
        forget.findViewById(R.id.loginBtn).performClick();
        assertEquals(forget.getString(R.string.edit_text_error_email), email.getError().toString());
        assertNull(ShadowDialog.getLatestDialog());
        email.setText("nobody@example.com");
        forget.findViewById(R.id.loginBtn).performClick();
        waitForText(forget, "کاربری با این ایمیل یافت نشد");
        assertEquals(ContextCompat.getColor(forget, R.color.colorRed), bannerColor(forget));
    }

    /** "get code" gets answer 2 and the code comes by text message; the right code stores the active user and opens MainActivity. */
    @Test
    public void activationWithRightCodeActivatesAndOpensHome() throws Exception {
        ActivationActivity activation = activationWithSentCode();
        // After a successful send, the code card is shown.
        assertEquals(View.VISIBLE, activation._CodeCard.getVisibility());
        activation._code_txt.setText(api.codeSentTo(MOBILE));
        activation._checkBtn.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        User user = Common.getUser(activation);
        assertTrue(user.getIsActive());
        // A second API login confirms that the account is active beyond the device, not only in
        // the stored copy.
        assertTrue(Common.getApi().Login(user.getEmail(), "secret", "", false).execute().body().getUser().getIsActive());
    }

    /** An empty code is refused, a wrong one by the server; a refused or failed send keeps the phone card. */
    @Test
    public void activationRefusesBadCodesAndKeepsThePhoneCardOnAFailedSend() {
        ActivationActivity activation = activationWithSentCode();
        // An empty code is refused on the device with its own message, which differs from the
        // server's wrong-code message below.
        activation._code_txt.setText("");
        activation._checkBtn.performClick();
        waitForText(activation, "کد اشتباه است");
        // Adding one guarantees a wrong code. For example, a sent code of 4821 is entered as 4822.
        // This assumes the code is numeric.
        activation._code_txt.setText(String.valueOf(Integer.parseInt(api.codeSentTo(MOBILE)) + 1));
        activation._checkBtn.performClick();
        waitForText(activation, "کد فعال سازی اشتباه است");
        // Both refusals leave the stored user inactive.
        assertFalse(Common.getUser(activation).getIsActive());
        ActivationActivity unsent = start(ActivationActivity.class);
        // A short number is refused by the server's message, and the phone card stays.
        unsent._phone_txt.setText("0912");
        unsent._getBtn.performClick();
        waitForText(unsent, "شماره تلفن همراه معتبر نیست");
        assertEquals(View.VISIBLE, unsent._PhoneCard.getVisibility());
        // Makes the send request fail, so the error toast appears and the phone card still stays.
        failing("pay/checkphonecode");
        unsent._phone_txt.setText(MOBILE);
        unsent._getBtn.performClick();
        waitForToast("error");
        assertEquals(View.VISIBLE, unsent._PhoneCard.getVisibility());
    }

    /** The Google account screen opens with no account; sign-out fails without Play services, says so and stays. */
    @Test
    public void googleAccountScreenTellsOfAFailedSignOut() {
        GinfoActivity ginfo = start(GinfoActivity.class);
        // No Google account is signed in, so the email field is empty.
        assertEquals("", ginfo._email.getText().toString());
        ginfo._signOut.performClick();
        // Without Play services the sign-out fails. The screen reports this in a toast and does
        // not finish.
        waitForToast("Sign out failed");
        assertFalse(ginfo.isFinishing());
    }

    /** A server error on the reset request shows the connection banner; on the slider, the error toast. */
    @Test
    public void forgetAndHomeTellOfServerErrors() throws Exception {
        logIn(EMAIL, PASSWORD);
        // Both paths fail, so the reset screen shows the connection banner and the home screen the
        // error toast.
        failing("users/forget,info/sliders");
        ForgetActivity forget = start(ForgetActivity.class);
        ((TextView) forget.findViewById(R.id.login_Email_et)).setText(EMAIL);
        forget.findViewById(R.id.loginBtn).performClick();
        waitForText(forget, "مشکل در ارتباط با سرور");
        start(MainActivity.class);
        waitForToast("error");
    }

    /** Home shows the name, the type-2 slider pages, six cards; drawer items, basket, back and exit. */
    @Test
    public void homeShowsUserSliderCardsAndRoutesDrawer() throws Exception {
        logIn(EMAIL, PASSWORD);
        MainActivity main = start(MainActivity.class);
        // Shows the first and last name of the account logged in above.
        assertEquals("علی رضایی", main._name.getText().toString());
        // The expected page count comes from the same API, keeping only the type-2 entries.
        long expected = Common.getApi().GetSliders().execute().body().stream().filter(s -> s.getSliderType() == 2).count();
        // The pager is the slider's first child.
        ViewPager pages = (ViewPager) main._slider.getChildAt(0);
        // The slider loads asynchronously, so the test waits until the adapter exists and holds
        // that count.
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == expected);
        RecyclerView cards = main.findViewById(R.id.RV);
        assertEquals(6, cards.getAdapter().getItemCount());

        // The first back press only shows the warning toast, and the activity keeps running.
        main.onBackPressed();
        assertEquals("برای خروج از برنامه یکبار دیگر کلید برگشت را بفشارید", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        main.findViewById(R.id.imageButton_drawer).performClick();
        // Lets the drawer's open animation run for a second on the paused main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> {
            // Under Robolectric, computeScroll is called here by hand to advance the drawer's
            // scroller until the right-hand drawer reports that it is open.
            drawer.computeScroll();
            return drawer.isDrawerOpen(Gravity.RIGHT);
        });
        // The panel's right edge equals the drawer's width, so the panel sits fully against the
        // right side.
        assertEquals(drawer.getWidth(), drawer.getChildAt(1).getRight());
        // Each item must open its screen. Where an extra is named, it must carry the given int.
        assertStarts(main._profile, InformationActivity.class, "profile", 1);
        assertStarts(main._networks, NetworksActivity.class, null, 0);
        assertStarts(main._imageArchive, CategoryActivity.class, "request", 1);
        assertStarts(main._contact, IntroActivity.class, "type", 2);
        assertStarts(main._about, IntroActivity.class, "type", 1);
        assertStarts(main._recept, FactorActivity.class, null, 0);
        assertStarts(main._basketBtn, BasketActivity.class, null, 0);
        main._telegramChannel.performClick();
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(CHANNEL), view.getData());

        // Exit clears the stored user, opens the login screen and finishes home.
        main._btnExit.performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(Common.getUser(main));
        assertTrue(main.isFinishing());
    }

    /** The networks button opens the channel link with ACTION_VIEW. */
    @Test
    public void networksOpensChannel() {
        NetworksActivity networks = start(NetworksActivity.class);
        networks._btn_telegram.performClick();
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(CHANNEL), view.getData());
    }

    private static String uniqueEmail() {
        // nanoTime makes the local part differ from call to call.
        return "u" + System.nanoTime() + "@example.com";
    }

    private static void fillRegister(LoginActivity login, String email, String password, String confirm) {
        login._reg_name.setText("سارا");
        login._reg_family.setText("احمدی");
        // This number is fixed and differs from MOBILE, which is used only on the activation
        // screen.
        login._reg_mobile.setText("09120000000");
        login._reg_email.setText(email);
        login._reg_password.setText(password);
        login._reg_confirm.setText(confirm);
        login._reg_address.setText("تهران");
    }

    /** A newly registered user stored as the register screen leaves it, on ActivationActivity after "get code". */
    private static ActivationActivity activationWithSentCode() {
        ExportUser registered;
        try {
            registered = Common.getApi().Register("سارا", "احمدی", "09120000000", uniqueEmail(), "secret", "secret", "تهران", false)
                    .execute().body();
        } catch (IOException e) {
            // Wraps the IOException so that the helper needs no throws clause and a network
            // failure still fails the test.
            throw new AssertionError(e);
        }
        Common.CreateUser(RuntimeEnvironment.getApplication(), registered);
        Common.SetUserPreFactor(RuntimeEnvironment.getApplication(), registered);
        ActivationActivity activation = start(ActivationActivity.class);
        activation._phone_txt.setText(MOBILE);
        activation._getBtn.performClick();
        // Reads the activity's private havecode flag by reflection and waits until the send has
        // succeeded.
        waitFor(() -> ReflectionHelpers.<Boolean>getField(activation, "havecode"));
        return activation;
    }

    private static void assertStarts(View button, Class<?> screen, String extra, int value) {
        button.performClick();
        Intent next = nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // A null extra skips the check. Otherwise a missing extra reads as -1 and fails unless
        // value is also -1.
        if (extra != null) assertEquals(value, next.getIntExtra(extra, -1));
    }

    private static int bannerColor(Activity activity) {
        // Finds the banner by its tag. If there is no banner this gives null, and a background
        // that is not a ColorDrawable makes the cast throw.
        View banner = activity.getWindow().getDecorView().findViewWithTag("com.tapadoo.alerter.banner");
        return ((ColorDrawable) banner.getBackground()).getColor();
    }
}
