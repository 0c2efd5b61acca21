/*
 * Connects CartActivity's views for ButterKnife. The constructor resolves container and tvTitle
 * from source, throwing if an id is missing or has another type, and sends back-button clicks to
 * target.back() through a debouncing listener. unbind undoes all of this and throws if called
 * twice.
 */
package com.ns.rentt.features.cart.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ns.rentt.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CartActivity_ViewBinding implements Unbinder {
  private CartActivity target;

  /**
   * Kept only so unbind can remove the back button's click listener.
   */
  private View view2131361869;

  @UiThread
  public CartActivity_ViewBinding(final CartActivity target, View source) {
    this.target = target;

    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ibBack, "method 'back'");
    view2131361869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.container = null;
    target.tvTitle = null;

    view2131361869.setOnClickListener(null);
    view2131361869 = null;
  }
}
