/*
 * Connects MyProfileDataFragment's annotated fields to views in the inflated layout, and routes
 * clicks on the phone, plan and password views to the fragment's handler methods. The constructor
 * looks up every view by id and throws with a message naming the field if one is missing or has
 * the wrong type. It keeps the three clickable views so that unbind can remove their listeners.
 * unbind may run only once; it nulls the fragment's view fields and detaches the listeners.
 */
package com.ns.rentt.features.profile.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ns.rentt.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyProfileDataFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MyProfileDataFragment target;

  /**
   * Clickable views are held only so unbind can clear their listeners.
   */
  private View viewChangePhoneNo;

  private View viewKnowPlan;

  private View viewChangePassword;

  @UiThread
  public MyProfileDataFragment_ViewBinding(final MyProfileDataFragment target, View source) {
    this.target = target;

    View view;
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    // Lookup and type cast are split so one view can serve as both the field and the click source.
    view = Utils.findRequiredView(source, R.id.tvChangePhoneNo, "field 'tvChangePhoneNo' and method 'ChangePhoneNo'");
    target.tvChangePhoneNo = Utils.castView(view, R.id.tvChangePhoneNo, "field 'tvChangePhoneNo'", TextView.class);
    viewChangePhoneNo = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still pending,
    // so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ChangePhoneNo();
      }
    });
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
    target.tvDeliveryMethod = Utils.findRequiredViewAsType(source, R.id.tvDeliveryMethod, "field 'tvDeliveryMethod'", TextView.class);
    target.tvCurrentPlan = Utils.findRequiredViewAsType(source, R.id.tvCurrentPlan, "field 'tvCurrentPlan'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvKnowPlan, "field 'tvKnowPlan' and method 'knowPlan'");
    target.tvKnowPlan = Utils.castView(view, R.id.tvKnowPlan, "field 'tvKnowPlan'", TextView.class);
    viewKnowPlan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.knowPlan();
      }
    });
    view = Utils.findRequiredView(source, R.id.llChangePassword, "field 'llChangePassword' and method 'changePassword'");
    target.llChangePassword = Utils.castView(view, R.id.llChangePassword, "field 'llChangePassword'", LinearLayout.class);
    viewChangePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changePassword();
      }
    });
    target.recycler_methods = Utils.findRequiredViewAsType(source, R.id.recycler_methods, "field 'recycler_methods'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyProfileDataFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmail = null;
    target.tvChangePhoneNo = null;
    target.tvMobile = null;
    target.tvGender = null;
    target.tvDeliveryMethod = null;
    target.tvCurrentPlan = null;
    target.tvCity = null;
    target.tvKnowPlan = null;
    target.llChangePassword = null;
    target.recycler_methods = null;

    // Removing the listeners stops the detached views from calling into the fragment after its
    // view is gone.
    viewChangePhoneNo.setOnClickListener(null);
    viewChangePhoneNo = null;
    viewKnowPlan.setOnClickListener(null);
    viewKnowPlan = null;
    viewChangePassword.setOnClickListener(null);
    viewChangePassword = null;
  }
}
