/*
 * Binds SplashActivity's five views from a root view and connects the reload button to its reload
 * method. unbind nulls the fields and removes that listener. Every lookup is required, so a
 * missing id or wrong type fails while this object is built.
 */
package com.ns.rentt.features.splash.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ns.rentt.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  /**
   * Kept only so that unbind can detach the click listener it set.
   */
  private View buttonView;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.htmlWebView = Utils.findRequiredViewAsType(source, R.id.htmlWebView, "field 'htmlWebView'", WebView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", ImageView.class);
    View view;
    // Looked up as a plain View first, so the same reference can be cast for the field and also
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.btn_re_load, "field 'btn_re_load' and method 'reload'");
    target.btn_re_load = Utils.castView(view, R.id.btn_re_load, "field 'btn_re_load'", Button.class);
    buttonView = view;
    // ButterKnife's debouncing listener collapses rapid repeated taps, so one burst calls reload
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.reload();
      }
    });
    target.llReload = Utils.findRequiredViewAsType(source, R.id.llReload, "field 'llReload'", LinearLayout.class);
    target.tvWarn = Utils.findRequiredViewAsType(source, R.id.tvWarn, "field 'tvWarn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.htmlWebView = null;
    target.imgLogo = null;
    target.btn_re_load = null;
    target.llReload = null;
    target.tvWarn = null;

    // Removes the listener, which holds a reference to the activity, so the button stops pointing
    // at it.
    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
