/*
 * Loads one site page by ID from the server and shows its name as the title and its background
 * image in a zoomable view. onCreate binds the views, reads the page ID from the intent, sets
 * Glide's placeholder and error drawables, then enqueues GetPage. The callback fills the title and
 * image when the reply arrives. A reply without a body and a network failure both end in the same
 * short toast.
 */
package ir.drarador.backlit.Activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jsibbold.zoomage.ZoomageView;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.drarador.backlit.Models.Page;
import ir.drarador.backlit.R;
import ir.drarador.backlit.Retrofit.APIs;
import ir.drarador.backlit.Utils.Common;
import ir.drarador.backlit.Utils.FontChangeCrawler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the site page chosen by the int "type" extra (MainActivity passes 3..7 for a category's
 * introduction and 8..12 for its price list) as PriceListActivity does: the page name as title and
 * its BGImage in the zoomable image. Reuses the price list layout.
 */
public class IntroductionActivity extends AppCompatActivity {
    @BindView(R.id.myZoomageView)
    ZoomageView _image;
    @BindView(R.id.tv_title)
    TextView _tvTitle;
    @BindView(R.id.sign_up_back)
    ImageButton _btnBack;

    /**
     * Static, so every instance shares it; onCreate reassigns it from Common.getApi() before
     * enqueuing the request.
     */
    static APIs mService;
    /**
     * Set up in onCreate before GetPage is enqueued, so the callback always finds the placeholder
     * and error drawables configured.
     */
    private RequestOptions requestOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // JELLY_BEAN is API 16, so only API 17 and above go fullscreen.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // activity_price_list must hold the ids tv_title, myZoomageView and sign_up_back;
        // ButterKnife.bind on the next line throws if one is missing or has another view class.
        setContentView(R.layout.activity_price_list);
        ButterKnife.bind(this);

        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("iransans.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        // FontChangeCrawler walks the already inflated content view and sets the font on its
        // views.
        new FontChangeCrawler(getAssets()).replaceFonts((ViewGroup) this.findViewById(android.R.id.content));
        mService = Common.getApi();

        // The page ID to show; 0 when the extra is missing.
        int pageId = getIntent().getIntExtra("type", 0);

        // The placeholder shows while the image loads and the error drawable shows if loading
        // fails.
        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.progress_animation);
        requestOptions.error(R.drawable.ic_eroor);
        _btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The request runs off the main thread and the callback comes back on it, so the views can
        // be set directly inside.
        mService.GetPage(pageId).enqueue(new Callback<Page>() {
            @Override
            public void onResponse(Call<Page> call, Response<Page> response) {
                // Retrofit gives a null body for a non-2xx reply; it is sent to onFailure with the
                // HTTP status message, so the user sees the same toast as for a network error.
                if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                Page p = response.body();
                // Same fixed pages path and options as PriceListActivity.
                Glide.with(getApplicationContext())
                        .setDefaultRequestOptions(requestOptions)
                        .load("https://www.printshop.example/Content/images/pages/" + p.getBGImage())
                        .into(_image);
                _tvTitle.setText(p.getName());
            }

            @Override
            public void onFailure(Call<Page> call, Throwable t) {
                // The Throwable's message is not shown; every failure gives the same fixed text.
                Toast.makeText(IntroductionActivity.this, "error", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
