/*
 * Links each view field of InformationActivity to its view in the layout and clears those links
 * again. The constructor finds every view by its ID inside the source view and assigns it to the
 * matching field of the target. findRequiredViewAsType throws when a view is missing or has the
 * wrong type, naming the field in its message. unbind sets every field to null and releases the
 * target, so it can run only once per binding.
 */
package ir.drarador.backlit.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.drarador.backlit.R;

import org.angmarch.views.NiceSpinner;

public class InformationActivity_ViewBinding implements Unbinder {
  private InformationActivity target;

  /**
   * Uses the window's decor view as the root for the lookups, so the activity's content must be
   * set first.
   */
  public InformationActivity_ViewBinding(InformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup passes the field's description string, which only shows up in the error message
   * when the lookup fails.
   */
  public InformationActivity_ViewBinding(InformationActivity target, View source) {
    this.target = target;

    target._btnBack = Utils.findRequiredViewAsType(source, R.id.sign_up_back, "field '_btnBack'", ImageButton.class);
    target._citySpinner = Utils.findRequiredViewAsType(source, R.id._city, "field '_citySpinner'", NiceSpinner.class);
    target._Description = Utils.findRequiredViewAsType(source, R.id.txtDesc, "field '_Description'", TextView.class);
    target._commentFrame = Utils.findRequiredViewAsType(source, R.id.frame331, "field '_commentFrame'", FrameLayout.class);
    target._beforeFrame = Utils.findRequiredViewAsType(source, R.id.frame33145, "field '_beforeFrame'", FrameLayout.class);
    target._beforeSendFrame = Utils.findRequiredViewAsType(source, R.id.frame331451, "field '_beforeSendFrame'", FrameLayout.class);
    target._btn_map = Utils.findRequiredViewAsType(source, R.id.btn_map, "field '_btn_map'", Button.class);
    target._name = Utils.findRequiredViewAsType(source, R.id._name, "field '_name'", TextView.class);
    target._pass = Utils.findRequiredViewAsType(source, R.id._pass, "field '_pass'", TextView.class);
    target._submit = Utils.findRequiredViewAsType(source, R.id.frameBuy, "field '_submit'", FrameLayout.class);
    target._family = Utils.findRequiredViewAsType(source, R.id._family, "field '_family'", TextView.class);
    target._mobile = Utils.findRequiredViewAsType(source, R.id._mobile, "field '_mobile'", TextView.class);
    target._phone = Utils.findRequiredViewAsType(source, R.id._phone, "field '_phone'", TextView.class);
    target._email = Utils.findRequiredViewAsType(source, R.id._email, "field '_email'", TextView.class);
    target._postcode = Utils.findRequiredViewAsType(source, R.id._postcode, "field '_postcode'", TextView.class);
    target._address = Utils.findRequiredViewAsType(source, R.id._address, "field '_address'", TextView.class);
    target._comment = Utils.findRequiredViewAsType(source, R.id._comment, "field '_comment'", TextView.class);
    target._CallMeBeforePrint = Utils.findRequiredViewAsType(source, R.id._CallMeBeforePrint, "field '_CallMeBeforePrint'", CheckBox.class);
    target._CallMeBeforeSend = Utils.findRequiredViewAsType(source, R.id._CallMeBeforeSend, "field '_CallMeBeforeSend'", CheckBox.class);
  }

  @Override
  public void unbind() {
    InformationActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same 19 fields the constructor set, so the activity no longer holds on to its
    // views.
    target._btnBack = null;
    target._citySpinner = null;
    target._Description = null;
    target._commentFrame = null;
    target._beforeFrame = null;
    target._beforeSendFrame = null;
    target._btn_map = null;
    target._name = null;
    target._pass = null;
    target._submit = null;
    target._family = null;
    target._mobile = null;
    target._phone = null;
    target._email = null;
    target._postcode = null;
    target._address = null;
    target._comment = null;
    target._CallMeBeforePrint = null;
    target._CallMeBeforeSend = null;
  }
}
