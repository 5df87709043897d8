/*
 * Shows a summary of the order the user has configured, asks the server for a price quote and,
 * once the user confirms, adds the order to the basket. onCreate reads the stored selections
 * through the Common getters, fills the labels and shows or hides rows according to the main
 * category id. It then calls AddBasket with isAdd false to get a quote, and the submit button
 * later calls AddBasket with isAdd true. For category 5 a RecyclerView lists the print images,
 * each image is sent as its own basket call, and the adapter's onclick can remove an image after a
 * confirmation dialog. The havePrice field links the quote and submit phases.
 */
package ir.drarador.backlit.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tapadoo.alerter.Alerter;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.drarador.backlit.Activity.recyclerview.ImagePrintAdapter;
import ir.drarador.backlit.Activity.recyclerview.MainCategory;
import ir.drarador.backlit.Models.Exports.ExportBasket;
import ir.drarador.backlit.Models.Image;
import ir.drarador.backlit.R;
import ir.drarador.backlit.Retrofit.APIs;
import ir.drarador.backlit.Utils.Common;
import ir.drarador.backlit.Utils.Global;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static ir.drarador.backlit.Utils.Common.AddImagePrint;
import static ir.drarador.backlit.Utils.Common.getApi;
import static ir.drarador.backlit.Utils.Common.getCategory;
import static ir.drarador.backlit.Utils.Common.getConfig;
import static ir.drarador.backlit.Utils.Common.getFrame;
import static ir.drarador.backlit.Utils.Common.getImage;
import static ir.drarador.backlit.Utils.Common.getImagesPrint;
import static ir.drarador.backlit.Utils.Common.getMainCategory;
import static ir.drarador.backlit.Utils.Common.getProduct;
import static ir.drarador.backlit.Utils.Common.getSepratorDecimal;
import static ir.drarador.backlit.Utils.Common.getSize;
import static ir.drarador.backlit.Utils.Common.getUser;
import static ir.drarador.backlit.Utils.Common.getpColor;

/**
 * Implementing ImagePrintAdapter.OnButtonClick lets setupRVMain pass this activity to the adapter
 * as its click target; onclickImage and onClick(View) have empty bodies.
 */
public class ReviewActivity extends AppCompatActivity implements View.OnClickListener , ImagePrintAdapter.OnButtonClick {

    @BindView(R.id.printTypeText)
    TextView _printTypeText;
    @BindView(R.id.thicknessText)
    TextView _thicknessText;
    @BindView(R.id.isRetuchText)
    TextView _isRetuchText;
    @BindView(R.id.qtyText)
    TextView _qtyText;
    @BindView(R.id.colorText)
    TextView _colorText;
    @BindView(R.id.frameText)
    TextView _frameText;
    @BindView(R.id.sizeText)
    TextView _sizeText;
    @BindView(R.id.orderTypeText)
    TextView _orderTypeText;
    @BindView(R.id.frameLable)
    TextView _frameLable;
    @BindView(R.id.selectedImage)
    ImageView _selectedImage;
    @BindView(R.id.btn_submit)
    Button _btn_submit;
    @BindView(R.id.btn_cancel)
    Button _btn_cancel;
    @BindView(R.id.sign_up_back)
    ImageButton _btnBack;
    @BindView(R.id.imgframe)
    ImageView _imgframe;
    @BindView(R.id.categoryText)
    TextView _categoryText;
    @BindView(R.id.imageCode)
    TextView _imageCode;
    @BindView(R.id.frameLayout2)
    FrameLayout _frameImageLayout;
    @BindView(R.id.priceText)
    TextView _priceText;
    @BindView(R.id.priceText2)
    TextView _priceText2;
    @BindView(R.id.priceText3)
    TextView _priceText3;
    @BindView(R.id.priceText4)
    TextView _priceText4;

    @BindView(R.id.priceLabel2)
    TextView _priceLabel2;
    @BindView(R.id.priceLabel3)
    TextView _priceLabel3;
    @BindView(R.id.priceLabel4)
    TextView _priceLabel4;

    @BindView(R.id.printLable)
    TextView _printLable;
    @BindView(R.id.thicknessLable)
    TextView _thicknessLable;
    @BindView(R.id.textView17)
    TextView _retouchLable;

    @BindView(R.id.cardView2)
    CardView _imageCard;

    @BindView(R.id.cardView3)
    CardView _printListCard;

    @BindView(R.id.cardView38)
    CardView _cardView38;
    @BindView(R.id.frameText2)
    TextView _isgiftText;

