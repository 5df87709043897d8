/*
 * Binds the views of a ReviewActivity layout to the activity's fields, and later releases them.
 * The one-argument constructor takes the window's decor view as the search root and passes it to
 * the two-argument constructor. That constructor looks up each id under the root and assigns the
 * typed view to the matching field of the target. unbind sets those same fields to null and drops
 * the binding's reference to the activity. Binding has to come first, and unbind can succeed only
 * once.
 */
package ir.drarador.backlit.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.drarador.backlit.R;

public class ReviewActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind. After unbind it is null, and that null is how a second
   * unbind call is detected.
   */
  private ReviewActivity target;

  public ReviewActivity_ViewBinding(ReviewActivity target) {
    // The decor view covers the whole window, so every id in the content layout is under it.
    // setContentView must already have run; otherwise the required lookups below find nothing and
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The quoted strings passed with each lookup name the field. Butter Knife puts that name in the
   * exception message when a view is missing or has a different class, so a layout mismatch fails
   * here, at bind time, rather than later.
   */
  public ReviewActivity_ViewBinding(ReviewActivity target, View source) {
    this.target = target;

    // Several field names differ from their ids (_isgiftText is frameText2, _pcolorLable is
    // colorLable2, _retouchLable is textView17, _btnBack is sign_up_back, _imageCard is cardView2,
    // _printListCard is cardView3, _frameImageLayout is frameLayout2). Renaming an id in the
    // layout has to be mirrored here.
    target._selectedImage = Utils.findRequiredViewAsType(source, R.id.selectedImage, "field '_selectedImage'", ImageView.class);
    // Each lookup is required. An id that is absent from the inflated layout, or a view that is
    // not an instance of the given class, throws IllegalStateException and stops the whole
    // binding.
    target._categoryText = Utils.findRequiredViewAsType(source, R.id.categoryText, "field '_categoryText'", TextView.class);
    target._isgiftText = Utils.findRequiredViewAsType(source, R.id.frameText2, "field '_isgiftText'", TextView.class);
    target._imageCard = Utils.findRequiredViewAsType(source, R.id.cardView2, "field '_imageCard'", CardView.class);
    target._cardView38 = Utils.findRequiredViewAsType(source, R.id.cardView38, "field '_cardView38'", CardView.class);
    target._printListCard = Utils.findRequiredViewAsType(source, R.id.cardView3, "field '_printListCard'", CardView.class);
    target._imageCode = Utils.findRequiredViewAsType(source, R.id.imageCode, "field '_imageCode'", TextView.class);
    target._frameImageLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout2, "field '_frameImageLayout'", FrameLayout.class);
    target._orderTypeText = Utils.findRequiredViewAsType(source, R.id.orderTypeText, "field '_orderTypeText'", TextView.class);
    target._pcolorLable = Utils.findRequiredViewAsType(source, R.id.colorLable2, "field '_pcolorLable'", TextView.class);
    target._pcolortext = Utils.findRequiredViewAsType(source, R.id.frameText3, "field '_pcolortext'", TextView.class);
    target._btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field '_btn_submit'", Button.class);
    target._btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field '_btn_cancel'", Button.class);
    target._sizeText = Utils.findRequiredViewAsType(source, R.id.sizeText, "field '_sizeText'", TextView.class);
    target._colorLable = Utils.findRequiredViewAsType(source, R.id.colorLable, "field '_colorLable'", TextView.class);
    target._colorText = Utils.findRequiredViewAsType(source, R.id.colorText, "field '_colorText'", TextView.class);
    target._retouchLable = Utils.findRequiredViewAsType(source, R.id.textView17, "field '_retouchLable'", TextView.class);
    target._frameText = Utils.findRequiredViewAsType(source, R.id.frameText, "field '_frameText'", TextView.class);
    target._printTypeText = Utils.findRequiredViewAsType(source, R.id.printTypeText, "field '_printTypeText'", TextView.class);
    target._thicknessText = Utils.findRequiredViewAsType(source, R.id.thicknessText, "field '_thicknessText'", TextView.class);
    target._isRetuchText = Utils.findRequiredViewAsType(source, R.id.isRetuchText, "field '_isRetuchText'", TextView.class);
    target._frameLable = Utils.findRequiredViewAsType(source, R.id.frameLable, "field '_frameLable'", TextView.class);
    target._printLable = Utils.findRequiredViewAsType(source, R.id.printLable, "field '_printLable'", TextView.class);
    target._thicknessLable = Utils.findRequiredViewAsType(source, R.id.thicknessLable, "field '_thicknessLable'", TextView.class);
    target._qtyLable = Utils.findRequiredViewAsType(source, R.id.qtyLable, "field '_qtyLable'", TextView.class);
    // The numbered price texts and labels map one-to-one onto ids with the same suffix. Swapping
    // two of them in the layout would silently swap what the activity writes into them.
    target._priceText = Utils.findRequiredViewAsType(source, R.id.priceText, "field '_priceText'", TextView.class);
    target._priceText4 = Utils.findRequiredViewAsType(source, R.id.priceText4, "field '_priceText4'", TextView.class);
    target._priceText3 = Utils.findRequiredViewAsType(source, R.id.priceText3, "field '_priceText3'", TextView.class);
    target._priceLabel2 = Utils.findRequiredViewAsType(source, R.id.priceLabel2, "field '_priceLabel2'", TextView.class);
    target._priceLabel3 = Utils.findRequiredViewAsType(source, R.id.priceLabel3, "field '_priceLabel3'", TextView.class);
    target._priceLabel4 = Utils.findRequiredViewAsType(source, R.id.priceLabel4, "field '_priceLabel4'", TextView.class);
    target._priceText2 = Utils.findRequiredViewAsType(source, R.id.priceText2, "field '_priceText2'", TextView.class);
    target._qtyText = Utils.findRequiredViewAsType(source, R.id.qtyText, "field '_qtyText'", TextView.class);
    // The id is looked up as an ImageButton. If the layout changes this view to a plain ImageView,
    // the lookup throws instead of casting.
    target._btnBack = Utils.findRequiredViewAsType(source, R.id.sign_up_back, "field '_btnBack'", ImageButton.class);
    target._imgframe = Utils.findRequiredViewAsType(source, R.id.imgframe, "field '_imgframe'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local first, so the fields can still be cleared after this.target
    // is set to null.
    ReviewActivity target = this.target;
    // A second unbind throws rather than returning quietly. Callers must therefore unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding stops holding the activity before its fields are cleared.
    this.target = null;

    // Every field assigned in the constructor is cleared here, so adding a binding means adding a
    // line in both places. After unbind, any use of these fields by the activity throws
    // NullPointerException.
    target._selectedImage = null;
    target._categoryText = null;
    target._isgiftText = null;
    target._imageCard = null;
    target._cardView38 = null;
    target._printListCard = null;
    target._imageCode = null;
    target._frameImageLayout = null;
    target._orderTypeText = null;
    target._pcolorLable = null;
    target._pcolortext = null;
    target._btn_submit = null;
    target._btn_cancel = null;
    target._sizeText = null;
    target._colorLable = null;
    target._colorText = null;
    target._retouchLable = null;
    target._frameText = null;
    target._printTypeText = null;
    target._thicknessText = null;
    target._isRetuchText = null;
    target._frameLable = null;
    target._printLable = null;
    target._thicknessLable = null;
    target._qtyLable = null;
    target._priceText = null;
    target._priceText4 = null;
    target._priceText3 = null;
    target._priceLabel2 = null;
    target._priceLabel3 = null;
    target._priceLabel4 = null;
    target._priceText2 = null;
    target._qtyText = null;
    target._btnBack = null;
    target._imgframe = null;
  }
}
