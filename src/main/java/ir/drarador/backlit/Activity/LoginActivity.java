/*
 * Handles email login and registration against the server and routes the user afterwards. The
 * login and register buttons hide the keyboard and send Login or Register. Both replies go through
 * userCallback, which dismisses the wait dialog from showWait, stores the user through Common and
 * opens MainActivity or ActivationActivity. showWait, userCallback and showError are static and
 * package-visible, and AccountActivity and MapsActivity reuse them. Google sign-in runs in
 * AccountActivity, started for result, and its RESULT_OK closes this screen as well.
 */
package ir.drarador.backlit.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tapadoo.alerter.Alerter;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.drarador.backlit.Models.Exports.ExportUser;
import ir.drarador.backlit.R;
import ir.drarador.backlit.Retrofit.APIs;
import ir.drarador.backlit.Utils.Common;
import ir.drarador.backlit.Utils.FontChangeCrawler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Logs in with email and password, or registers a new account from the form on the same screen.
 * A stored user goes on to the home screen when active, otherwise to the phone activation. Also
 * opens the forgotten-password screen and Google sign-in (AccountActivity).
 */
public class LoginActivity extends AppCompatActivity {
    /**
     * Login part of the form: email and password fields followed by the four action buttons.
     */
    @BindView(R.id.login_Email_et)
    EditText _email;
    @BindView(R.id.login_Password_et)
    EditText _password;
    @BindView(R.id.loginBtn)
    Button _loginBtn;
    @BindView(R.id.forgetBtn)
    Button _forgetBtn;
    @BindView(R.id.googleBtn)
    Button _googleBtn;
    @BindView(R.id.registerBtn)
    Button _registerBtn;

    /**
     * Register part of the form; all seven fields are sent as typed, with no checks on this side.
     */
    @BindView(R.id.reg_name)
    EditText _reg_name;
    @BindView(R.id.reg_family)
    EditText _reg_family;
    @BindView(R.id.reg_mobile)
    EditText _reg_mobile;
    @BindView(R.id.reg_email)
    EditText _reg_email;
    @BindView(R.id.reg_password)
    EditText _reg_password;
    @BindView(R.id.reg_confirm)
    EditText _reg_confirm;
    @BindView(R.id.reg_address)
    EditText _reg_address;

    /**
     * Static, so every instance shares it; onCreate reassigns it from Common.getApi() before any
     * button can be clicked.
     */
    static APIs mService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // JELLY_BEAN is API 16, so only API 17 and above go fullscreen.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("iransans.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        // FontChangeCrawler sets the font on the views already inflated by setContentView.
        new FontChangeCrawler(getAssets()).replaceFonts((ViewGroup) this.findViewById(android.R.id.content));
        mService = Common.getApi();

