/*
 * Binds RegisterActivity's views for ButterKnife. The constructor looks up each required view in
 * source, assigns it to the activity field of the same name, and attaches debounced click
 * listeners that call the activity's handler methods. The five clickable views are kept in fields
 * so unbind can detach their listeners. unbind clears the activity's fields and those listeners; a
 * second call throws IllegalStateException, because target is null by then.
 */
package com.ns.rentt.features.register.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.login.widget.LoginButton;
import com.hbb20.CountryCodePicker;
import com.ns.rentt.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private RegisterActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners. The layout_facebook,
   * layout_instagram and layout_google views have no field on the activity.
   */
  private View signUpView;

  private View loginTextView;

  private View facebookView;

  private View instagramView;

  private View googleView;

  /**
   * Each required lookup throws if its id is missing from source, so the layout must contain every
   * id bound here. The activity's fields must not be private, because they are assigned from this
   * class.
   */
  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.edit_user_name = Utils.findRequiredViewAsType(source, R.id.edit_user_name, "field 'edit_user_name'", EditText.class);
    target.edit_mobile_number = Utils.findRequiredViewAsType(source, R.id.edit_mobile_number, "field 'edit_mobile_number'", EditText.class);
    target.edit_password = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'edit_password'", EditText.class);
    target.edit_re_password = Utils.findRequiredViewAsType(source, R.id.edit_re_password, "field 'edit_re_password'", EditText.class);
    target.checkbox_term_of_service = Utils.findRequiredViewAsType(source, R.id.checkbox_term_of_service, "field 'checkbox_term_of_service'", CheckBox.class);
    // The description string is used only in the message of a failed lookup or cast.
    view = Utils.findRequiredView(source, R.id.button_sign_up, "field 'button_sign_up' and method 'singUpAction'");
    target.button_sign_up = Utils.castView(view, R.id.button_sign_up, "field 'button_sign_up'", Button.class);
    signUpView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a double tap triggers singUpAction once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.singUpAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_login, "field 'text_login' and method 'returnToLogin'");
    target.text_login = Utils.castView(view, R.id.text_login, "field 'text_login'", TextView.class);
    loginTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.returnToLogin();
      }
    });
    target.text_term = Utils.findRequiredViewAsType(source, R.id.text_term, "field 'text_term'", TextView.class);
    target.linear_layout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'linear_layout'", FrameLayout.class);
    target.login_button_facebook = Utils.findRequiredViewAsType(source, R.id.login_button_facebook, "field 'login_button_facebook'", LoginButton.class);
    target.ccp = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'ccp'", CountryCodePicker.class);
    view = Utils.findRequiredView(source, R.id.layout_facebook, "method 'facebookLogin'");
    facebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.facebookLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_instagram, "method 'instagramLogin'");
    instagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.instagramLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_google, "method 'googleLogin'");
    googleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.googleLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Keeps a local copy so this.target can be nulled first and a repeated unbind fails fast.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_user_name = null;
    target.edit_mobile_number = null;
    target.edit_password = null;
    target.edit_re_password = null;
    target.checkbox_term_of_service = null;
    target.button_sign_up = null;
    target.text_login = null;
    target.text_term = null;
    target.linear_layout = null;
    target.login_button_facebook = null;
    target.ccp = null;

    // Removing the listeners releases the anonymous classes, which hold the activity reference.
    signUpView.setOnClickListener(null);
    signUpView = null;
    loginTextView.setOnClickListener(null);
    loginTextView = null;
    facebookView.setOnClickListener(null);
    facebookView = null;
    instagramView.setOnClickListener(null);
    instagramView = null;
    googleView.setOnClickListener(null);
    googleView = null;
  }
}
