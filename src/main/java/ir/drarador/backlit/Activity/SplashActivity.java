/*
 * Puts the window in fullscreen, inflates the splash layout and binds its two views, then sets up
 * the app font in two ways. First it installs the Calligraphy interceptor for later inflations,
 * then it crawls the tree that is already inflated. It checks connectivity before making the
 * single site-info request. If there is no network, or the request fails or returns no body, the
 * progress frame is hidden and a message takes its place, and the splash stays open with no retry.
 * A good reply is stored and openNextScreen hands off and finishes.
 */
package ir.drarador.backlit.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.drarador.backlit.Models.SiteInfo;
import ir.drarador.backlit.Models.User;
import ir.drarador.backlit.R;
import ir.drarador.backlit.Retrofit.APIs;
import ir.drarador.backlit.Utils.Common;
import ir.drarador.backlit.Utils.FontChangeCrawler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Launcher. Checks the network, loads the site info and stores it with Common.SetSiteInfo (the
 * only place that stores it), then opens the login, activation or home screen for the stored
 * user and finishes.
 */
public class SplashActivity extends AppCompatActivity {
    /**
     * showNetError writes its message into this view and makes it visible.
     */
    @BindView(R.id.txtnet)
    TextView _txtnet;
    /**
     * Hidden by showNetError. On success it is never hidden here, because the activity finishes
     * instead.
     */
    @BindView(R.id.progressLoad)
    FrameLayout _progressLoad;

    /**
     * Static, so every instance shares it. It is assigned in onCreate before the only request is
     * made.
     */
    static APIs mService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is applied only above API 16. On API 16 and lower the status bar
        // stays.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_splash);
        // Must run after setContentView, because ButterKnife looks the ids up in the inflated
        // layout.
        ButterKnife.bind(this);

        // The splash layout was inflated before this call, so the interceptor does not reach it.
        // The FontChangeCrawler call below sets those views' fonts directly.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("iransans.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        // Reaches only the views that exist now. Anything added later keeps the font the
        // interceptor gives it.
        new FontChangeCrawler(getAssets()).replaceFonts((ViewGroup) this.findViewById(android.R.id.content));
        // Set before the connectivity check, so mService is ready whenever loadSiteInfo runs.
        mService = Common.getApi();

        // When offline, no request is sent at all. The early return leaves the message showing and
        // skips loadSiteInfo.
        if (!isNetworkConnected()) {
            showNetError("اتصال به اینترنت برقرار نیست. لطفا اینترنت خود را بررسی کنید");
            return;
        }
        loadSiteInfo();
    }

    /**
     * Returns false when no network is active at all, because getActiveNetworkInfo then gives
     * null, and also when the active one is not connected.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private void loadSiteInfo() {
        // enqueue runs the request asynchronously. Retrofit on Android delivers both callbacks on
        // the main thread, so they can touch views directly.
        mService.GetSiteInfo().enqueue(new Callback<SiteInfo>() {
            @Override
            public void onResponse(Call<SiteInfo> call, Response<SiteInfo> response) {
                // A reply without a body, such as an error status, is sent to onFailure so that it
                // shows the same message. The Throwable built from response.message() is not read
                // there.
                if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                SiteInfo siteInfo = response.body();
                // Uses the application context so that storing does not depend on this activity.
                Common.SetSiteInfo(getApplicationContext(), siteInfo);
                // Runs only after the site info has been stored, so later screens can read it.
                openNextScreen();
            }

            @Override
            public void onFailure(Call<SiteInfo> call, Throwable t) {
                showNetError("مشکل در ارتباط با سرور");
            }
        });
    }

    /**
     * No stored user opens the login screen, an inactive one the phone activation, otherwise home.
     */
    private void openNextScreen() {
        User user = Common.getUser(SplashActivity.this);
        Intent intent;
        if (user == null) {
            intent = new Intent(SplashActivity.this, LoginActivity.class);
        } else if (!user.getIsActive()) {
            intent = new Intent(SplashActivity.this, ActivationActivity.class);
        } else {
            intent = new Intent(SplashActivity.this, MainActivity.class);
        }
        // Calling finish before startActivity removes the splash from the back stack. Pressing
        // back on the next screen therefore does not return here.
        finish();
        startActivity(intent);
    }

    /**
     * Hides the progress frame and shows the text in its place. The screen has no retry, so the
     * user has to relaunch.
     */
    private void showNetError(String message) {
        _progressLoad.setVisibility(View.GONE);
        _txtnet.setText(message);
        _txtnet.setVisibility(View.VISIBLE);
    }

    /**
     * Wraps the base context so that ViewPump can intercept view inflation for this activity.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
