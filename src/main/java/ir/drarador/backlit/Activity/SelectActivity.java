/*
 * Lets the user pick a gallery image, upload it and then move on to a screen chosen by the stored
 * main category's id. onCreate binds views through ButterKnife and loads the category. For id 5
 * only, it also shows the stored print images in a two-column grid. Picking an image (after the
 * storage-permission check) sets picturePath in onActivityResult and reveals the upload button.
 * The upload handler saves a Config, posts the file as multipart and, on success, stores the
 * returned name in Global before opening the next screen; for id 5 the new image is put first in
 * the stored list and this screen is restarted.
 */
package ir.drarador.backlit.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.tiagohm.breadcrumbview.BreadCrumbItem;
import br.tiagohm.breadcrumbview.BreadCrumbView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.drarador.backlit.Activity.recyclerview.ImagePrintAdapter;
import ir.drarador.backlit.Activity.recyclerview.MainCategory;
import ir.drarador.backlit.Models.Config;
import ir.drarador.backlit.Models.Exports.ExportBasket;
import ir.drarador.backlit.Models.Image;
import ir.drarador.backlit.R;
import ir.drarador.backlit.Retrofit.APIs;
import ir.drarador.backlit.Utils.Common;
import ir.drarador.backlit.Utils.Global;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own grid callback: ImagePrintAdapter calls onclick and onclickImage back on this
 * activity.
 */
public class SelectActivity extends AppCompatActivity implements View.OnClickListener, ImagePrintAdapter.OnButtonClick {

    @BindView(R.id.sign_up_back)
    ImageButton _btnBack;

    @BindView(R.id.breadcrumbview)
    BreadCrumbView bcv;
    @BindView(R.id.showArchive)
    Button _btnShowArchive;
    /**
     * Static, so every instance shares it; each onCreate reassigns it from Common.getApi().
     */
    static APIs mService;
    @BindView(R.id.close9)
    ImageView _btncloseImage;
    @BindView(R.id.stateFrame)
    CardView stateFrame;

    private List<Image> imageList;

    private MainCategory mainCategory;

    @BindView(R.id.selectGallery)
    Button _btnSelectGallery;
    @BindView(R.id.uploadBtn)
    Button _uploadBtn;
    /**
     * File path of the last picked image, set in onActivityResult and read by the upload handler;
     * it stays null until a pick finds a path.
     */
    String picturePath;
    private Config config;
    @BindView(R.id.button2)
    Button _btnContinue;
    @BindView(R.id.imageGallery)
    ImageView _imageGallery;

