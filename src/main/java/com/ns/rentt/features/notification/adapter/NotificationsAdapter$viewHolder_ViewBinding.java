/*
 * Fills the seven view fields of a NotificationsAdapter.viewHolder from a row view and later
 * clears them. The constructor looks up each id in source and throws if any view is missing or of
 * the wrong class. No listeners are set here, because the holder attaches its own. unbind may run
 * only once; a second call throws IllegalStateException.
 */
package com.ns.rentt.features.notification.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.daimajia.swipe.SwipeLayout;
import com.ns.rentt.R;

import butterknife.internal.Utils;

public class NotificationsAdapter$viewHolder_ViewBinding implements Unbinder {
  private NotificationsAdapter.viewHolder target;

  @UiThread
  public NotificationsAdapter$viewHolder_ViewBinding(NotificationsAdapter.viewHolder target,
      View source) {
    this.target = target;

    // swipeLayout and bottom_wrapper are both required, because the holder registers
    // bottom_wrapper as the right-edge drag view of swipeLayout.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeLayout.class);
    target.frame_delete = Utils.findRequiredViewAsType(source, R.id.frame_delete, "field 'frame_delete'", FrameLayout.class);
    target.tvIcon = Utils.findRequiredViewAsType(source, R.id.tvIcon, "field 'tvIcon'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.bottom_wrapper = Utils.findRequiredViewAsType(source, R.id.bottom_wrapper, "field 'bottom_wrapper'", LinearLayout.class);
    target.linear_layout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'linear_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationsAdapter.viewHolder target = this.target;
    // this.target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
    target.frame_delete = null;
    target.tvIcon = null;
    target.tvTitle = null;
    target.tvDate = null;
    target.bottom_wrapper = null;
    target.linear_layout = null;
  }
}
