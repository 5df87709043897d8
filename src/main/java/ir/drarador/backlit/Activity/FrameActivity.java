/*
 * Lists the frames a user can pick for an order and checks those picks before moving on. onCreate
 * builds a breadcrumb from the stored category data, then starts two Retrofit requests. getframes
 * filters frames by the "type" extra and builds the list adapter; getsizes fills sizeList, which
 * the adapter also receives. Tapping a frame row calls onclick, which stores the frame and opens
 * SetConfigActivity only if the stored colour, the optional Global.isPasparto colour and the size
 * all belong to that frame's ID. Global.isPasparto, set by the previous screen, also decides which
 * frames the server is asked for.
 */
package ir.drarador.backlit.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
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

import com.google.gson.Gson;
import com.tapadoo.alerter.Alerter;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.drarador.backlit.Activity.recyclerview.FrameAdapter;
import ir.drarador.backlit.Activity.recyclerview.MainCategory;
import ir.drarador.backlit.Models.Color;
import ir.drarador.backlit.Models.Exports.ExportFrame;
import ir.drarador.backlit.Models.Exports.ExportSize;
import ir.drarador.backlit.Models.Frame;
import ir.drarador.backlit.Models.Size;
import ir.drarador.backlit.R;
import ir.drarador.backlit.Retrofit.APIs;
import ir.drarador.backlit.Utils.Common;
import ir.drarador.backlit.Utils.FontChangeCrawler;
import ir.drarador.backlit.Utils.Global;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own FrameAdapter.OnButtonClick, so taps on adapter rows come back to onclick and
 * onclickframe.
 */
public class FrameActivity extends AppCompatActivity implements View.OnClickListener, FrameAdapter.OnButtonClick {

