/*
 * Shows server categories in a list and lets the user drill down through them. onCreate reads the
 * "intro" extra as the parent id and the "request" extra as a mode. It then loads either child
 * categories or, for mode other than 1 with stored main category id 6, product categories after a
 * shopping-enabled check. Each fetch appends to categoryList and then builds the RecyclerView
 * adapter. A tap stores the category through Common and opens another CategoryActivity,
 * ProductsActivity or ImagesActivity, passing the id and mode on.
 */
package ir.drarador.backlit.Activity;

import android.content.Context;
import android.content.Intent;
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

import ir.drarador.backlit.Activity.recyclerview.CategoryAdapter;
import ir.drarador.backlit.Activity.recyclerview.MainCategory;
import ir.drarador.backlit.Models.Category;
import ir.drarador.backlit.Models.Exports.ExportCategory;
import ir.drarador.backlit.Models.SiteInfo;
import ir.drarador.backlit.R;
import ir.drarador.backlit.Retrofit.APIs;
import ir.drarador.backlit.Utils.Common;
import ir.drarador.backlit.Utils.FontChangeCrawler;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryActivity extends AppCompatActivity implements View.OnClickListener, CategoryAdapter.OnButtonClick {

    /**
     * Static, so it is shared by every instance; each onCreate reassigns it from Common.getApi()
     * before any request is sent.
     */
    static APIs mService;
    @BindView(R.id.sign_up_back)
    ImageButton _btnBack;
    @BindView(R.id.breadcrumbview)
    BreadCrumbView bcv;
    private RecyclerView recyclerView;
    private List<Category> categoryList;
    private MainCategory mainCategory;
    /**
     * Mode copied from the "request" extra and forwarded unchanged to child screens, so a whole
     * drill-down chain keeps one mode.
     */
    int request;
    /**
     * Loading overlay, hidden when a category fetch either succeeds or fails.
     */
    private View progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen is requested only above JELLY_BEAN and before setContentView.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        setContentView(R.layout.activity_category);

        progress = findViewById(R.id.progressLoad);

        // Must follow setContentView, because binding searches the decor view for sign_up_back and
        // breadcrumbview.
        ButterKnife.bind(this);
        // Installs a Calligraphy interceptor with iransans.ttf as the default font;
        // attachBaseContext wraps the context so inflation in this activity goes through it.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("iransans.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        mainCategory = Common.getMainCategory(this);

        FontChangeCrawler fontChanger = new FontChangeCrawler(getAssets());
        fontChanger.replaceFonts((ViewGroup) this.findViewById(android.R.id.content));
        mService = Common.getApi();
        categoryList = new ArrayList<>();
        // parentId is the parent category id, read from the "intro" extra, or 0 when the extra is
        // absent. A value of 0 also skips the parent breadcrumb below.
        int parentId = getIntent().getIntExtra("intro", 0);
        request = getIntent().getIntExtra("request", 0);

        // Example: request 1 always loads children of parentId. With request 0, a main category of
        // id 6 triggers the shopping check and loads product categories, and any other id loads
        // children of parentId.
        if (request == 1) {
            getcategory(parentId);
        } else {
            if (mainCategory.getId() == 6) {
                // The shopping check and the product fetch run at the same time and neither waits
                // for the other, so the list may appear before finish() closes the screen.
                CheckDisableShopping();
                getProductCategory();

            } else {
                getcategory(parentId);
            }
        }

        _btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Breadcrumb order: home always sits at position 0. The main category follows when request
        // is 0, then the parent when parentId is non-zero. Example: request 0 with parentId 12
        // gives three items.
        bcv.addItem(new BreadCrumbItem.Builder<>()
                .icon(R.drawable.home)
                .build());

        if (request == 0) {
            bcv.addItem(
                    new BreadCrumbItem.Builder<>()
                            .icon(R.drawable.folder)
                            .itens(mainCategory.getName())
                            .build()
            );
        }

        // The parent's name comes from Common.getCategory, which onclick stores just before
        // starting a child CategoryActivity.
        if (parentId != 0) {
            bcv.addItem(
                    new BreadCrumbItem.Builder<>()
                            .icon(R.drawable.folder)
                            .itens(Common.getCategory(this).getName())
                            .build()
            );
        }

        bcv.setBreadCrumbListener(new BreadCrumbView.BreadCrumbListener() {
            @Override
            public void onItemClicked(BreadCrumbView view, BreadCrumbItem item, int position) {
                // Only the home item navigates; it starts MainActivity on top of this screen
                // without finishing it.
                if (position == 0) {
                    Intent intent = new Intent(CategoryActivity.this, MainActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public boolean onItemValueChanged(BreadCrumbView view, BreadCrumbItem item, int position, Object oldValue, Object newValue) {
                // Shows a toast with the position and the old and new values, and returns true.
                Toast.makeText(CategoryActivity.this, "pos: " + position + " " + item.getText() + " old: " + oldValue + " new: " + newValue, Toast.LENGTH_SHORT).show();
                return true;
            }
        });
    }


    private void getcategory(int id) {
        mService.GetCategories(id).enqueue(new Callback<ExportCategory>() {
            @Override
            public void onResponse(Call<ExportCategory> call, Response<ExportCategory> response) {
                // A missing body is sent to onFailure with the HTTP message, so both paths hide
                // the overlay and show the same toast.
                if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                ExportCategory exportCategory = response.body();
                // Appends to the list without clearing it.
                categoryList.addAll(exportCategory.getCategories());
                progress.setVisibility(View.GONE);
                setupRVMain();
            }

            @Override
            public void onFailure(Call<ExportCategory> call, Throwable t) {
                Toast.makeText(CategoryActivity.this, "error", Toast.LENGTH_SHORT).show();
                progress.setVisibility(View.GONE);
            }
        });
    }

    private void getProductCategory() {
        mService.GetProductCategories().enqueue(new Callback<ExportCategory>() {
            @Override
            public void onResponse(Call<ExportCategory> call, Response<ExportCategory> response) {
                if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                ExportCategory exportCategory = response.body();
                categoryList.addAll(exportCategory.getCategories());
                progress.setVisibility(View.GONE);
                setupRVMain();
            }

            @Override
            public void onFailure(Call<ExportCategory> call, Throwable t) {
                Toast.makeText(CategoryActivity.this, "error", Toast.LENGTH_SHORT).show();
                progress.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Binds categoryList to the RV view.
     */
    private void setupRVMain() {
        recyclerView = findViewById(R.id.RV);
        // A new adapter is built on every call, with this activity as its click listener, so taps
        // reach onclick and onclickimage.
        CategoryAdapter defaultAdapter = new CategoryAdapter(this, categoryList, this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(CategoryActivity.this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(defaultAdapter);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onclick(Category category) {
        // Stored before navigation so the next screen can read it, for example for its breadcrumb.
        Common.SetCategory(getApplicationContext(), category);
        // Routing: a category with children opens another CategoryActivity with this id as parent
        // and the same mode. Otherwise category type 3 opens ProductsActivity with just the id,
        // and any other type opens ImagesActivity with the id and mode.
        if (category.getHaveChild()) {
            Intent intent = new Intent(CategoryActivity.this, CategoryActivity.class);
            intent.putExtra("request", request);
            intent.putExtra("intro", category.getID());
            startActivity(intent);

        } else {
            if (category.getCategoryType() == 3) {
                Intent intent = new Intent(CategoryActivity.this, ProductsActivity.class);
                intent.putExtra("intro", category.getID());
                startActivity(intent);
            } else {
                Intent intent = new Intent(CategoryActivity.this, ImagesActivity.class);
                intent.putExtra("intro", category.getID());
                intent.putExtra("request", request);
                startActivity(intent);
            }
        }
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onclickimage(Category category) {
        Common.SetCategory(getApplicationContext(), category);
        Intent intent = new Intent(CategoryActivity.this, ImagesActivity.class);
        intent.putExtra("intro", category.getID());
        intent.putExtra("request", request);
        startActivity(intent);
    }

    private void CheckDisableShopping() {
        mService.GetSiteInfo().enqueue(new Callback<SiteInfo>() {
            @Override
            public void onResponse(Call<SiteInfo> call, Response<SiteInfo> response) {
                if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                SiteInfo siteInfo = response.body();
                // When the server reports shopping disabled, the screen closes and a long toast
                // explains why.
                if (siteInfo.isDisableShopping()) {
                    finish();
                    Toast.makeText(CategoryActivity.this, "در حال حاضر امکان خرید محصولات آماده و دکوری وجود ندارد", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<SiteInfo> call, Throwable t) {
                // On failure only a toast appears; the screen stays open and the product list
                // still loads.
                Toast.makeText(CategoryActivity.this, "error", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
