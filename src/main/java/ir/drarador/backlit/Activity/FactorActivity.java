/*
 * Lists the signed-in user's factors from the server, with a loading overlay, an empty-state
 * overlay and an optional confirmation banner. onCreate reads the "NewItem" extra and requests
 * factors for the user id from Common.getUser. The callback then fills factorsList and builds the
 * RecyclerView. Tapping a factor opens BasketActivity with its id. The pay action instead writes
 * the id to Global.FactorID before starting PayMethodActivity.
 */
package ir.drarador.backlit.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tapadoo.alerter.Alerter;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.drarador.backlit.Activity.recyclerview.FactorAdapter;
import ir.drarador.backlit.Models.Factor;
import ir.drarador.backlit.R;
import ir.drarador.backlit.Retrofit.APIs;
import ir.drarador.backlit.Utils.Common;
import ir.drarador.backlit.Utils.FontChangeCrawler;
import ir.drarador.backlit.Utils.Global;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FactorActivity extends AppCompatActivity implements View.OnClickListener, FactorAdapter.OnButtonClick {

    /**
     * Static, so it is shared by every instance and reassigned in each onCreate.
     */
    static APIs mService;
    @BindView(R.id.sign_up_back)
    ImageButton _btnBack;
    @BindView(R.id.progressLoad)
    FrameLayout _progressLoad;
    @BindView(R.id.emptyLoad)
    FrameLayout _emptyLoad;
    private RecyclerView recyclerView;
    private List<Factor> factorsList;
    /**
     * Set to 1 by the caller to ask for a one-time "added to basket" banner after the list loads;
     * reset to 0 once shown.
     */
    private int newItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        setContentView(R.layout.activity_factor);
        // Binding must follow setContentView so the three annotated views are found.
        ButterKnife.bind(this);
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("iransans.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        FontChangeCrawler fontChanger = new FontChangeCrawler(getAssets());
        fontChanger.replaceFonts((ViewGroup) this.findViewById(android.R.id.content));
        mService = Common.getApi();
        factorsList = new ArrayList<>();
        newItem = getIntent().getIntExtra("NewItem", 0);
        // The request is keyed by the stored user's id, so a user must already be saved through
        // Common.
        getfactors(Common.getUser(this).getID());


        _btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void getfactors(int id) {
        mService.GetFactors(id).enqueue(new Callback<List<Factor>>() {
            @Override
            public void onResponse(Call<List<Factor>> call, Response<List<Factor>> response) {
                // Hidden before the null check so both the success path and the null-body path
                // drop the overlay.
                _progressLoad.setVisibility(View.GONE);
                if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                List<Factor> factors = response.body();
                // Clear then addAll, so the list always mirrors the latest response.
                factorsList.clear();
                factorsList.addAll(factors);
                // An empty result shows the empty overlay but still sets up an empty adapter
                // below.
                if (factors.size() == 0)
                    _emptyLoad.setVisibility(View.VISIBLE);
                if (newItem == 1) {
                    Alerter.create(FactorActivity.this)
                            .setTitle("پیام")
                            .setText("سفارش شما به سبد خرید افزوده شد")
                            .setBackgroundColorRes(R.color.colorGreen)
                            .enableVibration(true)
                            .setContentGravity(Gravity.RIGHT)
                            .setIcon(R.drawable.ic_account)
                            .show();
                    // Reset so a later response does not repeat the banner.
                    newItem = 0;
                }
                setupRVMain();
            }

            @Override
            public void onFailure(Call<List<Factor>> call, Throwable t) {
                _progressLoad.setVisibility(View.GONE);
                Toast.makeText(FactorActivity.this, "error", Toast.LENGTH_SHORT).show();
            }
        });
    }


    private void setupRVMain() {
        recyclerView = findViewById(R.id.RV);
        FactorAdapter defaultAdapter = new FactorAdapter(this, factorsList, this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(FactorActivity.this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(defaultAdapter);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onclick(Factor factor) {
        Intent intent = new Intent(FactorActivity.this, BasketActivity.class);
        // Opens the basket in mode 3 with this factor's id.
        intent.putExtra("NewItem", 3);
        intent.putExtra("ID", factor.getId());
        startActivity(intent);
    }

    @Override
    public void OnPayClick(Factor factor) {
        Intent intent = new Intent(FactorActivity.this, PayMethodActivity.class);
        // The id travels through the static Global.FactorID, not an intent extra, so it must be
        // set before startActivity.
        Global.FactorID = factor.getId();
        startActivity(intent);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
