/*
 * Connects LoginActivity's fields and click handlers to views found in a source view. The
 * constructor looks up each required view by id and casts it into the activity's field. Each
 * clickable view gets a DebouncingOnClickListener that calls the matching activity method. Every
 * clickable view is also kept in a field of this class so unbind can remove its listener. unbind
 * may run only once: it clears the activity's fields and the listeners, and a second call throws.
 */
package com.ns.rentt.features.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;

import com.facebook.login.widget.LoginButton;
import com.ns.rentt.R;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; unbind treats a null value as bindings already cleared.
   */
  private LoginActivity target;

  /**
   * The seven view fields exist only so unbind can reach the views that had listeners attached.
   */
  private View viewSignIn;

  private View viewRegister;

  private View viewFacebookLogin;

  private View viewTwitterLogin;

  private View viewForgetPassword;

  private View viewGoToHome;

  private View viewGoogleLogin;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the id is missing from the layout or
    // the view has a different type.
    target.edit_user_name = Utils.findRequiredViewAsType(source, R.id.edit_user_name, "field 'edit_user_name'", EditText.class);
    // The sign-in button is both a field and a click target, so it is found once, cast into the
    // field and kept in viewSignIn.
    view = Utils.findRequiredView(source, R.id.button_sign_in, "field 'button_sign_in' and method 'singInAction'");
    target.button_sign_in = Utils.castView(view, R.id.button_sign_in, "field 'button_sign_in'", Button.class);
    viewSignIn = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a fast
    // double tap calls singInAction once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.singInAction();
      }
    });
    target.edit_password = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'edit_password'", EditText.class);
    target.login_button_facebook = Utils.findRequiredViewAsType(source, R.id.login_button_facebook, "field 'login_button_facebook'", LoginButton.class);
    target.login_button_twitter = Utils.findRequiredViewAsType(source, R.id.login_button_twitter, "field 'login_button_twitter'", TwitterLoginButton.class);
    // The remaining clickable views have no activity field and are kept only here, each for its
    // own click handler.
    view = Utils.findRequiredView(source, R.id.text_forget_password, "method 'forgetPassword'");
    viewForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_sign_up, "method 'register'");
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.visit_app_link, "method 'goToHome'");
    viewGoToHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToHome();
      }
    });
    // These image views start the social logins; the real LoginButton and TwitterLoginButton were
    // bound above as plain fields.
    view = Utils.findRequiredView(source, R.id.img_facebook_sign_in, "method 'facebookLogin'");
    viewFacebookLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.facebookLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_twitter_sign_in, "method 'twitterLogin'");
    viewTwitterLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.twitterLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_google_sign_in, "method 'googleLogin'");
    viewGoogleLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.googleLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the activity's fields can still be cleared after this.target is nulled.
    LoginActivity target = this.target;
    // A second unbind fails here instead of dereferencing the view fields, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to views from the layout it no longer
    // uses.
    target.edit_user_name = null;
    target.button_sign_in = null;
    target.edit_password = null;
    target.login_button_facebook = null;
    target.login_button_twitter = null;

    // Each listener is removed before the view reference is dropped, so later clicks cannot reach
    // the detached activity.
    viewSignIn.setOnClickListener(null);
    viewSignIn = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewFacebookLogin.setOnClickListener(null);
    viewFacebookLogin = null;
    viewTwitterLogin.setOnClickListener(null);
    viewTwitterLogin = null;
    viewForgetPassword.setOnClickListener(null);
    viewForgetPassword = null;
    viewGoToHome.setOnClickListener(null);
    viewGoToHome = null;
    viewGoogleLogin.setOnClickListener(null);
    viewGoogleLogin = null;
  }
}
