/*
 * Links the five view fields of IntroActivity to their views by ID and clears them again. A
 * missing or wrongly typed view makes construction throw, and unbind can run only once.
 */
package ir.drarador.backlit.Activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.drarador.backlit.R;

public class IntroActivity_ViewBinding implements Unbinder {
  private IntroActivity target;

  public IntroActivity_ViewBinding(IntroActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IntroActivity_ViewBinding(IntroActivity target, View source) {
    this.target = target;

    target._Description = Utils.findRequiredViewAsType(source, R.id.textView8, "field '_Description'", TextView.class);
    target._txttitle = Utils.findRequiredViewAsType(source, R.id.txttitle, "field '_txttitle'", TextView.class);
    target._btnBack = Utils.findRequiredViewAsType(source, R.id.sign_up_back, "field '_btnBack'", ImageButton.class);
    target._topImage = Utils.findRequiredViewAsType(source, R.id.imageView6, "field '_topImage'", ImageView.class);
    target._bottomImage = Utils.findRequiredViewAsType(source, R.id.imageView7, "field '_bottomImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    IntroActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._Description = null;
    target._txttitle = null;
    target._btnBack = null;
    target._topImage = null;
    target._bottomImage = null;
  }
}
