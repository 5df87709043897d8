/*
 * Looks up HasPhotoActivity's back button and four choice buttons by id, assigns them to its
 * fields, and clears them again on unbind.
 */
package ir.drarador.backlit.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.drarador.backlit.R;

public class HasPhotoActivity_ViewBinding implements Unbinder {
  private HasPhotoActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the layout must be set before this runs.
   */
  @UiThread
  public HasPhotoActivity_ViewBinding(HasPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HasPhotoActivity_ViewBinding(HasPhotoActivity target, View source) {
    this.target = target;

    // Each lookup throws with the field name when the id is missing or the view is not of the
    // given class; the withPhotoBtns id feeds _withPhotoBtn.
    target._btnBack = Utils.findRequiredViewAsType(source, R.id.sign_up_back, "field '_btnBack'", ImageButton.class);
    target._frameOnlyBtn = Utils.findRequiredViewAsType(source, R.id.frameOnlyBtn, "field '_frameOnlyBtn'", Button.class);
    target._withPhotoBtn = Utils.findRequiredViewAsType(source, R.id.withPhotoBtns, "field '_withPhotoBtn'", Button.class);
    target._frameOnlyBtnp = Utils.findRequiredViewAsType(source, R.id.frameOnlyBtnp, "field '_frameOnlyBtnp'", Button.class);
    target._withPhotoBtnp = Utils.findRequiredViewAsType(source, R.id.withPhotoBtnp, "field '_withPhotoBtnp'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HasPhotoActivity target = this.target;
    // A repeated unbind throws instead of nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._btnBack = null;
    target._frameOnlyBtn = null;
    target._withPhotoBtn = null;
    target._frameOnlyBtnp = null;
    target._withPhotoBtnp = null;
  }
}
