/*
 * Binds the payment screen's views into the fields of a PayMethodActivity and releases them again.
 * The one-argument constructor searches the activity window's decor view, and the two-argument one
 * searches any given root; both run on the UI thread after the layout is inflated. unbind nulls
 * every field it set and may run only once, because a second call throws.
 */
package ir.drarador.backlit.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.drarador.backlit.R;

public class PayMethodActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
   */
  private PayMethodActivity target;

  @UiThread
  public PayMethodActivity_ViewBinding(PayMethodActivity target) {
    // The decor view is the search root, so the content view must already be set or every required
    // lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayMethodActivity_ViewBinding(PayMethodActivity target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts the view to the given class; the quoted text
    // names the field in the error raised when the view is missing or of another type. Several
    // field names differ from their ids (_valueAddedText is found under sizeText, _paytxt under
    // textView), so match layout changes by id, not by field name.
    target._progressLoad = Utils.findRequiredViewAsType(source, R.id.progressLoad, "field '_progressLoad'", FrameLayout.class);
    target._priceText = Utils.findRequiredViewAsType(source, R.id.priceText, "field '_priceText'", TextView.class);
    target._payPrice = Utils.findRequiredViewAsType(source, R.id.payPrice, "field '_payPrice'", TextView.class);
    target._valueAddedText = Utils.findRequiredViewAsType(source, R.id.sizeText, "field '_valueAddedText'", TextView.class);
    target._valueAdded = Utils.findRequiredViewAsType(source, R.id.textView7, "field '_valueAdded'", TextView.class);
    target._sendprice = Utils.findRequiredViewAsType(source, R.id.sendprice, "field '_sendprice'", TextView.class);
    target._giftprice = Utils.findRequiredViewAsType(source, R.id.payPrice2, "field '_giftprice'", TextView.class);
    target._discountLabel = Utils.findRequiredViewAsType(source, R.id.redius_lbl, "field '_discountLabel'", TextView.class);
    target._discountAmountText = Utils.findRequiredViewAsType(source, R.id.redius_txt, "field '_discountAmountText'", TextView.class);
    target._discount_txt = Utils.findRequiredViewAsType(source, R.id.discount_txt, "field '_discount_txt'", EditText.class);
    target._checkBtn = Utils.findRequiredViewAsType(source, R.id.checkBtn, "field '_checkBtn'", Button.class);
    target._statusTV = Utils.findRequiredViewAsType(source, R.id.statusTV, "field '_statusTV'", TextView.class);
    target._paytxt = Utils.findRequiredViewAsType(source, R.id.textView, "field '_paytxt'", TextView.class);
    target._btnframeBuy = Utils.findRequiredViewAsType(source, R.id.frameBuy, "field '_btnframeBuy'", FrameLayout.class);
    target._chck_home_pay = Utils.findRequiredViewAsType(source, R.id.chck_home_pay, "field '_chck_home_pay'", CheckBox.class);
    target._btnframe = Utils.findRequiredViewAsType(source, R.id.btnframe, "field '_btnframe'", FrameLayout.class);
    target._btnBack = Utils.findRequiredViewAsType(source, R.id.sign_up_back, "field '_btnBack'", ImageButton.class);
    target._btn_main = Utils.findRequiredViewAsType(source, R.id.btn_main, "field '_btn_main'", Button.class);
    target._btn_factor = Utils.findRequiredViewAsType(source, R.id.btn_factor, "field '_btn_factor'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayMethodActivity target = this.target;
    // Guards against a second unbind: the reference is cleared right after, so only the first call
    // gets past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping views alive after unbinding; code that
    // touches them later sees null.
    target._progressLoad = null;
    target._priceText = null;
    target._payPrice = null;
    target._valueAddedText = null;
    target._valueAdded = null;
    target._sendprice = null;
    target._giftprice = null;
    target._discountLabel = null;
    target._discountAmountText = null;
    target._discount_txt = null;
    target._checkBtn = null;
    target._statusTV = null;
    target._paytxt = null;
    target._btnframeBuy = null;
    target._chck_home_pay = null;
    target._btnframe = null;
    target._btnBack = null;
    target._btn_main = null;
    target._btn_factor = null;
  }
}
