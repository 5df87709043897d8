/*
 * Connects SetConfigActivity's @BindView fields to views under a root and clears them again. The
 * one-argument constructor uses the activity window's decor view as that root. The two-argument
 * constructor looks up each ID with Utils.findRequiredViewAsType, which throws when a view is
 * missing or of another type. unbind nulls every field it set, and a second call throws
 * IllegalStateException because target is already null.
 */
package ir.drarador.backlit.Activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import br.tiagohm.breadcrumbview.BreadCrumbView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.drarador.backlit.R;

public class SetConfigActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; this also marks the binding as already cleared.
     */
    private SetConfigActivity target;

    public SetConfigActivity_ViewBinding(SetConfigActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SetConfigActivity_ViewBinding(SetConfigActivity target, View source) {
        this.target = target;

        // The submit button is not bound here; SetConfigActivity finds it itself with
        // findViewById.
        target.bcv = Utils.findRequiredViewAsType(source, R.id.breadcrumbview, "field 'bcv'", BreadCrumbView.class);
        target.addbtn = Utils.findRequiredViewAsType(source, R.id.addbtn, "field 'addbtn'", ImageButton.class);
        target._framegift = Utils.findRequiredViewAsType(source, R.id.frame34, "field '_framegift'", FrameLayout.class);
        target._frameRetouch = Utils.findRequiredViewAsType(source, R.id.frame3, "field '_frameRetouch'", FrameLayout.class);
        target.quantity = Utils.findRequiredViewAsType(source, R.id.quantity, "field 'quantity'", EditText.class);
        target._switchRetouch = Utils.findRequiredViewAsType(source, R.id.switch1, "field '_switchRetouch'", CheckBox.class);
        target._switchIsGift = Utils.findRequiredViewAsType(source, R.id.switch14, "field '_switchIsGift'", CheckBox.class);
        target.minbtn = Utils.findRequiredViewAsType(source, R.id.minbtn, "field 'minbtn'", ImageButton.class);
        target._btnBack = Utils.findRequiredViewAsType(source, R.id.sign_up_back, "field '_btnBack'", ImageButton.class);
    }

    @Override
    public void unbind() {
        SetConfigActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeated unbind reaches the throw above.
        this.target = null;

        target.bcv = null;
        target.addbtn = null;
        target._framegift = null;
        target._frameRetouch = null;
        target.quantity = null;
        target._switchRetouch = null;
        target._switchIsGift = null;
        target.minbtn = null;
        target._btnBack = null;
    }
}
