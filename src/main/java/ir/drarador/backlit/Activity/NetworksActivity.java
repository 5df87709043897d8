/*
 * Shows a back button and a Telegram button; the Telegram button opens the shop's channel link
 * through an ACTION_VIEW intent, and the system picks the app or browser that handles it. The
 * screen makes no server calls and keeps no state.
 */
package ir.drarador.backlit.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.drarador.backlit.R;
import ir.drarador.backlit.Utils.FontChangeCrawler;

/**
 * The shop's social networks: a button that opens the shop's Telegram channel.
 */
public class NetworksActivity extends AppCompatActivity {
    @BindView(R.id.sign_up_back)
    ImageButton _btnBack;
    @BindView(R.id.btn_telegram)
    Button _btn_telegram;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // JELLY_BEAN is API 16, so only API 17 and above go fullscreen; on API 16 the status bar
        // stays visible.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_networks);
        ButterKnife.bind(this);

        // ViewPump.init replaces the global ViewPump used by ViewPumpContextWrapper for later
        // inflation; the views here are already inflated, so FontChangeCrawler sets their fonts
        // directly.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("iransans.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        new FontChangeCrawler(getAssets()).replaceFonts((ViewGroup) this.findViewById(android.R.id.content));

        _btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        _btn_telegram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An https link with ACTION_VIEW lets the system choose the Telegram app or a
                // browser; if no installed app handles it, startActivity throws
                // ActivityNotFoundException.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://telegram.me/example_channel"));
                startActivity(i);
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context routes this activity's inflation through ViewPump's
        // interceptors, here the Calligraphy font setup.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
