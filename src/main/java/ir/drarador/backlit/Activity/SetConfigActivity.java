/*
 * The final options screen of an order. It shows a breadcrumb trail of choices stored earlier
 * through Common, lets the user pick retouching, gift wrapping and a quantity, and on submit saves
 * a new Config through Common.SetConfig before opening ReviewActivity. onCreate reads the stored
 * site info, main category, size, product, category, image, frame and config. Which of these it
 * uses depends on the main category ID and on the stored config's image type. The views come from
 * ButterKnife.bind, so no bound field may be used before that call.
 */
package ir.drarador.backlit.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import br.tiagohm.breadcrumbview.BreadCrumbItem;
import br.tiagohm.breadcrumbview.BreadCrumbView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.drarador.backlit.Activity.recyclerview.MainCategory;
import ir.drarador.backlit.Models.Config;
import ir.drarador.backlit.Models.SiteInfo;
import ir.drarador.backlit.R;
import ir.drarador.backlit.Utils.Common;
import ir.drarador.backlit.Utils.FontChangeCrawler;
import ir.drarador.backlit.Utils.Global;

public class SetConfigActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Read in onCreate; its ID decides which crumbs and sections appear.
     */
    private MainCategory mainCategory;

    @BindView(R.id.sign_up_back)
    ImageButton _btnBack;

    @BindView(R.id.frame3)
    FrameLayout _frameRetouch;

    @BindView(R.id.frame34)
    FrameLayout _framegift;

    @BindView(R.id.switch1)
    CheckBox _switchRetouch;

    @BindView(R.id.switch14)
    CheckBox _switchIsGift;


    @BindView(R.id.breadcrumbview)
    BreadCrumbView bcv;


    @BindView(R.id.quantity)
    EditText quantity;

    @BindView(R.id.addbtn)
    ImageButton addbtn;

    @BindView(R.id.minbtn)
    ImageButton minbtn;

    /**
     * Stored site info; its gift flag decides whether the gift section can show at all.
     */
    SiteInfo siteInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The full-screen flag is set only on API levels above JELLY_BEAN (16).
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_set_config);

        // The submit button is the only view given this activity as its click listener, so onClick
        // only has to check for its ID.
        findViewById(R.id.btn_submit).setOnClickListener(this);
        // Passes the inflated content root and the app's assets to FontChangeCrawler; it needs
        // setContentView first so that the root holds the layout.
        FontChangeCrawler fontChanger = new FontChangeCrawler(getAssets());
        fontChanger.replaceFonts((ViewGroup) this.findViewById(android.R.id.content));

        // Replaces the process-wide ViewPump with one whose Calligraphy interceptor uses the
        // iransans.ttf asset as the default font and R.attr.fontPath for fonts set per view.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("iransans.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        // Fills the @BindView fields; every bound field used below is null until this runs.
        ButterKnife.bind(SetConfigActivity.this);

        // The retouch section is hidden when Global.UploadImage is false. Main category 6
        // hides it further down in any case.
        if (!Global.UploadImage) {
            _frameRetouch.setVisibility(View.GONE);
        }


        _btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetConfigActivity.this.finish();
            }
        });

        siteInfo = Common.getSiteInfo(this);
        mainCategory = Common.getMainCategory(this);

        // The gift price comes from the stored size when one exists, otherwise from the stored
        // product. A missing product, or a price of zero or less, gives "0", which hides the gift
        // section. Example: a size with gift price 15000 puts 15000 into the checkbox label.
        if (siteInfo.isGift()) {

            String GiftPrice;
            if (Common.getSize(SetConfigActivity.this) != null) {
                if (Common.getSize(SetConfigActivity.this).getGiftPrice() > 0) {
                    GiftPrice = String.valueOf(Common.getSize(SetConfigActivity.this).getGiftPrice());
                } else {
                    GiftPrice = "0";
                }
            } else {//product
                if (Common.getProduct(SetConfigActivity.this) != null && Common.getProduct(SetConfigActivity.this).getGiftPrice() > 0) {
                    GiftPrice = String.valueOf(Common.getProduct(SetConfigActivity.this).getGiftPrice());
                } else {
                    GiftPrice = "0";
                }
            }

            if (GiftPrice == "0") {
                _framegift.setVisibility(View.GONE);
            } else {
                // The label is built around the gift price in toman.
                _switchIsGift.setText("ارسال بصورت کادو(با انتخاب این گزینه مبلغ " + GiftPrice + " تومان به فاکتور شما اضافه می شود)" + " (این قابلیت مخصوص تهران و کرج می باشد)");
            }
        } else {
            _framegift.setVisibility(View.GONE);
        }


        // The trail always starts with a home icon and the main category name; the steps below
        // append further crumbs in order.
        bcv.addItem(new BreadCrumbItem.Builder<String>()
                .icon(R.drawable.home)
                .build());

        bcv.addItem(new BreadCrumbItem.Builder<String>()
                .icon(R.drawable.folder)
                .itens(mainCategory.getName())
                .build());
        // Category and image-code crumbs are added only when the stored config has image type 2
        // and the main category is neither 5 nor 6. Example: main category 2 with image type 2
        // gives home, main, category, image code, size, frame.
        if (Common.getConfig(SetConfigActivity.this) != null && Common.getConfig(SetConfigActivity.this).getImageType() == 2) {
            if (mainCategory.getId() != 5 && mainCategory.getId() != 6) {
                bcv.addItem(new BreadCrumbItem.Builder<String>()
                        .icon(R.drawable.folder)
                        .itens(Common.getCategory(SetConfigActivity.this).getName())
                        .build());

                bcv.addItem(new BreadCrumbItem.Builder<String>()
                        .icon(R.drawable.folder)
                        .itens("کد عکس : " + Common.getImage(SetConfigActivity.this).getName())
                        .build());
            }
        }
        // Every main category except 6 needs a stored size here, because its name is read without
        // a null check.
        if (Common.getMainCategory(SetConfigActivity.this).getId() != 6)// product
            bcv.addItem(new BreadCrumbItem.Builder<String>()
                    .icon(R.drawable.folder)
                    .itens(Common.getSize(SetConfigActivity.this).getName())
                    .build());

        if (Common.getMainCategory(SetConfigActivity.this).getId() == 2)// frame
            bcv.addItem(new BreadCrumbItem.Builder<String>()
                    .icon(R.drawable.folder)
                    .itens(Common.getFrame(SetConfigActivity.this).getName())
                    .build());

        // Main category 6 hides the retouch section and shows category and product crumbs instead
        // of a size.
        if (Common.getMainCategory(SetConfigActivity.this).getId() == 6) {// product
            _frameRetouch.setVisibility(View.GONE);
            bcv.addItem(new BreadCrumbItem.Builder<String>()
                    .icon(R.drawable.folder)
                    .itens(Common.getCategory(SetConfigActivity.this).getName())
                    .build());

            bcv.addItem(new BreadCrumbItem.Builder<String>()
                    .icon(R.drawable.folder)
                    .itens(Common.getProduct(SetConfigActivity.this).getName())
                    .build());
        }
        // An empty field becomes 1, and a positive value goes up by one (3 becomes 4). A value of
        // 0 or below is left as it is.
        addbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(quantity.getText())) {
                    if (Integer.valueOf(String.valueOf(quantity.getText())) > 0) {
                        Integer i = Integer.valueOf(String.valueOf(quantity.getText())) + 1;
                        quantity.setText(String.valueOf(i));
                    }
                } else {
                    quantity.setText("1");
                }
            }
        });

        // An empty field becomes 1, and values above 1 go down by one (3 becomes 2), so this
        // button never lowers the field below 1.
        minbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(quantity.getText())) {
                    if (Integer.valueOf(String.valueOf(quantity.getText())) > 1) {
                        Integer i = Integer.valueOf(String.valueOf(quantity.getText())) - 1;
                        quantity.setText(String.valueOf(i));
                    }
                } else {
                    quantity.setText("1");
                }
            }
        });


    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_submit) {
            submit();
        }

    }

    /**
     * Wraps the base context so that ViewPump and its Calligraphy interceptor can intercept view
     * inflation for this activity.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void submit() {

        // A fresh Config replaces the stored one. Only image type, picture path, printing type and
        // thickness type are copied from it; with no stored config, those four are not set here.
        Config config = new Config();
        if (Common.getConfig(SetConfigActivity.this) != null) {
            config.setImageType(Common.getConfig(SetConfigActivity.this).getImageType());
            config.setPicturePath(Common.getConfig(SetConfigActivity.this).getPicturePath());
            config.setPrintingType(Common.getConfig(SetConfigActivity.this).getPrintingType());
            config.setThicknessType(Common.getConfig(SetConfigActivity.this).getThicknessType());
        }
        // Both checkboxes are read even when their sections were hidden in onCreate.
        config.setRetouching(_switchRetouch.isChecked());
        config.setGift(_switchIsGift.isChecked());
        // An empty quantity counts as 1, as the plus and minus buttons take it.
        config.setQuantity(TextUtils.isEmpty(quantity.getText()) ? 1 : Integer.valueOf(String.valueOf(quantity.getText())));
        // Saved before ReviewActivity is started.
        Common.SetConfig(getApplicationContext(), config);
        Intent in = new Intent(this, ReviewActivity.class);
        startActivity(in);
    }
}
