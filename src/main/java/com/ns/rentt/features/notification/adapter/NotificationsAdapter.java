/*
 * Shows a list of Notice items as swipeable rows, where each row's title, formatted date and
 * font-glyph icon come from one Notice. Dragging from a row's right edge reveals a delete area.
 * The adapter keeps a reference to the list it is given, not a copy, and removeItem changes that
 * same list. Row taps and delete taps look up the row's current adapter position and pass it, with
 * its Notice, to the single ItemClickListener set through setItemClickListener.
 */
package com.ns.rentt.features.notification.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.ns.rentt.R;
import com.ns.rentt.utils.RenttApp;

import java.util.ArrayList;

import unnamed.AppUtils;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import unnamed.Notice;
import com.daimajia.swipe.interfaces.SwipeItemMangerInterface;
import com.daimajia.swipe.interfaces.SwipeAdapterInterface;

public class NotificationsAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> implements SwipeItemMangerInterface,
        SwipeAdapterInterface {
    final private int defaultIndex = 0;
    /**
     * Null until setItemClickListener runs; while it is null, the row click handlers do nothing.
     */
    private ItemClickListener itemClickListener;
    private Activity activity;
    private ArrayList<Notice> items;

    public NotificationsAdapter(Activity activity, ArrayList<Notice> notifications) {
        this.activity = activity;
        this.items = notifications;
    }

    /**
     * Tells the swipe item manager which child of each row is the SwipeLayout to track.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipeLayout;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.swipe_notification_item, parent, false);
        // The holder's constructor binds fields, loads the icon font and attaches click handlers,
        // so that work happens once per created row, not on every bind.
        return new viewHolder(view);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The cast holds because onCreateViewHolder only creates viewHolder instances.
        bindViewHolder((NotificationsAdapter.viewHolder) holder, position);

    }

    public void bindViewHolder(@NonNull viewHolder holder, @SuppressLint("RecyclerView") int position) {
        Notice item = getItem(position);
        bindItem(holder, item);
        // Passes the row view and its position to the swipe item manager, which tracks open and
        // closed rows by position across recycling.
        mItemManger.bindView(holder.itemView, position);
    }

    private void bindItem(viewHolder holder, Notice item) {
        holder.tvTitle.setText(item.getNote());
        holder.tvDate.setText(AppUtils.formatDate(item.getCdate()));
        // A null or empty colour leaves the icon's current text colour unchanged; Color.parseColor
        // throws IllegalArgumentException on text it cannot parse.
        if (!TextUtils.isEmpty(item.getColor())) {
            holder.tvIcon.setTextColor(Color.parseColor(item.getColor()));
        }
        // getIcon must not return null; an empty icon leaves the holder's current icon text in
        // place.
        if (!item.getIcon().isEmpty()) {
            // The second word of the icon name selects a string resource holding the font glyph
            String icon = item.getIcon().split(" ")[1].replace('-', '_');
            // For an icon of "x arrow-left", the split gives "arrow-left", which becomes
            // "arrow_left". getIdentifier looks that up as a string resource in the app package
            // and returns 0 if there is none, in which case getString throws
            // Resources.NotFoundException. An icon with only one word makes split()[1] throw.
            int id = activity.getResources().getIdentifier(icon, "string", RenttApp.getInstance().getPackageName());
            String unicode = activity.getResources().getString(id);
            holder.tvIcon.setText(unicode);
        }

    }

    public Notice getItem(int position) {
        return items.get(position);
    }

    /**
     * Positions at or past the end are ignored. notifyItemRemoved updates only that row rather
     * than redrawing the whole list.
     */
    public void removeItem(int pos) {
        if (pos >= items.size()) return;
        items.remove(pos);
        notifyItemRemoved(pos);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int i) {
        // Every row uses the same layout, so a single view type is enough.
        return 0;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Implemented by the screen that hosts the list; both methods receive the clicked view, the
     * row's current adapter position and its Notice.
     */
    public interface ItemClickListener {

        void onItemClick(View view, int position, Notice item);

        void onItemDelete(View view, int position, Notice item);
    }

    /**
     * Being an inner class lets the holder read the activity, items and itemClickListener of the
     * adapter that created it.
     */
    public class viewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.frame_delete)
        FrameLayout frame_delete;
        @BindView(R.id.swipeLayout)
        SwipeLayout swipeLayout;
        @BindView(R.id.tvIcon)
        TextView tvIcon;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.bottom_wrapper)
        LinearLayout bottom_wrapper;
        @BindView(R.id.linear_layout)
        LinearLayout linear_layout;

        viewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
            // The font is loaded from assets for each created holder; the icon strings set in
            // bindItem are displayed with this typeface.
            Typeface face = Typeface.createFromAsset(activity.getAssets(), "fontawesome_webfont.ttf");
            tvIcon.setTypeface(face);
            // Dragging from the right edge uncovers bottom_wrapper, which in LayDown mode stays
            // still beneath the sliding surface.
            swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
            swipeLayout.addDrag(SwipeLayout.DragEdge.Right, bottom_wrapper);
            frame_delete.setOnClickListener((View view1) -> {
                if (null != itemClickListener) {
                    // The position is read at click time rather than captured at bind time, so it
                    // reflects removals made since binding. It is -1 (NO_POSITION) while the row
                    // has no bound position, and such clicks are dropped.
                    int position = getAdapterPosition();
                    if (position > -1) {
                        itemClickListener.onItemDelete(view1, position, items.get(position));
                    }
                }
            });
            linear_layout.setOnClickListener((View view1) -> {
                if (null != itemClickListener) {
                    int position = getAdapterPosition();
                    if (position > -1) {
                        itemClickListener.onItemClick(view1, position, items.get(position));
                    }
                }
            });

        }

    }
}
