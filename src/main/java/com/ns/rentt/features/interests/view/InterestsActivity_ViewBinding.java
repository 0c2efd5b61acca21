/*
 * Connects InterestsActivity's three view fields and its continue and skip buttons to views under
 * a layout root. Each lookup fails if the id is missing or the view has the wrong type. Button
 * clicks go through debouncing listeners to continueButton() and button_skip(). unbind nulls the
 * fields, removes both listeners, and may be called once.
 */
package com.ns.rentt.features.interests.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.ns.rentt.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InterestsActivity_ViewBinding implements Unbinder {
  private InterestsActivity target;

  private View continueView;

  /**
   * The skip button has no field on the activity, so this reference exists only to remove its
   * listener on unbind.
   */
  private View skipView;

  @UiThread
  public InterestsActivity_ViewBinding(final InterestsActivity target, View source) {
    this.target = target;

    View view;
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    // One lookup serves both the button_continue field and the continueButton click binding.
    view = Utils.findRequiredView(source, R.id.button_continue, "field 'button_continue' and method 'continueButton'");
    // castView checks that the found view is a Button before it is assigned.
    target.button_continue = Utils.castView(view, R.id.button_continue, "field 'button_continue'", Button.class);
    continueView = view;
    // The debouncing listener drops clicks that arrive right after an accepted one, so a quick
    // double tap calls continueButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.continueButton();
      }
    });
    target.mScoreSwipe = Utils.findRequiredViewAsType(source, R.id.scoreSwipe, "field 'mScoreSwipe'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.button_skip, "method 'button_skip'");
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.button_skip();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InterestsActivity target = this.target;
    // target is nulled just below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.button_continue = null;
    target.mScoreSwipe = null;

    continueView.setOnClickListener(null);
    continueView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
