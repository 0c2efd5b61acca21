/*
 * Binds the product details screen's views into fields of a MyProductDetailsActivity and wires
 * four of them to the activity's click handlers. The constructor looks up each view by id inside
 * the given source view and stores it on the target. For clickable views it also keeps the view in
 * one of the view2131362240-style fields. unbind must be called once after construction: it clears
 * the target's fields and removes the listeners, and a second call throws.
 */
package com.ns.rentt.features.myProductDetails.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;

import com.ns.rentt.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyProductDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses a null value to detect a repeated
   * call.
   */
  private MyProductDetailsActivity target;

  /**
   * Kept only so unbind can detach the click listener from the ibBack view; the next three view
   * fields do the same for ibEdit, ibBlock and iv_single.
   */
  private View view2131362240;

  private View view2131362243;

  private View view2131362241;

  private View view2131362401;

  @UiThread
  public MyProductDetailsActivity_ViewBinding(final MyProductDetailsActivity target, View source) {
    this.target = target;

    // Reused for each view that has both a field and a click handler. It is fetched untyped first,
    // so one reference can be cast for the field, stored for unbind and given the listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the description string, if the
    // id is missing from source or the view is not of the given class.
    target.tvComments = Utils.findRequiredViewAsType(source, R.id.tvComments, "field 'tvComments'", TextView.class);
    target.rvComments = Utils.findRequiredViewAsType(source, R.id.rvComments, "field 'rvComments'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ibBack, "field 'ibBack' and method 'editBack'");
    target.ibBack = Utils.castView(view, R.id.ibBack, "field 'ibBack'", ImageButton.class);
    view2131362240 = view;
    // The listener captures target, so the view holds a reference to the activity until unbind
    // removes it. The debouncing base class drops further clicks that arrive before it re-enables
    // itself on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ibEdit, "field 'ibEdit' and method 'editProduct'");
    target.ibEdit = Utils.castView(view, R.id.ibEdit, "field 'ibEdit'", ImageButton.class);
    view2131362243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editProduct();
      }
    });
    view = Utils.findRequiredView(source, R.id.ibBlock, "field 'ibBlock' and method 'blockProduct'");
    target.ibBlock = Utils.castView(view, R.id.ibBlock, "field 'ibBlock'", ImageButton.class);
    view2131362241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.blockProduct();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvPriceCurrency = Utils.findRequiredViewAsType(source, R.id.tvPriceCurrency, "field 'tvPriceCurrency'", TextView.class);
    target.tvProductDesc = Utils.findRequiredViewAsType(source, R.id.tvProductDesc, "field 'tvProductDesc'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.tvInsurance = Utils.findRequiredViewAsType(source, R.id.tvInsurance, "field 'tvInsurance'", TextView.class);
    target.tvBookingPeriod = Utils.findRequiredViewAsType(source, R.id.tvBookingPeriod, "field 'tvBookingPeriod'", TextView.class);
    target.tvAvailable = Utils.findRequiredViewAsType(source, R.id.tvAvailable, "field 'tvAvailable'", TextView.class);
    target.tvSpecialCost = Utils.findRequiredViewAsType(source, R.id.tvSpecialCost, "field 'tvSpecialCost'", TextView.class);
    target.tvSpecialCostFound = Utils.findRequiredViewAsType(source, R.id.tvSpecialCostFound, "field 'tvSpecialCostFound'", TextView.class);
    target.customIndicator = Utils.findRequiredViewAsType(source, R.id.customIndicator, "field 'customIndicator'", PagerIndicator.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.llProductFeatures = Utils.findRequiredViewAsType(source, R.id.llProductFeatures, "field 'llProductFeatures'", LinearLayout.class);
    // The field is mSlider but the layout id is slider; the description string names the field,
    // not the id.
    target.mSlider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'mSlider'", SliderLayout.class);
    target.rbRate = Utils.findRequiredViewAsType(source, R.id.rbRate, "field 'rbRate'", RatingBar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    // iv_single is the fourth clickable view; its taps go to singleImage.
    view = Utils.findRequiredView(source, R.id.iv_single, "field 'iv_single' and method 'singleImage'");
    target.iv_single = Utils.castView(view, R.id.iv_single, "field 'iv_single'", ImageView.class);
    view2131362401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.singleImage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before this.target is cleared, so the fields can still be
    // nulled through it.
    MyProductDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the view hierarchy be released even while the activity object
    // is still referenced.
    target.tvComments = null;
    target.rvComments = null;
    target.ibBack = null;
    target.ibEdit = null;
    target.ibBlock = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvPriceCurrency = null;
    target.tvProductDesc = null;
    target.tvCity = null;
    target.tvInsurance = null;
    target.tvBookingPeriod = null;
    target.tvAvailable = null;
    target.tvSpecialCost = null;
    target.tvSpecialCostFound = null;
    target.customIndicator = null;
    target.tvDistance = null;
    target.llProductFeatures = null;
    target.mSlider = null;
    target.rbRate = null;
    target.scrollView = null;
    target.iv_single = null;

    // Removing each listener drops the activity reference it captured; the stored view is then
    // released.
    view2131362240.setOnClickListener(null);
    view2131362240 = null;
    view2131362243.setOnClickListener(null);
    view2131362243 = null;
    view2131362241.setOnClickListener(null);
    view2131362241 = null;
    view2131362401.setOnClickListener(null);
    view2131362401 = null;
  }
}
