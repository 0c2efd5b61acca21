/*
 * Looks up each annotated view of UserProfileActivity in the given root, writes it into the
 * activity's field and wires the chat button to onChatClicked. Each lookup throws an exception
 * naming the field if its id is missing or has the wrong type. unbind reverses this once: it nulls
 * every field, removes the click listener, and throws if called again.
 */
package com.ns.rentt.features.userProfile.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ns.rentt.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * ButterKnife binding of UserProfileActivity: the profile views, the product grid and the chat
 * click handler.
 */
public class UserProfileActivity_ViewBinding implements Unbinder {
  private UserProfileActivity target;

  /**
   * Kept only so unbind can remove the chat click listener.
   */
  private View chatView;

  @UiThread
  public UserProfileActivity_ViewBinding(final UserProfileActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.screen_profile_image, "field 'ivImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.screen_profile_name, "field 'tvName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.screen_profile_company, "field 'tvCompany'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.screen_profile_city, "field 'tvCity'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.screen_profile_rating, "field 'ratingBar'", RatingBar.class);
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.screen_profile_about, "field 'tvAbout'", TextView.class);
    // Found once and used for the field, the click listener and chatView.
    view = Utils.findRequiredView(source, R.id.screen_profile_chat, "field 'btnChat' and method 'onChatClicked'");
    target.btnChat = Utils.castView(view, R.id.screen_profile_chat, "field 'btnChat'", Button.class);
    chatView = view;
    // The debouncing listener drops repeat clicks that come in quick succession, so a fast double
    // tap calls onChatClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChatClicked();
      }
    });
    target.rvProducts = Utils.findRequiredViewAsType(source, R.id.screen_profile_products, "field 'rvProducts'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.screen_profile_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProfileActivity target = this.target;
    // target is cleared right after this check, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivImage = null;
    target.tvName = null;
    target.tvCompany = null;
    target.tvCity = null;
    target.ratingBar = null;
    target.tvAbout = null;
    target.btnChat = null;
    target.rvProducts = null;
    target.tvEmpty = null;

    // Removing the listener drops its reference to the activity.
    chatView.setOnClickListener(null);
    chatView = null;
  }
}
