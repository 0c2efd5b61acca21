/*
 * Looks up each of MainCategoryFragment's bound views in the inflated layout and stores it in the
 * matching field. The reload button is also wired to the fragment's btn_re_load method. The
 * instance is built by ButterKnife.bind in onCreateView, and unbind undoes all of this.
 */
package com.ns.rentt.features.productsCategory.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.ns.rentt.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainCategoryFragment_ViewBinding implements Unbinder {
  private MainCategoryFragment target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View btnReLoadView;

  @UiThread
  public MainCategoryFragment_ViewBinding(final MainCategoryFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout has no view with that id or the view has the wrong type, so
    // fragment_main_category must contain every one of them.
    target.mSlider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'mSlider'", SliderLayout.class);
    target.viewPagerSlider = Utils.findRequiredViewAsType(source, R.id.view_pager_slider, "field 'viewPagerSlider'", ViewPager.class);
    target.text_category_label = Utils.findRequiredViewAsType(source, R.id.text_category_label, "field 'text_category_label'", TextView.class);
    target.recycler_all_category = Utils.findRequiredViewAsType(source, R.id.recycler_all_category, "field 'recycler_all_category'", RecyclerView.class);
    target.recycler_other_product = Utils.findRequiredViewAsType(source, R.id.recycler_other_product, "field 'recycler_other_product'", RecyclerView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mNestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.custom_indicator = Utils.findRequiredViewAsType(source, R.id.custom_indicator, "field 'custom_indicator'", PagerIndicator.class);
    // The button is found once as a plain View and then cast, because the same view serves both
    // the field and the click handler.
    view = Utils.findRequiredView(source, R.id.btn_re_load, "field 'btn_re_load' and method 'btn_re_load'");
    target.btn_re_load = Utils.castView(view, R.id.btn_re_load, "field 'btn_re_load'", Button.class);
    btnReLoadView = view;
    // DebouncingOnClickListener drops a repeated click until the first has been handled, so a
    // double tap does not call refreshAll twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btn_re_load();
      }
    });
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  /**
   * A second call throws IllegalStateException because target is already null; the fields are set
   * to null so that any later fragment code sees missing views.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainCategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlider = null;
    target.viewPagerSlider = null;
    target.text_category_label = null;
    target.recycler_all_category = null;
    target.recycler_other_product = null;
    target.mNestedScrollView = null;
    target.custom_indicator = null;
    target.btn_re_load = null;
    target.mSwipeRefreshLayout = null;

    // Removing the listener stops the button from keeping a reference to the fragment through the
    // anonymous listener.
    btnReLoadView.setOnClickListener(null);
    btnReLoadView = null;
  }
}
