/*
 * Connects a comments row holder to its views: the constructor looks up four views in the row by
 * id and stores them in the holder's fields, and unbind sets those fields back to null.
 */
package com.ns.rentt.features.productDetails.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ns.rentt.R;

import butterknife.internal.Utils;

public class CommentsListAdapter$CommentsViewHolder_ViewBinding implements Unbinder {
  private CommentsListAdapter.CommentsViewHolder target;

  @UiThread
  public CommentsListAdapter$CommentsViewHolder_ViewBinding(
      CommentsListAdapter.CommentsViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type;
    // the quoted field name appears in that error message.
    target.rbRate = Utils.findRequiredViewAsType(source, R.id.rb_rating, "field 'rbRate'", RatingBar.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivAvatar'", ImageView.class);
    target.tvCommentTxt = Utils.findRequiredViewAsType(source, R.id.tv_comment_txt, "field 'tvCommentTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentsListAdapter.CommentsViewHolder target = this.target;
    // A second unbind call fails here rather than doing nothing, because the first call set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbRate = null;
    target.tvUserName = null;
    target.ivAvatar = null;
    target.tvCommentTxt = null;
  }
}
