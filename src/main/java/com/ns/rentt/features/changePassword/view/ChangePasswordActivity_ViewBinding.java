/*
 * Wires ChangePasswordActivity to its layout. The constructor looks up the three password fields
 * by id and hooks the save and back buttons to savePassword and back, and unbind reverses this.
 * Utils.findRequiredView throws an exception naming the field or method when an id is missing from
 * the layout, so a layout change that drops one fails at bind time.
 */
package com.ns.rentt.features.changePassword.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.ns.rentt.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View viewSavePassword;

  private View viewBack;

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.edt_old_pass = Utils.findRequiredViewAsType(source, R.id.edt_old_pass, "field 'edt_old_pass'", EditText.class);
    target.edt_pass = Utils.findRequiredViewAsType(source, R.id.edt_pass, "field 'edt_pass'", EditText.class);
    target.edt_re_pass = Utils.findRequiredViewAsType(source, R.id.edt_re_pass, "field 'edt_re_pass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'savePassword'");
    viewSavePassword = view;
    // DebouncingOnClickListener drops a second click posted before the first one is handled, so a
    // double tap calls savePassword once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.savePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, which is what makes the check above catch repeated
    // calls.
    this.target = null;

    target.edt_old_pass = null;
    target.edt_pass = null;
    target.edt_re_pass = null;

    viewSavePassword.setOnClickListener(null);
    viewSavePassword = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
