/*
 * Connects MyPurchasesFragment's list, progress bar, empty message and two filter labels to views
 * in the inflated layout. It routes clicks on the labels to filterByOrderType and
 * filterByReservationPeriod. A missing or wrongly typed view makes the constructor throw with the
 * field's name. unbind may run once; it nulls those fields and removes both click listeners, which
 * is why the labels are also kept in their own fields here.
 */
package com.ns.rentt.features.profile.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ns.rentt.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyPurchasesFragment_ViewBinding implements Unbinder {
  private MyPurchasesFragment target;

  private View viewFilterOrderType;

  private View viewFilterDay;

  @UiThread
  public MyPurchasesFragment_ViewBinding(final MyPurchasesFragment target, View source) {
    this.target = target;

    View view;
    target.rvFavoriteList = Utils.findRequiredViewAsType(source, R.id.rvFavoriteList, "field 'rvFavoriteList'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_filter_order_type, "field 'text_filter_order_type' and method 'filterByOrderType'");
    target.text_filter_order_type = Utils.castView(view, R.id.text_filter_order_type, "field 'text_filter_order_type'", TextView.class);
    viewFilterOrderType = view;
    // Debounced, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.filterByOrderType();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_filter_day, "field 'text_filter_day' and method 'filterByReservationPeriod'");
    target.text_filter_day = Utils.castView(view, R.id.text_filter_day, "field 'text_filter_day'", TextView.class);
    viewFilterDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.filterByReservationPeriod();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPurchasesFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFavoriteList = null;
    target.progressBar = null;
    target.empty_view = null;
    target.text_filter_order_type = null;
    target.text_filter_day = null;

    // Detaching the listeners keeps the unbound labels from calling the fragment.
    viewFilterOrderType.setOnClickListener(null);
    viewFilterOrderType = null;
    viewFilterDay.setOnClickListener(null);
    viewFilterDay = null;
  }
}
