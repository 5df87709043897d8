/*
 * Lets the user request password recovery by email. setupView finds the views and routes the back
 * button to this activity's onClick. The recover button hides the keyboard and calls
 * recoverPassword. That method stops if the field is empty. Otherwise it shows a progress dialog,
 * sends the email through the Forget call, and shows a green or red banner with the server's
 * message for result 1 or 0.
 */
package ir.drarador.backlit.Activity;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tapadoo.alerter.Alerter;

import ir.drarador.backlit.Models.Exports.ExportUser;
import ir.drarador.backlit.R;
import ir.drarador.backlit.Retrofit.APIs;
import ir.drarador.backlit.Utils.Common;
import ir.drarador.backlit.Utils.FontChangeCrawler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgetActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView editText_email;
    private Button button_recover;
    private ImageButton imageButton_back;
    /**
     * Static and shared by instances; assigned in onCreate before any click can reach
     * recoverPassword.
     */
    static APIs mService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_forget);
        // Must run before the listener is set, since button_recover is null until setupView finds
        // it.
        setupView();
        FontChangeCrawler fontChanger = new FontChangeCrawler(getAssets());
        fontChanger.replaceFonts((ViewGroup) this.findViewById(android.R.id.content));
        mService = Common.getApi();

        button_recover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Common.hideKeyboard(view);
                recoverPassword();
            }
        });
    }

    private void setupView(){
        editText_email = findViewById(R.id.login_Email_et);
        imageButton_back = findViewById(R.id.forget_back);
        imageButton_back.setOnClickListener(this);
        button_recover = findViewById(R.id.loginBtn);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.forget_back){
            finish();
        }
    }

        public void recoverPassword() {
            if (!validate()) {
                return;
            }

            String email = editText_email.getText().toString();
            // Declared final so both callbacks can dismiss it; touches outside it are ignored
            // while the request runs.
            final ProgressDialog progressDialog = new ProgressDialog(ForgetActivity.this, R.style.AppTheme_Dark_Dialog);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("لطفا صبر کنید...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            mService.Forget(email).enqueue(new Callback<ExportUser>() {
                @Override
                public void onResponse(Call<ExportUser> call, Response<ExportUser> response) {
                    // A missing body goes to onFailure, which dismisses the dialog and shows the
                    // connection-error banner.
                    if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                    ExportUser user = response.body();
                    progressDialog.dismiss();
                    if (user.getResult() == 1) {
                        Alerter.create(ForgetActivity.this)
                                .setTitle("پیام")
                                .setText(user.getMessage())
                                .setBackgroundColorRes(R.color.colorGreen)
                                .enableVibration(true)
                                .setContentGravity(Gravity.RIGHT)
                                .setIcon(R.drawable.ic_account)
                                .show();
                    }
                    // A result other than 0 or 1 dismisses the dialog and shows no banner.
                    if (user.getResult() == 0) {
                        Alerter.create(ForgetActivity.this)
                                .setTitle("خطا")
                                .setText(user.getMessage())
                                .setBackgroundColorRes(R.color.colorRed)
                                .enableVibration(true)
                                .setContentGravity(Gravity.RIGHT)
                                .setIcon(R.drawable.ic_account)
                                .show();
                    }
                }

                @Override
                public void onFailure(Call<ExportUser> call, Throwable t) {
                    progressDialog.dismiss();
                    Alerter.create(ForgetActivity.this)
                            .setTitle("خطا")
                            .setText("مشکل در ارتباط با سرور")
                            .setBackgroundColorRes(R.color.colorRed)
                            .enableVibration(true)
                            .setContentGravity(Gravity.RIGHT)
                            .setIcon(R.drawable.ic_account)
                            .show();
                }
            });


        }

    private boolean validate() {
        // Only an empty field is rejected; any other text, including spaces, is sent as typed, and
        // the error message is shown on the field itself.
        if (editText_email.getText().toString().isEmpty()) {
            editText_email.setError(getString(R.string.edit_text_error_email));

            return false;
        }
        return true;
    }

}