        // The keyboard is hidden before the request, so it is gone when the wait dialog and any
        // banner appear.
        _loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Common.hideKeyboard(view);
                login();
            }
        });
        _registerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Common.hideKeyboard(view);
                register();
            }
        });
        // Started normally, not for result, so this screen stays underneath and is shown again on
        // back.
        _forgetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, ForgetActivity.class));
            }
        });
        _googleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Started for result with RC_SIGN_IN; onActivityResult below closes this screen
                // when AccountActivity answers RESULT_OK.
                startActivityForResult(new Intent(LoginActivity.this, AccountActivity.class), AccountActivity.RC_SIGN_IN);
            }
        });
    }

    /**
     * An empty email shows the field error and sends nothing.
     */
    private void login() {
        // Only the email is checked; an empty password is still sent.
        String email = _email.getText().toString();
        if (email.isEmpty()) {
            _email.setError(getString(R.string.edit_text_error_email));
            return;
        }
        String password = _password.getText().toString();
        // registered is false, so a successful reply with an active user opens MainActivity.
        mService.Login(email, password, "", false)
                .enqueue(userCallback(LoginActivity.this, showWait(LoginActivity.this), false));
    }

    /**
     * The server checks the fields and answers with a message when they are refused.
     */
    private void register() {
        // registered is true, so a successful reply always opens ActivationActivity, whatever
        // IsActive says.
        mService.Register(_reg_name.getText().toString(), _reg_family.getText().toString(),
                _reg_mobile.getText().toString(), _reg_email.getText().toString(),
                _reg_password.getText().toString(), _reg_confirm.getText().toString(),
                _reg_address.getText().toString(), false)
                .enqueue(userCallback(LoginActivity.this, showWait(LoginActivity.this), true));
    }

    /**
     * The same wait dialog as ForgetActivity's. Outside taps do not dismiss it.
     */
    static ProgressDialog showWait(Activity activity) {
        // Indeterminate, so only the spinner and message show, with no percentage.
        final ProgressDialog progressDialog = new ProgressDialog(activity, R.style.AppTheme_Dark_Dialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("لطفا صبر کنید...");
        // Only outside touches are blocked; back can still cancel the dialog, the request keeps
        // running, and the callback's dismiss then does nothing.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        return progressDialog;
    }

    /**
     * Handles the reply of Login and Register (also used by AccountActivity). Result 1 stores the
     * user as account and pre-factor user, then opens MainActivity for an active user who logged
     * in, otherwise ActivationActivity, and finishes the screen with RESULT_OK. Any other result
     * shows the server's message.
     */
    static Callback<ExportUser> userCallback(final Activity activity, final ProgressDialog progressDialog,
                                             final boolean registered) {
        // The dialog and flag are captured per call, so two requests in a row each close their own
        // dialog.
        return new Callback<ExportUser>() {
            @Override
            public void onResponse(Call<ExportUser> call, Response<ExportUser> response) {
                // Dismissed before anything else, so the null-body reroute and every result path
                // leave no dialog open; the second dismiss in onFailure does nothing.
                progressDialog.dismiss();
                if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                ExportUser exportUser = response.body();
                // Example: Result 1 from Login with IsActive true opens MainActivity; Result 1
                // from Register, or with IsActive false, opens ActivationActivity; Result 0 or any
                // other value shows getMessage in the banner.
                if (exportUser.getResult() == 1) {
                    // Stored before the next screen starts, so that screen finds the new user in
                    // Common.
                    Common.CreateUser(activity.getApplicationContext(), exportUser);
                    Common.SetUserPreFactor(activity.getApplicationContext(), exportUser);
                    boolean active = exportUser.getUser().getIsActive();
                    Intent intent;
                    if (!registered && active) {
                        intent = new Intent(activity, MainActivity.class);
                    } else {
                        intent = new Intent(activity, ActivationActivity.class);
                    }
                    // setResult comes before finish, since the result is taken when the activity
                    // finishes; for AccountActivity this RESULT_OK makes LoginActivity finish too.
                    activity.setResult(RESULT_OK);
                    activity.finish();
                    activity.startActivity(intent);
                } else {
                    showError(activity, exportUser.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ExportUser> call, Throwable t) {
                progressDialog.dismiss();
                // The Throwable's text is not shown, so a null body rerouted above and a network
                // error give the same banner.
                showError(activity, "مشکل در ارتباط با سرور");
            }
        };
    }

    /**
     * AccountActivity answers OK once its Google account has logged in: this screen closes too.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled sign-in or back in AccountActivity returns RESULT_CANCELED and leaves this
        // screen open.
        if (requestCode == AccountActivity.RC_SIGN_IN && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * Red, vibrating banner with right-aligned text, shared by this screen, AccountActivity and
     * MapsActivity; it is attached to the activity passed in.
     */
    static void showError(Activity activity, String text) {
        Alerter.create(activity)
                .setTitle("خطا")
                .setText(text)
                .setBackgroundColorRes(R.color.colorRed)
                .enableVibration(true)
                .setContentGravity(Gravity.RIGHT)
                .setIcon(R.drawable.ic_account)
                .show();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context routes this activity's inflation through ViewPump's
        // interceptors, here the Calligraphy font setup.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
