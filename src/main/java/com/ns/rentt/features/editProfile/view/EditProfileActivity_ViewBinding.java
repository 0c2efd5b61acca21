/*
 * Connects EditProfileActivity's fields to the views of its layout and hooks three clicks: the
 * small avatar to editImage, back to back, and the save button to editProfile. The remaining
 * listeners are set by the activity itself in initViews. The constructor must run before any field
 * is used; unbind clears every field and listener and throws if called a second time.
 */
package com.ns.rentt.features.editProfile.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ns.rentt.R;
import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EditProfileActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which the check in unbind relies on.
   */
  private EditProfileActivity target;

  private View viewEditImage;

  private View viewEditProfile;

  private View viewBack;

  /**
   * Each lookup throws an exception naming the field or method when the id is missing or the view
   * has another type, so a broken layout fails here.
   */
  @UiThread
  public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    // iv_edit_avatar is both a field and a click target, so it is found once and castView checks
    // its type, keeping the same view for the listener.
    view = Utils.findRequiredView(source, R.id.iv_edit_avatar, "field 'ivEditAvatar' and method 'editImage'");
    target.ivEditAvatar = Utils.castView(view, R.id.iv_edit_avatar, "field 'ivEditAvatar'", CircleImageView.class);
    viewEditImage = view;
    // DebouncingOnClickListener ignores a second click posted before the first is handled, so one
    // tap starts one permission request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.editImage();
      }
    });
    target.progress_image = Utils.findRequiredViewAsType(source, R.id.progress_image, "field 'progress_image'", AVLoadingIndicatorView.class);
    target.edit_user_name = Utils.findRequiredViewAsType(source, R.id.edit_user_name, "field 'edit_user_name'", EditText.class);
    target.edit_email = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'edit_email'", EditText.class);
    target.edit_city = Utils.findRequiredViewAsType(source, R.id.edit_city, "field 'edit_city'", TextView.class);
    target.edit_delivery_methods = Utils.findRequiredViewAsType(source, R.id.edit_delivery_methods, "field 'edit_delivery_methods'", TextView.class);
    target.tv_delivery_method = Utils.findRequiredViewAsType(source, R.id.tv_delivery_method, "field 'tv_delivery_method'", TextView.class);
    target.edit_bio = Utils.findRequiredViewAsType(source, R.id.edit_bio, "field 'edit_bio'", EditText.class);
    target.text_female = Utils.findRequiredViewAsType(source, R.id.text_female, "field 'text_female'", TextView.class);
    target.text_male = Utils.findRequiredViewAsType(source, R.id.text_male, "field 'text_male'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.back();
      }
    });
    // The save button is only hooked and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.btnEditProfile, "method 'editProfile'");
    viewEditProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.editProfile();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local and nulling the field first makes a repeated unbind throw
    // instead of clearing twice.
    EditProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivAvatar = null;
    target.ivEditAvatar = null;
    target.progress_image = null;
    target.edit_user_name = null;
    target.edit_email = null;
    target.edit_city = null;
    target.edit_delivery_methods = null;
    target.tv_delivery_method = null;
    target.edit_bio = null;
    target.text_female = null;
    target.text_male = null;
    target.tvGender = null;

    // Listeners are removed before the views are dropped, so clicks no longer call into the
    // activity.
    viewEditImage.setOnClickListener(null);
    viewEditImage = null;
    viewEditProfile.setOnClickListener(null);
    viewEditProfile = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
