/*
 * Connects MobileActivationActivity to its layout. Each field is looked up by id in source and
 * cast to its declared type, and a missing or wrongly typed view fails at once with a message
 * naming the field. The activate, resend and back views get click listeners that call
 * activationAction, resendCode and back. unbind clears every field and listener and may run only
 * once.
 */
package com.ns.rentt.features.ChangeMobile.view;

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

public class MobileActivationActivity_ViewBinding implements Unbinder {
  private MobileActivationActivity target;

  /**
   * Clickable views are kept so unbind can remove their listeners. back has no field on the
   * activity, so this is its only reference.
   */
  private View btnActivateView;
  private View btnResendView;
  private View backView;

  @UiThread
  public MobileActivationActivity_ViewBinding(MobileActivationActivity target, View source) {
    this.target = target;

    View view;
    target.linear_layout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'linear_layout'", FrameLayout.class);
    target.edit_mobile_number = Utils.findRequiredViewAsType(source, R.id.edit_mobile_number, "field 'edit_mobile_number'", EditText.class);
    target.ccp = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'ccp'", CountryCodePicker.class);
    target.edActivateCode = Utils.findRequiredViewAsType(source, R.id.edActivateCode, "field 'edActivateCode'", EditText.class);
    target.tvCounter = Utils.findRequiredViewAsType(source, R.id.tvCounter, "field 'tvCounter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnActivate, "field 'btnActivate' and method 'activationAction'");
    target.btnActivate = Utils.castView(view, R.id.btnActivate, "field 'btnActivate'", Button.class);
    btnActivateView = view;
    // DebouncingOnClickListener drops further clicks until the first has been handled, so a rapid
    // double tap calls activationAction once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.activationAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnResendCode, "field 'btnResendCode' and method 'resendCode'");
    target.btnResendCode = Utils.castView(view, R.id.btnResendCode, "field 'btnResendCode'", Button.class);
    btnResendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resendCode();
      }
    });
    target.parentPanel = Utils.findRequiredViewAsType(source, R.id.parentPanel, "field 'parentPanel'", LinearLayout.class);
    target.llCounter = Utils.findRequiredViewAsType(source, R.id.llCounter, "field 'llCounter'", LinearLayout.class);
    target.llActivationForm = Utils.findRequiredViewAsType(source, R.id.llActivationForm, "field 'llActivationForm'", LinearLayout.class);
    target.image_logo = Utils.findRequiredViewAsType(source, R.id.image_logo, "field 'image_logo'", ImageView.class);
    // back is only a click target, so the view is found but not cast.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared first, so a second unbind throws IllegalStateException instead of
    // repeating the work.
    MobileActivationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these activity fields throws NullPointerException.
    target.linear_layout = null;
    target.edit_mobile_number = null;
    target.ccp = null;
    target.edActivateCode = null;
    target.tvCounter = null;
    target.btnActivate = null;
    target.btnResendCode = null;
    target.parentPanel = null;
    target.llCounter = null;
    target.llActivationForm = null;
    target.image_logo = null;

    // Listeners are removed so the views no longer call into the activity.
    btnActivateView.setOnClickListener(null);
    btnActivateView = null;
    btnResendView.setOnClickListener(null);
    btnResendView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
