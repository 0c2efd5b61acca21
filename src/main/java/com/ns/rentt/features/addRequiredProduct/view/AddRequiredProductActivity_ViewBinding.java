/*
 * Connects AddRequiredProductActivity to its layout. The constructor finds each required view by
 * id in the given root, casts it and assigns it to the activity's field. It also wires clicks on
 * the delete icon, the submit button and the back control to deleteImg, addRequiredProduct and
 * back. Those three views are kept in fields so unbind can remove their listeners. unbind nulls
 * each field the constructor set, and a repeated call throws IllegalStateException.
 */
package com.ns.rentt.features.addRequiredProduct.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ns.rentt.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddRequiredProductActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind; null signals that the bindings were already cleared.
   */
  private AddRequiredProductActivity target;

  /**
   * This and the next two views are kept only so unbind can remove their listeners.
   */
  private View deleteView;

  private View addRequiredProductView;

  private View backView;

  @UiThread
  public AddRequiredProductActivity_ViewBinding(final AddRequiredProductActivity target,
      View source) {
    this.target = target;

    View view;
    target.rlProductImg = Utils.findRequiredViewAsType(source, R.id.rlProductImg, "field 'rlProductImg'", RelativeLayout.class);
    // Found untyped so one view can serve as both the ivDelete field and the deleteImg click
    // target.
    view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'deleteImg'");
    target.ivDelete = Utils.castView(view, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    deleteView = view;
    // The debouncing listener ignores a tap that comes before clicks are re-enabled after the
    // previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.deleteImg();
      }
    });
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
    target.edProductDescription = Utils.findRequiredViewAsType(source, R.id.edProductDescription, "field 'edProductDescription'", EditText.class);
    target.edProductName = Utils.findRequiredViewAsType(source, R.id.edProductName, "field 'edProductName'", EditText.class);
    target.llCategories = Utils.findRequiredViewAsType(source, R.id.llCategories, "field 'llCategories'", RelativeLayout.class);
    target.edAddress = Utils.findRequiredViewAsType(source, R.id.edAddress, "field 'edAddress'", TextView.class);
    target.prog = Utils.findRequiredViewAsType(source, R.id.prog, "field 'prog'", ProgressBar.class);
    target.imgProduct = Utils.findRequiredViewAsType(source, R.id.imgProduct, "field 'imgProduct'", ImageView.class);
    target.ivProductImg = Utils.findRequiredViewAsType(source, R.id.ivProductImg, "field 'ivProductImg'", ImageView.class);
    target.llAddProductImg = Utils.findRequiredViewAsType(source, R.id.llAddProductImg, "field 'llAddProductImg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnAddRequiredProduct, "field 'btnAddRequiredProduct' and method 'addRequiredProduct'");
    target.btnAddRequiredProduct = Utils.castView(view, R.id.btnAddRequiredProduct, "field 'btnAddRequiredProduct'", Button.class);
    addRequiredProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.addRequiredProduct();
      }
    });
    target.parentPanel = Utils.findRequiredViewAsType(source, R.id.parentPanel, "field 'parentPanel'", LinearLayout.class);
    // back gets a listener but no field on the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddRequiredProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a second unbind hits the guard above.
    this.target = null;

    target.rlProductImg = null;
    target.ivDelete = null;
    target.tvCategory = null;
    target.edProductDescription = null;
    target.edProductName = null;
    target.llCategories = null;
    target.edAddress = null;
    target.prog = null;
    target.imgProduct = null;
    target.ivProductImg = null;
    target.llAddProductImg = null;
    target.btnAddRequiredProduct = null;
    target.parentPanel = null;

    // The listeners capture target, so taking them off stops the views from keeping the activity
    // reachable.
    deleteView.setOnClickListener(null);
    deleteView = null;
    addRequiredProductView.setOnClickListener(null);
    addRequiredProductView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
