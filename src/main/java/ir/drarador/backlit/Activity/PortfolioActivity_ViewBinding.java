/*
 * Binds the back button and breadcrumb view of a PortfolioActivity, searching the window's decor
 * view by default, and clears both on unbind, which may run only once.
 */
package ir.drarador.backlit.Activity;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import br.tiagohm.breadcrumbview.BreadCrumbView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.drarador.backlit.R;

public class PortfolioActivity_ViewBinding implements Unbinder {
  private PortfolioActivity target;

  @UiThread
  public PortfolioActivity_ViewBinding(PortfolioActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PortfolioActivity_ViewBinding(PortfolioActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if its id is missing from the layout or holds
    // another view type.
    target._btnBack = Utils.findRequiredViewAsType(source, R.id.sign_up_back, "field '_btnBack'", ImageButton.class);
    target.bcv = Utils.findRequiredViewAsType(source, R.id.breadcrumbview, "field 'bcv'", BreadCrumbView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PortfolioActivity target = this.target;
    // The reference is cleared right after, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._btnBack = null;
    target.bcv = null;
  }
}
