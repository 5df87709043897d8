/*
 * Shows the user's basket lines for a factor id taken from the intent, with the total price, and
 * lets a line be deleted after confirmation. onCreate reads the NewItem and ID extras and calls
 * getbaskets. That reply, and each DeleteBaskets reply, refills basketsList in place, sets the
 * total and rebuilds the RecyclerView through setupRVMain. In mode 3 the back button appears, the
 * add button and buy frame are hidden, and going back just finishes. In other modes going back
 * returns to MainActivity. The buy frame leads on to InformationActivity.
 */
package ir.drarador.backlit.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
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

import ir.drarador.backlit.Activity.recyclerview.BasketAdapter;
import ir.drarador.backlit.Models.Basket;
import ir.drarador.backlit.Models.Exports.ExportBasket;
import ir.drarador.backlit.R;
import ir.drarador.backlit.Retrofit.APIs;
import ir.drarador.backlit.Utils.Common;
import ir.drarador.backlit.Utils.FontChangeCrawler;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BasketActivity extends AppCompatActivity implements View.OnClickListener, BasketAdapter.OnButtonClick {

    /**
     * Static, so it is shared across instances and reassigned in every onCreate.
     */
    static APIs mService;
    @BindView(R.id.sign_up_back)
    ImageButton _btnBack;
    @BindView(R.id.AllPrice)
    TextView _AllPrice;
    @BindView(R.id.frameBuy)
    FrameLayout _frameBuy;
    @BindView(R.id.btn_addBascket)
    TextView _btn_addBascket;
    @BindView(R.id.progressLoad)
    FrameLayout _progressLoad;
    @BindView(R.id.emptyLoad)
    FrameLayout _emptyLoad;

    /**
     * Mode from the NewItem extra, and it is also passed to each BasketAdapter. A value of 1 shows
     * an added-to-basket alert once, 3 views a receipt's lines, and any other value is the normal
     * basket.
     */
    private int newItem;
    private List<Basket> basketsList;
    private RecyclerView recyclerView;
    /**
     * Factor id from the ID extra, 0 when absent; it is sent to GetBaskets together with the user
     * id.
     */
    private int factid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_basket);
        ButterKnife.bind(this);
        // Hidden until a reply shows at least one line.
        _frameBuy.setVisibility(View.GONE);
        // for change font style
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("iransans.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        // The crawler sets fonts on the views that setContentView has already inflated.
        FontChangeCrawler fontChanger = new FontChangeCrawler(getAssets());
        fontChanger.replaceFonts((ViewGroup) this.findViewById(android.R.id.content));
        mService = Common.getApi();
        basketsList=new ArrayList<>();
        newItem=getIntent().getIntExtra("NewItem", 0);
        factid=getIntent().getIntExtra("ID", 0);
        // The result arrives later in a callback, which hides the progress overlay whether the
        // request succeeds or fails.
        getbaskets(Common.getUser(BasketActivity.this).getID(),factid);

        if(newItem==3){
            _btnBack.setVisibility(View.VISIBLE);
            _btn_addBascket.setVisibility(View.GONE);
        }else{
            _btnBack.setVisibility(View.GONE);
            _btn_addBascket.setVisibility(View.VISIBLE);
        }

        _btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In mode 3, finishing returns to the previous screen. Otherwise MainActivity is
                // started with CLEAR_TOP, which removes activities above an existing MainActivity
                // instance in the task.
                if(newItem==3){
                    BasketActivity.this.finish();
                }
                else {
                    Intent mainPage =new Intent(BasketActivity.this, MainActivity.class);
                    mainPage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    BasketActivity.this.finish();
                    startActivity(mainPage);
                }
            }

        });
        _btn_addBascket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mainPage=new Intent(BasketActivity.this,MainActivity.class);
                BasketActivity.this.finish();
                startActivity(mainPage);
            }
        });
        _frameBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent infoPage = new Intent(BasketActivity.this, InformationActivity.class);
                infoPage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                BasketActivity.this.finish();
                startActivity(infoPage);
            }
        });

    }


    private void getbaskets(int ID, int factorid) {

        mService.GetBaskets(ID,factorid).enqueue(new Callback<ExportBasket>() {
            @Override
            public void onResponse(Call<ExportBasket> call, Response<ExportBasket> response) {

                // Hidden before the null check, so the overlay goes away on every reply, including
                // a reply without a body that is passed on to onFailure.
                _progressLoad.setVisibility(View.GONE);
                if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                ExportBasket export=response.body();
                // At least one line shows the buy frame; an empty list shows the empty view
                // instead.
                if(export.getBaskets().size()>0)
                    _frameBuy.setVisibility(View.VISIBLE);
                else
                    _emptyLoad.setVisibility(View.VISIBLE);
                // Cleared and refilled rather than replaced, so basketsList stays the same list
                // object that is handed to the adapter.
                basketsList.clear();
                basketsList.addAll(export.getBaskets());
                if(newItem==1){
                    Alerter.create(BasketActivity.this)
                            .setTitle("پیام")
                            .setText("سفارش شما به سبد خرید افزوده شد")
                            .setBackgroundColorRes(R.color.colorGreen)
                            .enableVibration(true)
                            .setContentGravity(Gravity.RIGHT)
                            .setIcon(R.drawable.ic_account)
                            .show();
                    // Reset before setupRVMain, so the adapter is built with mode 0 rather than 1.
                    newItem=0;
                }
                // Runs after the size check, so in mode 3 the buy frame stays hidden even when
                // lines exist.
                if(newItem==3){
                    _frameBuy.setVisibility(View.GONE);
                }

                // The total is formatted by Common.getSepratorDecimal and then given the toman
                // unit as a suffix.
                _AllPrice.setText(Common.getSepratorDecimal(export.getAllPrice())+" تومان");
                setupRVMain();
            }

            @Override
            public void onFailure(Call<ExportBasket> call, Throwable t) {
                _progressLoad.setVisibility(View.GONE);
                Toast.makeText(BasketActivity.this, "error", Toast.LENGTH_SHORT).show();
            }

        });
    }
    /**
     * Empty; the buttons register their own anonymous listeners instead of this one.
     */
    @Override
    public void onClick(View view) {
    }

    /**
     * Each call looks up the RecyclerView and attaches a fresh BasketAdapter with a new
     * LinearLayoutManager, so a refresh rebuilds the list rather than notifying the old adapter.
     * It passes this activity as the button callback, along with the current newItem.
     */
    private void setupRVMain() {
        recyclerView = (RecyclerView) findViewById(R.id.RV);
        BasketAdapter adapter = new BasketAdapter(BasketActivity.this, basketsList, BasketActivity.this, newItem);
        recyclerView.setLayoutManager(new LinearLayoutManager(BasketActivity.this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onclick(final Basket item) {
        _progressLoad.setVisibility(View.VISIBLE);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("آیا مطمئن هستید؟");
        builder.setPositiveButton("خیر", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                _progressLoad.setVisibility(View.GONE);
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                _progressLoad.setVisibility(View.GONE);
            }
        });
        builder.setNegativeButton("بله", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // The reply carries the updated basket, so the list, total and buy frame are
                // refreshed from it without a second GetBaskets call.
                mService.DeleteBaskets(item.getId()).enqueue(new Callback<ExportBasket>() {
                    @Override
                    public void onResponse(Call<ExportBasket> call, Response<ExportBasket> response) {
                        _progressLoad.setVisibility(View.GONE);
                        if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                        ExportBasket export=response.body();
                        if(export.getBaskets().size()>0)
                            _frameBuy.setVisibility(View.VISIBLE);
                        else
                            _frameBuy.setVisibility(View.GONE);
                        basketsList.clear();
                        basketsList.addAll(export.getBaskets());
                        _AllPrice.setText(Common.getSepratorDecimal(export.getAllPrice())+" تومان");
                        setupRVMain();
                        // The success alert shows the message text returned by the server.
                        Alerter.create(BasketActivity.this)
                                .setTitle("پیام")
                                .setText(export.getMessage())
                                .setBackgroundColorRes(R.color.colorGreen)
                                .enableVibration(true)
                                .setContentGravity(Gravity.RIGHT)
                                .setIcon(R.drawable.ic_account)
                                .show();
                    }

                    @Override
                    public void onFailure(Call<ExportBasket> call, Throwable t) {
                        _progressLoad.setVisibility(View.GONE);
                        Toast.makeText(BasketActivity.this, "error", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        builder.create().show();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity; the code below only adds the MainActivity
        // start for modes other than 3.
        super.onBackPressed();
        if (newItem == 3) return;   // a receipt's lines go back to the receipts, as the back button does
        Intent mainPage =new Intent(BasketActivity.this, MainActivity.class);
        mainPage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        BasketActivity.this.finish();
        startActivity(mainPage);

    }
}
