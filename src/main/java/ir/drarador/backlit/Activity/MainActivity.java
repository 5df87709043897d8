/*
 * Drives the app's home screen: onCreate binds the annotated views, sets up push messaging, fonts,
 * Google sign-in and the API client, passes null to Common's per-order setters, starts the
 * asynchronous slider download and wires each button and drawer row to the activity it opens.
 * Category rows come from a fixed list built in setupRVMain, and the adapter calls back into
 * onclickintro, onclickorder and onclickpriceList with the tapped MainCategory, whose id picks the
 * page. Drawer rows close the right-hand drawer before starting their activity, and Back closes an
 * open drawer first, otherwise needing two presses within two seconds to leave.
 */
package ir.drarador.backlit.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.pushpole.sdk.PushPole;
import com.squareup.picasso.Picasso;
import com.synnapps.carouselview.CarouselView;
import com.synnapps.carouselview.ImageListener;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.drarador.backlit.Activity.recyclerview.MainCategory;
import ir.drarador.backlit.Activity.recyclerview.MainCategoryAdapter;
import ir.drarador.backlit.Models.Slider;
import ir.drarador.backlit.Models.User;
import ir.drarador.backlit.R;
import ir.drarador.backlit.Retrofit.APIs;
import ir.drarador.backlit.Utils.Common;
import ir.drarador.backlit.Utils.FontChangeCrawler;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements View.OnClickListener only for the drawer toggle button, and
 * MainCategoryAdapter.OnButtonClick so the callbacks from the category list's rows come back here
 * with the tapped MainCategory.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, MainCategoryAdapter.OnButtonClick {
    @BindView(R.id.tv_Name)
    TextView _name;
    @BindView(R.id.drawer_view_profile)
    ConstraintLayout _profile;
    @BindView(R.id.drawer_view_networks)
    ConstraintLayout _networks;
    @BindView(R.id.drawer_view_telegram_chanel)
    ConstraintLayout _imageArchive;
    @BindView(R.id.drawer_view_contact)
    ConstraintLayout _contact;
    @BindView(R.id.drawer_view_questions)
    ConstraintLayout _telegramChannel;
    @BindView(R.id.drawer_view_list_recept)
    ConstraintLayout _recept;

    @BindView(R.id.basketBtn)
    ImageButton _basketBtn;

    @BindView(R.id.drawer_view_help)
    ConstraintLayout _about;

    @BindView(R.id.imagebs)
    CarouselView _slider;


    @BindView(R.id.iv_UserImage)
    ImageView _userimage;
    @BindView(R.id.btn_exit)
    Button _btnExit;

    @BindView(R.id.btn_box)
    Button _btn_box;
    @BindView(R.id.btn_print)
    Button _btn_print;

    @BindView(R.id.btn_shasi)
    Button _btn_shasi;

    @BindView(R.id.btn_framePhoto)
    Button _btn_framePhoto;

    @BindView(R.id.btn_backlit)
    Button _btn_backlit;
    @BindView(R.id.btn_framePhoto2)
    Button _btn_frameset;

    /**
     * Holds the Glide placeholder and error images for slider pages; it is built in onCreate
     * before getSlider runs, so it exists when the carousel asks for its first image.
     */
    private RequestOptions requestOptions;

    private DrawerLayout drawer;
    GoogleSignInClient mGoogleSignInClient;
    /**
     * Static, so one value is shared by every instance of this activity; each onCreate reassigns
     * it from Common.getApi before getSlider uses it.
     */
    static APIs mService;


    private RecyclerView recyclerView;
    /**
     * True only during the two seconds after a first Back press with the drawer closed;
     * onBackPressed sets it and a delayed Runnable clears it.
     */
    private boolean doubleBackToExitPressedOnce;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Fullscreen is requested only on API levels above JELLY_BEAN (16).
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Must follow setContentView, because the binding searches the window's decor view;
        // binding earlier would find no views and throw.
        ButterKnife.bind(this);
        PushPole.initialize(this, true);
        mService = Common.getApi();

        // Installs a process-wide ViewPump whose Calligraphy interceptor applies the default font
        // to views inflated through a context wrapped in attachBaseContext; the FontChangeCrawler
        // call further down sets fonts on the already inflated content tree directly.
        ViewPump.init(ViewPump.builder().addInterceptor(new CalligraphyInterceptor(
                new CalligraphyConfig.Builder()
                        .setDefaultFontPath("iransans.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()))
                .build());
        drawer = findViewById(R.id.drawer_layout);
        // The client requests the account email on top of the default sign-in; in this class it is
        // used only by signOut.
        mGoogleSignInClient = GoogleSignIn.getClient(this, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build());
        // Passes null to each of these setters every time the home screen is created, so whatever
        // they hold from an earlier visit is replaced before a new category is chosen.
        Common.SetCategory(getApplicationContext(), null);
        Common.SetConfig(getApplicationContext(), null);
        Common.SetFrame(getApplicationContext(), null);
        Common.SetImage(getApplicationContext(), null);
        Common.SetProduct(getApplicationContext(), null);
        Common.SetSize(getApplicationContext(), null);
        Common.SetColor(getApplicationContext(), null);
        Common.SetpColor(getApplicationContext(), null);

        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.progress_animation);
        requestOptions.error(R.drawable.ic_eroor);
        // Returns at once; the carousel is filled later, when the Retrofit callback arrives.
        getSlider();

        // Each category button opens PortfolioActivity with its own catID; this numbering is
        // separate from the MainCategory ids in setupRVMain, for example _btn_shasi sends 0 here
        // while the shasi row has id 1.
        _btn_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, PortfolioActivity.class);
                intent.putExtra("catID", 2);
                startActivity(intent);
            }
        });
        _btn_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, PortfolioActivity.class);
                intent.putExtra("catID", 3);
                startActivity(intent);
            }
        });
        _btn_shasi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, PortfolioActivity.class);
                intent.putExtra("catID", 0);
                startActivity(intent);
            }
        });
        _btn_framePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, PortfolioActivity.class);
                intent.putExtra("catID", 4);
                startActivity(intent);
            }
        });
        _btn_frameset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, PortfolioActivity.class);
                intent.putExtra("catID", 5);
                startActivity(intent);
            }
        });
        _btn_backlit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, PortfolioActivity.class);
                intent.putExtra("catID", 1);
                startActivity(intent);
            }
        });
        _networks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.closeDrawer(Gravity.RIGHT);
                Intent intent = new Intent(MainActivity.this, NetworksActivity.class);
                startActivity(intent);
            }
        });
        // The drawer button is the only view routed to this activity's onClick, which opens the
        // right-hand drawer.
        findViewById(R.id.imageButton_drawer).setOnClickListener(this);
        // Replaces fonts across the content view tree, so it relies on setContentView having
        // already inflated the layout.
        new FontChangeCrawler(getAssets()).replaceFonts((ViewGroup) this.findViewById(android.R.id.content));

        // Builds the fixed category list and attaches the adapter that reports row taps back to
        // this activity.
        setupRVMain();
        _recept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.closeDrawer(Gravity.RIGHT);
                Intent intent = new Intent(MainActivity.this, FactorActivity.class);

                startActivity(intent);

            }
        });
        _contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.closeDrawer(Gravity.RIGHT);
                Intent intent = new Intent(MainActivity.this, IntroActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });
        _profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.closeDrawer(Gravity.RIGHT);
                Intent intent = new Intent(MainActivity.this, InformationActivity.class);
                intent.putExtra("profile", 1);
                startActivity(intent);
            }
        });
        _about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.closeDrawer(Gravity.RIGHT);
                Intent intent = new Intent(MainActivity.this, IntroActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
        // Opens the channel link with ACTION_VIEW, leaving the choice of the handling app to the
        // system.
        _telegramChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.closeDrawer(Gravity.RIGHT);
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://telegram.me/example_channel"));
                startActivity(i);
            }
        });
        // Deletes the stored user, starts the Google sign-out without waiting for it, then
        // finishes this screen and opens LoginActivity; finish only marks the activity to end, so
        // the startActivity after it still runs.
        _btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Common.deleteUser(getApplicationContext());
                signOut();
                Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                finish();
                startActivity(intent);
            }
        });


        _basketBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, BasketActivity.class);

                startActivity(intent);
            }
        });
        _imageArchive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.closeDrawer(Gravity.RIGHT);
                Intent intent = new Intent(MainActivity.this, CategoryActivity.class);
                intent.putExtra("request", 1);
                startActivity(intent);
            }
        });
        // Shows the stored name and family joined by a space, unless the launching intent carries
        // a "name" extra, which takes precedence; for example, name "A" and family "B" give "A B".
        User user = Common.getUser(this);
        String storedFullName = user.getName().toString() + " " + user.getFamily().toString();
        String nameExtra = getIntent().getStringExtra("name");
        if (nameExtra == null) {
            _name.setText(storedFullName);

        } else {
            _name.setText(nameExtra);

        }

        // Only Google logins get a photo: the last signed-in account supplies the display name,
        // overriding the text set above, and the photo URL; with no cached account, the photo is
        // loaded from the server's user image folder by the stored image name and the name stays
        // as set above.
        if (user.isGoogleLogin()) {
            GoogleSignInAccount googleSignInAccount = GoogleSignIn.getLastSignedInAccount(this);
            if (googleSignInAccount != null) {
                String personName = googleSignInAccount.getDisplayName();
                _name.setText(personName);
                Uri personPhoto = googleSignInAccount.getPhotoUrl();
                String photo = String.valueOf(personPhoto);
                Picasso.with(getApplicationContext()).load(photo).into(_userimage);
            } else {
                String profileImageUrl = "https://www.shop.example/Content/images/users/" + user.getImage();
                Picasso.with(getApplicationContext()).load(profileImageUrl).into(_userimage);
            }
        }
    }

    /**
     * Builds the six fixed home categories; list order is display order (shop, backlight, frame
     * print, shasi, print, light box), while the adapter callbacks switch on each entry's id, not
     * its position.
     */
    private void setupRVMain() {
        recyclerView = findViewById(R.id.RV);


        List<MainCategory> listdata = new ArrayList<>();
        MainCategory boxshape = new MainCategory();
        MainCategory print = new MainCategory();
        MainCategory shasi = new MainCategory();
        MainCategory frameprint = new MainCategory();
        MainCategory backlight = new MainCategory();
        MainCategory shop = new MainCategory();

        shop.setId(6);
        shop.setName("فروشگاه ست های آماده");
        shop.setImage(R.drawable.shopp);
        listdata.add(shop);

        backlight.setId(2);
        backlight.setName("تابلو بکلایت (چراغ دار)");
        backlight.setImage(R.drawable.backlight);
        listdata.add(backlight);

        frameprint.setId(4);
        frameprint.setName("قاب عکس");
        frameprint.setImage(R.drawable.frameprint);
        listdata.add(frameprint);

        shasi.setId(1);
        shasi.setName("تخته شاسی");
        shasi.setImage(R.drawable.shasi);
        listdata.add(shasi);

        print.setId(5);
        print.setName("چاپ عکس");
        print.setImage(R.drawable.printphoto);
        listdata.add(print);

        boxshape.setId(3);
        boxshape.setName("لایت باکس چوبی (MDF)");
        boxshape.setImage(R.drawable.lightbox);
        listdata.add(boxshape);


        MainCategoryAdapter adapter = new MainCategoryAdapter(MainActivity.this, listdata, MainActivity.this);
        // A vertical, non-reversed layout, so rows appear in the order they were added to
        // listdata.
        recyclerView.setLayoutManager(new LinearLayoutManager(MainActivity.this, LinearLayoutManager.VERTICAL, false));


        recyclerView.setAdapter(adapter);

        // Disables nested scrolling so the list does not dispatch its scroll gestures as nested
        // scrolls to a scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);


    }

    @Override
    public void onClick(View v) {
        // Only the drawer button is registered here; a tap while the drawer is already open does
        // nothing.
        if (v.getId() == R.id.imageButton_drawer) {
            if (!drawer.isDrawerOpen(Gravity.RIGHT)) {
                drawer.openDrawer(Gravity.RIGHT);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Example: a first Back with the drawer closed sets the flag and shows a toast; a second
        // Back 1.5 s later reaches super.onBackPressed and leaves, while one 2.5 s later finds the
        // flag cleared and starts the cycle again.
        if (drawer.isDrawerOpen(Gravity.RIGHT)) {
            drawer.closeDrawer(Gravity.RIGHT);
        } else {
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
                return;
            }

            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "برای خروج از برنامه یکبار دیگر کلید برگشت را بفشارید", Toast.LENGTH_SHORT).show();

            // The Handler uses the looper of the calling UI thread, so the flag is cleared on that
            // thread 2000 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so inflation done through this activity runs the
        // interceptors configured by ViewPump.init.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));

    }

    // Category ids 1..5 map to introduction pages 3..7
    @Override
    public void onclickintro(MainCategory mainCategory) {
        // Ids outside 1..5, such as the shop row's 6, match no case, so nothing is opened.
        switch (mainCategory.getId()) {
            case 1:
                Intent shasiIntro = new Intent(MainActivity.this, IntroductionActivity.class);
                shasiIntro.putExtra("type", 3);
                startActivity(shasiIntro);
                break;
            case 2:
                Intent backlightIntro = new Intent(MainActivity.this, IntroductionActivity.class);
                backlightIntro.putExtra("type", 4);
                startActivity(backlightIntro);
                break;
            case 3:
                Intent lightBoxIntro = new Intent(MainActivity.this, IntroductionActivity.class);
                lightBoxIntro.putExtra("type", 5);
                startActivity(lightBoxIntro);
                break;
            case 4:
                Intent framePrintIntro = new Intent(MainActivity.this, IntroductionActivity.class);
                framePrintIntro.putExtra("type", 6);
                startActivity(framePrintIntro);
                break;
            case 5:
                Intent printIntro = new Intent(MainActivity.this, IntroductionActivity.class);
                printIntro.putExtra("type", 7);
                startActivity(printIntro);
                break;
        }

    }

    @Override
    public void onclickorder(MainCategory mainCategory) {
        // Unlike the two switch-based callbacks, this runs for every id including 6: the tapped
        // category is stored through Common, then HelpActivity opens.
        Common.SetMainCategory(getApplicationContext(), mainCategory);
        Intent intent = new Intent(MainActivity.this, HelpActivity.class);
        startActivity(intent);
    }

    // Category ids 1..5 map to price list pages 8..12
    @Override
    public void onclickpriceList(MainCategory mainCategory) {
        // Uses the same id range as onclickintro, so the shop row's id 6 again starts nothing.
        switch (mainCategory.getId()) {
            case 1:
                Intent shasiPriceList = new Intent(MainActivity.this, IntroductionActivity.class);
                shasiPriceList.putExtra("type", 8);
                startActivity(shasiPriceList);
                break;
            case 2:
                Intent backlightPriceList = new Intent(MainActivity.this, IntroductionActivity.class);
                backlightPriceList.putExtra("type", 9);
                startActivity(backlightPriceList);
                break;
            case 3:
                Intent lightBoxPriceList = new Intent(MainActivity.this, IntroductionActivity.class);
                lightBoxPriceList.putExtra("type", 10);
                startActivity(lightBoxPriceList);
                break;
            case 4:
                Intent framePrintPriceList = new Intent(MainActivity.this, IntroductionActivity.class);
                framePrintPriceList.putExtra("type", 11);
                startActivity(framePrintPriceList);
                break;
            case 5:
                Intent printPriceList = new Intent(MainActivity.this, IntroductionActivity.class);
                printPriceList.putExtra("type", 12);
                startActivity(printPriceList);
                break;
        }

    }

    private void getSlider() {
        // Retrofit delivers this callback on the main thread, so the carousel can be updated
        // directly inside it.
        mService.GetSliders().enqueue(new Callback<List<Slider>>() {
            @Override
            public void onResponse(Call<List<Slider>> call, Response<List<Slider>> response) {
                final ArrayList<String> images = new ArrayList<>();
                // A response without a body, such as one with an unsuccessful HTTP status, is
                // handled as a failure carrying the response message, so the loop below never
                // iterates a null list.
                if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                for (Slider item : response.body()) {
                    // Only sliders of type 2 become pages; for example, types 2, 1, 2 give two
                    // image URLs, each built by prefixing the image name with the server's slider
                    // folder.
                    if (item.getSliderType() == 2) {
                        images.add("https://www.shop.example/Content/images/Sliders/" + item.getImage());
                    }
                }
                // The listener captures the images list and is set before setPageCount, so the
                // pages created for that count can load from it.
                _slider.setImageListener(new ImageListener() {
                    @Override
                    public void setImageForPosition(int position, ImageView imageView) {
                        Glide.with(getApplicationContext()).setDefaultRequestOptions(requestOptions).load(images.get(position)).into(imageView);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    }
                });
                // Advances the slides automatically every 25000 ms, that is, every 25 seconds.
                _slider.setSlideInterval(25000);
                // The page count equals the size of the filtered list, so each position passed to
                // the listener falls within 0..size-1 of images.
                _slider.setPageCount(images.size());
            }

            @Override
            public void onFailure(Call<List<Slider>> call, Throwable t) {
                // Both network errors and bodiless responses end here with a short generic toast.
                Toast.makeText(MainActivity.this, "error", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The completion listener is empty and tied to this activity, so the sign-out result is
     * ignored and the caller continues at once.
     */
    private void signOut() {
        mGoogleSignInClient.signOut()
                .addOnCompleteListener(MainActivity.this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                    }
                });
    }
}
