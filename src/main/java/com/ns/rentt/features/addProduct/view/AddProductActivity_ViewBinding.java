/*
 * Wires the views of an add-product screen into an AddProductActivity. The constructor looks up
 * each required view by id in the given root, casts it to the field's widget type and stores it on
 * the activity. It also attaches click listeners that call addProduct, addSpecialPrices and back.
 * Those three clicked views are kept here as well, so that unbind can detach their listeners.
 * unbind clears this binder's link to the activity, nulls each field the constructor set and
 * removes the listeners; a second call throws IllegalStateException.
 */
package com.ns.rentt.features.addProduct.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ns.rentt.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddProductActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind relies on this to detect a repeated
   * call.
   */
  private AddProductActivity target;

  /**
   * This and the next two views are held only so unbind can take their click listeners off again.
   */
  private View addProductView;

  private View specialPricesView;

  private View backView;

  @UiThread
  public AddProductActivity_ViewBinding(final AddProductActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step. A view whose class doesn't fit the
    // requested type is rejected with an exception here instead of failing later in activity code.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
    target.edProductDescription = Utils.findRequiredViewAsType(source, R.id.edProductDescription, "field 'edProductDescription'", EditText.class);
    target.tvAddFeatures = Utils.findRequiredViewAsType(source, R.id.tvAddFeatures, "field 'tvAddFeatures'", EditText.class);
    target.edCost = Utils.findRequiredViewAsType(source, R.id.edCost, "field 'edCost'", EditText.class);
    target.edProductName = Utils.findRequiredViewAsType(source, R.id.edProductName, "field 'edProductName'", EditText.class);
    target.edQuantity = Utils.findRequiredViewAsType(source, R.id.edQuantity, "field 'edQuantity'", EditText.class);
    target.edPeriod = Utils.findRequiredViewAsType(source, R.id.edPeriod, "field 'edPeriod'", EditText.class);
    target.edInsuranceCost = Utils.findRequiredViewAsType(source, R.id.edInsuranceCost, "field 'edInsuranceCost'", EditText.class);
    target.llCategories = Utils.findRequiredViewAsType(source, R.id.llCategories, "field 'llCategories'", RelativeLayout.class);
    target.sbDistance = Utils.findRequiredViewAsType(source, R.id.sbDistance, "field 'sbDistance'", SeekBar.class);
    target.llProductImages = Utils.findRequiredViewAsType(source, R.id.llProductImages, "field 'llProductImages'", LinearLayout.class);
    target.llFeaturesViews = Utils.findRequiredViewAsType(source, R.id.llFeaturesViews, "field 'llFeaturesViews'", LinearLayout.class);
    target.llAdditionalFeaturesViews = Utils.findRequiredViewAsType(source, R.id.llAdditionalFeaturesViews, "field 'llAdditionalFeaturesViews'", LinearLayout.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
    target.btnAddFeature = Utils.findRequiredViewAsType(source, R.id.btnAddFeature, "field 'btnAddFeature'", Button.class);
    target.ivProductMainImage = Utils.findRequiredViewAsType(source, R.id.ivProductMainImage, "field 'ivProductMainImage'", ImageView.class);
    // A view that needs both a field and a click handler is first found untyped, so the same
    // instance can be cast into the field and given the listener. The message names both the field
    // and the method for the error text.
    view = Utils.findRequiredView(source, R.id.btnAddProduct, "field 'btnAddProduct' and method 'addProduct'");
    target.btnAddProduct = Utils.castView(view, R.id.btnAddProduct, "field 'btnAddProduct'", Button.class);
    addProductView = view;
    // The debouncing listener drops a tap that arrives before the previous tap's handling has
    // re-enabled clicks, which guards addProduct against a quick double submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.addProduct();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSpecialPrices, "field 'btnSpecialPrices' and method 'addSpecialPrices'");
    target.btnSpecialPrices = Utils.castView(view, R.id.btnSpecialPrices, "field 'btnSpecialPrices'", Button.class);
    specialPricesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.addSpecialPrices();
      }
    });
    target.tvSpecialCosts = Utils.findRequiredViewAsType(source, R.id.tvSpecialCosts, "field 'tvSpecialCosts'", TextView.class);
    target.edAddress = Utils.findRequiredViewAsType(source, R.id.edAddress, "field 'edAddress'", TextView.class);
    target.prog = Utils.findRequiredViewAsType(source, R.id.prog, "field 'prog'", ProgressBar.class);
    target.rgBookingPeriod = Utils.findRequiredViewAsType(source, R.id.rgBookingPeriod, "field 'rgBookingPeriod'", RadioGroup.class);
    target.rbtnBookPerDay = Utils.findRequiredViewAsType(source, R.id.rbtnBookPerDay, "field 'rbtnBookPerDay'", RadioButton.class);
    target.rbtnBookPerHour = Utils.findRequiredViewAsType(source, R.id.rbtnBookPerHour, "field 'rbtnBookPerHour'", RadioButton.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.hScrollView = Utils.findRequiredViewAsType(source, R.id.hScrollView, "field 'hScrollView'", HorizontalScrollView.class);
    target.ivAddProductImages = Utils.findRequiredViewAsType(source, R.id.ivAddProductImages, "field 'ivAddProductImages'", ImageView.class);
    target.parentPanel = Utils.findRequiredViewAsType(source, R.id.parentPanel, "field 'parentPanel'", LinearLayout.class);
    // back gets only a click listener; the activity has no field for this view.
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
    AddProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before touching the fields makes any further call hit the guard above.
    this.target = null;

    // After this, the activity no longer references the view tree, and activity code that reads
    // these fields gets null.
    target.tvTitle = null;
    target.tvCategory = null;
    target.edProductDescription = null;
    target.tvAddFeatures = null;
    target.edCost = null;
    target.edProductName = null;
    target.edQuantity = null;
    target.edPeriod = null;
    target.edInsuranceCost = null;
    target.llCategories = null;
    target.sbDistance = null;
    target.llProductImages = null;
    target.llFeaturesViews = null;
    target.llAdditionalFeaturesViews = null;
    target.ivAdd = null;
    target.btnAddFeature = null;
    target.ivProductMainImage = null;
    target.btnAddProduct = null;
    target.btnSpecialPrices = null;
    target.tvSpecialCosts = null;
    target.edAddress = null;
    target.prog = null;
    target.rgBookingPeriod = null;
    target.rbtnBookPerDay = null;
    target.rbtnBookPerHour = null;
    target.scrollView = null;
    target.hScrollView = null;
    target.ivAddProductImages = null;
    target.parentPanel = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    addProductView.setOnClickListener(null);
    addProductView = null;
    specialPricesView.setOnClickListener(null);
    specialPricesView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
