/*
 * Lets the user pick a print type, a thickness and a size with its price for the main category
 * held by Common, then opens SetConfigActivity. onCreate binds the views and applies fonts, fills
 * three NiceSpinners, and asks the API for the price list of the current panel through getsizes.
 * The print-type and thickness listeners rebuild the price spinner from the cached prices. Picking
 * a real price row stores a Config and the chosen Size through Common and enables the submit
 * button. The listeners and the network callback share prices, shownPrices and datasetPrices, and
 * the price listener relies on datasetPrices and shownPrices staying aligned row for row.
 */
package ir.drarador.backlit.Activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import ir.drarador.backlit.Activity.recyclerview.MainCategory;
import ir.drarador.backlit.Models.Config;
import ir.drarador.backlit.Models.Price;
import ir.drarador.backlit.Models.SiteInfo;
import ir.drarador.backlit.R;
import ir.drarador.backlit.Retrofit.APIs;
import ir.drarador.backlit.Utils.Common;
import ir.drarador.backlit.Utils.FontChangeCrawler;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.angmarch.views.NiceSpinner;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Select2Activity extends AppCompatActivity {
    /**
     * Holds every Price from the last successful GetSizes response that has a non-null size. It is
     * filled asynchronously, so it stays empty until the response arrives, and until then every
     * filter lists only the placeholder.
     */
    private List<Price> prices;
    private List<Price> shownPrices;
    /**
     * The row texts of the price spinner. Row 0 is always the placeholder; later rows are "size
     * name, price, currency" built from shownPrices.
     */
    private List<String> datasetPrices;
    private List<String> datasetPrintType;
    private List<String> datasetThickness;
    /**
     * selectedPrintType is a printing-type code produced by setSelectedPrintType, not the spinner
     * row. panel is 1 for category id 1, 4 for category id 5 and 0 otherwise; it is sent to
     * GetSizes and compared with each size's print type.
     */
    private int selectedPrintType,panel;
   /**
    * This static is reassigned from Common.getApi() on every onCreate, and getsizes uses it.
    */
   static APIs mService;
    @BindView(R.id.panel)
    TextView _panel;
    @BindView(R.id.imageView8)
    ImageView _check;
    @BindView(R.id.sign_up_back)
    ImageButton _btnBack;
    @BindView(R.id.textView18)
    TextView _thicklabel;
    @BindView(R.id.textView20)
    TextView _tozihlabel;
    @BindView(R.id.btn_submit2)
    Button _btn_submit;
    /**
     * These three spinners are found with findViewById after binding, not through Butter Knife.
     */
    NiceSpinner spinnerPrices,spinnerPrintType,spinnerThickness;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full screen is requested only above API level 16.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_select2);
        mService = Common.getApi();
        // Binding runs after setContentView because the generated binding searches the window's
        // decor view for required ids.
        ButterKnife.bind(this);
        prices = new ArrayList<>();
        shownPrices = new ArrayList<>();

        // Installs a process-wide ViewPump configuration with iransans.ttf as the default
        // Calligraphy font. It is rebuilt on every onCreate.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("iransans.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        View view = findViewById(android.R.id.content);
        FontChangeCrawler fontChanger = new FontChangeCrawler( getAssets());
        fontChanger.replaceFonts((ViewGroup) view);
        spinnerPrices = (NiceSpinner) findViewById(R.id.spinner_printType4);
        spinnerPrintType = (NiceSpinner) findViewById(R.id.spinner_printType2);
        spinnerThickness = (NiceSpinner) findViewById(R.id.spinner_printType3);
        // 0 means no print type is chosen yet, so filters match only prices whose printing type is
        // 0.
        selectedPrintType = 0;
        // Submit stays disabled, with the red background, until a non-placeholder price row is
        // picked.
        _btn_submit.setEnabled(false);
        _btn_submit.setBackgroundResource(R.drawable.button_selector_red);
        _btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        MainCategory mainCategory = Common.getMainCategory(this);
        _panel.setText(mainCategory.getName());
        // Worked example: a main category with id 5 gives panel 4, which hides the thickness
        // spinner and its label below. Id 1 gives panel 1, the only panel where thickness enters
        // the print-type filter and the saved Config.
        panel = 0;
        if(mainCategory.getId() == 1){
            panel = 1;
        }
        if(mainCategory.getId() == 5){
            panel = 4;
        }
        if(panel == 4) {
            spinnerThickness.setVisibility(View.GONE);
            _thicklabel.setVisibility(View.GONE);
        }
        // A thickness row index is used directly as a thickness type. Row 2, for example, keeps
        // prices whose getThicknessType() is 2.
        datasetThickness = new LinkedList<>();
        datasetThickness.add("انتخاب کنید");
        datasetThickness.add("8 میلیمتر");
        datasetThickness.add("16 میلیمتر");
        datasetThickness.add("30 میلیمتر");

        spinnerThickness.attachDataSource(datasetThickness);
        spinnerThickness.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The price list is about to change, so the selection is reset to the placeholder
                // and submit is disabled again before the list is rebuilt.
                spinnerPrices.setSelectedIndex(0);
                _check.setImageDrawable(ContextCompat.getDrawable(Select2Activity.this, R.drawable.ic_cancel_black_24dp));
                _btn_submit.setEnabled(false);
                _btn_submit.setBackgroundResource(R.drawable.button_selector_red);
                shownPrices.clear();
                datasetPrices.clear();
                datasetPrices.add("انتخاب کنید");
                // shownPrices runs parallel to datasetPrices, shifted by the placeholder: spinner
                // row k is shownPrices[k-1].
                for(Price price : prices) {
                    // This filter uses only the clicked thickness row and the current
                    // printing-type code.
                    if(i == price.getThicknessType() && selectedPrintType == price.getPrintingType() ){
                        datasetPrices.add(price.getSize().getName() + " " + price.getPhotoPrice() + " تومان ");
                        shownPrices.add(price);
                    }
                }
                spinnerPrices.attachDataSource(datasetPrices);
            }
        });
        // datasetPrices is created here, after the thickness listener is registered. That is fine
        // because the listener reads it only when clicked, after onCreate has finished.
        datasetPrices = new LinkedList<>();
        datasetPrices.clear();
        datasetPrices.add("انتخاب کنید");
        spinnerPrices.attachDataSource(datasetPrices);

        spinnerPrices.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Row 0 is the placeholder, so choosing it withdraws any earlier valid choice.
                if(i == 0){
                    _check.setImageDrawable(ContextCompat.getDrawable(Select2Activity.this, R.drawable.ic_cancel_black_24dp));
                    _btn_submit.setEnabled(false);
                    _btn_submit.setBackgroundResource(R.drawable.button_selector_red);
                } else {
                    _check.setImageDrawable(ContextCompat.getDrawable(Select2Activity.this, R.drawable.ic_baseline_check_circle_24));
                    _btn_submit.setBackgroundResource(R.drawable.button_selector);
                    _btn_submit.setEnabled(true);
                    // A fresh Config keeps only the image type and picture path from any stored
                    // one. Every other field starts new, and thickness is set only on panel 1.
                    Config config = new Config();
                    if(Common.getConfig(Select2Activity.this)!= null) {
                        config.setImageType(Common.getConfig(Select2Activity.this).getImageType());
                        config.setPicturePath(Common.getConfig(Select2Activity.this).getPicturePath());
                    }
                    config.setPrintingType(selectedPrintType);
                    if(panel == 1)
                        config.setThicknessType(spinnerThickness.getSelectedIndex());
                    // The Config is saved before the Size, and both are saved on every valid row
                    // click, not on submit.
                    Common.SetConfig(getApplicationContext(),config);
                    // Row 3 selected maps to shownPrices[2].
                    Common.SetSize(getApplicationContext(),shownPrices.get(spinnerPrices.getSelectedIndex()-1).getSize());
                }
            }
        });
        datasetPrintType = new LinkedList<>();
        datasetPrintType.add("انتخاب کنید");
        // Only two main category names get print-type rows. Any other category shows just the
        // placeholder, so no print type can be chosen.
        if(mainCategory.getName().equals("چاپ عکس")) {
            datasetPrintType.add("چاپ عکس سیلک");
            datasetPrintType.add("چاپ عکس متالیک");
            datasetPrintType.add("چاپ عکس مات ( لاستر)");
            datasetPrintType.add("چاپ عکس براق");
            datasetPrintType.add("چاپ عکس شاین (اکلیلی)");
            datasetPrintType.add("چاپ پلات (بکلایت)");
            datasetPrintType.add("چاپ پلات (ساتین)");
            datasetPrintType.add("چاپ پلات (پارچه ساتن پشت نور)");
            datasetPrintType.add("چاپ پلات (پارچه کنواس بوم)");
        }
        if(mainCategory.getName().equals("تخته شاسی")) {
            datasetPrintType.add("سیلک");
            datasetPrintType.add("متالیک");
            datasetPrintType.add("مات ( لاستر)");
            datasetPrintType.add("براق");
            datasetPrintType.add("شاین (اکلیلی)");
        }
        // siteInfo is captured by the listener below and supplies the description text for each
        // print-type row.
        SiteInfo siteInfo = Common.getSiteInfo(this);

        spinnerPrintType.attachDataSource(datasetPrintType);
        spinnerPrintType.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
               // The intro shown depends on the row index alone. Rows 6 to 9 exist only in the
               // first category's list; for the second category, rows 1 to 5 get the same intros
               // as the first five photo rows.
               switch (i){
                   case 1 :
                       _tozihlabel.setText( siteInfo.getSilkIntro());
                       break;
                   case 2 :
                       _tozihlabel.setText( siteInfo.getMetalicIntro());
                       break;
                   case 3:
                       _tozihlabel.setText( siteInfo.getMatIntro());
                       break;
                   case 4 :
                       _tozihlabel.setText( siteInfo.getBaraghIntro());
                       break;
                   case 5 :
                       _tozihlabel.setText( siteInfo.getShineIntro());
                       break;
                   case 6 :
                       _tozihlabel.setText( siteInfo.getBacklitPelatIntro());
                       break;
                   case 7 :
                       _tozihlabel.setText( siteInfo.getSatinPelatIntro());
                       break;
                   case 8 :
                       _tozihlabel.setText( siteInfo.getSatanPelatIntro());
                       break;
                   case 9 :
                       _tozihlabel.setText( siteInfo.getBoomPelatIntro());
                       break;
                   default:
                       _tozihlabel.setText("");
                       break;
               }
                spinnerThickness.setSelectedIndex(0);
                spinnerPrices.setSelectedIndex(0);
                // The row is turned into a printing-type code before filtering, so the loop
                // compares codes, not rows.
                setSelectedPrintType(i);
                _check.setImageDrawable(ContextCompat.getDrawable(Select2Activity.this, R.drawable.ic_cancel_black_24dp));
                _btn_submit.setBackgroundResource(R.drawable.button_selector_red);
                _btn_submit.setEnabled(false);
                // The spinner first receives a placeholder-only list, then the same list object is
                // cleared, refilled and attached again after the loop.
                datasetPrices.clear();
                datasetPrices.add("انتخاب کنید");
                spinnerPrices.attachDataSource(datasetPrices);
                datasetPrices.clear();
                shownPrices.clear();
                datasetPrices.add("انتخاب کنید");
                for(Price price : prices) {
                    // Keeps prices of the chosen printing type whose size belongs to this panel and, on
                    // panel 1, of the chosen thickness (reset above, so none until one is picked).
                    if(selectedPrintType == price.getPrintingType() && price.getSize().getPrintType() == panel
                            && (panel != 1 || price.getThicknessType() == spinnerThickness.getSelectedIndex())){
                        datasetPrices.add(price.getSize().getName() + " " + price.getPhotoPrice() + " تومان ");
                        shownPrices.add(price);
                    }
                }
                spinnerPrices.attachDataSource(datasetPrices);
            }
        });
        // The fetch starts after every listener is registered. Selections made before the response
        // arrives match nothing, because prices is still empty.
        getsizes(panel);

      // Submit only navigates. The Config and Size were already stored by the price listener, and
      // this activity is not finished, so Back returns to it.
      _btn_submit.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              Intent intent = new Intent(Select2Activity.this,SetConfigActivity.class);
              startActivity(intent);

          }
      });
    }
    /**
     * Resets the price rows to the placeholder and requests the prices for the given panel.
     * Retrofit on Android runs these callbacks on the main thread, so they can touch the spinners
     * directly.
     */
    private void getsizes(int id){
        datasetPrices.clear();
        datasetPrices.add("انتخاب کنید");
        mService.GetSizes(id)
                .enqueue(new Callback<List<Price>>() {
                    @Override
                    public void onResponse(Call<List<Price>> call, Response<List<Price>> response){
                        // A missing body, for example from a non-2xx response, is routed to
                        // onFailure with the response message. In that case prices keeps its
                        // earlier contents.
                        if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                        // The response replaces the cached list rather than adding to it, and the
                        // price spinner goes back to the placeholder until a print type or
                        // thickness is picked.
                        prices.clear();
                        datasetPrices.clear();
                        datasetPrices.add("انتخاب کنید");
                        spinnerPrices.attachDataSource(datasetPrices);
                        for(Price data : response.body()){
                            // Prices without a size are dropped because both filters call
                            // getSize() on every cached price.
                            if(data.getSize()!= null)
                                prices.add(data);
                        }
                    }
                    @Override
                    public void onFailure(Call<List<Price>> call, Throwable t) {
                        // Any failure shows a short generic toast. Nothing is retried, so prices
                        // stays as it was, empty on the first load.
                        Toast.makeText(Select2Activity.this, "error", Toast.LENGTH_SHORT).show();
                    }
                });


    }
    /**
     * Maps a print-type row to a printing-type code: rows 1 and 2 give 2 and 3, and rows 3 to 9
     * give 5 to 11, so code 4 is skipped. For example, row 3 gives 5. Row 0, or any row above 9,
     * leaves the previous code unchanged.
     */
    private void setSelectedPrintType(int i){
        //سیلک /متالیک / مات / براق / شاین / پلات بکلایت / ساتین / ساتن / بوم

        if(i == 1)
            selectedPrintType = 2;
        if(i == 2)
            selectedPrintType = 3;
        if(i == 3)
            selectedPrintType = 5;
        if(i == 4)
            selectedPrintType = 6;
        if(i == 5)
            selectedPrintType = 7;
        if(i == 6)
            selectedPrintType = 8;
        if(i == 7)
            selectedPrintType = 9;
        if(i == 8)
            selectedPrintType = 10;
        if(i == 9)
            selectedPrintType = 11;
    }
}
