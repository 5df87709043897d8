/*
 * Looks up HelpActivity's four views by id and assigns them to its fields, then nulls them again
 * in unbind. findRequiredViewAsType fails at bind time if a view id is missing or has another
 * type, so the layout must contain all four.
 */
package ir.drarador.backlit.Activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.drarador.backlit.R;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target, View source) {
    this.target = target;

    target._Description = Utils.findRequiredViewAsType(source, R.id.textView8, "field '_Description'", TextView.class);
    target._txttitle = Utils.findRequiredViewAsType(source, R.id.txttitle, "field '_txttitle'", TextView.class);
    target._btnBack = Utils.findRequiredViewAsType(source, R.id.sign_up_back, "field '_btnBack'", ImageButton.class);
    target._frameBuy = Utils.findRequiredViewAsType(source, R.id.frameBuy, "field '_frameBuy'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpActivity target = this.target;
    // Unbinding works once; the target is nulled right after, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._Description = null;
    target._txttitle = null;
    target._btnBack = null;
    target._frameBuy = null;
  }
}
