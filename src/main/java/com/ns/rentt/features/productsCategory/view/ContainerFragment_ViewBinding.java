/*
 * Connects ContainerFragment to its layout. It finds five views by id, stores them in the
 * fragment's fields, and sends clicks on the reload button and the floating button to retry and
 * fab. DebouncingOnClickListener drops rapid repeat clicks. unbind nulls the fields and detaches
 * both listeners, and it may run only once.
 */
package com.ns.rentt.features.productsCategory.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ns.rentt.R;

public class ContainerFragment_ViewBinding implements Unbinder {
  private ContainerFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View reloadButtonView;

  private View fabView;

  @UiThread
  public ContainerFragment_ViewBinding(ContainerFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView are used separately here because the untyped view also needs a
    // click listener and has to be stored for unbind.
    view = Utils.findRequiredView(source, R.id.btn_re_load, "field 'btn_re_load' and method 'retry'");
    target.btn_re_load = Utils.castView(view, R.id.btn_re_load, "field 'btn_re_load'", Button.class);
    reloadButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
    target.view_frame_layout = Utils.findRequiredViewAsType(source, R.id.view_frame_layout, "field 'view_frame_layout'", FrameLayout.class);
    target.main_content = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'main_content'", CoordinatorLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'fab'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fab();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContainerFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_re_load = null;
    target.view_frame_layout = null;
    target.main_content = null;
    target.mTabLayout = null;
    target.fab = null;

    // Removing the listeners drops the views' references back to the fragment, so it can be
    // collected.
    reloadButtonView.setOnClickListener(null);
    reloadButtonView = null;
    fabView.setOnClickListener(null);
    fabView = null;
  }
}
