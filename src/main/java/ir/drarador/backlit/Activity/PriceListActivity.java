/*
 * Shows the price list page for the main category passed in the intent. onCreate binds the views,
 * maps the category id to a page id and requests that page. On success it loads the page's
 * background image into the zoomable view with Glide and shows the page name as the title.
 */
package ir.drarador.backlit.Activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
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

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.drarador.backlit.Activity.recyclerview.MainCategory;
import ir.drarador.backlit.Models.Page;
import ir.drarador.backlit.R;
import ir.drarador.backlit.Retrofit.APIs;
import ir.drarador.backlit.Utils.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PriceListActivity extends AppCompatActivity {
    @BindView(R.id.myZoomageView)
    ZoomageView _image;
    @BindView(R.id.tv_title)
    TextView _tvTitle;
    @BindView(R.id.sign_up_back)
    ImageButton _btnBack;

    /**
     * Static and shared by all instances of this activity; onCreate reassigns it.
     */
    static APIs mService;
    private MainCategory mainCategory;
    private RequestOptions requestOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_price_list);

        mService = Common.getApi();
        ButterKnife.bind(this);
        // Precondition: the intent carries a MainCategory parcelable under this key, because the
        // page mapping below calls getId on it.
        mainCategory = getIntent().getParcelableExtra("MainCategory");


        // The placeholder shows while the image loads and the error drawable replaces it if
        // loading fails; these options become the defaults for the Glide request below.
        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.progress_animation);
        requestOptions.error(R.drawable.ic_eroor);
        _btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Map the main category to the ID of its price list page
        int pageId = 0;
        // Ids outside 1..5 leave pageId at 0, which is still requested. For example, id 3 requests
        // page 2 and id 4 requests page 1022.
        if (mainCategory.getId() == 1) {
            pageId = 4;
        }
        if (mainCategory.getId() == 2) {
            pageId = 6;
        }
        if (mainCategory.getId() == 3) {
            pageId = 2;
        }
        if (mainCategory.getId() == 4) {
            pageId = 1022;
        }
        if (mainCategory.getId() == 5) {
            pageId = 1023;
        }

        mService.GetPage(pageId).enqueue(new Callback<Page>() {
            @Override
            public void onResponse(Call<Page> call, Response<Page> response) {
                // A response without a body, such as an HTTP error status, takes the onFailure
                // path instead.
                if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                Page p = response.body();

                // Using the application context ties the image request to the app rather than to
                // this activity, so it is not cancelled when the activity stops; the page's
                // BGImage name is appended to a fixed images path.
                Glide.with(getApplicationContext())
                        .setDefaultRequestOptions(requestOptions)
                        .load("https://www.printshop.example/Content/images/pages/" + p.getBGImage())
                        .into(_image);
                _tvTitle.setText(p.getName());
            }

            @Override
            public void onFailure(Call<Page> call, Throwable t) {
                // Transport failures reach here, and an HTTP error status from onResponse.
                Toast.makeText(PriceListActivity.this, "error", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context for ViewPump so that inflation goes through its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
