/*
 * Lists the images of one category, fetched from the API, in a vertical list, and lets the user
 * either pick one for an order or save it to the device. onCreate sets up fonts, a breadcrumb
 * trail and the back button, then getimages starts the request. Its callback fills imagesList and
 * calls setupRVMain to attach an ImageAdapter. The adapter calls back into onclick to choose an
 * image: that stores it in Common and in shared preferences, then routes by main category id. It
 * calls onclickimage to download the picture and write it as a PNG under external storage.
 */
package ir.drarador.backlit.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.tiagohm.breadcrumbview.BreadCrumbItem;
import br.tiagohm.breadcrumbview.BreadCrumbView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.tapadoo.alerter.Alerter;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.drarador.backlit.Activity.recyclerview.ImageAdapter;
import ir.drarador.backlit.Activity.recyclerview.MainCategory;
import ir.drarador.backlit.Models.Config;
import ir.drarador.backlit.Models.Exports.ExportImage;
import ir.drarador.backlit.Models.Image;
import ir.drarador.backlit.R;
import ir.drarador.backlit.Retrofit.APIs;
import ir.drarador.backlit.Utils.Common;
import ir.drarador.backlit.Utils.FontChangeCrawler;
import ir.drarador.backlit.Utils.Global;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImagesActivity extends AppCompatActivity implements View.OnClickListener, ImageAdapter.OnButtonClick {
    /**
     * Looked up only when the image list arrives, in setupRVMain.
     */
    private RecyclerView recyclerView;
    @BindView(R.id.breadcrumbview)
    BreadCrumbView bcv;
    /**
     * Static and shared by all instances; reassigned in every onCreate.
     */
    static APIs mService;
    private MainCategory mainCategory;
    @BindView(R.id.sign_up_back)
    ImageButton _btnBack;

    /**
     * Created empty in onCreate; each successful response appends to it.
     */
    private List<Image> imagesList;
    /**
     * Taken from the "request" extra (default 0); it decides whether the main category appears in
     * the breadcrumb and is passed on to the adapter.
     */
    int request;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.JELLY_BEAN){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }


        setContentView(R.layout.activity_images);

        ButterKnife.bind(this);

        // Installs the process-wide interceptor chain that the ViewPump wrapper set in
        // attachBaseContext consults while inflating, giving views iransans.ttf as the default
        // font; it runs after setContentView, so the layout here was inflated before this call.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("iransans.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        // Walks the root content view, which already holds the inflated layout.
        new FontChangeCrawler(getAssets()).replaceFonts((ViewGroup) this.findViewById(android.R.id.content));
        mService = Common.getApi();
        imagesList = new ArrayList<>();
        mainCategory = Common.getMainCategory(this);

        // The category to list comes from the "intro" extra; 0 is sent to GetImages when it is
        // absent.
        int categoryID = getIntent().getIntExtra("intro", 0);
        request = getIntent().getIntExtra("request", 0);
        // Builds the trail: home, then the main category name only when request is 0, then the
        // current category from Common.getCategory; for example, request 0 gives three items and
        // any other value gives two.
        bcv.addItem(new BreadCrumbItem.Builder<>()
                .icon(R.drawable.home)
                .build());
        if(request == 0) {
            bcv.addItem(new BreadCrumbItem.Builder<>()
                    .icon(R.drawable.folder)
                    .itens(mainCategory.getName())
                    .build());
        }
        bcv.addItem(new BreadCrumbItem.Builder<>()
                .icon(R.drawable.folder)
                .itens(Common.getCategory(this).getName())
                .build());
        getimages(categoryID);
        _btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Asynchronous; the list is shown only after a reply with a body arrives.
     */
    private void getimages(int categoryID){
        mService.GetImages(categoryID)
                .enqueue(new Callback<ExportImage>() {
                    @SuppressLint("ResourceAsColor")
                    @Override
                    public void onResponse(Call<ExportImage> call, Response<ExportImage> response) {
                        // With no body the call is treated as a failure, so the list stays empty
                        // and no adapter is set.
                        if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                        ExportImage exportImage = response.body();

                        // Appends to the existing list, then setupRVMain builds a new adapter over
                        // the whole list.
                        imagesList.addAll(exportImage.getImages());
                        setupRVMain();
                    }

                    @Override
                    public void onFailure(Call<ExportImage> call, Throwable t) {
                        Toast.makeText(ImagesActivity.this, "error", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Each call creates a fresh adapter that reports clicks back to this activity through
     * OnButtonClick.
     */
    private void setupRVMain(){
        recyclerView = findViewById(R.id.RV);
        ImageAdapter imageAdapter = new ImageAdapter(ImagesActivity.this, imagesList, this, request);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(imageAdapter);
    }

    /**
     * Marks the selection as not uploaded and sets the config image type to 2, then stores the
     * image both through Common.SetImage and as JSON under "Image" in the "Order" preferences.
     */
    @Override
    public void onclick(Image image) {
        Config config = new Config();
        Global.UploadImage = false;
        config.setImageType(2);
        Common.SetConfig(this, config);
        Common.SetImage(getApplicationContext(), image);
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // the next activity reads the new value.
        SharedPreferences prefs = getSharedPreferences("Order", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(image);
        editor.putString("Image", json);
        editor.apply();
        // Ids 4 and 2 go to FrameActivity with the id as the "type" extra, id 5 adds to the print
        // list, and every other id opens Select2Activity.
        if (mainCategory.getId() == 4 || mainCategory.getId() == 2) {
            Intent intent = new Intent(this, FrameActivity.class);
            intent.putExtra("type", mainCategory.getId());
            startActivity(intent);
        }else if(mainCategory.getId() == 5){
            // The picked image goes first, then any images already stored for printing; for
            // example, with two stored images the saved list has three, with the new one at index
            // 0.
            image.setImageType(2);
            List<Image> images = new ArrayList<>();
            images.add(image);
            if(mainCategory.getId() == 5 && Common.getImagesPrint(this) != null) {
                images.addAll(Common.getImagesPrint(this));
            }
            Common.AddImagePrint(getApplicationContext(), images);
            Intent intent = new Intent(this, SelectActivity.class);
            // If SelectActivity is already in the task, CLEAR_TOP removes the activities above it,
            // this one included.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        else {
            Intent intent = new Intent(this, Select2Activity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * The permission request is asynchronous, so the download below starts without waiting for the
     * user's answer; if writing then fails, the catch path shows an alert asking for access.
     */
    @Override
    public void onclickimage(Image image) {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        Glide.with(this)
                .asBitmap()
                .load("https://www.store.example/Content/images/images/"+image.getPicture())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The file name is guessed from the same URL with no content disposition
                        // or MIME type, so it comes from the path; the bytes written are PNG
                        // whatever extension the name ends with.
                        String filename = URLUtil.guessFileName("https://www.store.example/Content/images/images/"+image.getPicture(), null, null);

                        File sdCard = Environment.getExternalStorageDirectory();

                        // The Backlit folder sits at the root of external storage; the result of
                        // mkdirs is not checked, so a failure shows up as an IOException when the
                        // stream opens.
                        File dir = new File(sdCard + "/Backlit/");
                        if(!dir.exists()) {
                            dir.mkdirs();
                        }
                        File file = new File(dir, filename);
                        FileOutputStream stream = null;
                        try {
                            stream = new FileOutputStream(file);
                            // PNG is lossless, so the quality value 100 has no effect; a green
                            // alert reports success.
                            resource.compress(Bitmap.CompressFormat.PNG, 100, stream);
                            stream.flush();
                            stream.close();
                            Alerter.create(ImagesActivity.this)
                                    .setTitle("پیام")
                                    .setText("عکس در دستگاه شما ذخیره گردید")
                                    .setBackgroundColorRes(R.color.colorGreen)
                                    .enableVibration(true)
                                    .setContentGravity(Gravity.RIGHT)
                                    .setIcon(R.drawable.ic_account)
                                    .show();
                        } catch (IOException e) {
                            // A missing storage permission surfaces here, since the
                            // FileNotFoundException thrown on open is an IOException; a red alert
                            // asks the user to grant access.
                            e.printStackTrace();
                            Alerter.create(ImagesActivity.this)
                                    .setTitle("خطا")
                                    .setText("لطفا اجازه دسترسی بدهید")
                                    .setBackgroundColorRes(R.color.colorRed)
                                    .enableVibration(true)
                                    .setContentGravity(Gravity.RIGHT)
                                    .setIcon(R.drawable.ic_account)
                                    .show();
                        }
                    }
                });

    }

}
