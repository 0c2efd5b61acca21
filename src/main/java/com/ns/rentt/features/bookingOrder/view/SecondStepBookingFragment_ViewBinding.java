/*
 * Connects SecondStepBookingFragment's bound fields to the views of its inflated layout, and wires
 * the continue button to continueToSecondStep. ButterKnife.bind returns an instance of this class
 * as the Unbinder that the fragment releases in onDestroyView. Every lookup is required, so a
 * missing id or a view of the wrong type throws during binding.
 */
package com.ns.rentt.features.bookingOrder.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ns.rentt.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SecondStepBookingFragment_ViewBinding implements Unbinder {
  private SecondStepBookingFragment target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View continueButtonView;

  @UiThread
  public SecondStepBookingFragment_ViewBinding(final SecondStepBookingFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnContinue, "field 'btnContinue' and method 'continueToSecondStep'");
    target.btnContinue = Utils.castView(view, R.id.btnContinue, "field 'btnContinue'", Button.class);
    continueButtonView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks, so a quick double tap does not
    // call continueToSecondStep twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.continueToSecondStep();
      }
    });
    target.et_notes = Utils.findRequiredViewAsType(source, R.id.et_notes, "field 'et_notes'", EditText.class);
    target.et_user_name = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'et_user_name'", EditText.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.edAddress = Utils.findRequiredViewAsType(source, R.id.edAddress, "field 'edAddress'", TextView.class);
    target.prog = Utils.findRequiredViewAsType(source, R.id.prog, "field 'prog'", ProgressBar.class);
    target.fl_map = Utils.findRequiredViewAsType(source, R.id.fl_map, "field 'fl_map'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondStepBookingFragment target = this.target;
    // A second unbind throws. Otherwise target is cleared first, then every bound field is set to
    // null and the button's listener is removed, so the views no longer hold on to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnContinue = null;
    target.et_notes = null;
    target.et_user_name = null;
    target.et_mobile = null;
    target.scrollView = null;
    target.edAddress = null;
    target.prog = null;
    target.fl_map = null;

    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
  }
}
