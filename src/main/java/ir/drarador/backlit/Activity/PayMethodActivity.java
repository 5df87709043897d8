/*
 * Screen that shows the price breakdown of a basket, lets the user apply a discount code, and
 * takes payment either online through the ZarinPal gateway or as pay-at-home. onCreate wires the
 * buttons, checks the launching intent's URI for a gateway verification result, and requests the
 * basket from the API. The basket response fills the shared price fields, and CheckDiscount may
 * later recompute them. Both the online verification path and the home-pay path hand those fields
 * to AddPay, which records the payment on the server. The stored discount in Common links runs:
 * the basket callback re-applies it, and a successful AddPay clears it.
 */
package ir.drarador.backlit.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tapadoo.alerter.Alerter;
import com.zarinpal.ewallets.purchase.OnCallbackRequestPaymentListener;
import com.zarinpal.ewallets.purchase.OnCallbackVerificationPaymentListener;
import com.zarinpal.ewallets.purchase.PaymentRequest;
import com.zarinpal.ewallets.purchase.ZarinPal;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.drarador.backlit.Models.Discount;
import ir.drarador.backlit.Models.Exports.ExportBasket;
import ir.drarador.backlit.Models.Exports.ExportDiscount;
import ir.drarador.backlit.Models.Factor;
import ir.drarador.backlit.Models.SiteInfo;
import ir.drarador.backlit.R;
import ir.drarador.backlit.Retrofit.APIs;
import ir.drarador.backlit.Utils.Common;
import ir.drarador.backlit.Utils.Global;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All totals are long counts shown with a " تومان" suffix after thousands separators from
 * Common.getSepratorDecimal. The fields below are written by the network callbacks and read by the
 * click handlers, so their values depend on which responses have arrived.
 */
public class PayMethodActivity extends AppCompatActivity {

    @BindView(R.id.priceText)
    TextView _priceText;
    @BindView(R.id.sendprice)
    TextView _sendprice;
    @BindView(R.id.sizeText)
    TextView _valueAddedText;
    @BindView(R.id.payPrice)
    TextView _payPrice;
    @BindView(R.id.payPrice2)
    TextView _giftprice;
    @BindView(R.id.chck_home_pay)
    CheckBox _chck_home_pay;
    @BindView(R.id.discount_txt)
    EditText _discount_txt;
    @BindView(R.id.frameBuy)
    FrameLayout _btnframeBuy;
    @BindView(R.id.btnframe)
    FrameLayout _btnframe;
    @BindView(R.id.statusTV)
    TextView _statusTV;
    @BindView(R.id.textView7)
    TextView _valueAdded;
    @BindView(R.id.redius_txt)
    TextView _discountAmountText;
    @BindView(R.id.redius_lbl)
    TextView _discountLabel;
    @BindView(R.id.textView)
    TextView _paytxt;
    @BindView(R.id.btn_factor)
    Button _btn_factor;
    @BindView(R.id.btn_main)
    Button _btn_main;
    @BindView(R.id.checkBtn)
    Button _checkBtn;
    @BindView(R.id.sign_up_back)
    ImageButton _btnBack;

    @BindView(R.id.progressLoad)
    FrameLayout _progressLoad;

    /**
     * Static, so every instance of this activity shares the one API client that onCreate assigns.
     */
    static APIs mService;
    SiteInfo siteInfo;

    /**
     * Copied from Global when the activity is created. Zero means a new order: home pay can be
     * offered and back navigation goes to MainActivity. A non-zero value means an existing factor.
     */
    int FactorID;
    /**
     * VAT percentage from the basket response, applied as valueAdded * amount / 100 with integer
     * division.
     */
    int valueAdded;
    /**
     * Basket total before any discount. CheckDiscount compares it with a code's minimum purchase.
     */
    long orginalprice = 0;
    long finalprice = 0;
    int DiscountID = 0;
    long DeliveryPrice = 0;
    long AddedValuePrice = 0;
    long GiftPrice = 0;
    /**
     * This field and the other Price fields are sent as strings to AddPay, so they must reflect
     * the latest recomputation before a payment is recorded.
     */
    long RetuchPrice = 0;
    long SumPrice = 0;
    long DiscountPrice = 0;

