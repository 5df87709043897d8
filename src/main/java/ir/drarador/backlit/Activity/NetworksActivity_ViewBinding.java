package ir.drarador.backlit.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.drarador.backlit.R;

/**
 * Binds the back button and the Telegram button of NetworksActivity; unbind() clears them.
 */
public class NetworksActivity_ViewBinding implements Unbinder {
  private NetworksActivity target;

  @UiThread
  public NetworksActivity_ViewBinding(NetworksActivity target) {
    // Searches from the decor view, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetworksActivity_ViewBinding(NetworksActivity target, View source) {
    this.target = target;

    // Throws if any id is missing or the view has another class.
    target._btnBack = Utils.findRequiredViewAsType(source, R.id.sign_up_back, "field '_btnBack'", ImageButton.class);
    target._btn_telegram = Utils.findRequiredViewAsType(source, R.id.btn_telegram, "field '_btn_telegram'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetworksActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._btnBack = null;
    target._btn_telegram = null;
  }
}
