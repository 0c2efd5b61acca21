/*
 * Shows a list of Comment objects in a RecyclerView, one row per comment. setComments replaces the
 * held list and redraws all rows. The RecyclerView then asks getItemCount for the size,
 * onCreateViewHolder for inflated rows and onBindViewHolder for each position, which fills the row
 * through bindComment. Each row holder binds its views by id and passes row clicks to
 * itemClickListener when one is set.
 */
package com.ns.rentt.features.productDetails.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ns.rentt.R;

import java.util.ArrayList;

import unnamed.BitmapTarget;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import unnamed.Comment;
import unnamed.ImageLoader;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;

public class CommentsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    /**
     * The adapter keeps its own list: setComments copies elements into it, so a later change to
     * the caller's list reaches the rows only through another setComments call.
     */
    private ArrayList<Comment> comments;
    private OnItemClickListener itemClickListener;

    public CommentsListAdapter(Activity activity) {
        this.activity = activity;
        this.comments = new ArrayList<>();
    }

    private void bindComment(CommentsViewHolder holder, Comment comment) {
        holder.tvUserName.setText(comment.getFullName());
        holder.tvCommentTxt.setText(comment.getComment());
        // Hides the text view when the comment is null or empty. It is set visible again
        // otherwise, because a recycled holder keeps the visibility from its previous comment.
        holder.tvCommentTxt.setVisibility(TextUtils.isEmpty(comment.getComment()) ? View.GONE : View.VISIBLE);
            ImageLoader.with(activity)
                .load(comment.getImg())
                .asBitmap()
                .placeholder(R.drawable.ic_profile_white_48dp)
                .error(R.drawable.ic_profile_white_48dp)
                .centerCrop().into(new BitmapTarget(holder.ivAvatar) {
                // Show the avatar as a circle
                @Override
                protected void setResource(Bitmap bitmap) {
                    // Replaces the loaded bitmap's plain display with a circular drawable, so the
                    // avatar shows as a round image.
                    RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(activity.getResources(), bitmap);
                    circularBitmapDrawable.setCircular(true);
                    holder.ivAvatar.setImageDrawable(circularBitmapDrawable);
                }
            });
        holder.rbRate.setRating(comment.getRating());
     }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to getItemCount() minus one.
     */
    public Comment getComment(int position) {
        return comments.get(position);
    }

    /**
     * An empty list clears every row; a null list throws in addAll after the old rows have already
     * been cleared.
     */
    public void setComments(ArrayList<Comment> comments) {
        this.comments.clear();
        this.comments.addAll(comments);
        // Redraws all rows, since no per-item change is tracked.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates CommentsViewHolder
        // instances.
        bindComment((CommentsViewHolder) holder, getComment(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent still
        // supplies the layout params.
        return new CommentsViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.comment_rating_item, parent, false));
    }

    interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    public class CommentsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rb_rating) RatingBar rbRate;
        @BindView(R.id.tv_user_name) TextView tvUserName;
        @BindView(R.id.iv_image) ImageView ivAvatar;
        @BindView(R.id.tv_comment_txt) TextView tvCommentTxt;

        CommentsViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            v.setOnClickListener(view -> {
                if(itemClickListener != null){
                    // The position is read at click time, so it follows data changes; it can be
                    // RecyclerView.NO_POSITION (-1) while the row is being removed.
                    itemClickListener.onItemClick(view, getAdapterPosition());
                }
            });
        }
    }
}
