/*
 * Binds SplashActivity's _txtnet text view and _progressLoad frame from a root view, by default
 * the window's decor view, and sets both back to null in unbind. Lookups go through
 * findRequiredViewAsType, which throws when a view is absent or of the wrong type. Calling unbind
 * twice throws IllegalStateException.
 */
package ir.drarador.backlit.Activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.drarador.backlit.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    public SplashActivity_ViewBinding(SplashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        target._txtnet = Utils.findRequiredViewAsType(source, R.id.txtnet, "field '_txtnet'", TextView.class);
        target._progressLoad = Utils.findRequiredViewAsType(source, R.id.progressLoad, "field '_progressLoad'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target._txtnet = null;
        target._progressLoad = null;
    }
}
