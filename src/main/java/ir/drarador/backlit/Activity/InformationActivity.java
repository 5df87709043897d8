/*
 * Shows a form for editing the user's contact details, fills its city spinner from the server, and
 * sends the edited user back with EditUser. The profile extra picks the mode: 1 edits the stored
 * account user and hides three frames; any other value edits the prefactor user, or the account
 * user when none is stored. The fields user, states and state are shared by onCreate, the network
 * callbacks and the click handlers. The state list arrives asynchronously after the form is
 * filled, and spinner index n stands for states item n-1. On success, account mode goes to
 * MainActivity and the other mode goes to PayMethodActivity.
 */
package ir.drarador.backlit.Activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tapadoo.alerter.Alerter;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import ir.drarador.backlit.Models.Exports.ExportUser;
import ir.drarador.backlit.Models.State;
import ir.drarador.backlit.Models.User;
import ir.drarador.backlit.R;
import ir.drarador.backlit.Retrofit.APIs;
import ir.drarador.backlit.Utils.Common;
import ir.drarador.backlit.Utils.FontChangeCrawler;
import ir.drarador.backlit.Utils.Global;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.angmarch.views.NiceSpinner;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InformationActivity extends AppCompatActivity {

    /**
     * Static, so it is shared by every instance; onCreate assigns it before the first request is
     * made.
     */
    static APIs mService;
    @BindView(R.id.sign_up_back)
    ImageButton _btnBack;
    @BindView(R.id.frameBuy)
    FrameLayout _submit;

    @BindView(R.id._name)
    TextView _name;
    @BindView(R.id._pass)
    TextView _pass;
    @BindView(R.id._family)
    TextView _family;
    @BindView(R.id._phone)
    TextView _phone;
    @BindView(R.id._email)
    TextView _email;
    @BindView(R.id._city)
    NiceSpinner _citySpinner;

    @BindView(R.id._address)
    TextView _address;
    @BindView(R.id._mobile)
    TextView _mobile;
    @BindView(R.id.txtDesc)
    TextView _Description;

    @BindView(R.id._CallMeBeforePrint)
    CheckBox _CallMeBeforePrint;
    @BindView(R.id._CallMeBeforeSend)
    CheckBox _CallMeBeforeSend;


    @BindView(R.id.frame33145)
    FrameLayout _beforeFrame;
    @BindView(R.id.frame331451)
    FrameLayout _beforeSendFrame;
    @BindView(R.id.frame331)
    FrameLayout _commentFrame;
    @BindView(R.id.btn_map)
    Button _btn_map;

    @BindView(R.id._postcode)
    TextView _postcode;
    @BindView(R.id._comment)
    TextView _comment;

    /**
     * Stays 0 when the intent has no "profile" extra, which selects the non-account mode.
     */
    private int profile;
    private User user;
    /**
     * Spinner labels: index 0 is a placeholder and index n is the name of states item n-1.
     */
    private List<String> Cities;
    /**
     * Starts empty and is replaced whole by the server's list once it arrives.
     */
    private List<State> states;
    /**
     * Begins as the user's stored state and is replaced on each spinner pick; its ID is what
     * submit sends.
     */
    private State state;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // JELLY_BEAN is API 16, so fullscreen is applied from API 17 upward.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_information);
        ButterKnife.bind(this);

        states=new ArrayList<>();

        // Sets the app-wide font interceptor; the crawler call below changes fonts on views that
        // are already inflated.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("iransans.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        new FontChangeCrawler(getAssets()).replaceFonts((ViewGroup) this.findViewById(android.R.id.content));
        profile = getIntent().getIntExtra("profile",0);
        mService = Common.getApi();
        _btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        _btn_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(InformationActivity.this, MapsActivity.class);
                // Always passes 1, whatever this screen's mode is.
                intent.putExtra("profile", 1);
                startActivity(intent);
            }
        });



        // user must be non-null after this block, because everything below dereferences it without
        // a check.
        if (profile==1){
            user=Common.getUser(InformationActivity.this);
        }else{
            user=Common.getUserPrefactor(InformationActivity.this);
            if(user==null){
                user=Common.getUser(InformationActivity.this);
            }
        }




        // Only the views are hidden; their checkbox and comment values are still loaded and sent
        // on submit.
        if (profile==1){
            _beforeFrame.setVisibility(View.GONE);
            _beforeSendFrame.setVisibility(View.GONE);
            _commentFrame.setVisibility(View.GONE);
        }

        // Runs asynchronously, so the form fields below are filled before the spinner gets any
        // data.
        mService.GetStates(user.getID()).enqueue(new Callback<List<State>>() {
            @Override
            public void onResponse(Call<List<State>> call, final Response<List<State>> response) {
                int i = 1;
                // A null body, as with an error response, is sent to onFailure carrying the HTTP
                // message, which shows the error toast.
                if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                states = response.body();
                Common.AddStates(getApplicationContext(),states);
                Cities = new LinkedList<>();
                Cities.add("انتخاب کنید");
                for (State stat : states) {
                    Cities.add(stat.getName());
                }
                _citySpinner.attachDataSource(Cities);

                // preselect the user's saved city; spinner index 0 is the placeholder
                for (State candidate:states) {
                    // A null State_ID skips every match, which leaves the placeholder selected. If
                    // the third state matches, i is 3 and spinner index 3 is selected. Only the
                    // spinner and the description change here; the state field keeps the value
                    // from user.getState().
                    if ((user.getState_ID() != null) && (candidate.getID() == user.getState_ID().intValue())){
                        _citySpinner.setSelectedIndex(i);
                        if (i != 0) {
                            _Description.setText(Html.fromHtml(candidate.getPriceRange()));
                        }else {
                            _Description.setText("");
                        }
                    }
                    // Moves forward for every state, so i stays one ahead of the list position.
                    i++;
                }




            }

            @Override
            public void onFailure(Call<List<State>> call, Throwable t) {
                Toast.makeText(InformationActivity.this, "error", Toast.LENGTH_SHORT).show();
            }
        });



        // EditUser takes both password and confirmation. Mirroring them, here and on submit, keeps
        // the pair equal when the form changes the password.
        user.setConfirmPassword(user.getPassword());
        // If the user never picks a city, submit sends the ID of this stored state.
        state=user.getState();
        _name.setText(user.getName());
        _family.setText(user.getFamily());
        _mobile.setText(user.getMobile());
        _phone.setText(user.getPhone());
        _email.setText(user.getEmail());
        _postcode.setText(user.getPostalCode());
        _address.setText(user.getAddress());
        _comment.setText(user.getComment());

        // Submit copies this field into both the password and its confirmation.
        _pass.setText(user.getPassword());
        _CallMeBeforePrint.setChecked(user.getCallMeBeforePrint());
        _CallMeBeforeSend.setChecked(user.getCallMeBeforeSend());

        // Writes every form field back into the shared user object before any check runs, so a
        // failed check still leaves those edits in memory.
        _submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                user.setName(_name.getText().toString());
                user.setPassword(_pass.getText().toString());
                user.setConfirmPassword(_pass.getText().toString());
                user.setFamily(_family.getText().toString());
                user.setMobile(_mobile.getText().toString());
                user.setPostalCode(_postcode.getText().toString());
                user.setComment(_comment.getText().toString());

                user.setCallMeBeforeSend(_CallMeBeforeSend.isChecked());
                user.setCallMeBeforePrint(_CallMeBeforePrint.isChecked());

                user.setEmail(_email.getText().toString());
                user.setPhone(_phone.getText().toString());

                user.setAddress(_address.getText().toString());

                // Coordinates are taken from the stored account user in both modes, not from this
                // form.
                User accountUser = Common.getUser(InformationActivity.this);
                user.setLat(accountUser.getLat());
                user.setLng(accountUser.getLng());

                // Index 0 is the placeholder, so the user gets an alert asking them to choose a
                // city and nothing is sent.
                if (_citySpinner.getSelectedIndex() != 0) {
                    user.setState_ID(state.getID());
                    if (validate()){
                        updateUser(user);
                    }
                } else {
                    Alerter.create(InformationActivity.this)
                            .setTitle("پیام")
                            .setText("لطفا یک شهر انتخاب کنید")
                            .setBackgroundColorRes(R.color.colorRed)
                            .enableVibration(true)
                            .setContentGravity(Gravity.RIGHT)
                            .setIcon(R.drawable.ic_account)
                            .show();
                }
            }
        });

        // Spinner position i maps to states item i-1; picking index 2, for example, selects
        // states.get(1).
        _citySpinner.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0) {
                    state = states.get(i-1);
                    _Description.setText(Html.fromHtml(state.getPriceRange()));


                } else {
                    _Description.setText("");
                }
            }
        });

    }

    /**
     * Sends every user field. isPrefactor is true outside account mode. A result of 0 means the
     * server rejected the update, and its message is shown. Any other result is stored and the
     * screen moves on.
     */
    private void updateUser(User user){

        // profile 1 sends false; any other value, 0 included, sends true.
        boolean isPrefactor = (profile != 1);
        mService.EditUser(user.getID(),user.getName(),user.getFamily(),user.getMobile(),user.getAddress(),user.getPhone(),
                user.getLng() , user.getLat() , user.getPostalCode(), user.getComment(),user.getCallMeBeforeSend(), user.getCallMeBeforePrint(),
                user.getGift(), user.getIsAppointment(), user.getImage(), user.getEmail(), user.getPassword(), user.getConfirmPassword(),
                user.getIsBan() , user.getState_ID(), user.getUserType(),user.isGoogleLogin(),isPrefactor).enqueue(new Callback<ExportUser>() {
            @Override
            public void onResponse(Call<ExportUser> call, final Response<ExportUser> response) {
                // A null body goes to onFailure, as it does for the states request.
                if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                final ExportUser exportUser = response.body();
                if (exportUser.getResult() == 0) {
                    Alerter.create(InformationActivity.this)
                            .setTitle("خطا")
                            .setText(exportUser.getMessage())
                            .setBackgroundColorRes(R.color.colorRed)
                            .enableVibration(true)
                            .setContentGravity(Gravity.RIGHT)
                            .setIcon(R.drawable.ic_account)
                            .show();
                } else {
                    // The returned user is stored in the slot that matches the mode, so the next
                    // visit in that mode reads it back.
                    if (profile == 1) {
                        Common.CreateUser(getApplicationContext(), exportUser);
                    }else {
                        Common.SetUserPreFactor(getApplicationContext(), exportUser);
                    }
                    if (profile == 1) {
                        Intent navigate_main = new Intent(InformationActivity.this, MainActivity.class);
                        // Joins name and family with one space: "A" and "B" give "A B".
                        navigate_main.putExtra("name", user.getName() + " " + user.getFamily());
                        finish();
                        startActivity(navigate_main);
                    } else {
                        // The form is checked again. If this fails, the update is already stored
                        // but the screen stays open with the field error.
                        if (validate()) {
                            // Resets the global factor ID to 0 before the payment screen opens.
                            Global.FactorID = 0;
                            Intent navigate=new Intent(InformationActivity.this, PayMethodActivity.class);
                            // CLEAR_TOP removes any activities above an existing PayMethodActivity
                            // in the task.
                            navigate.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            finish();
                            startActivity(navigate);
                        }
                    }
                }
                // Runs for every non-null body, whether the update was rejected or accepted.
                Log.i("errors", String.valueOf(exportUser.getResult()));
            }

            @Override
            public void onFailure(Call<ExportUser> call, Throwable t) {
                Toast.makeText(InformationActivity.this, "error", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Checks family, then name, then mobile, then address, and stops at the first failure, so one
     * call flags at most one field. The rules are: family not empty, name at least 5 characters,
     * mobile at least 5, address at least 3. A 4-letter name fails. Phone, email, postcode and
     * password are not checked.
     */
    private boolean validate(){
        if (_family.getText().toString().length() == 0) {
            _family.setError("لطفا نام خانوادگی را وارد کنید");
            return false;
        }else if (_name.getText().toString().length() < 5) {
            _name.setError("لطفا نام  را وارد کنید");
            return false;
        }else if (_mobile.getText().toString().length() < 5) {
            _mobile.setError("لطفا شماره موبایل  را وارد کنید");
            return false;
        }else if (_address.getText().toString().length() < 3) {
            _address.setError("لطفا آدرس  را وارد کنید");
            return false;
        }
        return  true;
    }
    private void GetStates(int userId){

    }
    /**
     * super closes this screen; outside account mode the basket is then opened, clearing any
     * activities above it.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (profile!=1) {
            Intent navigate_basket=new Intent(InformationActivity.this, BasketActivity.class);
            navigate_basket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            finish();
            startActivity(navigate_basket);
        }
    }
}
