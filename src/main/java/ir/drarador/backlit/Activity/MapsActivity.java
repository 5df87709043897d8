/*
 * Lets the user set their location by tapping a Google map and saves it on the server. onCreate
 * asks the map fragment for the map, and onMapReady registers this activity as click listener.
 * Each tap replaces the kept point and the single marker. Save reads the stored user from Common,
 * overwrites lat and lng, sends the whole profile through EditUser and stores the returned user on
 * success. Save before any tap shows an error banner instead.
 */
package ir.drarador.backlit.Activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.drarador.backlit.Models.Exports.ExportUser;
import ir.drarador.backlit.Models.User;
import ir.drarador.backlit.R;
import ir.drarador.backlit.Retrofit.APIs;
import ir.drarador.backlit.Utils.Common;
import ir.drarador.backlit.Utils.FontChangeCrawler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Picks the account's location on a map. A tap keeps the point and marks it; save sends the
 * stored account user with the new lat/lng through EditUser in account mode (as InformationActivity
 * does with profile == 1) and stores the reply. Opened by InformationActivity with "profile" = 1.
 */
public class MapsActivity extends AppCompatActivity implements OnMapReadyCallback, GoogleMap.OnMapClickListener {
    @BindView(R.id.sign_up_back)
    ImageButton _btnBack;
    @BindView(R.id.btn_save)
    Button _btn_save;

    /**
     * Static, so every instance shares it; onCreate reassigns it from Common.getApi() before save
     * can be clicked.
     */
    static APIs mService;
    /**
     * Null until the map is ready (it never becomes ready without Play services).
     */
    private GoogleMap mMap;
    /**
     * The last tapped point; null until the first tap.
     */
    private LatLng selected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // JELLY_BEAN is API 16, so only API 17 and above go fullscreen.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_maps);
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
        // R.id.map in activity_maps must be a SupportMapFragment; the cast and getMapAsync rely on
        // it.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // onMapReady is called later on the main thread; taps are not received before then, since
        // the click listener is set there.
        mapFragment.getMapAsync(this);

        _btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        _btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // selected is set only by onMapClick, so save before any tap stops here with a
                // banner.
                if (selected == null) {
                    LoginActivity.showError(MapsActivity.this, "لطفا محل خود را روی نقشه انتخاب کنید");
                    return;
                }
                saveLocation(selected);
            }
        });
    }

    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        mMap = googleMap;
        // Registered here because the GoogleMap object exists only from this point.
        mMap.setOnMapClickListener(this);
    }

    @Override
    public void onMapClick(@NonNull LatLng latLng) {
        // Each tap overwrites the previous point; only the last one is saved.
        selected = latLng;
        if (mMap != null) {
            // clear removes every marker and shape, so at most one marker is shown at a time.
            mMap.clear();
            mMap.addMarker(new MarkerOptions().position(latLng).title("محل شما"));
        }
    }

    /**
     * Same arguments and order as InformationActivity.updateUser, with IsPrefactor false. The
     * confirmation mirrors the password as there.
     */
    private void saveLocation(LatLng latLng) {
        // Starts from the stored user, so every other profile field is sent back as stored.
        final User user = Common.getUser(MapsActivity.this);
        // Coordinates go as decimal strings from String.valueOf, so latitude 35.7 and longitude
        // 51.4 become "35.7" and "51.4".
        user.setLat(String.valueOf(latLng.latitude));
        user.setLng(String.valueOf(latLng.longitude));
        user.setConfirmPassword(user.getPassword());
        // EditUser takes an int; a user with no city yet sends 0.
        int stateId = user.getState_ID() != null ? user.getState_ID() : 0;

        // Arguments are positional; the flags, email, password and confirmation come straight from
        // the stored user, with user.isGoogleLogin() passed as stored.
        mService.EditUser(user.getID(), user.getName(), user.getFamily(), user.getMobile(), user.getAddress(), user.getPhone(),
                user.getLng(), user.getLat(), user.getPostalCode(), user.getComment(), user.getCallMeBeforeSend(), user.getCallMeBeforePrint(),
                user.getGift(), user.getIsAppointment(), user.getImage(), user.getEmail(), user.getPassword(), user.getConfirmPassword(),
                user.getIsBan(), stateId, user.getUserType(), user.isGoogleLogin(), false).enqueue(new Callback<ExportUser>() {
            @Override
            public void onResponse(Call<ExportUser> call, Response<ExportUser> response) {
                // Retrofit gives a null body for a non-2xx reply; it is sent to onFailure and
                // shows the connection banner.
                if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                ExportUser exportUser = response.body();
                // Only Result 1 stores the reply as the account user and closes the map; unlike
                // LoginActivity.userCallback, the pre-factor user is not written here.
                if (exportUser.getResult() == 1) {
                    Common.CreateUser(getApplicationContext(), exportUser);
                    Toast.makeText(MapsActivity.this, "موقعیت شما ثبت شد", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    LoginActivity.showError(MapsActivity.this, exportUser.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ExportUser> call, Throwable t) {
                // The screen stays open with the marked point kept, so save can be pressed again.
                LoginActivity.showError(MapsActivity.this, "مشکل در ارتباط با سرور");
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context routes this activity's inflation through ViewPump's
        // interceptors, here the Calligraphy font setup.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
