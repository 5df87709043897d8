/*
 * Looks up ActivationActivity's eight bound views by id, writes them into its fields, and nulls
 * them on unbind. The activity's content must already be set when the constructor runs.
 */
package ir.drarador.backlit.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.drarador.backlit.R;

public class ActivationActivity_ViewBinding implements Unbinder {
  private ActivationActivity target;

  @UiThread
  public ActivationActivity_ViewBinding(ActivationActivity target) {
    // Searches from the window's decor view, covering the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivationActivity_ViewBinding(ActivationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field if the id is missing or
    // the view has another type.
    target._btnBack = Utils.findRequiredViewAsType(source, R.id.sign_up_back, "field '_btnBack'", ImageButton.class);
    target._code_txt = Utils.findRequiredViewAsType(source, R.id.code_txt, "field '_code_txt'", EditText.class);
    target._PhoneCard = Utils.findRequiredViewAsType(source, R.id.PhoneCard, "field '_PhoneCard'", CardView.class);
    // The DiscountCard id fills _CodeCard, the card that holds the code entry.
    target._CodeCard = Utils.findRequiredViewAsType(source, R.id.DiscountCard, "field '_CodeCard'", CardView.class);
    target._phone_txt = Utils.findRequiredViewAsType(source, R.id.phone_txt, "field '_phone_txt'", EditText.class);
    target._info_txt = Utils.findRequiredViewAsType(source, R.id.info_txt, "field '_info_txt'", TextView.class);
    target._checkBtn = Utils.findRequiredViewAsType(source, R.id.checkBtn, "field '_checkBtn'", Button.class);
    target._getBtn = Utils.findRequiredViewAsType(source, R.id.getBtn, "field '_getBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivationActivity target = this.target;
    // Because target is cleared first, a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views.
    target._btnBack = null;
    target._code_txt = null;
    target._PhoneCard = null;
    target._CodeCard = null;
    target._phone_txt = null;
    target._info_txt = null;
    target._checkBtn = null;
    target._getBtn = null;
  }
}
