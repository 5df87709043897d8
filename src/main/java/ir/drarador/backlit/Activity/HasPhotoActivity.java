/*
 * Offers four ways to start an order: frame only or with a photo, each with Global.isPasparto off
 * or on. On entry it clears the stored category, config and image. The frame-only buttons mark the
 * main category as having no image, store a Config with image type 0 and open FrameActivity. The
 * photo buttons mark it as having an image and open SelectActivity. Every path passes type 4 and
 * sets Global.isPasparto before starting the next screen; FrameActivity reads that flag and the
 * have-image flag when it loads frames and sizes.
 */
package ir.drarador.backlit.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.drarador.backlit.Activity.recyclerview.MainCategory;
import ir.drarador.backlit.Models.Config;
import ir.drarador.backlit.R;
import ir.drarador.backlit.Utils.Common;
import ir.drarador.backlit.Utils.Global;

public class HasPhotoActivity extends AppCompatActivity {
    @BindView(R.id.sign_up_back)
    ImageButton _btnBack;
    @BindView(R.id.frameOnlyBtn)
    Button _frameOnlyBtn;
    @BindView(R.id.withPhotoBtns)
    Button _withPhotoBtn;
    @BindView(R.id.frameOnlyBtnp)
    Button _frameOnlyBtnp;
    @BindView(R.id.withPhotoBtnp)
    Button _withPhotoBtnp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_has_photo);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            this.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        ButterKnife.bind(this);
        _btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Clearing these on every entry keeps picks from an earlier order out of the next screens;
        // FrameActivity adds category and image breadcrumbs only when they are stored.
        Common.SetCategory(getApplicationContext(),null);
        Common.SetConfig(getApplicationContext(),null);
        Common.SetImage(getApplicationContext(),null);

        _frameOnlyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Frame only, no upload. The have-image flag written back here is what
                // FrameActivity sends in its size request for main category 4.
                Global.UploadImage = false;
                MainCategory mainCategory = Common.getMainCategory(HasPhotoActivity.this);
                mainCategory.setHaveImage(false);
                Common.SetMainCategory(HasPhotoActivity.this,mainCategory);
                // A fresh Config with image type 0 replaces the one cleared above.
                Config config = new Config();
                config.setImageType(0);
                Common.SetConfig(getApplicationContext(),config);
                Global.isPasparto = false;
                Intent intent = new Intent(HasPhotoActivity.this, FrameActivity.class);
                intent.putExtra("type",4);
                startActivity(intent);
            }
        });

        // Same as the frame-only button above, except that Global.isPasparto is set true, so
        // frames are requested and checked with the second colour.
        _frameOnlyBtnp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Global.UploadImage = false;
                MainCategory mainCategory = Common.getMainCategory(HasPhotoActivity.this);
                mainCategory.setHaveImage(false);
                Common.SetMainCategory(HasPhotoActivity.this,mainCategory);
                Config config = new Config();
                Global.isPasparto = true;
                config.setImageType(0);
                Common.SetConfig(getApplicationContext(),config);
                Intent intent = new Intent(HasPhotoActivity.this, FrameActivity.class);
                intent.putExtra("type",4);
                startActivity(intent);
            }
        });

        // With photo: sets have-image true and goes to SelectActivity; Global.UploadImage and the
        // stored Config are left as they are.
        _withPhotoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainCategory mainCategory = Common.getMainCategory(HasPhotoActivity.this);
                mainCategory.setHaveImage(true);
                Common.SetMainCategory(HasPhotoActivity.this,mainCategory);
                Global.isPasparto = false;
                Intent intent = new Intent(HasPhotoActivity.this, SelectActivity.class);
                intent.putExtra("type",4);
                startActivity(intent);
            }
        });

        // Same as the button above, with Global.isPasparto set true.
        _withPhotoBtnp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainCategory mainCategory = Common.getMainCategory(HasPhotoActivity.this);
                mainCategory.setHaveImage(true);
                Common.SetMainCategory(HasPhotoActivity.this,mainCategory);
                Global.isPasparto = true;
                Intent intent = new Intent(HasPhotoActivity.this, SelectActivity.class);
                intent.putExtra("type",4);
                startActivity(intent);
            }
        });
    }
    /**
     * Wraps the base context for ViewPump before onCreate runs.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
