/*
 * Shows the portfolio images of one category as a vertical list. onCreate lays out the screen,
 * binds the views, applies the fonts, builds the breadcrumb trail and starts the request for the
 * category given by the catID extra. The Retrofit callback appends the returned items to
 * imagesList and then builds the list adapter, and the back button finishes the activity.
 */
package ir.drarador.backlit.Activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.tiagohm.breadcrumbview.BreadCrumbItem;
import br.tiagohm.breadcrumbview.BreadCrumbView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.drarador.backlit.Models.Portfolio;
import ir.drarador.backlit.R;
import ir.drarador.backlit.Retrofit.APIs;
import ir.drarador.backlit.Utils.Common;
import ir.drarador.backlit.Utils.FontChangeCrawler;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PortfolioActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.sign_up_back)
    ImageButton _btnBack;
    @BindView(R.id.breadcrumbview)
    BreadCrumbView bcv;
    /**
     * Static, so all instances of this activity share it; onCreate reassigns it from Common.getApi
     * each time.
     */
    static APIs mService;
    private RecyclerView recyclerView;
    /**
     * Created empty in onCreate before the request starts, so the callback never finds it null.
     */
    private List<Portfolio> imagesList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_images);
        // Binding must follow setContentView, because the annotated views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("iransans.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        FontChangeCrawler fontChanger = new FontChangeCrawler(getAssets());
        // Runs after the layout is inflated, so the content root it is given already holds this
        // screen's views.
        fontChanger.replaceFonts((ViewGroup) this.findViewById(android.R.id.content));
        mService = Common.getApi();
        imagesList = new ArrayList<>();

        // A missing catID extra falls back to 0, which is still sent to the server.
        int _catID = getIntent().getIntExtra("catID", 0);
        // The home icon comes first, then a folder crumb with a fixed label.
        bcv.addItem(new BreadCrumbItem.Builder<>().icon(R.drawable.home).build());
        bcv.addItem(new BreadCrumbItem.Builder<>().icon(R.drawable.folder).itens("نمونه کار ها").build());
        getimages(_catID);

        _btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    private void getimages(int _catID) {
        mService.GetPortfolio(_catID).enqueue(new Callback<List<Portfolio>>() {
            @Override
            public void onResponse(Call<List<Portfolio>> call, Response<List<Portfolio>> response) {
                // A response without a body, such as an HTTP error status, goes to onFailure and
                // nothing is added.
                if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                List<Portfolio> list = response.body();
                // Entries are appended, then setupRVMain builds a fresh adapter over the whole
                // list; Retrofit on Android runs this callback on the main thread, so touching
                // views here is allowed.
                imagesList.addAll(list);
                setupRVMain();
            }

            @Override
            public void onFailure(Call<List<Portfolio>> call, Throwable t) {
                // Transport or conversion failures come here, and HTTP error statuses (no body)
                // from onResponse.
                Toast.makeText(PortfolioActivity.this, "error", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setupRVMain() {
        // Called only after data arrives, so the RecyclerView has no adapter until the first
        // successful response.
        recyclerView = findViewById(R.id.RV);
        ir.drarador.backlit.Activity.recyclerview.PortfolioAdapter portfolioAdapter = new ir.drarador.backlit.Activity.recyclerview.PortfolioAdapter(this, imagesList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(portfolioAdapter);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity,
        // which the Calligraphy interceptor set up in onCreate relies on.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
