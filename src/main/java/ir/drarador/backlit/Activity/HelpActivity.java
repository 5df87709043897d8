/*
 * Shows an ordering help screen for the main category that Common.getMainCategory returns.
 * onCreate clears the order selection held in Global and in Common's stored color, size and
 * product, binds the views, sets a title by category id, then asks the API for site info to fill
 * in the description. The category id, read once into mainCategory, drives three choices: the
 * title, which help text from SiteInfo is shown, and which screen the buy frame opens. Ids 1 to 6
 * each get a title and a help text, and other ids leave both as the layout has them. The
 * description stays empty until the network callback arrives.
 */
package ir.drarador.backlit.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.drarador.backlit.Activity.recyclerview.MainCategory;
import ir.drarador.backlit.Models.SiteInfo;
import ir.drarador.backlit.R;
import ir.drarador.backlit.Retrofit.APIs;
import ir.drarador.backlit.Utils.Common;
import ir.drarador.backlit.Utils.Global;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HelpActivity extends AppCompatActivity {

    /**
     * Static, so every instance shares it; onCreate reassigns it from Common.getApi before the
     * request below uses it.
     */
    static APIs mService;
    @BindView(R.id.sign_up_back)
    ImageButton _btnBack;
    @BindView(R.id.txttitle)
    TextView _txttitle;
    @BindView(R.id.textView8)
    TextView _Description;
    @BindView(R.id.frameBuy)
    FrameLayout _frameBuy;

    /**
     * Read once in onCreate; the buy click handler and the response callback both branch on its
     * id.
     */
    private MainCategory mainCategory;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // JELLY_BEAN is API 16, so fullscreen is applied from API 17 upward.
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.JELLY_BEAN){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_help);
        // Must follow setContentView so the @BindView fields resolve against the inflated layout;
        // before this they are null and the listener calls below would throw.
        ButterKnife.bind(this);
        mService = Common.getApi();
        // Resets every order selection (uploaded image flag, color, size, product) so an order
        // started from this screen carries nothing left over from an earlier one.
        Global.UploadImage = false;
        Global.HaveColor = 0;
        Global.HaveSize = 0;
        Global.CurrentProductID = 0;
        Global.SelectedSize = null;
        Global.SelectedColor = null;
        Global.SelectedProductID = 0;
        Common.SetColor(this, null);
        Common.SetSize(this, null);
        Common.SetProduct(this, null);
        mainCategory = Common.getMainCategory(this);
        _btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Routes by category: id 4 opens HasPhotoActivity, id 6 opens CategoryActivity, and every
        // other id (including 1, 2, 3 and 5) opens SelectActivity; each branch finishes this
        // screen and starts the next with CLEAR_TOP and NEW_TASK, so Back does not return here.
        _frameBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i;
                if(mainCategory.getId() == 4){
                    i = new Intent(HelpActivity.this, HasPhotoActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    finish();
                    startActivity(i);
                }
                else if(mainCategory.getId() == 6){
                    i = new Intent(HelpActivity.this, CategoryActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    finish();
                    startActivity(i);
                }else {
                    i = new Intent(HelpActivity.this, SelectActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    finish();
                    startActivity(i);
                }

            }
        });

        // The checks are independent ifs, but at most one can match a given id; an id outside 1 to
        // 6 keeps the title from the layout.
        if(mainCategory.getId() == 1){
            _txttitle.setText("نحوه سفارش تخته شاسی");
        }
        if(mainCategory.getId() == 2){
            _txttitle.setText("نحوه سفارش بکلایت");
            // Only the id 2 case also clears Global.isPasparto.
            Global.isPasparto = false;
        }
        if(mainCategory.getId() == 3){
            _txttitle.setText("نحوه سفارش لایت باکس");
        }
        if(mainCategory.getId() == 4){
            _txttitle.setText("نحوه سفارش قاب عکس");
        }
        if(mainCategory.getId() == 5){
            _txttitle.setText("نحوه سفارش چاپ عکس");
        }
        if(mainCategory.getId() == 6){
            _txttitle.setText("نحوه سفارش محصولات آماده و دکوری");
        }
        // enqueue runs asynchronously, and Retrofit delivers the callbacks on the main thread on
        // Android, so they can touch the views directly.
        mService.GetSiteInfo().enqueue(new Callback<SiteInfo>() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onResponse(Call<SiteInfo> call, Response<SiteInfo> response) {
                // A reply with no body, such as an HTTP error status, is passed to onFailure with
                // the response message so both paths end in the same toast.
                if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                SiteInfo siteInfo = response.body();

                // Picks the SiteInfo help field that matches the category id; Html.fromHtml turns
                // its markup into styled text for the TextView.
                if(mainCategory.getId() == 1){
                    _Description.setText(Html.fromHtml(siteInfo.getShasiHelp()));
                }
                if(mainCategory.getId() == 2){
                    _Description.setText(Html.fromHtml(siteInfo.getBackLightHelp()));
                }
                if(mainCategory.getId() == 3){
                    _Description.setText(Html.fromHtml(siteInfo.getLightBoxHelp()));
                }
                if(mainCategory.getId() == 4){
                    _Description.setText(Html.fromHtml(siteInfo.getFramePhotoHelp()));
                }
                if(mainCategory.getId() == 5){
                    _Description.setText(Html.fromHtml(siteInfo.getPrintPhotoHelp()));
                }
                if(mainCategory.getId() == 6){
                    _Description.setText(Html.fromHtml(siteInfo.getShopHelp()));
                }
            }

            @Override
            public void onFailure(Call<SiteInfo> call, Throwable t) {
                // Only a short generic toast is shown; the description keeps its layout text.
                Toast.makeText(HelpActivity.this, "error", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // attachBaseContext runs before onCreate inflates anything, so wrapping here lets
        // ViewPump's interceptors act on every view this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
