/*
 * Binds FactorActivity's back button, empty-state overlay and loading overlay by resource id, and
 * nulls them on unbind. The one-argument constructor searches the window's decor view, so the
 * content view must already be set. Every lookup is required, so a missing id or wrong type fails
 * immediately. A second unbind throws once the target is cleared.
 */
package ir.drarador.backlit.Activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.drarador.backlit.R;

public class FactorActivity_ViewBinding implements Unbinder {
  private FactorActivity target;

  public FactorActivity_ViewBinding(FactorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FactorActivity_ViewBinding(FactorActivity target, View source) {
    this.target = target;

    target._btnBack = Utils.findRequiredViewAsType(source, R.id.sign_up_back, "field '_btnBack'", ImageButton.class);
    target._emptyLoad = Utils.findRequiredViewAsType(source, R.id.emptyLoad, "field '_emptyLoad'", FrameLayout.class);
    target._progressLoad = Utils.findRequiredViewAsType(source, R.id.progressLoad, "field '_progressLoad'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    FactorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._btnBack = null;
    target._emptyLoad = null;
    target._progressLoad = null;
  }
}
