/*
 * Binds MySalesFragment's list, progress bar, empty-state text and two filter labels from an
 * inflated view. The two labels also get click listeners that call the fragment's
 * filterByOrderType and filterByReservationPeriod. The constructor must run before the fragment
 * touches these fields. unbind clears every field and listener, and a second call throws.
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

public class MySalesFragment_ViewBinding implements Unbinder {
  private MySalesFragment target;

  /**
   * Kept so that unbind can remove the click listener from this same view later.
   */
  private View filterOrderTypeView;

  private View filterDayView;

  @UiThread
  public MySalesFragment_ViewBinding(final MySalesFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from the layout or the view is not of the
    // given class. The quoted text names the field in that error.
    target.rvFavoriteList = Utils.findRequiredViewAsType(source, R.id.rv_favorite_list, "field 'rvFavoriteList'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", TextView.class);
    // A view that is both a field and a click source is looked up once as a plain View. It is then
    // cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.text_filter_order_type, "field 'text_filter_order_type' and method 'filterByOrderType'");
    target.text_filter_order_type = Utils.castView(view, R.id.text_filter_order_type, "field 'text_filter_order_type'", TextView.class);
    filterOrderTypeView = view;
    // ButterKnife's debouncing listener ignores taps that arrive in quick succession, so a double
    // tap runs the filter once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterByOrderType();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_filter_day, "field 'text_filter_day' and method 'filterByReservationPeriod'");
    target.text_filter_day = Utils.castView(view, R.id.text_filter_day, "field 'text_filter_day'", TextView.class);
    filterDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterByReservationPeriod();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MySalesFragment target = this.target;
    // A null target marks the bindings as already cleared, so a second unbind fails here instead
    // of touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFavoriteList = null;
    target.progressBar = null;
    target.empty_view = null;
    target.text_filter_order_type = null;
    target.text_filter_day = null;

    // Removing the listeners stops these views from calling back into a fragment whose fields are
    // now null.
    filterOrderTypeView.setOnClickListener(null);
    filterOrderTypeView = null;
    filterDayView.setOnClickListener(null);
    filterDayView = null;
  }
}
