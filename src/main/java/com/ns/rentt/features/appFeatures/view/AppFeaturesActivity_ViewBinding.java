/*
 * Links AppFeaturesActivity's pager, progress bar and continue button fields to views found under
 * source, and sends continue taps to continueAction. unbind undoes both, and a binding can be
 * unbound only once.
 */
package com.ns.rentt.features.appFeatures.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.booking.rtlviewpager.RtlViewPager;

import com.ns.rentt.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AppFeaturesActivity_ViewBinding implements Unbinder {
  private AppFeaturesActivity target;

  private View viewButtonContinue;

  @UiThread
  public AppFeaturesActivity_ViewBinding(final AppFeaturesActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", RtlViewPager.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    // One lookup serves both the field and the click handler, so the description names both in the
    // error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.button_continue, "field 'button_continue' and method 'continueAction'");
    target.button_continue = Utils.castView(view, R.id.button_continue, "field 'button_continue'", Button.class);
    viewButtonContinue = view;
    // DebouncingOnClickListener drops taps that arrive right after one it has just handled, so a
    // quick double tap calls continueAction once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.continueAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppFeaturesActivity target = this.target;
    // A second unbind fails here instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mProgressBar = null;
    target.button_continue = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    viewButtonContinue.setOnClickListener(null);
    viewButtonContinue = null;
  }
}