    /**
     * Goods price after any discount. CheckDiscount reduces it in place.
     */
    long price = 0;
    long send = 0;
    long valueAddedAmount = 0;
    /**
     * Final amount charged or recorded, always rounded to whole thousands before display.
     */
    long pay = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen mode is requested only on API levels above JELLY_BEAN.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_pay_method);
        // Views must be bound before any listener below touches the @BindView fields.
        ButterKnife.bind(this);


        DiscountPrice = 0;


        FactorID = Global.FactorID;

        mService = Common.getApi();
        siteInfo = Common.getSiteInfo(this);
        // Checking the box switches the action label to order submission and shows the site's
        // home-pay support text. Unchecking restores the pay label. The choice takes effect only
        // when _btnframeBuy is pressed.
        _chck_home_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (_chck_home_pay.isChecked()) {
                    _paytxt.setText("ثبت نهایی سفارش");
                    Alerter.create(PayMethodActivity.this)
                            .setText(siteInfo.getSupportHomepay())
                            .setBackgroundColorRes(R.color.colorGreen)
                            .enableVibration(true)
                            .setContentGravity(Gravity.RIGHT)
                            .setIcon(R.drawable.ic_account)
                            .show();
                } else {
                    _paytxt.setText("پرداخت");
                }
            }
        });

        _btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(PayMethodActivity.this, MainActivity.class);
                PayMethodActivity.this.finish();
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        // An empty code is rejected by validate. A code is also refused when a discount is already
        // stored through Common, so only one discount can be active at a time.
        _checkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validate()==true){
                    if (Common.getDiscount(PayMethodActivity.this)!=null){
                        Alerter.create(PayMethodActivity.this)
                                .setTitle("پیام")
                                .setText("کد تخفیف قبلا فعال شده است")
                                .setBackgroundColorRes(R.color.colorRed)
                                .enableVibration(true)
                                .setContentGravity(Gravity.RIGHT)
                                .setIcon(R.drawable.ic_account)
                                .show();
                    }else {
                        CheckDiscount(_discount_txt.getText().toString(), Common.getUser(PayMethodActivity.this).getID());

                    }
                }
            }
        });
        _btn_factor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(PayMethodActivity.this, FactorActivity.class);
                PayMethodActivity.this.finish();
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);

            }
        });
        _btn_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(PayMethodActivity.this, MainActivity.class);
                PayMethodActivity.this.finish();
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        // The intent's data URI is passed to ZarinPal for verification, and its callback reports
        // whether a gateway payment succeeded.
        Uri uri = getIntent().getData();
        ZarinPal.getPurchase(this).verificationPayment(uri, new OnCallbackVerificationPaymentListener() {
            @Override
            public void onCallbackResultVerificationPayment(boolean isPaymentSuccess, String refID, PaymentRequest paymentRequest) {
                if (isPaymentSuccess) {
                    // The stored discount, if any, supplies the id recorded with the payment.
                    // Otherwise 0 is sent.
                    if (Common.getDiscount(PayMethodActivity.this) != null) {
                        Discount discount = Common.getDiscount(PayMethodActivity.this);
                        DiscountID = discount.getID();
                    } else {
                        DiscountID = 0;
                    }
                    _chck_home_pay.setVisibility(View.GONE);

                    // The gateway's refID string is parsed with Long.valueOf and used as the
                    // payment reference. The amount is whatever pay holds when this callback runs.
                    AddPay(Common.getUser(PayMethodActivity.this).getID(), FactorID, Long.valueOf(refID), DiscountID, "زرین پال (اپلیکیشن)", pay, String.valueOf(DeliveryPrice), String.valueOf(AddedValuePrice), String.valueOf(GiftPrice), String.valueOf(RetuchPrice), String.valueOf(SumPrice), String.valueOf(DiscountPrice));


                    _statusTV.setText("پرداخت با موفقیت انجام شد");
                    _statusTV.setBackgroundResource(R.color.colorGreen);
                    _btnframeBuy.setVisibility(View.GONE);
                    _btnframe.setVisibility(View.VISIBLE);
                    _statusTV.setTextColor(Color.WHITE);

                    Alerter.create(PayMethodActivity.this)
                            .setTitle("پیام")
                            .setText("پرداخت با موفقیت انجام شد")
                            .setBackgroundColorRes(R.color.colorGreen)
                            .enableVibration(true)
                            .setContentGravity(Gravity.RIGHT)
                            .setIcon(R.drawable.ic_account)
                            .show();

                } else {
                    _statusTV.setText("انصراف از پرداخت");
                    _statusTV.setBackgroundResource(R.color.colorRed);
                    _statusTV.setTextColor(Color.WHITE);
                    Alerter.create(PayMethodActivity.this)
                            .setTitle("پیام")
                            .setText("انصراف از پرداخت")
                            .setBackgroundColorRes(R.color.colorRed)
                            .enableVibration(true)
                            .setContentGravity(Gravity.RIGHT)
                            .setIcon(R.drawable.ic_account)
                            .show();
                }
            }
        });
        // Loads the basket for the current user and factor. Its callback is the main source of
        // every price field.
        mService.GetBaskets(Common.getUser(PayMethodActivity.this).getID(), FactorID)
                .enqueue(new Callback<ExportBasket>() {
                    @Override
                    public void onResponse(Call<ExportBasket> call, Response<ExportBasket> response) {
                        // The spinner is hidden before the null check, so it disappears on both
                        // success and failure. A null body is sent to onFailure, which shows a
                        // toast.
                        _progressLoad.setVisibility(View.GONE);
                        if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                        ExportBasket exportBasket = response.body();
                        _payPrice.setText(String.valueOf(exportBasket.getGiftPrice()));
                        finalprice = exportBasket.getAllPrice();
                        _priceText.setText(Common.getSepratorDecimal(finalprice)+" تومان");
                        _giftprice.setText(Common.getSepratorDecimal(exportBasket.getGiftPrice())+" تومان");
                        price = finalprice;
                        GiftPrice = exportBasket.getGiftPrice();
                        RetuchPrice = exportBasket.getRetuchPrice();
                        valueAdded = exportBasket.getValueAdded();
                        SumPrice = finalprice;
                        orginalprice = finalprice;
                        // The checkbox is shown only when the basket allows home pay and this is a
                        // new order (FactorID 0). In other cases its visibility is left as it was.
                        if (exportBasket.isHomePay()) {
                            if (FactorID != 0) {
                                _chck_home_pay.setVisibility(View.GONE);
                            } else {
                                _chck_home_pay.setVisibility(View.VISIBLE);
                            }
                        }
                        // A discount saved earlier is checked again with the server. CheckDiscount
                        // shows no success alert when a discount is already stored, so this
                        // re-check applies silently. Its result arrives through a later callback
                        // and recomputes the totals from price and send set below.
                        if (Common.getDiscount(PayMethodActivity.this) != null) {
                            Discount discount = Common.getDiscount(PayMethodActivity.this);
                            DiscountID = discount.getID();
                            CheckDiscount(discount.getDiscountCode(), Common.getUser(PayMethodActivity.this).getID());
                        }

                            // Adds VAT to finalprice. The else branch below replaces finalprice
                            // with the raw basket total, which drops this VAT again.
                            finalprice += valueAdded * finalprice / 100;

                            // Delivery is charged only up to this basket total
                            if (exportBasket.getAllPrice() <= 2000000){
                                // The delivery price comes from the state of the user's prefactor.
                                // For example, with a total of 1,500,000 and a state price of
                                // 50,000, send becomes 50,000. A total of 2,500,000 gives send 0.
                                finalprice += Common.getUserPrefactor(PayMethodActivity.this).getState().getPrice();

                                send = Common.getUserPrefactor(PayMethodActivity.this).getState().getPrice();

                            } else {
                                finalprice = exportBasket.getAllPrice();
                                send = 0;
                            }

                        _sendprice.setText(Common.getSepratorDecimal(send)+" تومان");
                        DeliveryPrice = send;
                        // Here VAT is taken on goods plus delivery plus gift. For example, price
                        // 1,000,000, send 50,000, gift 20,000 and 9 percent give pay 1,070,000,
                        // VAT 96,300, and pay 1,166,300 before rounding.
                        pay = price + send+exportBasket.getGiftPrice();
                        valueAddedAmount = (valueAdded * pay) / 100;
                        AddedValuePrice = valueAddedAmount;
                        pay += valueAddedAmount;
                        _valueAddedText.setText(Common.getSepratorDecimal(valueAddedAmount)+" تومان");

                        // Round the amount to the nearest thousand
                        int lastThreeDigits= Integer.parseInt(String.valueOf(pay).substring(String.valueOf(pay).length()-3));
                        // Only a remainder strictly above 500 rounds up. 1,166,300 becomes
                        // 1,166,000, 1,234,567 becomes 1,235,000, and 1,234,500 becomes 1,234,000.
                        if (lastThreeDigits>500){
                            pay-=lastThreeDigits;
                            pay+=1000;
                        }else {
                            pay-=lastThreeDigits;
                        }

                        _payPrice.setText(Common.getSepratorDecimal(pay)+" تومان");
                    }

                    @Override
                    public void onFailure(Call<ExportBasket> call, Throwable t) {
                        _progressLoad.setVisibility(View.GONE);
                        Toast.makeText(PayMethodActivity.this, "error", Toast.LENGTH_SHORT).show();
                    }
                });
        // The label changes to a wait message at once. The online path resets it in myPayment's
        // callback.
        _btnframeBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _paytxt.setText("لطفا صبر نمایید");
                if (_chck_home_pay.isChecked()) {
                    // Math.random() * 99900000 is cast to a value in 0..99,899,999, so adding
                    // 100,000 gives a reference number between 100,000 and 99,999,999. It stands
                    // in for the gateway refID on home-pay orders.
                    long rand= (long) (Math.random() * 99900000)+100000;
                    // Home pay is recorded only for new orders. With a non-zero FactorID, pressing
                    // the button while checked only changes the label. This path passes the
                    // prefactor's ID as the user id, while the online path uses the user's ID.
                    if (FactorID==0){
                        _chck_home_pay.setVisibility(View.GONE);

                        AddPay(Common.getUserPrefactor(PayMethodActivity.this).getID(), FactorID, rand, DiscountID, "پرداخت درب منزل (اپلیکیشن)", pay, String.valueOf(DeliveryPrice), String.valueOf(AddedValuePrice), String.valueOf(GiftPrice), String.valueOf(RetuchPrice), String.valueOf(SumPrice), String.valueOf(DiscountPrice));

                        // The UI changes to the success state right after AddPay is queued,
                        // without waiting for the server response.
                        _statusTV.setText("سفارش شما با موفقیت ثیت گردید");
                        _statusTV.setBackgroundResource(R.color.colorGreen);
                        _btnframeBuy.setVisibility(View.GONE);
                        _btnframe.setVisibility(View.VISIBLE);
                        _statusTV.setTextColor(Color.WHITE);

                        Alerter.create(PayMethodActivity.this)
                                .setTitle("پیام")
                                .setText("سفارش شما با موفقیت ثیت گردید")
                                .setBackgroundColorRes(R.color.colorGreen)
                                .enableVibration(true)
                                .setContentGravity(Gravity.RIGHT)
                                .setIcon(R.drawable.ic_account)
                                .show();

                    }

                } else {
                    // Online payment starts the gateway with the current rounded pay value.
                    myPayment(pay);
                }
            }
        });
    }


    /**
     * Wraps the base context with ViewPump so its interceptors act on every view this activity
     * inflates.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Builds a ZarinPal payment request for Amount and starts it. The description joins the
     * prefactor's name with the user's family name. The gateway is told to return to the callback
     * URL below, and the verification code in onCreate reads that return.
     */
    private void myPayment(long Amount) {

        ZarinPal purchase = ZarinPal.getPurchase(this);

        PaymentRequest payRequest = ZarinPal.getPaymentRequest();

        payRequest.setMerchantID("YOUR_MERCHANT_ID");
        payRequest.setAmount(Amount);
        payRequest.setDescription("خریدار:" + Common.getUserPrefactor(this).getName() + " " + Common.getUser(this).getFamily());
        payRequest.setCallbackURL("return://zarinpalpayment");
        purchase.startPayment(payRequest, new OnCallbackRequestPaymentListener() {
            @Override
            public void onCallbackResultPaymentRequest(int status, String authority, Uri paymentGatewayUri, Intent intent) {
                _paytxt.setText("پرداخت");
                // Status 100 is the value this code treats as an accepted request. Only then is
                // the gateway intent started. Any other status shows a request-creation error
                // toast.
                if (status == 100) {
                    startActivity(intent);
                } else {
                    Toast.makeText(PayMethodActivity.this, "خطا در ایجاد درخواست!", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    /**
     * Sends one payment record to the server. The caller passes the amounts already computed:
     * RefID is either the gateway reference or a random number, and PType labels the method. The
     * response is used only to clear the stored discount.
     */
    private void AddPay(int UID, int FID, long RefID, int DiscountID, String PType, long Price, String DeliveryPrice, String AddedValue, String GiftPrice, String RetouchPrice, String PriceBaskets, String Dicount) {

        mService.AddPay(UID, FID, RefID, DiscountID, PType, Price, DeliveryPrice, AddedValue, GiftPrice, RetouchPrice, PriceBaskets, Dicount)
                .enqueue(new Callback<Factor>() {
                    @Override
                    public void onResponse(Call<Factor> call, Response<Factor> response) {
                        // The progress overlay is hidden on both outcomes. A null body is treated
                        // as a failure.
                        _progressLoad.setVisibility(View.GONE);
                        if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                        Factor exportFactor = response.body();
                        // A non-zero factor id means the payment was recorded. The stored discount
                        // is then cleared, so the basket callback will not re-apply it to a later
                        // order.
                        if (exportFactor.getId()!=0){
                            Common.SetDiscount(getApplicationContext(),null);
                        }
                    }

                    @Override
                    public void onFailure(Call<Factor> call, Throwable t) {
                        _progressLoad.setVisibility(View.GONE);
                        Toast.makeText(PayMethodActivity.this, "error", Toast.LENGTH_SHORT).show();
                    }
                });

    }


    /**
     * Asks the server whether DiscountCode is valid for user UID. When it is, stores it and
     * recomputes price, VAT and pay from the current price and send. Every call that gets a body
     * clears the input field, whatever the result.
     */
    private void CheckDiscount(String DiscountCode, int UID) {

        mService.CheckDiscount(DiscountCode, UID)
                .enqueue(new Callback<ExportDiscount>() {
                    @Override
                    public void onResponse(Call<ExportDiscount> call, Response<ExportDiscount> response) {
                        if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                        final ExportDiscount discount = response.body();
                        _discount_txt.setText("");
                        // A result of 1 is handled as a valid code. Any other value shows the
                        // server's message and clears the stored discount.
                        if (discount.getResult() == 1) {
                            if (orginalprice >= discount.getDiscount().getMinPrice()) {
                                // The success alert is shown only for a newly entered code. A
                                // discount that was already stored is applied without an alert.
                                if (Common.getDiscount(PayMethodActivity.this) == null) {
                                    Alerter.create(PayMethodActivity.this)
                                            .setTitle("پیام")
                                            .setText(discount.getMessage())
                                            .setBackgroundColorRes(R.color.colorGreen)
                                            .enableVibration(true)
                                            .setContentGravity(Gravity.RIGHT)
                                            .setIcon(R.drawable.ic_account)
                                            .show();
                                }
                                SumPrice = price;
                                Common.SetDiscount(getApplicationContext(), discount.getDiscount());
                                // The percent is applied to the current price with integer
                                // division. For example, 10 percent of 1,000,000 gives 100,000, so
                                // price becomes 900,000.
                                long discountAmount = discount.getDiscount().getPercent() * price / 100;
                                DiscountPrice = discountAmount;
                                price = price - discountAmount;
                                _priceText.setText(Common.getSepratorDecimal(price)+" تومان");
                                DeliveryPrice = send;
                                // Here VAT is taken on the discounted goods price alone. For
                                // example, 9 percent of 900,000 is 81,000. With send 50,000 and
                                // gift 20,000, pay becomes 1,051,000, which the rounding below
                                // leaves unchanged.
                                valueAddedAmount = (valueAdded * price) / 100;
                                _valueAddedText.setText(Common.getSepratorDecimal(valueAddedAmount)+" تومان");
                                pay = price + send + valueAddedAmount+GiftPrice;
                                AddedValuePrice = valueAddedAmount;

                                // Round the amount to the nearest thousand
                                int lastThreeDigits= Integer.parseInt(String.valueOf(pay).substring(String.valueOf(pay).length()-3));
                                // Uses the same rule as the basket callback: a remainder above 500
                                // rounds up to the next thousand, and anything else is dropped.
                                if (lastThreeDigits>500){
                                    pay-=lastThreeDigits;
                                    pay+=1000;
                                }else {
                                    pay-=lastThreeDigits;
                                }

                                _payPrice.setText(Common.getSepratorDecimal(pay)+" تومان");
                                _discountAmountText.setText(Common.getSepratorDecimal(discountAmount)+" تومان");
                                _discountLabel.setVisibility(View.VISIBLE);
                                _discountAmountText.setVisibility(View.VISIBLE);
                                // DiscountID is set only after all totals are updated. Payment
                                // paths read this id together with DiscountPrice.
                                DiscountID = discount.getDiscount().getID();

                            } else {
                                Alerter.create(PayMethodActivity.this)
                                        .setTitle("خطا")
                                        .setText("جهت استفاده از کد حداقل خرید شما باید " + Common.getSepratorDecimal(discount.getDiscount().getMinPrice()) + " تومان باشد")
                                        .setBackgroundColorRes(R.color.colorRed)
                                        .enableVibration(true)
                                        .setContentGravity(Gravity.RIGHT)
                                        .setIcon(R.drawable.ic_account)
                                        .show();
                                // If the basket is below the code's minimum, the code is rejected.
                                // The id is reset and the stored discount is cleared, so neither
                                // AddPay nor later runs pick it up.
                                DiscountID = 0;
                                Common.SetDiscount(getApplicationContext(),null);
                            }

                        } else {
                            Alerter.create(PayMethodActivity.this)
                                    .setTitle("خطا")
                                    .setText(discount.getMessage())
                                    .setBackgroundColorRes(R.color.colorRed)
                                    .enableVibration(true)
                                    .setContentGravity(Gravity.RIGHT)
                                    .setIcon(R.drawable.ic_account)
                                    .show();

                            DiscountID = 0;
                            Common.SetDiscount(getApplicationContext(),null);

                        }
                    }

                    @Override
                    public void onFailure(Call<ExportDiscount> call, Throwable t) {

                        Toast.makeText(PayMethodActivity.this, "error", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Only emptiness is checked. The field shows an error and false is returned when no code is
     * entered.
     */
    private boolean validate() {

        if (_discount_txt.getText().toString().length() == 0) {
            _discount_txt.setError("کد تخفیف خالی است");

            return false;
        }
        return true;
    }

    /**
     * super.onBackPressed runs first. The user is then sent to FactorActivity for an existing
     * factor, or to MainActivity for a new order. In both cases the activity finishes and the top
     * of the task is cleared.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (FactorID != 0) {
            Intent i = new Intent(PayMethodActivity.this, FactorActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.finish();
            startActivity(i);
        } else {
            Intent i = new Intent(PayMethodActivity.this, MainActivity.class);

            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.finish();
            startActivity(i);
        }
    }
}
