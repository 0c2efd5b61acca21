/*
 * Connects ResetPassword's annotated view fields and its two click methods to the views of the
 * inflated layout, and later undoes that. The constructor finds each view by id in source, casts
 * it to the field's type and assigns it to the activity. btnReset is wired to
 * ValidationResetPassword and btnSend to resetPassword, and both views are kept for later cleanup.
 * unbind sets every field to null, removes both listeners and throws if called a second time.
 */
package com.ns.rentt.features.resetPassword.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hbb20.CountryCodePicker;
import com.ns.rentt.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ResetPassword_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, and that null is the marker for bindings already cleared.
   */
  private ResetPassword target;

  /**
   * Kept only so that unbind can remove the click listener it installed on btnReset.
   */
  private View viewReset;

  /**
   * Kept only so that unbind can remove the click listener it installed on btnSend.
   */
  private View viewSend;

  @UiThread
  public ResetPassword_ViewBinding(final ResetPassword target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field in the message, if the layout lacks the id or the view
    // has a different class.
    target.edit_verificationCode = Utils.findRequiredViewAsType(source, R.id.edit_verification_code, "field 'edit_verificationCode'", EditText.class);
    target.edit_newPassword = Utils.findRequiredViewAsType(source, R.id.edit_new_password, "field 'edit_newPassword'", EditText.class);
    target.edit_mobile_number = Utils.findRequiredViewAsType(source, R.id.edit_mobile_number, "field 'edit_mobile_number'", EditText.class);
    target.tv_mobile_number = Utils.findRequiredViewAsType(source, R.id.tv_mobile_number, "field 'tv_mobile_number'", TextView.class);
    // findRequiredView and a separate castView are used here because the same view also needs a
    // click listener.
    view = Utils.findRequiredView(source, R.id.btnReset, "field 'btnReset' and method 'ValidationResetPassword'");
    target.btnReset = Utils.castView(view, R.id.btnReset, "field 'btnReset'", Button.class);
    viewReset = view;
    // The debouncing listener ignores repeat clicks until it re-enables itself, so a double tap
    // starts only one reset request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ValidationResetPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSend, "field 'btnSend' and method 'resetPassword'");
    target.btnSend = Utils.castView(view, R.id.btnSend, "field 'btnSend'", Button.class);
    viewSend = view;
    // The send button is wired to the method named resetPassword, which starts the first step:
    // sending the verification code.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.resetPassword();
      }
    });
    target.parentPanel = Utils.findRequiredViewAsType(source, R.id.parentPanel, "field 'parentPanel'", LinearLayout.class);
    target.llSendMobile = Utils.findRequiredViewAsType(source, R.id.llSendMobile, "field 'llSendMobile'", LinearLayout.class);
    target.llResetPassword = Utils.findRequiredViewAsType(source, R.id.llResetPassword, "field 'llResetPassword'", LinearLayout.class);
    target.linear_layout1 = Utils.findRequiredViewAsType(source, R.id.linear_layout1, "field 'linear_layout1'", FrameLayout.class);
    target.linear_layout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'linear_layout'", FrameLayout.class);
    target.image_logo = Utils.findRequiredViewAsType(source, R.id.image_logo, "field 'image_logo'", ImageView.class);
    // Both country pickers are library views from com.hbb20 and are cast to CountryCodePicker.
    target.ccp = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'ccp'", CountryCodePicker.class);
    target.ccp1 = Utils.findRequiredViewAsType(source, R.id.ccp1, "field 'ccp1'", CountryCodePicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPassword target = this.target;
    // Calling unbind a second time throws IllegalStateException, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_verificationCode = null;
    target.edit_newPassword = null;
    target.edit_mobile_number = null;
    target.tv_mobile_number = null;
    target.btnReset = null;
    target.btnSend = null;
    target.parentPanel = null;
    target.llSendMobile = null;
    target.llResetPassword = null;
    target.linear_layout1 = null;
    target.linear_layout = null;
    target.image_logo = null;
    target.ccp = null;
    target.ccp1 = null;

    // Clearing the listeners stops clicks that arrive after unbinding from calling into the
    // activity.
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewSend.setOnClickListener(null);
    viewSend = null;
  }
}
