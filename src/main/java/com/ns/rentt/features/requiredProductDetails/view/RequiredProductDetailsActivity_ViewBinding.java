/*
 * Connects RequiredProductDetailsActivity's annotated view fields and click methods to the views
 * of its inflated layout, and later undoes that. The constructor finds each view by id in source,
 * casts it to the field's type and assigns it to the activity. For the two clickable views it
 * keeps a reference and installs a listener that forwards to addRequiredProduct or back. unbind
 * clears the activity's fields and both listeners, and it may run only once.
 */
package com.ns.rentt.features.requiredProductDetails.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ns.rentt.R;
import com.wang.avi.AVLoadingIndicatorView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RequiredProductDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind call is detected.
   */
  private RequiredProductDetailsActivity target;

  /**
   * Kept only so that unbind can remove the click listener it installed.
   */
  private View viewAddRequiredProduct;

  private View viewBack;

  @UiThread
  public RequiredProductDetailsActivity_ViewBinding(final RequiredProductDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string goes into the exception thrown when the layout has no view with this
    // id.
    view = Utils.findRequiredView(source, R.id.btnAddRequiredProduct, "field 'btnAddRequiredProduct' and method 'addRequiredProduct'");
    target.btnAddRequiredProduct = Utils.castView(view, R.id.btnAddRequiredProduct, "field 'btnAddRequiredProduct'", Button.class);
    viewAddRequiredProduct = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself, so a quick double
    // tap calls addRequiredProduct only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addRequiredProduct();
      }
    });
    // findRequiredViewAsType combines the lookup and the cast. Each of these views must exist in
    // the layout and have the stated class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvProductTitle = Utils.findRequiredViewAsType(source, R.id.tvProductTitle, "field 'tvProductTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.tvProductDesc = Utils.findRequiredViewAsType(source, R.id.tvProductDesc, "field 'tvProductDesc'", TextView.class);
    target.ivProductImage = Utils.findRequiredViewAsType(source, R.id.ivProductImage, "field 'ivProductImage'", ImageView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", AVLoadingIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.ibBack, "field 'ibBack' and method 'back'");
    target.ibBack = Utils.castView(view, R.id.ibBack, "field 'ibBack'", ImageButton.class);
    viewBack = view;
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
    RequiredProductDetailsActivity target = this.target;
    // Calling unbind again after the bindings were cleared throws IllegalStateException, because
    // target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAddRequiredProduct = null;
    target.tvTitle = null;
    target.tvProductTitle = null;
    target.tvDate = null;
    target.tvCategory = null;
    target.tvCity = null;
    target.tvProductDesc = null;
    target.ivProductImage = null;
    target.progress = null;
    target.ibBack = null;

    // Removing the listeners stops a late click from calling into the activity after its fields
    // are gone.
    viewAddRequiredProduct.setOnClickListener(null);
    viewAddRequiredProduct = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