    private RecyclerView recyclerView;
    @BindView(R.id.sign_up_back)
    ImageButton _btnBack;
    @BindView(R.id.breadcrumbview)
    BreadCrumbView bcv;
    private List<Frame> framesList;
    private List<Size> sizeList;
    /**
     * Static, so it is shared by every instance and replaced with Common.getApi() on each
     * onCreate.
     */
    static APIs mService;
    /**
     * Read once in onCreate; its name feeds the breadcrumb and its id decides how sizes are
     * requested.
     */
    private MainCategory mainCategory;
    /**
     * Print-type filter read from the "type" extra: 2 keeps frames with print type 0, 4 keeps
     * print type 3, and any other value, including the default 0, keeps none.
     */
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_FULLSCREEN is applied only above API 16 (JELLY_BEAN).
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            this.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_frame);
        // Must follow setContentView so that _btnBack and bcv resolve against the inflated layout.
        ButterKnife.bind(this);
        // Sets the process-wide ViewPump config whose Calligraphy interceptor applies the default
        // font path to views inflated through contexts wrapped in attachBaseContext.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("iransans.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        // Stores null for the colour and size picks on each entry, so onclick reports them as
        // missing until new ones are stored for a frame.
        Common.SetColor(this,null);
        Common.SetSize(this,null);
        type = getIntent().getIntExtra("type",0);
        // Runs over the content view, which exists only after setContentView.
        FontChangeCrawler fontChanger = new FontChangeCrawler(this.getAssets());
        fontChanger.replaceFonts((ViewGroup) this.findViewById(android.R.id.content));
        mService = Common.getApi();
        // Both lists start empty and are filled only by the network callbacks.
        framesList = new ArrayList<>();
        sizeList = new ArrayList<>();
        mainCategory = Common.getMainCategory(this);
        // Breadcrumb trail: home, then the main category, then the category if one is stored, then
        // an image-code label unless the main category id is 5 or no image is stored.
        bcv.addItem(new BreadCrumbItem.Builder<>()
                .icon(R.drawable.home) // drawable icon
                .build());
        bcv.addItem(new BreadCrumbItem.Builder<>()
                .icon(R.drawable.folder)
                .itens(mainCategory.getName())
                .build());
        if(Common.getCategory(this) != null)
            bcv.addItem(new BreadCrumbItem.Builder<>()
                    .icon(R.drawable.folder)
                    .itens(Common.getCategory(this).getName())
                    .build());
        if(mainCategory.getId()!=5 && Common.getImage(this) != null)
            bcv.addItem(new BreadCrumbItem.Builder<>()
                    .icon(R.drawable.folder)
                    .itens("کد عکس : " +Common.getImage(this).getName())
                    .build());

        // Frames and sizes are two independent async requests. setupRVMain hands sizeList to the
        // adapter when frames arrive; a sizes response that comes later redraws the rows.
        getframes();
        // Back closes only this screen; the stored picks are left as they are.
        _btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only main category 4 sends its have-image flag; every other id asks with false. For
        // example, id 4 with an image gives GetSizes(4, 0, true), and id 3 gives GetSizes(3, 0,
        // false).
        Boolean withImage = false;
        int id = mainCategory.getId();
        if (id == 4)
            withImage = mainCategory.getHaveImage();

        // The frame id argument is always 0 here.
        getsizes(id,0,withImage);
    }


    /**
     * Requests frames for the current Global.isPasparto value, keeps those whose print type fits
     * type, and builds the list once the response is in.
     */
    private void getframes() {
        mService.GetFrames(Global.isPasparto)
                .enqueue(new Callback<ExportFrame>() {
                    @Override
                    public void onResponse(Call<ExportFrame> call, Response<ExportFrame> response) {

                        // A response without a body, such as an HTTP error, takes the same toast
                        // path as a network failure.
                        if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                        // Each response appends to framesList without clearing it first.
                        for (Frame frame : response.body().getFrames()) {
                            if(type == 2) {
                                if (frame.getPrintType() == 0) {
                                    framesList.add(frame);
                                }
                            }
                            if(type == 4) {
                                if (frame.getPrintType() == 3) {
                                    framesList.add(frame);
                                }
                            }

                        }
                        // The adapter is built only here, so no list appears when the frames
                        // request fails.
                        setupRVMain();
                    }

                    @Override
                    public void onFailure(Call<ExportFrame> call, Throwable t) {
                        Toast.makeText(FrameActivity.this, "error", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Retrofit delivers these callbacks on the main thread, so they may change sizeList and touch
     * the views.
     */
    private void getsizes(int categoryType, int frameId, Boolean withImage) {
        mService.GetSizes(categoryType, frameId, withImage)
                .enqueue(new Callback<ExportSize>() {
                    @Override
                    public void onResponse(Call<ExportSize> call, Response<ExportSize> response) {
                        if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                        for (Size size :
                                response.body().getSizes()) {
                            // Null entries in the server list are dropped.
                            if(size !=null)
                                sizeList.add(size);
                        }
                        // recyclerView stays null until setupRVMain runs, so this check keeps a
                        // sizes response that beats the frames response from touching a view that
                        // is not set yet.
                        if (recyclerView != null) recyclerView.getAdapter().notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call<ExportSize> call, Throwable t) {
                        Toast.makeText(FrameActivity.this, "error", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * Builds the adapter over framesList and sizeList with a vertical linear layout, passing this
     * activity as the row click listener.
     */
    private void setupRVMain() {
        recyclerView = findViewById(R.id.RV);
        FrameAdapter adapter = new FrameAdapter(this,framesList,sizeList, this, Global.isPasparto);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Handles a frame tap: saves the frame, then runs three independent checks, each showing its
     * own red alert when it fails, and moves on only when all three pass.
     */
    @Override
    public void onclick(Frame frame) {
        // The frame is stored in Common and as JSON under "Frame" in the "Order" preferences
        // before any check, so it is kept even when the checks fail.
        Common.SetFrame(getApplicationContext(),frame);
        SharedPreferences pref = getSharedPreferences("Order", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=pref.edit();
        Gson gson = new Gson();
        editor.putString("Frame", gson.toJson(frame));
        editor.apply();
        Boolean colorOk = false;
        Boolean pColorOk = false;
        Boolean sizeOk = false;
        // The colour counts only when it was picked for this frame: its Frame_ID must equal the
        // frame's ID. For example, frame 7 with a colour for frame 7 passes, while a colour left
        // from frame 3 shows the frame-colour alert.
        if(Common.getColor(this) != null) {
            Color color = Common.getColor(this);
            int colorId = color.getFrame_ID();
            if (colorId == frame.getID()) {
                colorOk = true;
            } else {
                Alerter.create(this)
                        .setTitle("خطا")
                        .setText("لطفا رنگ قاب را انتخاب نمایید")
                        .setBackgroundColorRes(R.color.colorRed)
                        .enableVibration(true)
                        .setContentGravity(Gravity.RIGHT)
                        .setIcon(R.drawable.ic_account)
                        .show();
            }
        }
        else{
            Alerter.create(this)
                    .setTitle("خطا")
                    .setText("لطفا رنگ قاب را انتخاب نمایید")
                    .setBackgroundColorRes(R.color.colorRed)
                    .enableVibration(true)
                    .setContentGravity(Gravity.RIGHT)
                    .setIcon(R.drawable.ic_account)
                    .show();
        }
        // The second colour is checked only when Global.isPasparto is set; otherwise it passes
        // automatically.
        if (Global.isPasparto)
        {
            if(Common.getpColor(this) != null) {
                Color pColor = Common.getpColor(this);
                int colorId = pColor.getFrame_ID();
                if (colorId == frame.getID()) {
                    pColorOk = true;
                } else {
                    Alerter.create(this)
                            .setTitle("خطا")
                            .setText("لطفا رنگ پاسپارتو را انتخاب نمایید")
                            .setBackgroundColorRes(R.color.colorRed)
                            .enableVibration(true)
                            .setContentGravity(Gravity.RIGHT)
                            .setIcon(R.drawable.ic_account)
                            .show();
                }
            }
            else{
                Alerter.create(this)
                        .setTitle("خطا")
                        .setText("لطفا رنگ پاسپارتو را انتخاب نمایید")
                        .setBackgroundColorRes(R.color.colorRed)
                        .enableVibration(true)
                        .setContentGravity(Gravity.RIGHT)
                        .setIcon(R.drawable.ic_account)
                        .show();
            }
        }
        else
        {
            pColorOk = true;
        }
        // Same rule for size: its FrameID must match the tapped frame's ID.
        if(Common.getSize(this) != null) {
            Size size = Common.getSize(this);
            int frameId = size.getFrameID();
            if (frameId == frame.getID()) {
                sizeOk = true;
            } else {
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
        else{
            Alerter.create(this)
                    .setTitle("خطا")
                    .setText("لطفا سایز را انتخاب نمایید")
                    .setBackgroundColorRes(R.color.colorRed)
                    .enableVibration(true)
                    .setContentGravity(Gravity.RIGHT)
                    .setIcon(R.drawable.ic_account)
                    .show();
        }
        // All three must hold. For example, matching colours with a size stored for another frame
        // shows the size alert and stays here. The next screen always gets type 4, whatever type
        // this one had.
        if (colorOk && pColorOk && sizeOk)
        {
            Intent intent = new Intent(this, SetConfigActivity.class);
            intent.putExtra("type", 4);
            startActivity(intent);
        }


    }
    /**
     * Wraps the base context so ViewPump can intercept view inflation for this activity; this runs
     * before onCreate.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Stores the tapped frame and opens another FrameActivity on top, passing the frame ID under
     * "intro".
     */
    @Override
    public void onclickframe(Frame frame) {
        Common.SetFrame(getApplicationContext(),frame);
        Intent intent = new Intent(this, FrameActivity.class);
        intent.putExtra("intro",frame.getID());
        startActivity(intent);
    }
}
