/*
 * Connects FavoriteProductsActivity's four view fields and its back button to views under a layout
 * root. The constructor looks up each id, failing if a view is missing or has the wrong type. It
 * routes back-button clicks through a debouncing listener to back(). unbind reverses this and may
 * be called only once.
 */
package com.ns.rentt.features.favoriteProducts.view;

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

public class FavoriteProductsActivity_ViewBinding implements Unbinder {
  private FavoriteProductsActivity target;

  /**
   * The back button is kept here only so unbind can remove its click listener, since the activity
   * has no field for it.
   */
  private View backView;

  @UiThread
  public FavoriteProductsActivity_ViewBinding(final FavoriteProductsActivity target, View source) {
    this.target = target;

    View view;
    target.rvFavoriteList = Utils.findRequiredViewAsType(source, R.id.rv_favoriteList, "field 'rvFavoriteList'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The description string names the bound method and appears in the exception message if the id
    // is missing from the layout.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after an accepted one, so a
    // double tap calls back() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteProductsActivity target = this.target;
    // target is nulled just below, so a second unbind call throws here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFavoriteList = null;
    target.progressBar = null;
    target.empty_view = null;
    target.tvTitle = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
