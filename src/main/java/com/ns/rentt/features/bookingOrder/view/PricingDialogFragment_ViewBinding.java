/*
 * Fills PricingDialogFragment's seven view fields from the inflated dialog layout and nulls them
 * again in unbind. No click listener is set here; the fragment adds the close button's handler
 * itself in initArguments.
 */
package com.ns.rentt.features.bookingOrder.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ns.rentt.R;

import butterknife.internal.Utils;

public class PricingDialogFragment_ViewBinding implements Unbinder {
  private PricingDialogFragment target;

  @UiThread
  public PricingDialogFragment_ViewBinding(PricingDialogFragment target, View source) {
    // source is the view inflated in onCreateView, so every id is looked up within the dialog's
    // own layout.
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted text
    // names the field in that error.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTotalPriceDelivery = Utils.findRequiredViewAsType(source, R.id.tv_total_price_delivery, "field 'tvTotalPriceDelivery'", TextView.class);
    target.tvTotalPriceProduct = Utils.findRequiredViewAsType(source, R.id.tv_total_price_product, "field 'tvTotalPriceProduct'", TextView.class);
    target.tvTotalPriceInsurance = Utils.findRequiredViewAsType(source, R.id.tv_total_price_insurance, "field 'tvTotalPriceInsurance'", TextView.class);
    target.tvTotalPayment = Utils.findRequiredViewAsType(source, R.id.tv_total_payment, "field 'tvTotalPayment'", TextView.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PricingDialogFragment target = this.target;
    // A second unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.tvTitle = null;
    target.tvTotalPriceDelivery = null;
    target.tvTotalPriceProduct = null;
    target.tvTotalPriceInsurance = null;
    target.tvTotalPayment = null;
    // Only the fields are cleared; the close handler set in initArguments stays on the button.
    target.btnClose = null;
  }
}
