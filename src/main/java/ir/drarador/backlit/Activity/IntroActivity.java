/*
 * Shows one of three site text pages, chosen by the "type" extra, using content fetched from the
 * server with GetSiteInfo. When the response arrives, it picks the matching HTML text, converts it
 * to styled text and sets a fixed title for that page. The introduction page removes some inline
 * markup before conversion and keeps its images; the contact and terms pages hide both images.
 * attachBaseContext wraps the context so the app's font interception applies to this screen.
 */
package ir.drarador.backlit.Activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.drarador.backlit.Models.SiteInfo;
import ir.drarador.backlit.R;
import ir.drarador.backlit.Retrofit.APIs;
import ir.drarador.backlit.Utils.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IntroActivity extends AppCompatActivity {
    /**
     * Static, so it is shared by every instance; it is assigned in onCreate before the request.
     */
    static APIs mService;
    @BindView(R.id.sign_up_back)
    ImageButton _btnBack;
    @BindView(R.id.textView8)
    TextView _Description;
    @BindView(R.id.txttitle)
    TextView _txttitle;
    @BindView(R.id.imageView6)
    ImageView _topImage;
    @BindView(R.id.imageView7)
    ImageView _bottomImage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_intro);
        ButterKnife.bind(this);
        mService = Common.getApi();

        // 1 = introduction, 2 = contact, 3 = terms
        final int type = getIntent().getIntExtra("type", 0);


        _btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Runs asynchronously; until it answers, the title and text keep the layout's own content.
        mService.GetSiteInfo().enqueue(new Callback<SiteInfo>() {
            @Override
            public void onResponse(Call<SiteInfo> call, final Response<SiteInfo> response) {
                // A null body goes to onFailure with the HTTP message, which shows a generic error
                // toast.
                if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                SiteInfo siteInfo = response.body();
                if (type == 1) {
                    // Removes one gray color rule and all bold and italic tags, so the
                    // introduction text shows in plain styling.
                    Spanned sp = Html.fromHtml( siteInfo.getFullIntroduction()
                            .replace("color:#dddddd;","")
                            .replace("</b>","")
                            .replace("<b>","")
                            .replace("</i>","")
                            .replace("<i>",""));
                    _Description.setText(sp);
                    _txttitle.setText("معرفی گروه تولیدی بکلیت");
                }if (type == 2) {
                    Spanned sp = Html.fromHtml( siteInfo.getContactText() );
                    _topImage.setVisibility(View.GONE);
                    _bottomImage.setVisibility(View.GONE);
                    _Description.setText(sp);
                    _txttitle.setText("تماس با ما");
                }if (type == 3) {
                    Spanned sp = Html.fromHtml( siteInfo.getLaw() );
                    _topImage.setVisibility(View.GONE);
                    _bottomImage.setVisibility(View.GONE);
                    _Description.setText(sp);
                    _txttitle.setText("قوانین و مقررات بکلیت");
                }

            }

            @Override
            public void onFailure(Call<SiteInfo> call, Throwable t) {
                Toast.makeText(IntroActivity.this, "error", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Wrapping the base context lets the ViewPump font interceptor act on views inflated by this
     * activity.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
