/*
 * Lists the products of the chosen category and moves on to the configuration screen once a
 * product's required colour and size are picked. onCreate binds the views, sets the fonts and
 * breadcrumbs, then fires two independent requests: products for the intro extra and sizes for the
 * stored main category. The products response builds the adapter over ProductsList and sizeList,
 * and the sizes response fills sizeList and redraws the rows if the adapter already exists. Row
 * clicks come back through onclick, which checks the shared selections in Global before it stores
 * the product and opens SetConfigActivity.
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

import br.tiagohm.breadcrumbview.BreadCrumbItem;
import br.tiagohm.breadcrumbview.BreadCrumbView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tapadoo.alerter.Alerter;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.drarador.backlit.Activity.recyclerview.MainCategory;
import ir.drarador.backlit.Activity.recyclerview.ProductAdapter;
import ir.drarador.backlit.Models.Exports.ExportProducts;
import ir.drarador.backlit.Models.Exports.ExportSize;
import ir.drarador.backlit.Models.Product;
import ir.drarador.backlit.Models.Size;
import ir.drarador.backlit.R;
import ir.drarador.backlit.Retrofit.APIs;
import ir.drarador.backlit.Utils.Common;
import ir.drarador.backlit.Utils.FontChangeCrawler;
import ir.drarador.backlit.Utils.Global;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductsActivity extends AppCompatActivity implements View.OnClickListener, ProductAdapter.OnButtonClick {
    @BindView(R.id.progressLoad)
    FrameLayout _progressLoad;

    @BindView(R.id.breadcrumbview)
    BreadCrumbView bcv;
    @BindView(R.id.sign_up_back)
    ImageButton _btnBack;

    /**
     * Static and shared by all instances; each onCreate reassigns it.
     */
    static APIs mService;
    private RecyclerView recyclerView;
    private List<Product> ProductsList;
    /**
     * Null until the first products response; getsizes checks for that before redrawing.
     */
    ProductAdapter productAdapter;
    private MainCategory mainCategory;
    /**
     * Filled by getsizes and handed to each adapter that setupRVMain builds.
     */
    private List<Size> sizeList;
    private int categoryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_products);
        // Must follow setContentView so the annotated views exist in the inflated layout.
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
        ProductsList = new ArrayList<>();
        sizeList = new ArrayList<>();
        // Precondition: Common already holds a main category and a category, because both are
        // dereferenced for the breadcrumb labels.
        mainCategory = Common.getMainCategory(this);
        // The category id arrives under the intro key and is 0 when the extra is absent.
        categoryId = this.getIntent().getIntExtra("intro", 0);

        bcv.addItem(new BreadCrumbItem.Builder<>().icon(R.drawable.home).build());
        bcv.addItem(new BreadCrumbItem.Builder<>().icon(R.drawable.folder).itens(mainCategory.getName()).build());
        bcv.addItem(new BreadCrumbItem.Builder<>().icon(R.drawable.folder).itens(Common.getCategory(this).getName()).build());

        // The product and size requests are not ordered against each other, so sizeList may still
        // be empty when setupRVMain builds the adapter; the sizes response then redraws the rows.
        getProducts(categoryId);

        _btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        int mainCategoryId = Common.getMainCategory(this).getId();
        // Sizes are fetched for the main category id, with frame id 0 and havePrint false.
        getsizes(mainCategoryId, 0, false);
    }

    @Override
    public void onClick(View v) {

    }

    private void getProducts(int catId) {
        mService.GetProducts(catId).enqueue(new Callback<ExportProducts>() {
            @Override
            public void onResponse(Call<ExportProducts> call, Response<ExportProducts> response) {
                // The overlay is hidden before the body check, so an HTTP error status also clears
                // it.
                _progressLoad.setVisibility(View.GONE);
                if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                ExportProducts pro = response.body();
                // Products are appended, and a new adapter is built on every successful response.
                ProductsList.addAll(pro.getProducts());
                setupRVMain();
            }

            @Override
            public void onFailure(Call<ExportProducts> call, Throwable t) {
                // SocketTimeoutException is itself an IOException, so it must be tested first; if
                // the two tests were swapped, timeouts would show the Timeout text. The plain
                // Throwable that onResponse builds for a missing body is neither, and that call is
                // not cancelled, so it ends in Network Error.
                if (t instanceof SocketTimeoutException) {
                    Toast.makeText(ProductsActivity.this, "Connection Timeout", Toast.LENGTH_SHORT).show();
                } else if (t instanceof IOException) {
                    Toast.makeText(ProductsActivity.this, "Timeout", Toast.LENGTH_SHORT).show();
                } else if (call.isCanceled()) {
                    Toast.makeText(ProductsActivity.this, "Call was cancelled forcefully", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ProductsActivity.this, "Network Error", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    private void getsizes(int catID, int frameId, Boolean havePrint) {
        mService.GetSizes(catID, frameId, havePrint).enqueue(new Callback<ExportSize>() {
            @Override
            public void onResponse(Call<ExportSize> call, Response<ExportSize> response) {
                if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                // Null entries in the returned sizes are skipped, so sizeList never holds them.
                for (Size size : response.body().getSizes()) {
                    if (size != null) {
                        sizeList.add(size);
                    }
                }
                // If products have not arrived yet there is no adapter, and setupRVMain later
                // passes the filled sizeList.
                if (productAdapter != null) productAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<ExportSize> call, Throwable t) {
                Toast.makeText(ProductsActivity.this, "error", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onclick(Product product) {
        // Stored globally first, so the ownership checks below compare the selections against this
        // product.
        Global.CurrentProductID = product.getID();
        Boolean sizeChosen = false, colorChosen = false;

        // A product without sizes or colours needs no selection for that attribute. A negative
        // HaveColor or HaveSize matches neither this test nor the > 0 branch, so the flag stays
        // false and the method returns without an alert.
        if (Global.HaveSize == 0)
            sizeChosen = true;
        if (Global.HaveColor == 0)
            colorChosen = true;

        if (Global.HaveColor > 0) {
            // A colour counts only if the globally selected colour belongs to the clicked product.
            // Example: if SelectedColor belongs to product 5 and product 7 is clicked, the alert
            // shows and the method returns.
            if (Global.SelectedColor != null && Global.SelectedColor.getProduct_ID() == Global.CurrentProductID
                    && Global.HaveColor > 0) {
                colorChosen = true;
                Common.SetColor(this, Global.SelectedColor);

            } else {
                // Redraws the rows; relies on setupRVMain having built productAdapter.
                productAdapter.notifyDataSetChanged();
                Alerter.create(this)
                        .setTitle("خطا")
                        .setText("لطفا رنگ را انتخاب نمایید")
                        .setBackgroundColorRes(R.color.colorRed)
                        .enableVibration(true)
                        .setContentGravity(Gravity.RIGHT)
                        .setIcon(R.drawable.ic_account)
                        .show();
            }
        }
        if (Global.HaveSize > 0) {
            // The selected size is matched to the product through its frame id.
            if (Global.SelectedSize != null && Global.SelectedSize.getFrameID() == Global.CurrentProductID) {
                sizeChosen = true;
                Common.SetSize(this, Global.SelectedSize);
            } else {
                productAdapter.notifyDataSetChanged();
                Alerter.create(this)
                        .setTitle("خطا")
                        .setText("لطفا سایز را انتخاب نمایید")
                        .setBackgroundColorRes(R.color.colorRed)
                        .enableVibration(true)
                        .setContentGravity(Gravity.RIGHT)
                        .setIcon(R.drawable.ic_account)
                        .show();

            }
        }

        // Both checks run before this test, so a product missing both choices can raise two
        // alerts. Example: with HaveColor 1, HaveSize 0 and a colour from product 7 when product 7
        // is clicked, both flags are true, the product is stored and the configuration screen
        // opens.
        if (!colorChosen || !sizeChosen) {
            return;
        }


        Common.SetProduct(this, product);

        Intent i = new Intent(this, SetConfigActivity.class);
        i.putExtra("type", 4);
        startActivity(i);

    }

    private void setupRVMain() {
        recyclerView = findViewById(R.id.RV);
        // A new adapter replaces any earlier one and gets this activity as its click listener,
        // which routes row clicks to onclick and onclickProduct.
        productAdapter = new ProductAdapter(this, ProductsList, sizeList, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(productAdapter);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so ViewPump can intercept inflation with the Calligraphy settings
        // from onCreate.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onclickProduct(Product product) {
        // Shows a toast with the product id and does nothing else.
        Toast.makeText(this, "onclickProduct :"+product.getID(), Toast.LENGTH_SHORT).show();
    }
}
