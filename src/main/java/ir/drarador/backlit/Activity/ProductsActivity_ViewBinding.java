/*
 * Binds the back button, loading overlay and breadcrumb view of a ProductsActivity, searching the
 * window's decor view unless another root is given, and clears them on unbind.
 */
package ir.drarador.backlit.Activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import br.tiagohm.breadcrumbview.BreadCrumbView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.drarador.backlit.R;

public class ProductsActivity_ViewBinding implements Unbinder {
  private ProductsActivity target;

  @UiThread
  public ProductsActivity_ViewBinding(ProductsActivity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductsActivity_ViewBinding(ProductsActivity target, View source) {
    this.target = target;

    // Each required lookup fails with the quoted field name when the id is absent or holds another
    // view type.
    target._btnBack = Utils.findRequiredViewAsType(source, R.id.sign_up_back, "field '_btnBack'", ImageButton.class);
    target._progressLoad = Utils.findRequiredViewAsType(source, R.id.progressLoad, "field '_progressLoad'", FrameLayout.class);
    target.bcv = Utils.findRequiredViewAsType(source, R.id.breadcrumbview, "field 'bcv'", BreadCrumbView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductsActivity target = this.target;
    // A second unbind throws, because the reference is cleared next.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._btnBack = null;
    target._progressLoad = null;
    target.bcv = null;
  }
}
