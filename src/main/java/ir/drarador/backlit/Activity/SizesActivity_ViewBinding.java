/*
 * Binds SizesActivity's back button, loading overlay and breadcrumb view from a root view and
 * nulls them in unbind. The one-argument constructor uses the window's decor view as the root. A
 * missing or wrongly typed view makes findRequiredViewAsType throw. A second unbind throws
 * IllegalStateException because target is cleared first.
 */
package ir.drarador.backlit.Activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import br.tiagohm.breadcrumbview.BreadCrumbView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.drarador.backlit.R;

public class SizesActivity_ViewBinding implements Unbinder {
    private SizesActivity target;

    public SizesActivity_ViewBinding(SizesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SizesActivity_ViewBinding(SizesActivity target, View source) {
        this.target = target;

        target._btnBack = Utils.findRequiredViewAsType(source, R.id.sign_up_back, "field '_btnBack'", ImageButton.class);
        // The RecyclerView is not bound here; SizesActivity looks it up itself in setupRVMain.
        target._progressLoad = Utils.findRequiredViewAsType(source, R.id.progressLoad, "field '_progressLoad'", FrameLayout.class);
        target.bcv = Utils.findRequiredViewAsType(source, R.id.breadcrumbview, "field 'bcv'", BreadCrumbView.class);
    }

    @Override
    public void unbind() {
        SizesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target._btnBack = null;
        target._progressLoad = null;
        target.bcv = null;
    }
}
