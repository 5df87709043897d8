/*
 * Binds six views of the Select2Activity layout to its fields and releases them in unbind. The
 * one-argument constructor searches the window's decor view. Each lookup is required and throws if
 * the id is missing or the view has a different class. unbind nulls the same six fields, clears
 * the target, and throws on a second call. The three spinners are not bound here; the activity
 * looks them up itself.
 */
package ir.drarador.backlit.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.drarador.backlit.R;

public class Select2Activity_ViewBinding implements Unbinder {
  private Select2Activity target;

  public Select2Activity_ViewBinding(Select2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Select2Activity_ViewBinding(Select2Activity target, View source) {
    this.target = target;

    target._panel = Utils.findRequiredViewAsType(source, R.id.panel, "field '_panel'", TextView.class);
    target._check = Utils.findRequiredViewAsType(source, R.id.imageView8, "field '_check'", ImageView.class);
    target._btnBack = Utils.findRequiredViewAsType(source, R.id.sign_up_back, "field '_btnBack'", ImageButton.class);
    target._thicklabel = Utils.findRequiredViewAsType(source, R.id.textView18, "field '_thicklabel'", TextView.class);
    target._tozihlabel = Utils.findRequiredViewAsType(source, R.id.textView20, "field '_tozihlabel'", TextView.class);
    target._btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit2, "field '_btn_submit'", Button.class);
  }

  @Override
  public void unbind() {
    Select2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._panel = null;
    target._check = null;
    target._btnBack = null;
    target._thicklabel = null;
    target._tozihlabel = null;
    target._btn_submit = null;
  }
}
