/*
 * Connects FirstStepCartFragment's views for ButterKnife. Five fields are resolved from source,
 * throwing if an id is missing or has another type, and continue-button clicks go to
 * continueToSecondStep through a debouncing listener. unbind nulls the fields, removes that
 * listener and throws if the bindings were already cleared.
 */
package com.ns.rentt.features.cart.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ns.rentt.R;

public class FirstStepCartFragment_ViewBinding implements Unbinder {
  private FirstStepCartFragment target;

  private View view2131362026;

  @UiThread
  public FirstStepCartFragment_ViewBinding(final FirstStepCartFragment target, View source) {
    this.target = target;

    View view;
    target.rv_cart = Utils.findRequiredViewAsType(source, R.id.rv_cart, "field 'rv_cart'", RecyclerView.class);
    // The continue button is fetched once and then cast, because the same view serves as the
    // btnContinue field and as the click source.
    view = Utils.findRequiredView(source, R.id.btnContinue, "field 'btnContinue' and method 'continueToSecondStep'");
    target.btnContinue = Utils.castView(view, R.id.btnContinue, "field 'btnContinue'", Button.class);
    // Kept so unbind can detach the click listener after the field is nulled.
    view2131362026 = view;
    // The debouncing listener ignores a click that arrives right after another, so a double tap
    // calls continueToSecondStep once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueToSecondStep();
      }
    });
    target.tv_total_amount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tv_total_amount'", TextView.class);
    target.tvTotalPriceInsurance = Utils.findRequiredViewAsType(source, R.id.tvTotalPriceInsurance, "field 'tvTotalPriceInsurance'", TextView.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstStepCartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_cart = null;
    target.btnContinue = null;
    target.tv_total_amount = null;
    target.tvTotalPriceInsurance = null;
    target.empty_view = null;

    view2131362026.setOnClickListener(null);
    view2131362026 = null;
  }
}
