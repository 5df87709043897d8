package ir.drarador.backlit.Activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import ir.drarador.backlit.Models.Exports.ExportUser;
import ir.drarador.backlit.Retrofit.RetrofitClient;
import ir.drarador.backlit.Utils.Common;
import okhttp3.OkHttpClient;
import webapi.ShopApiServer;

/**
 * Base of the Robolectric tests: one web API stand-in per sandbox, set as backlit.api before the
 * app's first call, and helpers to wait for Retrofit callbacks and read what a screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static final String EMAIL = "user@example.com", PASSWORD = "123456";

    /** The stand-in of this Robolectric sandbox, whose Common reads backlit.api once. */
    static ShopApiServer api;

    @Before
    public void startApi() {
        if (api == null) {
            api = ShopApiServer.start(0);
            System.setProperty("backlit.api", api.baseUrl());
        }
    }

    @After
    public void stopFailing() {
        System.clearProperty("backlit.api.fail");
    }

    /** Makes the stand-in answer these routes (comma-separated) with HTTP 500 until the test ends. */
    static void failing(String routes) {
        System.setProperty("backlit.api.fail", routes);
    }

    /** Runs the main looper until the condition holds (Retrofit posts its callbacks there). */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the app's requests have answered and their callbacks have run. */
    static void settle() {
        OkHttpClient http = (OkHttpClient) RetrofitClient.getClient(api.baseUrl()).callFactory();
        waitFor(() -> http.dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the next activity that the app starts. */
    static Intent nextStarted() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Every shown text in the activity's window, the Alerter banners included. */
    static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Waits for the list's row, lays the list out tall enough for every row and returns it. */
    static View row(RecyclerView rv, int position) {
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Picks entry index of a NiceSpinner as a user does: opens its list and taps the row. */
    static void pick(View spinner, int index) {
        spinner.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
    }

    /** Waits for the toast with this text, then forgets the toasts shown so far. */
    static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    static void waitForText(Activity activity, String text) {
        waitFor(() -> texts(activity).contains(text));
    }

    /** Logs in through the web API as the app does and stores the user (CreateUser, SetUserPreFactor). */
    static ExportUser logIn(String email, String password) throws Exception {
        ExportUser user = Common.getApi().Login(email, password, "", false).execute().body();
        assertNotNull(user.getUser());
        Common.CreateUser(RuntimeEnvironment.getApplication(), user);
        Common.SetUserPreFactor(RuntimeEnvironment.getApplication(), user);
        return user;
    }
}
