/*
 * Connects LoginActivity's thirteen annotated fields to views of its layout and clears them again.
 * ButterKnife.bind in onCreate fills them through this class once setContentView has run. The
 * one-argument constructor searches from the window's decor view, while the two-argument form
 * searches any given root. unbind() nulls the stored target and every field, so a second call
 * throws IllegalStateException.
 */
package ir.drarador.backlit.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.drarador.backlit.R;

/**
 * Binds the login fields and buttons and the register form of LoginActivity; unbind() clears them.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private LoginActivity target;

  /**
   * Delegates to the two-argument constructor with the decor view as the search root.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the decor view, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Throws if any id is missing or the view has another class.
    target._email = Utils.findRequiredViewAsType(source, R.id.login_Email_et, "field '_email'", EditText.class);
    // The description string only names the field in the exception text.
    target._password = Utils.findRequiredViewAsType(source, R.id.login_Password_et, "field '_password'", EditText.class);
    target._loginBtn = Utils.findRequiredViewAsType(source, R.id.loginBtn, "field '_loginBtn'", Button.class);
    target._forgetBtn = Utils.findRequiredViewAsType(source, R.id.forgetBtn, "field '_forgetBtn'", Button.class);
    // A plain Button here; the Google SignInButton lives in AccountActivity's layout.
    target._googleBtn = Utils.findRequiredViewAsType(source, R.id.googleBtn, "field '_googleBtn'", Button.class);
    target._registerBtn = Utils.findRequiredViewAsType(source, R.id.registerBtn, "field '_registerBtn'", Button.class);
    // The register form shares the layout with the login fields, so one missing id in either part
    // fails the whole bind.
    target._reg_name = Utils.findRequiredViewAsType(source, R.id.reg_name, "field '_reg_name'", EditText.class);
    target._reg_family = Utils.findRequiredViewAsType(source, R.id.reg_family, "field '_reg_family'", EditText.class);
    target._reg_mobile = Utils.findRequiredViewAsType(source, R.id.reg_mobile, "field '_reg_mobile'", EditText.class);
    target._reg_email = Utils.findRequiredViewAsType(source, R.id.reg_email, "field '_reg_email'", EditText.class);
    target._reg_password = Utils.findRequiredViewAsType(source, R.id.reg_password, "field '_reg_password'", EditText.class);
    target._reg_confirm = Utils.findRequiredViewAsType(source, R.id.reg_confirm, "field '_reg_confirm'", EditText.class);
    target._reg_address = Utils.findRequiredViewAsType(source, R.id.reg_address, "field '_reg_address'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the target is marked unbound as soon as the check passes.
    this.target = null;

    // Nulling the fields drops the references to the views; any use of them after unbind throws
    // NullPointerException.
    target._email = null;
    target._password = null;
    target._loginBtn = null;
    target._forgetBtn = null;
    target._googleBtn = null;
    target._registerBtn = null;
    target._reg_name = null;
    target._reg_family = null;
    target._reg_mobile = null;
    target._reg_email = null;
    target._reg_password = null;
    target._reg_confirm = null;
    target._reg_address = null;
  }
}
