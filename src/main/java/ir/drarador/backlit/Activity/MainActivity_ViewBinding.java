/*
 * Connects MainActivity's @BindView fields to views under a given root: the one-argument
 * constructor uses the activity's window decor view, and the two-argument one looks up each id,
 * checks the view's type and assigns the field, failing if any view is missing. unbind reverses
 * this by nulling every bound field and the stored target, and it may run only once per binding.
 */
package ir.drarador.backlit.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synnapps.carouselview.CarouselView;

import ir.drarador.backlit.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the whole decor view, so it must run after setContentView has inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup names its field in the error text, so a missing or wrongly typed view reports
    // which field failed; the field and id pairs match the @BindView annotations, for example
    // _imageArchive gets drawer_view_telegram_chanel.
    target._name = Utils.findRequiredViewAsType(source, R.id.tv_Name, "field '_name'", TextView.class);
    target._profile = Utils.findRequiredViewAsType(source, R.id.drawer_view_profile, "field '_profile'", ConstraintLayout.class);
    target._networks = Utils.findRequiredViewAsType(source, R.id.drawer_view_networks, "field '_networks'", ConstraintLayout.class);
    target._imageArchive = Utils.findRequiredViewAsType(source, R.id.drawer_view_telegram_chanel, "field '_imageArchive'", ConstraintLayout.class);
    target._contact = Utils.findRequiredViewAsType(source, R.id.drawer_view_contact, "field '_contact'", ConstraintLayout.class);
    target._telegramChannel = Utils.findRequiredViewAsType(source, R.id.drawer_view_questions, "field '_telegramChannel'", ConstraintLayout.class);
    target._recept = Utils.findRequiredViewAsType(source, R.id.drawer_view_list_recept, "field '_recept'", ConstraintLayout.class);
    target._slider = Utils.findRequiredViewAsType(source, R.id.imagebs, "field '_slider'", CarouselView.class);
    target._userimage = Utils.findRequiredViewAsType(source, R.id.iv_UserImage, "field '_userimage'", ImageView.class);
    target._btnExit = Utils.findRequiredViewAsType(source, R.id.btn_exit, "field '_btnExit'", Button.class);
    target._btn_box = Utils.findRequiredViewAsType(source, R.id.btn_box, "field '_btn_box'", Button.class);
    target._btn_print = Utils.findRequiredViewAsType(source, R.id.btn_print, "field '_btn_print'", Button.class);
    target._btn_backlit = Utils.findRequiredViewAsType(source, R.id.btn_backlit, "field '_btn_backlit'", Button.class);
    target._btn_shasi = Utils.findRequiredViewAsType(source, R.id.btn_shasi, "field '_btn_shasi'", Button.class);
    target._btn_framePhoto = Utils.findRequiredViewAsType(source, R.id.btn_framePhoto, "field '_btn_framePhoto'", Button.class);
    target._btn_frameset = Utils.findRequiredViewAsType(source, R.id.btn_framePhoto2, "field '_btn_frameset'", Button.class);
    target._basketBtn = Utils.findRequiredViewAsType(source, R.id.basketBtn, "field '_basketBtn'", ImageButton.class);
    target._about = Utils.findRequiredViewAsType(source, R.id.drawer_view_help, "field '_about'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; any later use of them sees
    // null.
    target._name = null;
    target._profile = null;
    target._networks = null;
    target._imageArchive = null;
    target._contact = null;
    target._telegramChannel = null;
    target._recept = null;
    target._slider = null;
    target._userimage = null;
    target._btnExit = null;
    target._btn_box = null;
    target._btn_print = null;
    target._btn_backlit = null;
    target._btn_shasi = null;
    target._btn_framePhoto = null;
    target._btn_frameset = null;
    target._basketBtn = null;
    target._about = null;
  }
}
