/*
 * Looks up GinfoActivity's five views by id, assigns them to its fields, and clears them again on
 * unbind.
 */
package ir.drarador.backlit.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.drarador.backlit.R;

public class GinfoActivity_ViewBinding implements Unbinder {
  private GinfoActivity target;

  /**
   * With no view given, lookups start from the window's decor view, so the layout must already be
   * set.
   */
  @UiThread
  public GinfoActivity_ViewBinding(GinfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GinfoActivity_ViewBinding(GinfoActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view is not of the expected class, naming
    // the field in the message.
    target._name = Utils.findRequiredViewAsType(source, R.id.name, "field '_name'", TextView.class);
    target._signOut = Utils.findRequiredViewAsType(source, R.id.button3, "field '_signOut'", Button.class);
    target._image = Utils.findRequiredViewAsType(source, R.id.imageView5, "field '_image'", ImageView.class);
    target._email = Utils.findRequiredViewAsType(source, R.id.textView12, "field '_email'", TextView.class);
    target._id = Utils.findRequiredViewAsType(source, R.id.textView14, "field '_id'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GinfoActivity target = this.target;
    // Calling unbind twice throws; the first call clears target and then every bound field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._name = null;
    target._signOut = null;
    target._image = null;
    target._email = null;
    target._id = null;
  }
}
