package com.ns.rentt.features.activation.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ns.rentt.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * ButterKnife binding of ActivationActivity: three view fields and the activate and resend click
 * handlers.
 */
public class ActivationActivity_ViewBinding implements Unbinder {
  private ActivationActivity target;

  private View submitView;

  private View resendView;

  @UiThread
  public ActivationActivity_ViewBinding(final ActivationActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.screen_activation_number, "field 'tvNumber'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.screen_activation_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.screen_activation_submit, "method 'onActivateClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActivateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.screen_activation_resend, "method 'onResendClicked'");
    resendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onResendClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvNumber = null;
    target.etCode = null;

    submitView.setOnClickListener(null);
    submitView = null;
    resendView.setOnClickListener(null);
    resendView = null;
  }
}
