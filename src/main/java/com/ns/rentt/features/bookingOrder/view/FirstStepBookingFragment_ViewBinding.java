/*
 * Links FirstStepBookingFragment's eleven view fields to views inside the fragment's inflated
 * layout, and sends continue-button taps to continueToSecondStep. The fragment's onCreateView gets
 * this object back from ButterKnife.bind and stores it as its Unbinder. onDestroyView calls
 * unbind, which nulls each of those fields and removes the click listener.
 */
package com.ns.rentt.features.bookingOrder.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ns.rentt.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FirstStepBookingFragment_ViewBinding implements Unbinder {
  private FirstStepBookingFragment target;

  private View viewBtnContinue;

  @UiThread
  public FirstStepBookingFragment_ViewBinding(final FirstStepBookingFragment target, View source) {
    this.target = target;

    View view;
    target.edFromDate = Utils.findRequiredViewAsType(source, R.id.ed_from_date, "field 'edFromDate'", TextView.class);
    target.edFromTime = Utils.findRequiredViewAsType(source, R.id.ed_from_time, "field 'edFromTime'", TextView.class);
    target.edToDate = Utils.findRequiredViewAsType(source, R.id.ed_to_date, "field 'edToDate'", TextView.class);
    target.edToTime = Utils.findRequiredViewAsType(source, R.id.ed_to_time, "field 'edToTime'", TextView.class);
    target.edAmount = Utils.findRequiredViewAsType(source, R.id.ed_amount, "field 'edAmount'", TextView.class);
    target.tvReceiptWay = Utils.findRequiredViewAsType(source, R.id.tv_receipt_way, "field 'tvReceiptWay'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    // The same view fills btnContinue and receives the click handler, so the description names
    // both.
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'continueToSecondStep'");
    target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", Button.class);
    viewBtnContinue = view;
    // The debouncing listener ignores a tap arriving right after one it has handled, so a double
    // tap sends a single continueToSecondStep.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.continueToSecondStep();
      }
    });
    target.ivProductImage = Utils.findRequiredViewAsType(source, R.id.iv_product_image, "field 'ivProductImage'", ImageView.class);
    target.tvProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'tvProductTitle'", TextView.class);
    target.tvInsurance = Utils.findRequiredViewAsType(source, R.id.tv_insurance, "field 'tvInsurance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstStepBookingFragment target = this.target;
    // Guards against unbinding twice; the second call throws instead of acting on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edFromDate = null;
    target.edFromTime = null;
    target.edToDate = null;
    target.edToTime = null;
    target.edAmount = null;
    target.tvReceiptWay = null;
    target.tvTotalPrice = null;
    target.btnContinue = null;
    target.ivProductImage = null;
    target.tvProductTitle = null;
    target.tvInsurance = null;

    // Removing the listener drops the anonymous class's hold on target, so a view that outlives
    // this binding can't call back into the fragment.
    viewBtnContinue.setOnClickListener(null);
    viewBtnContinue = null;
  }
}
