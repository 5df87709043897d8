/*
 * Signs the user in with a Google account and then logs in to the server with that account's
 * email. A click on the sign-in button starts Google's sign-in screen with request code
 * RC_SIGN_IN. onActivityResult reads the account and sends Login with the last argument true,
 * reusing LoginActivity's wait dialog, reply callback and error banner. LoginActivity starts this
 * screen for result with the same code, so the RESULT_OK that userCallback sets on success also
 * closes LoginActivity.
 */
package ir.drarador.backlit.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.drarador.backlit.R;
import ir.drarador.backlit.Retrofit.APIs;
import ir.drarador.backlit.Utils.Common;
import ir.drarador.backlit.Utils.FontChangeCrawler;

/**
 * Google sign-in. The SignInButton starts Google's sign-in screen; a signed-in account logs in
 * with Login(email, "", "", true) and is handled as in LoginActivity. A failed or cancelled
 * sign-in shows a banner.
 */
public class AccountActivity extends AppCompatActivity {
    /**
     * Request code shared with LoginActivity, which starts this screen with it and checks it in
     * its own onActivityResult. Changing it here changes both sides, since both read this
     * constant.
     */
    static final int RC_SIGN_IN = 9001;

    @BindView(R.id.sign_in_button)
    SignInButton _sign_in_button;

    /**
     * Static, so all instances share one reference; each onCreate reassigns it from
     * Common.getApi() before any click can use it.
     */
    static APIs mService;
    GoogleSignInClient mGoogleSignInClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // JELLY_BEAN is API 16, so only API 17 and above go fullscreen; on API 16 the status bar
        // stays visible.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_account);
        ButterKnife.bind(this);

        // ViewPump.init replaces the global ViewPump that ViewPumpContextWrapper uses for later
        // inflation; this screen's views are already inflated, so FontChangeCrawler sets their
        // fonts directly on the next line.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("iransans.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        new FontChangeCrawler(getAssets()).replaceFonts((ViewGroup) this.findViewById(android.R.id.content));
        mService = Common.getApi();

        // requestEmail is needed for account.getEmail() to return an address.
        mGoogleSignInClient = GoogleSignIn.getClient(this, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build());

        // The back button is not in AccountActivity_ViewBinding, so it is looked up here.
        ImageButton btnBack = findViewById(R.id.sign_up_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // SignInButton passes clicks of its inner button to this listener.
        _sign_in_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                startActivityForResult(signInIntent, RC_SIGN_IN);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Google sign-in result is handled here; super has already received every result.
        if (requestCode != RC_SIGN_IN) {
            return;
        }
        GoogleSignInAccount account;
        try {
            // A failed or cancelled sign-in completes the task with an ApiException.
            account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
        } catch (ApiException e) {
            LoginActivity.showError(AccountActivity.this, "ورود با حساب گوگل انجام نشد");
            return;
        }
        // The email is the only credential: empty password and third argument, with true as the
        // last argument. registered is false, so an active account opens MainActivity and an
        // inactive one opens ActivationActivity, and this screen finishes with RESULT_OK.
        mService.Login(account.getEmail(), "", "", true)
                .enqueue(LoginActivity.userCallback(AccountActivity.this, LoginActivity.showWait(AccountActivity.this), false));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
