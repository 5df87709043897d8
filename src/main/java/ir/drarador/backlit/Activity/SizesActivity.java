/*
 * The size picker screen. onCreate builds a breadcrumb trail from the stored main category, frame,
 * config, category and image, works out a frame ID and an image flag, and asks the API for the
 * matching sizes. The reply is appended to sizesList and shown in a two-column grid whose adapter
 * calls back into this activity. Picking a size stores it through Common.SetSize and as JSON in
 * the Order preferences, then opens SetConfigActivity. The request is asynchronous, so the list
 * view and its adapter are set up only once onResponse runs.
 */
package ir.drarador.backlit.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.tiagohm.breadcrumbview.BreadCrumbItem;
import br.tiagohm.breadcrumbview.BreadCrumbView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.drarador.backlit.Activity.recyclerview.MainCategory;
import ir.drarador.backlit.Activity.recyclerview.SizeAdapter;
import ir.drarador.backlit.Models.Exports.ExportSize;
import ir.drarador.backlit.Models.Size;
import ir.drarador.backlit.R;
import ir.drarador.backlit.Retrofit.APIs;
import ir.drarador.backlit.Utils.Common;
import ir.drarador.backlit.Utils.FontChangeCrawler;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SizesActivity extends AppCompatActivity implements View.OnClickListener, SizeAdapter.OnButtonClick {
    /**
     * Static, so it is shared by all instances; every onCreate reassigns it from Common.getApi.
     */
    static APIs mService;
    /**
     * Starts empty in onCreate; onResponse appends the returned sizes.
     */
    private List<Size> sizesList;
    private RecyclerView recyclerView;

    private MainCategory mainCategory;


    @BindView(R.id.sign_up_back)
    ImageButton _btnBack;

    @BindView(R.id.breadcrumbview)
    BreadCrumbView bcv;


    @BindView(R.id.progressLoad)
    FrameLayout _progressLoad;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_sizes);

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


        sizesList = new ArrayList<>();

        mainCategory = Common.getMainCategory(SizesActivity.this);


        bcv.addItem(new BreadCrumbItem.Builder<String>()
                .icon(R.drawable.home)
                .build());

        bcv.addItem(new BreadCrumbItem.Builder<String>()
                .icon(R.drawable.folder)
                .itens(mainCategory.getName())
                .build());
        // Main category 5 gets only the home and main-category crumbs. For 4 the frame crumb comes
        // before the image crumbs, and for 2 it comes after them. Example: category 2 with image
        // type 2 reads home, main, category, image code, frame.
        if (mainCategory.getId() != 5) {
            if (Common.getFrame(SizesActivity.this) != null && mainCategory.getId() == 4)
                bcv.addItem(new BreadCrumbItem.Builder<String>()
                        .icon(R.drawable.folder)
                        .itens(Common.getFrame(SizesActivity.this).getName())
                        .build());

            if (Common.getConfig(SizesActivity.this) != null && Common.getConfig(SizesActivity.this).getImageType() == 2) {
                bcv.addItem(new BreadCrumbItem.Builder<String>()
                        .icon(R.drawable.folder)
                        .itens(Common.getCategory(SizesActivity.this).getName())
                        .build());

                bcv.addItem(new BreadCrumbItem.Builder<String>()
                        .icon(R.drawable.folder)
                        .itens("کد عکس : " + Common.getImage(SizesActivity.this).getName())
                        .build());
            }
        }
        // frameId stays 0 unless the main category is 4 or 2 and a frame is stored. The 0 is then
        // sent to GetSizes.
        int frameId = 0;
        if ((mainCategory.getId() == 4 || mainCategory.getId() == 2) && Common.getFrame(SizesActivity.this) != null) {
            frameId = Common.getFrame(SizesActivity.this).getID();


            if (mainCategory.getId() == 2)   // category 4's frame crumb is added above
            bcv.addItem(new BreadCrumbItem.Builder<String>()
                    .icon(R.drawable.folder)
                    .itens(Common.getFrame(SizesActivity.this).getName())
                    .build());
        }
        // The image flag is sent as false for every main category except 4, which passes its own
        // getHaveImage value.
        Boolean hasImage = false;
        if (Common.getMainCategory(SizesActivity.this).getId() == 4)
            hasImage = Common.getMainCategory(SizesActivity.this).getHaveImage();


        // Example: main category 4 with a stored frame of ID 7 and haveImage true calls
        // GetSizes(4, 7, true); main category 3 calls GetSizes(3, 0, false).
        getsizes(Common.getMainCategory(SizesActivity.this).getId(), frameId, hasImage);

        _btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SizesActivity.this.finish();
            }
        });


    }

    @Override
    public void onClick(View view) {

    }

    private void getsizes(int categoryID, int frameId, Boolean hasImage) {
        // Retrofit runs the request off the main thread and delivers both callbacks on the main
        // thread, so they can touch views.
        mService.GetSizes(categoryID, frameId, hasImage).enqueue(new Callback<ExportSize>() {
            @Override
            public void onResponse(Call<ExportSize> call, Response<ExportSize> response) {
                // The loader is hidden on any HTTP response. A missing body, as with a non-2xx
                // reply, is handed to onFailure with the status message and shows the error toast.
                _progressLoad.setVisibility(View.GONE);
                if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                ExportSize sizes = response.body();
                // Appends rather than replaces, so sizesList grows with each reply.
                sizesList.addAll(sizes.getSizes());

                setupRVMain();
            }

            @Override
            public void onFailure(Call<ExportSize> call, Throwable t) {
                Toast.makeText(SizesActivity.this, "error", Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void setupRVMain() {
        // Builds a new adapter and a two-column grid on each call; the adapter gets this activity
        // as its click listener.
        recyclerView = findViewById(R.id.RV);
        SizeAdapter adapterMain = new SizeAdapter(this, sizesList, this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);

        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapterMain);

    }

    @Override
    public void onclick(Size size) {

        // The size is stored twice: through Common.SetSize, and as Gson JSON under the key Size in
        // the private Order preferences, which apply writes asynchronously. SetConfigActivity
        // reads it back through Common.getSize.
        Common.SetSize(getApplicationContext(), size);
        SharedPreferences order = getSharedPreferences("Order", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = order.edit();
        Gson gson = new Gson();
        String json = gson.toJson(size);
        ed.putString("Size", json);
        ed.apply();

        // Every branch opens SetConfigActivity, so the main category does not change the next
        // screen.
        if (mainCategory.getId() == 5) {
            Intent in = new Intent(this, SetConfigActivity.class);
            startActivity(in);
        } else if (Common.getMainCategory(SizesActivity.this).getId() == 1 || Common.getMainCategory(SizesActivity.this).getId() == 3 || Common.getMainCategory(SizesActivity.this).getId() == 4)
        {

            Intent in = new Intent(this, SetConfigActivity.class);
            startActivity(in);
        } else {
            Intent in = new Intent(this, SetConfigActivity.class);
            startActivity(in);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Lets ViewPump intercept this activity's view inflation.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onclicksize(Size size) {
        // Only shows a toast with the size ID; nothing is stored.
        Toast.makeText(SizesActivity.this, "onclickSize :" + size.getID(), Toast.LENGTH_SHORT).show();

    }
}
