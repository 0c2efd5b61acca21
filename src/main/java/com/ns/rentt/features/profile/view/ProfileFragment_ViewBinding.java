/*
 * Assigns every view field ProfileFragment binds from its inflated layout. It also attaches
 * debouncing click listeners so that the edit-avatar icon calls editImage, the login button calls
 * login, and the floating button calls fab. unbind nulls all those fields and removes the three
 * listeners, and a second call throws.
 */
package com.ns.rentt.features.profile.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.wang.avi.AVLoadingIndicatorView;

import com.ns.rentt.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  /**
   * These three views are kept only so that unbind can remove their click listeners.
   */
  private View editAvatarView;

  private View loginView;

  private View fabView;

  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field name if the id is missing or the view has a
    // different class. The layout and the fields must therefore stay in step.
    target.view_frame_layout = Utils.findRequiredViewAsType(source, R.id.view_frame_layout, "field 'view_frame_layout'", FrameLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.tvBio = Utils.findRequiredViewAsType(source, R.id.tvBio, "field 'tvBio'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.rbProfileRate = Utils.findRequiredViewAsType(source, R.id.rbProfileRate, "field 'rbProfileRate'", RatingBar.class);
    // Looked up once as a plain View, then cast for the field and reused as the click source.
    view = Utils.findRequiredView(source, R.id.ivEditAvatar, "field 'ivEditAvatar' and method 'editImage'");
    target.ivEditAvatar = Utils.castView(view, R.id.ivEditAvatar, "field 'ivEditAvatar'", ImageView.class);
    editAvatarView = view;
    // ButterKnife's debouncing listener ignores rapid repeat taps, so a double tap starts one
    // permission check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editImage();
      }
    });
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.ivBackground, "field 'ivBackground'", ImageView.class);
    target.image_user_verified = Utils.findRequiredViewAsType(source, R.id.image_user_verified, "field 'image_user_verified'", ImageView.class);
    target.progress_image = Utils.findRequiredViewAsType(source, R.id.progress_image, "field 'progress_image'", AVLoadingIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.text_login, "field 'text_login' and method 'login'");
    target.text_login = Utils.castView(view, R.id.text_login, "field 'text_login'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    target.layout_not_login = Utils.findRequiredViewAsType(source, R.id.layout_not_login, "field 'layout_not_login'", LinearLayout.class);
    target.coordinator_layout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinator_layout'", CoordinatorLayout.class);
    // The field and the click method share the name fab.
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
    ProfileFragment target = this.target;
    // ProfileFragment calls unbind once, in onDestroyView. A second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_frame_layout = null;
    target.mTabLayout = null;
    target.tvBio = null;
    target.tvAddress = null;
    target.tvName = null;
    target.rbProfileRate = null;
    target.ivEditAvatar = null;
    target.ivAvatar = null;
    target.ivBackground = null;
    target.image_user_verified = null;
    target.progress_image = null;
    target.text_login = null;
    target.layout_not_login = null;
    target.coordinator_layout = null;
    target.fab = null;

    // Clearing the listeners stops the views from calling into the fragment after its fields have
    // been nulled.
    editAvatarView.setOnClickListener(null);
    editAvatarView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    fabView.setOnClickListener(null);
    fabView = null;
  }
}