    /**
     * Request code sent with the gallery pick intent.
     */
    final int KeyGallery = 100;
    /**
     * Request code for the storage permission; onRequestPermissionsResult matches on it to start
     * the gallery pick once access is granted.
     */
    final int ReadExternalRequestCode = 200;
    int type;
    @BindView(R.id.textView2)
    TextView _selectedImagesLabel;
    /**
     * Not bound by ButterKnife; setupRVMain looks it up each time it runs.
     */
    private RecyclerView recyclerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full screen is applied only above API 16, and before setContentView.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_select);

        // Must run after setContentView, because the generated binding looks each view up in the
        // inflated layout and throws if one is missing.
        ButterKnife.bind(this);





        // Defaults to 0 when the launching intent has no "type" extra.
        type = getIntent().getIntExtra("type", 0);

        mService = Common.getApi();

        mainCategory = Common.getMainCategory(SelectActivity.this);
        imageList = new ArrayList<>();


        // The selected-images frame and label are shown only for category id 5.
        if (mainCategory.getId() != 5) stateFrame.setVisibility(View.GONE);
        if (mainCategory.getId() != 5) _selectedImagesLabel.setVisibility(View.GONE);

        imageList.clear();


        // The stored list is read twice here; when it is null, or the id is not 5, the grid is
        // never set up and _btnContinue keeps its layout visibility.
        if (mainCategory.getId() == 5 && Common.getImagesPrint(this) != null) {
            imageList.addAll(Common.getImagesPrint(this));
            setupRVMain();


        }

        // Continue always opens Select2Activity, whatever the category.
        _btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent i = new Intent(SelectActivity.this, Select2Activity.class);
                startActivity(i);


            }
        });

        // Undoes the preview state set in onActivityResult: hides the image and upload button and
        // shows the picker again, but leaves picturePath as it was.
        _btncloseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _imageGallery.setVisibility(View.GONE);
                _btncloseImage.setVisibility(View.GONE);
                _imageGallery.setImageBitmap(null);
                _btnSelectGallery.setVisibility(View.VISIBLE);
                _uploadBtn.setVisibility(View.GONE);

            }
        });

        _btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        _btnShowArchive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent i = new Intent(SelectActivity.this, CategoryActivity.class);
                startActivity(i);


            }
        });


        _uploadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Depends on picturePath being set; the upload button only becomes visible after
                // onActivityResult stored a non-null path.
                File file = new File(picturePath);

                // The Config is saved before the request is sent, so it holds this path even if
                // the upload then fails.
                config = new Config();
                config.setPicturePath(picturePath);
                config.setImageType(1);
                Common.SetConfig(SelectActivity.this, config);


                // Outside touches cannot dismiss it; both onResponse and onFailure close it.
                final ProgressDialog progressDialog = new ProgressDialog(SelectActivity.this,
                        R.style.AppTheme_Dark_Dialog);
                progressDialog.setIndeterminate(true);
                progressDialog.setMessage("لطفا صبر کنید...");
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();

                RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);

                MultipartBody.Part partResources = MultipartBody.Part.createFormData("Image", file.getName(), requestBody);

                mService.UploadImage(partResources).enqueue(new Callback<ExportBasket>() {
                    @Override
                    public void onResponse(Call<ExportBasket> call, Response<ExportBasket> response) {
                        progressDialog.dismiss();

                        // A response with no body, such as an HTTP error status, goes to onFailure
                        // so the error toast appears; the dialog is dismissed a second time there.
                        if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                        ExportBasket uploadResult = response.body();


                        // Global carries the upload flag and the name returned by the server to
                        // later screens.
                        Global.UploadImage = true;
                        Global.Imagename = uploadResult.getMessage();

                        // Routing by category id: 4, 444 and 2 open FrameActivity with the id as
                        // the "type" extra, 5 adds to the print list, 1 opens Select2Activity and
                        // any other id opens SizesActivity.
                        if (mainCategory.getId() == 4 || mainCategory.getId() == 444 || mainCategory.getId() == 2) {

                            Intent i = new Intent(SelectActivity.this, FrameActivity.class);


                            i.putExtra("type", mainCategory.getId());
                            startActivity(i);
                        } else if (mainCategory.getId() == 5) {


                            // A new list, separate from the imageList field. The new image goes
                            // first, followed by the ones already stored.
                            List<Image> updatedImages = new ArrayList<>();

                            Image uploadedImage = new Image();
                            uploadedImage.setName(uploadResult.getMessage());
                            uploadedImage.setImageType(1);
                            // random local id for the newly uploaded image
                            uploadedImage.setID((int)((Math.random())*-8998) + 9999);

                            uploadedImage.setPicture(uploadResult.getMessage());

                            updatedImages.add(uploadedImage);

                            // The id check repeats the enclosing branch's condition, so only the
                            // null check decides here.
                            if (mainCategory.getId() == 5 && Common.getImagesPrint(SelectActivity.this) != null) {
                                updatedImages.addAll(Common.getImagesPrint(SelectActivity.this));
                            }

                            // Stores the whole merged list, replacing what was stored before.
                            Common.AddImagePrint(getApplicationContext(), updatedImages);

                            Intent i = new Intent(SelectActivity.this, SelectActivity.class);
                            // CLEAR_TOP finishes this SelectActivity and any activities above it
                            // and starts a fresh copy, which lists the stored images.
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);

                        } else if(mainCategory.getId() == 1) {
                            Intent i = new Intent(SelectActivity.this, Select2Activity.class);
                            startActivity(i);
                        }else{
                            Intent i = new Intent(SelectActivity.this,SizesActivity.class);
                            startActivity(i);
                        }


                    }

                    @Override
                    public void onFailure(Call<ExportBasket> call, Throwable t) {

                        // Shows the same short toast for every failure; the Throwable's message is
                        // not displayed.
                        Toast.makeText(SelectActivity.this, "error", Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }
                });


            }
        });


        _btnSelectGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // When the permission is missing, checkPermission requests it and returns false,
                // and the pick then starts from onRequestPermissionsResult.
                if (checkPermission(SelectActivity.this)) {
                    Intent i = new Intent(
                            Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                    startActivityForResult(i, KeyGallery);
                }
            }
        });


        // Position 0 is the home icon and position 1 is the current category's name.
        bcv.addItem(new BreadCrumbItem.Builder().icon(R.drawable.home).build());

        bcv.addItem(new BreadCrumbItem.Builder().icon(R.drawable.folder).itens(mainCategory.getName()).build());


        bcv.setBreadCrumbListener(new BreadCrumbView.BreadCrumbListener() {
            @Override
            public void onItemClicked(
                    BreadCrumbView breadCrumbView,
                    BreadCrumbItem breadCrumbItem,
                    int position) {

                // Only the home item reacts; tapping the category item does nothing.
                if (position == 0) {
                    Intent i = new Intent(SelectActivity.this, MainActivity.class);
                    startActivity(i);
                }
            }

            @Override
            public boolean onItemValueChanged(
                    BreadCrumbView breadCrumbView,
                    BreadCrumbItem breadCrumbItem,
                    int position,
                    Object oldValue,
                    Object newValue) {

                // Echoes the change in a toast and returns true to accept the new value.
                Toast.makeText(SelectActivity.this,
                        "pos: " + position + " " + breadCrumbItem.getText() + " " +
                                "old: " + oldValue + " new: " + newValue, Toast.LENGTH_SHORT).show();

                return true;
            }
        });


    }

    /**
     * Required by View.OnClickListener; every click handler in onCreate is an anonymous listener,
     * so this stays empty.
     */
    @Override
    public void onClick(View v) {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles any OK result whatever the requestCode; the gallery pick is the only
        // startActivityForResult call in this class.
        if (resultCode == RESULT_OK) {

            if (null == data) return;
            Uri selectedImg = data.getData();
            if (selectedImg != null) {
                // Asks the content resolver for the MediaStore DATA column, which holds the file
                // path needed by BitmapFactory and by the upload.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                if (!filePathColumn.equals(null)) {
                    Cursor cursor = getContentResolver().query(selectedImg,
                            filePathColumn, null, null, null);
                    cursor.moveToFirst();

                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);

                    picturePath = cursor.getString(columnIndex);

                    // Both branches close the cursor; the preview and upload button appear only
                    // when a path was found.
                    if (picturePath != null) {
                        cursor.close();

                        // Decodes the file at full size for the preview.
                        Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
                        _imageGallery.setImageBitmap(bitmap);

                        _imageGallery.setVisibility(View.VISIBLE);
                        _btncloseImage.setVisibility(View.VISIBLE);
                        _btnSelectGallery.setVisibility(View.GONE);
                        _uploadBtn.setVisibility(View.VISIBLE);
                    } else {
                        cursor.close();
                    }
                }
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so ViewPump can intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {


        // Only the storage request code is handled; other codes are ignored.
        switch (requestCode) {
            case ReadExternalRequestCode:
                // An empty grantResults array counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent i = new Intent(
                            Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                    startActivityForResult(i, KeyGallery);

                } else {
                    Toast.makeText(getBaseContext(), "دسترسی داده نشد!", Toast.LENGTH_LONG).show();
                }
                break;
        }

    }

    /**
     * Returns true when storage reads are already allowed, which is always the case below API 23.
     * Otherwise it requests the permission, first showing an explanation dialog when the system
     * says a rationale is due. It then returns false, so the caller waits for
     * onRequestPermissionsResult.
     */
    public boolean checkPermission(final Context context) {
        int currentAPIVersion = Build.VERSION.SDK_INT;
        if (currentAPIVersion >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // The context is cast to Activity; the only caller passes this activity.
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
                    alertBuilder.setCancelable(true);
                    alertBuilder.setTitle("Permission necessary");
                    alertBuilder.setMessage("External storage permission is necessary");
                    alertBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, ReadExternalRequestCode);
                        }
                    });
                    AlertDialog alert = alertBuilder.create();
                    alert.show();
                } else {
                    ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, ReadExternalRequestCode);
                }
                // Also returns false when only the rationale dialog is shown; the request is made
                // if the user taps yes.
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }


    /**
     * Builds a new adapter on every call, so it is also used to refresh the grid after a removal.
     * _btnContinue is shown only when the list is non-empty.
     */
    private void setupRVMain() {
        recyclerView = findViewById(R.id.RV);

        if (this.imageList.size() != 0) {
            _btnContinue.setVisibility(View.VISIBLE);
        } else {
            _btnContinue.setVisibility(View.GONE);
        }


        // Passes this activity as the click callback, so the adapter's clicks arrive in onclick
        // and onclickImage.
        ImagePrintAdapter itemsAdapter = new ImagePrintAdapter(this, imageList, this,false);
        // Two columns per row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(itemsAdapter);


    }

    /**
     * Asks for confirmation before removing an image from the print list.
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

        // Removal is on the negative button; the positive button only closes the dialog.
        builder.setNegativeButton("بله", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // List.remove matches by equals, so only an element equal to the tapped Image is
                // dropped. The smaller list is then stored and the grid rebuilt, which also hides
                // Continue when the list becomes empty.
                imageList.remove(image);
                Common.AddImagePrint(getApplicationContext(), imageList);
                setupRVMain();

            }
        });
        builder.create().show();

    }

    /**
     * Image taps from the adapter are ignored here.
     */
    @Override
    public void onclickImage(Image image) {

    }
}
