/*
 * Finds six views of a BasketActivity by resource id, stores them in its fields, and clears those
 * fields on unbind. The two-argument constructor searches the given root view. The one-argument
 * form uses the window's decor view, so it only works once the content view is set. Each lookup is
 * required, so a missing id or a view of the wrong type fails at bind time instead of leaving a
 * field null.
 */
package ir.drarador.backlit.Activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.drarador.backlit.R;

public class BasketActivity_ViewBinding implements Unbinder {
  private BasketActivity target;

  public BasketActivity_ViewBinding(BasketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BasketActivity_ViewBinding(BasketActivity target, View source) {
    this.target = target;

    // The back button is found under the sign_up_back id, the same id CategoryActivity and
    // FactorActivity use for their back buttons.
    target._btnBack = Utils.findRequiredViewAsType(source, R.id.sign_up_back, "field '_btnBack'", ImageButton.class);
    target._btn_addBascket = Utils.findRequiredViewAsType(source, R.id.btn_addBascket, "field '_btn_addBascket'", TextView.class);
    target._AllPrice = Utils.findRequiredViewAsType(source, R.id.AllPrice, "field '_AllPrice'", TextView.class);
    target._frameBuy = Utils.findRequiredViewAsType(source, R.id.frameBuy, "field '_frameBuy'", FrameLayout.class);
    target._progressLoad = Utils.findRequiredViewAsType(source, R.id.progressLoad, "field '_progressLoad'", FrameLayout.class);
    target._emptyLoad = Utils.findRequiredViewAsType(source, R.id.emptyLoad, "field '_emptyLoad'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BasketActivity target = this.target;
    // A binding can be cleared once; a second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._btnBack = null;
    target._btn_addBascket = null;
    target._AllPrice = null;
    target._frameBuy = null;
    target._progressLoad = null;
    target._emptyLoad = null;
  }
}
