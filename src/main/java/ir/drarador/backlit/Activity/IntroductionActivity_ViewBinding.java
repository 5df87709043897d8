package ir.drarador.backlit.Activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jsibbold.zoomage.ZoomageView;

import ir.drarador.backlit.R;

/**
 * Binds the title, zoomable image and back button of IntroductionActivity (layout
 * activity_price_list); unbind() clears them.
 */
public class IntroductionActivity_ViewBinding implements Unbinder {
  private IntroductionActivity target;

  @UiThread
  public IntroductionActivity_ViewBinding(IntroductionActivity target) {
    // Searches from the decor view, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntroductionActivity_ViewBinding(IntroductionActivity target, View source) {
    this.target = target;

    // Throws if any id is missing or the view has another class.
    target._tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field '_tvTitle'", TextView.class);
    target._image = Utils.findRequiredViewAsType(source, R.id.myZoomageView, "field '_image'", ZoomageView.class);
    target._btnBack = Utils.findRequiredViewAsType(source, R.id.sign_up_back, "field '_btnBack'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroductionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._tvTitle = null;
    target._image = null;
    target._btnBack = null;
  }
}
