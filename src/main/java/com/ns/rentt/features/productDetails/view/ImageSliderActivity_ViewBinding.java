/*
 * Connects ImageSliderActivity to its layout. The constructor finds the slider and its page
 * indicator by id in source, failing if either is missing or of another type, and stores them in
 * the activity's fields. unbind nulls both fields and the held target, so a second call throws
 * IllegalStateException.
 */
package com.ns.rentt.features.productDetails.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.ns.rentt.R;

import butterknife.internal.Utils;

public class ImageSliderActivity_ViewBinding implements Unbinder {
  private ImageSliderActivity target;

  @UiThread
  public ImageSliderActivity_ViewBinding(ImageSliderActivity target, View source) {
    this.target = target;

    target.mSlider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'mSlider'", SliderLayout.class);
    target.customIndicator = Utils.findRequiredViewAsType(source, R.id.custom_indicator, "field 'customIndicator'", PagerIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageSliderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlider = null;
    target.customIndicator = null;
  }
}