    @BindView(R.id.frameText3)
    TextView _pcolortext;

    @BindView(R.id.colorLable)
    TextView _colorLable;
    @BindView(R.id.colorLable2)
    TextView _pcolorLable;
    @BindView(R.id.qtyLable)
    TextView _qtyLable;

    /**
     * Static, so it is shared by all instances of this activity and reassigned from getApi on
     * every onCreate; AddBasket needs it set, so it must not run before onCreate.
     */
    static APIs mService;
    /**
     * Set to true only inside a quote response (isAdd false) whose result is 1; the submit handler
     * for category 5 reads it.
     */
    private Boolean havePrice = false;
    /**
     * Used only for category 5: filled once from the stored print images, shrunk by onclick and
     * emptied after a submit.
     */
    private List<Image> imageList;
    private RequestOptions requestOptions;
    private MainCategory mainCategory;
    private RecyclerView recyclerView;
    /**
     * Overwritten by every non-null response body in AddBasket.
     */
    ExportBasket exportBasket;
    /**
     * Sent as the last AddBasket argument; it becomes true only when the stored config has the
     * gift flag on.
     */
    boolean IsGift = false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView and only on API levels above
        // JELLY_BEAN.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_review);
        // Must follow setContentView so the @BindView fields resolve against the inflated layout;
        // every later view access depends on this.
        ButterKnife.bind(this);

        mainCategory = getMainCategory(ReviewActivity.this);

        imageList = new ArrayList<>();

        exportBasket = new ExportBasket();


        requestOptions = new RequestOptions();

        mService = getApi();



