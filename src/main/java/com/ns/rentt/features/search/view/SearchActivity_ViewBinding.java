/*
 * Connects SearchActivity's annotated view fields and click handlers to the inflated layout. The
 * constructor looks each view up by id in the source view and assigns it to the activity's
 * package-visible field. For the cancel, filter and back buttons, it installs debounced click
 * listeners that call clear, advanceSearch and back. unbind reverses this once: it nulls the
 * fields and detaches the three listeners.
 */
package com.ns.rentt.features.search.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.ns.rentt.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * These hold the three clickable views so unbind can remove their listeners after the activity
   * fields are cleared.
   */
  private View view2131362395;

  private View view2131362244;

  private View view2131362240;

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail with an exception naming the field when the id is missing from the
    // layout or has another view type.
    target.ed_search = Utils.findRequiredViewAsType(source, R.id.edittext_search, "field 'ed_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imageButton_cancel, "field 'iv_cancel' and method 'clear'");
    target.iv_cancel = Utils.castView(view, R.id.imageButton_cancel, "field 'iv_cancel'", ImageButton.class);
    view2131362395 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one burst of taps calls the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_advance_search, "field 'ibFilter' and method 'advanceSearch'");
    target.ibFilter = Utils.castView(view, R.id.button_advance_search, "field 'ibFilter'", ImageButton.class);
    view2131362244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.advanceSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_back, "field 'ibBack' and method 'back'");
    target.ibBack = Utils.castView(view, R.id.button_back, "field 'ibBack'", ImageButton.class);
    view2131362240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.rvSearchList = Utils.findRequiredViewAsType(source, R.id.recyclerView_results, "field 'rvSearchList'", RecyclerView.class);
    target.llNoResult = Utils.findRequiredViewAsType(source, R.id.resultText, "field 'llNoResult'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws instead of clearing again; the null target marks the bindings as
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_search = null;
    target.iv_cancel = null;
    target.ibFilter = null;
    target.ibBack = null;
    target.rvSearchList = null;
    target.llNoResult = null;
    target.progressBar = null;

    // Detaching the listeners stops the views from holding the activity through these callbacks.
    view2131362395.setOnClickListener(null);
    view2131362395 = null;
    view2131362244.setOnClickListener(null);
    view2131362244 = null;
    view2131362240.setOnClickListener(null);
    view2131362240 = null;
  }
}
