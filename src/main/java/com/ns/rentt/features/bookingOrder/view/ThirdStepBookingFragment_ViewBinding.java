/*
 * Binds ThirdStepBookingFragment's complete button and cash-on-delivery radio button, and routes
 * button taps through a debouncing listener to btnComplete. Both lookups are required, so a
 * missing id or a wrong view type throws during binding.
 */
package com.ns.rentt.features.bookingOrder.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ns.rentt.R;

public class ThirdStepBookingFragment_ViewBinding implements Unbinder {
  private ThirdStepBookingFragment target;

  private View completeButtonView;

  @UiThread
  public ThirdStepBookingFragment_ViewBinding(final ThirdStepBookingFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnComplete, "field 'btnComplete' and method 'btnComplete'");
    target.btnComplete = Utils.castView(view, R.id.btnComplete, "field 'btnComplete'", Button.class);
    completeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnComplete();
      }
    });
    target.rb_cash_on_delivery = Utils.findRequiredViewAsType(source, R.id.rb_cash_on_delivery, "field 'rb_cash_on_delivery'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdStepBookingFragment target = this.target;
    // A second unbind throws. Otherwise the fragment reference, both fields and the button's
    // listener are cleared, so the views no longer hold on to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnComplete = null;
    target.rb_cash_on_delivery = null;

    completeButtonView.setOnClickListener(null);
    completeButtonView = null;
  }
}
