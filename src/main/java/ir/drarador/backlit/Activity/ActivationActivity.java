/*
 * Runs phone activation in two steps against the server. The get button calls CheckCode with code
 * 0 and the typed phone. A reply with result 2 sets havecode and swaps the phone card for the code
 * card, and only then does the check button send the typed code through the same call. Result 1
 * stores the returned user and opens MainActivity, and result 0 shows the server's message. The
 * back button discards the stored user and returns to LoginActivity.
 */
package ir.drarador.backlit.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tapadoo.alerter.Alerter;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.drarador.backlit.Models.Exports.ExportUser;
import ir.drarador.backlit.Models.User;
import ir.drarador.backlit.R;
import ir.drarador.backlit.Retrofit.APIs;
import ir.drarador.backlit.Utils.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivationActivity extends AppCompatActivity {

    /**
     * Static, so it is shared by all instances and set again from Common.getApi in each onCreate.
     */
    static APIs mService;
    @BindView(R.id.sign_up_back)
    ImageButton _btnBack;
    @BindView(R.id.code_txt)
    EditText _code_txt;
    @BindView(R.id.PhoneCard)
     CardView _PhoneCard;
    /**
     * Bound to the DiscountCard id; this card holds the code entry.
     */
    @BindView(R.id.DiscountCard)
    CardView _CodeCard;
    @BindView(R.id.phone_txt)
    EditText _phone_txt;
    @BindView(R.id.info_txt)
    TextView _info_txt;
    @BindView(R.id.checkBtn)
    Button _checkBtn;
    @BindView(R.id.getBtn)
    Button _getBtn;
    /**
     * False until the server answers a request with result 2; while it is false the check button
     * does nothing.
     */
    private boolean havecode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_FULLSCREEN is set only on API levels above 16.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_activation);
        // Must follow setContentView so the bound ids exist in the inflated layout.
        ButterKnife.bind(this);
        mService=Common.getApi();
        // Read once here; the click listeners below reuse this user's id for every request.
        final User user=Common.getUser(ActivationActivity.this);

        _btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Common.deleteUser(getApplicationContext());
                Intent loginPage=new Intent(ActivationActivity.this,LoginActivity.class);
                ActivationActivity.this.finish();
                startActivity(loginPage);
            }
        });
        _getBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A code of 0 goes with the first request, and a reply with result 2 to it leads
                // to the code card.
                CheckCode(user.getID(),0,String.valueOf(_phone_txt.getText()));
            }
        });
        _checkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(havecode){

                    // At most nine digits keeps Integer.valueOf in range: 999999999 is below
                    // 2147483647, while ten digits such as 9999999999 would throw
                    // NumberFormatException. Empty input fails the match and shows the alert
                    // instead.
                    if(String.valueOf(_code_txt.getText()).matches("\\d{1,9}")){
                        int code=Integer.valueOf(String.valueOf(_code_txt.getText()));
                        CheckCode(user.getID(),code,String.valueOf(_phone_txt.getText()));
                    }else {
                        Alerter.create(ActivationActivity.this)
                                .setTitle("خطا")
                                .setText("کد اشتباه است")
                                .setBackgroundColorRes(R.color.colorRed)
                                .enableVibration(true)
                                .setContentGravity(Gravity.RIGHT)
                                .setIcon(R.drawable.ic_account)
                                .show();
                    }

                }

            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump's interceptors act on the views this activity
        // inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void CheckCode(int userId, int code, String phone) {

        mService.CheckPhoneCode(userId,code,phone).enqueue(new Callback<ExportUser>() {
            @Override
            public void onResponse(Call<ExportUser> call, Response<ExportUser> response) {
                // A reply without a body, such as one with an error status, is routed to onFailure
                // so it shows the same error toast.
                if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                ExportUser user=response.body();
                if(user.getResult()==1){
                    // Result 1 saves the user and its pre-factor data before finishing and opening
                    // the main screen.
                    Common.CreateUser(getApplicationContext(),user);
                    Common.SetUserPreFactor(getApplicationContext(),user);
                    Intent mainpage=new Intent(ActivationActivity.this,MainActivity.class);
                    ActivationActivity.this.finish();
                    startActivity(mainpage);
                }
                // Results other than 0, 1 and 2 change nothing on screen.
                if(user.getResult()==2){

                    havecode=true;
                    _PhoneCard.setVisibility(View.GONE);
                    _CodeCard.setVisibility(View.VISIBLE);
                    _info_txt.setText("کد فعال سازی به شماره تلفن همراه شما ارسال گردید");
                }
                if(user.getResult()==0){
                    Alerter.create(ActivationActivity.this)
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
                Toast.makeText(ActivationActivity.this, "error", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