        _btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });


        // When getImagesPrint returns null, imageList stays empty and the RecyclerView is never
        // set up.
        if(mainCategory.getId()==5)
        {
            if(getImagesPrint(ReviewActivity.this)!=null) {
                imageList.addAll(getImagesPrint(ReviewActivity.this));
                setupRVMain();
            }
        }


        // The gift label is written only when the flag is on; otherwise it keeps its layout text.
        if(getConfig(ReviewActivity.this).getGift())
        {
            IsGift = true;
            _isgiftText.setText("بله");
        }

        // The quote is requested as soon as the screen opens. For category 5 the first image is
        // sent, because AddBasket reads the image argument only for that category. Other
        // categories pass null.
        if (mainCategory.getId()==5)
        AddBasket(false,imageList.get(0));
        else
            AddBasket(false,null);



        // The placeholder and error drawables take effect only for the loads that pass
        // requestOptions as default options; the local-file load for image type 1 does not use it.
        requestOptions.placeholder(R.drawable.progress_animation);
        requestOptions.error(R.drawable.ic_eroor);

        // The image type chooses the source: 1 is a local file at the stored picture path, 2 is a
        // server image named by getImage, and 0 means no image. Types 0 and 1 hide the category
        // and code labels.
        if (getConfig(ReviewActivity.this).getImageType() == 1) {

            Uri uri = Uri.fromFile(new File(getConfig(ReviewActivity.this).getPicturePath()));

            Glide.with(this)
                    .load(uri)
                    .into(_selectedImage);
            _categoryText.setVisibility(View.GONE);
            _imageCode.setVisibility(View.GONE);
        }

        if (getConfig(ReviewActivity.this).getImageType() == 2) {

            Glide.with(getApplicationContext())
                    .setDefaultRequestOptions(requestOptions)
                    .load("https://www.photoprint.example/Content/images/images/" + getImage(ReviewActivity.this).getPicture())
                    .into(_selectedImage);

            _categoryText.setText("دسته " + getCategory(ReviewActivity.this).getName());
            _imageCode.setText("کد عکس:  " + getImage(ReviewActivity.this).getName());
        }

        if (getConfig(ReviewActivity.this).getImageType() == 0) {

            _categoryText.setVisibility(View.GONE);
            _imageCode.setVisibility(View.GONE);
        }

        // Category 5 replaces the single-image card with the card that holds the list of print
        // images.
        if(mainCategory.getId()==5) {
            _imageCard.setVisibility(View.GONE);
            _printListCard.setVisibility(View.VISIBLE);

        }
        _orderTypeText.setText(getMainCategory(ReviewActivity.this).getName());
        // The size and colour labels are set only when a selection is stored; otherwise they keep
        // their layout text.
        if(getSize(ReviewActivity.this)!=null)
            _sizeText.setText(getSize(ReviewActivity.this).getName());
        if(Common.getColor(ReviewActivity.this)!=null)
            _colorText.setText(Common.getColor(ReviewActivity.this).getName());

        if(getpColor(ReviewActivity.this)!=null)
            _pcolortext.setText(getpColor(ReviewActivity.this).getName());
        else {
            _pcolortext.setVisibility(View.GONE);
            _pcolorLable.setVisibility(View.GONE);
        }
        // Categories 2 and 4 read getFrame without a null check, just as AddBasket does when it
        // computes frameId.
        if (getMainCategory(ReviewActivity.this).getId()==2||getMainCategory(ReviewActivity.this).getId()==4)
        {


                _frameText.setText(getFrame(ReviewActivity.this).getName());
            if(Common.getColor(ReviewActivity.this)!=null)
                _colorText.setText(Common.getColor(ReviewActivity.this).getName());

        }

        // When a category 4 item has no customer image, the photo view is hidden and the frame
        // layout is shown; the frame picture is loaded either way.
        if (getMainCategory(ReviewActivity.this).getId()==4)
        {
            if(getMainCategory(ReviewActivity.this).getHaveImage()== false)
            {
                _selectedImage.setVisibility(View.GONE);
                _frameImageLayout.setVisibility(View.VISIBLE);
            }


            Glide.with(getApplicationContext())
                    .setDefaultRequestOptions(requestOptions)
                    .load("https://www.photoprint.example/Content/images/frames/" + getFrame(ReviewActivity.this).getImage())
                    .into(_imgframe);

            _imgframe.setVisibility(View.VISIBLE);

        }


        _qtyText.setText(String.valueOf(getConfig(ReviewActivity.this).getQuantity()));


        // Codes without a case, for example 1 or 4, leave the label as an empty string.
        String printingType = "";
        switch (getConfig(ReviewActivity.this).getPrintingType()) {
            case 0:
                printingType = "بدون انتخاب";
                break;
            case 2:
                printingType = "سیلک";
                break;
            case 3:
                printingType = "متالیک";
                break;
            case 5:
                printingType = "مات";
                break;
            case 6:
                printingType = "براق";
                break;
        }

        // Thickness codes outside 0 to 3 likewise leave an empty label.
        String thicknessType = "";
        switch (getConfig(ReviewActivity.this).getThicknessType()) {

            case 0:
                thicknessType = "بدون انتخاب";
                break;

            case 1:
                thicknessType = "8 میلیمتر";
                break;
            case 2:
                thicknessType = "16 میلیمتر";
                break;
            case 3:
                thicknessType = "30 میلیمتر";
                break;
        }

        _printTypeText.setText(printingType);
        _thicknessText.setText(thicknessType);
        // The fee appears only in this label text; the prices shown come from the server response.
        String haveretStr = getConfig(ReviewActivity.this).getRetouching()?"دارد (20000 تومان)":"ندارد";
        _isRetuchText.setText(haveretStr);
        // The visibility rules run in sequence, so later ones override earlier ones. For category
        // 5: this block hides the frame row, the else below hides the print and thickness rows,
        // and the block at the end shows the print row again. The result is that only the print
        // type is visible.
        if (getMainCategory(ReviewActivity.this).getId()==3|| mainCategory.getId()==5|| mainCategory.getId()==6) {
            _frameLable.setVisibility(View.GONE);
            _frameText.setVisibility(View.GONE);
        }

        // Only category 1 keeps the print and thickness rows, and it hides the frame row; every
        // other category hides print and thickness.
        if(getMainCategory(ReviewActivity.this).getId()==1)
        {
            _frameLable.setVisibility(View.GONE);
            _frameText.setVisibility(View.GONE);
        }
        else
        {
            _printLable.setVisibility(View.GONE);
            _printTypeText.setVisibility(View.GONE);
            _thicknessLable.setVisibility(View.GONE);
            _thicknessText.setVisibility(View.GONE);
        }


        if (getMainCategory(ReviewActivity.this).getId()==2)
        {
            _frameLable.setVisibility(View.VISIBLE);
            _frameText.setVisibility(View.VISIBLE);

        }

        if(mainCategory.getId()==5) {
            _printLable.setVisibility(View.VISIBLE);
            _printTypeText.setVisibility(View.VISIBLE);

        }






        // Category 5 submits in two steps, gated by havePrice. Other categories make a single add
        // call, and the move to the basket happens in its response.
        _btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(mainCategory.getId()==5) {

                    // havePrice becomes true only after a successful quote, that is, an isAdd
                    // false call that returned result 1. Without one, the quote is asked again.
                    if (havePrice == false) {
                        AddBasket(false, imageList.get(0));
                    } else {

                        // Each image gets its own asynchronous AddBasket call with its own
                        // progress dialog. The list is then cleared and the basket opened without
                        // waiting for those responses. For category 5 the response handler does
                        // not navigate, so the basket screen is started only once, here.
                        for (Image image : imageList) {
                            AddBasket(true, image);
                        }
                        imageList.clear();
                        // The emptied list is written back through AddImagePrint, so the stored
                        // print images become empty as well.
                        AddImagePrint(getApplicationContext(), imageList);
                        Intent intent = new Intent(ReviewActivity.this, BasketActivity.class);
                        intent.putExtra("NewItem", 1);
                        // CLEAR_TOP removes any activities above an existing BasketActivity in the
                        // task, and NEW_TASK lets the intent start from the activity context flags
                        // as given.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK );
                        startActivity(intent);
                    }
                }
                else
                {
                AddBasket(true,null);
                }
            }
        });



        // Cancel closes this screen and opens MainActivity with the same clear-top and new-task
        // flags.
        _btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReviewActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK );
                finish();
                startActivity(intent);
            }
        });


        // Category 6 runs after the image-type blocks and loads a product picture into the same
        // view, so this later Glide request replaces any earlier one. It also hides the retouch
        // row and shows the product name in place of an image code.
        if (mainCategory.getId()==6){
            Glide.with(getApplicationContext())
                    .setDefaultRequestOptions(requestOptions)
                    .load("https://www.photoprint.example/Content/images/products/" + getProduct(ReviewActivity.this).getImage())
                    .into(_selectedImage);
            _categoryText.setText("دسته فروشگاه ست های آماده");
            _isRetuchText.setVisibility(View.GONE);
            _retouchLable.setVisibility(View.GONE);
            _imageCode.setText(getProduct(ReviewActivity.this).getName());

        }
    }





    /**
     * The context is wrapped with ViewPump here, before any layout is inflated, so view inflation
     * passes through it.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Builds one basket request from the stored selections: isAdd false asks only for a quote, and
     * true adds the order. The image argument is read only when the main category is 5, and it
     * must be non-null then.
     */
    public void AddBasket(final boolean isAdd , final Image image) {


        // Both callbacks dismiss this dialog, so every call closes its own dialog whether it
        // succeeds or fails.
        final ProgressDialog progressDialog = new ProgressDialog(ReviewActivity.this,
                R.style.AppTheme_Dark_Dialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("لطفا صبر کنید...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        int printType = getConfig(ReviewActivity.this).getPrintingType();
        int thickType = getConfig(ReviewActivity.this).getThicknessType();
        int Qty = getConfig(ReviewActivity.this).getQuantity();
        // Any selection that is absent is sent as id 0. The frame id is read only for categories 2
        // and 4 and is 0 for all others.
        int sizeId = getSize(ReviewActivity.this)!= null ? getSize(ReviewActivity.this).getID():0;
        int frameId = getMainCategory(ReviewActivity.this).getId()==2||getMainCategory(ReviewActivity.this).getId()==4? getFrame(ReviewActivity.this).getID():0;
        int colorId = Common.getColor(ReviewActivity.this)!=null ? Common.getColor(ReviewActivity.this).getID():0;
        int pColorId = getpColor(ReviewActivity.this)!=null ? getpColor(ReviewActivity.this).getID():0;
        int categoryId = getMainCategory(ReviewActivity.this).getId();
        int userId = Common.getUser(ReviewActivity.this).getID();
        Boolean IsRetouch = getConfig(ReviewActivity.this).getRetouching();
        String Imagename = "";
        int ImageId = 0;


        // Image type 1 sends the name held in Global.Imagename and type 2 sends the stored image
        // id. Type 0 leaves the name empty and the id at 0.
        if (getConfig(ReviewActivity.this).getImageType() == 1) {

            Imagename = Global.Imagename;
        }
        if (getConfig(ReviewActivity.this).getImageType() == 2) {

            ImageId = getImage(ReviewActivity.this).getID();
        }
        int productId = 0;
        Boolean haveImage = false;

        if (categoryId == 4)
            haveImage = getMainCategory(ReviewActivity.this).getHaveImage();

        // A category 4 item without an image clears both the name and the id, whatever the image
        // type; haveImage is sent too, so the server can tell this case apart.
        if (categoryId == 4 && haveImage == false) {
            Imagename = "";
            ImageId = 0;
        }

        // For category 5 the given image overrides the stored config. A type 1 image is sent by
        // picture name with id 0; any other type is sent by id with an empty name.
        if (mainCategory.getId()==5) {
            if (image.getImageType() == 1) {
                ImageId = 0;
                Imagename = image.getPicture();
            } else {
                ImageId = image.getID();
                Imagename = "";
            }

        }




        // The product id is nonzero only for category 6.
        if (mainCategory.getId()==6 ) {
            productId = getProduct(ReviewActivity.this).getID();
        }

        // The arguments are positional, so their order must match the parameter order of
        // APIs.AddBasket exactly.
        mService.AddBasket(printType, thickType, Qty, sizeId, frameId, categoryId, ImageId, IsRetouch, userId, Imagename,isAdd,haveImage,productId,colorId,pColorId,IsGift).enqueue(new Callback<ExportBasket>() {
            @Override
            public void onResponse(@NonNull Call<ExportBasket> call, @NonNull Response<ExportBasket> response) {

                progressDialog.dismiss();


                // A response without a body is routed to onFailure, which ignores the throwable
                // and shows the generic connection alert.
                if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                exportBasket = response.body();

                // Result 1 marks success and result 0 shows the server's message; any other result
                // value changes nothing on screen.
                if (exportBasket.getResult() == 1 ){

                    if (isAdd==false)
                    {

                        havePrice = true;

                        // All three price labels show the same server total. priceText4 multiplies
                        // that total by the number of stored print images and by Qty: for example,
                        // 50000 with 3 images and Qty 2 gives 300000, which is then passed to
                        // getSepratorDecimal.
                        _priceText.setText(getSepratorDecimal(exportBasket.getAllPrice()) + " تومان");
                        _priceText2.setText(getSepratorDecimal(exportBasket.getAllPrice()) + " تومان");
                        _priceText3.setText(getSepratorDecimal(exportBasket.getAllPrice()) + " تومان");
                        if (getImagesPrint(ReviewActivity.this)!=null)
                        _priceText4.setText(getSepratorDecimal((exportBasket.getAllPrice() * getImagesPrint(ReviewActivity.this).size())*Qty)+" تومان");

                    }
                    else {
                        // Navigation after a successful add happens here for every category except
                        // 5, whose submit handler navigates itself after sending one call per
                        // image.
                        if (mainCategory.getId() != 5) {
                            Intent intent = new Intent(ReviewActivity.this, BasketActivity.class);
                            intent.putExtra("NewItem", 1);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK );
                            startActivity(intent);
                        }
                    }
                }

                // The alert text comes straight from the server's message field.
                if (exportBasket.getResult() == 0) {

                    Alerter.create(ReviewActivity.this)
                            .setTitle("خطا")
                            .setText(exportBasket.getMessage())
                            .setBackgroundColorRes(R.color.colorRed)
                            .enableVibration(true)
                            .setContentGravity(Gravity.RIGHT)
                            .setIcon(R.drawable.ic_account)
                            .show();



                }


            }

            @Override
            public void onFailure(@NonNull Call<ExportBasket> call, @NonNull Throwable t) {

                // Called for transport errors and, through the body check above, for responses
                // without a body.
                progressDialog.dismiss();
                Alerter.create(ReviewActivity.this)
                        .setTitle("خطا")
                        .setText("مشکل در ارتباط با سرور")
                        .setBackgroundColorRes(R.color.colorRed)
                        .enableVibration(true)
                        .setContentGravity(Gravity.RIGHT)
                        .setIcon(R.drawable.ic_account)
                        .show();


            }
        });
    }



    /**
     * Builds a new adapter over imageList on every call; onclick calls it again after removing an
     * image so the list redraws.
     */
    private void setupRVMain() {
        recyclerView = (RecyclerView) findViewById(R.id.RV);
        ImagePrintAdapter adapter = new ImagePrintAdapter(ReviewActivity.this, imageList, ReviewActivity.this, true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The delete confirmation: only the negative button's handler acts. It removes the image with
     * List.remove, which matches by equals, stores the shortened list through AddImagePrint and
     * rebuilds the RecyclerView. The positive button only closes the dialog.
     */
    @Override
    public void onclick(Image image) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage("آیا مطمئن هستید؟");
        builder.setPositiveButton("خیر", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setNegativeButton("بله", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                imageList.remove(image);
                AddImagePrint(getApplicationContext(),imageList);
                setupRVMain();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();


    }

    @Override
    public void onclickImage(Image image) {

    }

    @Override
    public void onClick(View v) {

    }
}
