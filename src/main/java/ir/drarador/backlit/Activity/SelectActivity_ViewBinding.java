/*
 * Connects SelectActivity's @BindView fields to views in its layout, and clears them again in
 * unbind. The one-argument constructor searches under the window's decor view. Each lookup throws
 * if the id is absent or the view has another type, so a layout change must keep these ids and
 * types. The first unbind call nulls every bound field, and any later call throws
 * IllegalStateException.
 */
package ir.drarador.backlit.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import br.tiagohm.breadcrumbview.BreadCrumbView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.drarador.backlit.R;

public class SelectActivity_ViewBinding implements Unbinder {
  private SelectActivity target;

  @UiThread
  public SelectActivity_ViewBinding(SelectActivity target) {
    // The decor view covers the whole content set by setContentView, so every bound id can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectActivity_ViewBinding(SelectActivity target, View source) {
    this.target = target;

    // Binds ten fields; recyclerView and mService are not bound here and are assigned by the
    // activity itself.
    target._btnBack = Utils.findRequiredViewAsType(source, R.id.sign_up_back, "field '_btnBack'", ImageButton.class);
    target.bcv = Utils.findRequiredViewAsType(source, R.id.breadcrumbview, "field 'bcv'", BreadCrumbView.class);
    target._btnShowArchive = Utils.findRequiredViewAsType(source, R.id.showArchive, "field '_btnShowArchive'", Button.class);
    target._btncloseImage = Utils.findRequiredViewAsType(source, R.id.close9, "field '_btncloseImage'", ImageView.class);
    target.stateFrame = Utils.findRequiredViewAsType(source, R.id.stateFrame, "field 'stateFrame'", CardView.class);
    target._btnSelectGallery = Utils.findRequiredViewAsType(source, R.id.selectGallery, "field '_btnSelectGallery'", Button.class);
    target._uploadBtn = Utils.findRequiredViewAsType(source, R.id.uploadBtn, "field '_uploadBtn'", Button.class);
    target._btnContinue = Utils.findRequiredViewAsType(source, R.id.button2, "field '_btnContinue'", Button.class);
    target._imageGallery = Utils.findRequiredViewAsType(source, R.id.imageGallery, "field '_imageGallery'", ImageView.class);
    target._selectedImagesLabel = Utils.findRequiredViewAsType(source, R.id.textView2, "field '_selectedImagesLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectActivity target = this.target;
    // A null target means unbind already ran; it is cleared before the fields so that a repeated
    // call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._btnBack = null;
    target.bcv = null;
    target._btnShowArchive = null;
    target._btncloseImage = null;
    target.stateFrame = null;
    target._btnSelectGallery = null;
    target._uploadBtn = null;
    target._btnContinue = null;
    target._imageGallery = null;
    target._selectedImagesLabel = null;
  }
}
