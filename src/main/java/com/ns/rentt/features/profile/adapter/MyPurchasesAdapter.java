/*
 * Feeds a swipeable RecyclerView of purchase orders. setItems stores the full list, filterByStatus
 * and filterByPeriod rebuild a filtered copy from it, and every row the adapter exposes comes from
 * that filtered copy. Each row is a SwipeLayout whose right-edge drag reveals a bottom panel, and
 * swiping is enabled only for cancelable orders. Row clicks, and whether a filter left the list
 * empty, are reported to the single OnPurchaseActionListener set by setListener.
 */
package com.ns.rentt.features.profile.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import unnamed.AppUtils;
import unnamed.MyPurchaseOrder;
import com.daimajia.swipe.interfaces.SwipeAdapterInterface;
import com.daimajia.swipe.interfaces.SwipeItemMangerInterface;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;

public class MyPurchasesAdapter extends RecyclerSwipeAdapter<MyPurchasesAdapter.ProductViewHolder>
        implements SwipeItemMangerInterface, SwipeAdapterInterface {

    private Activity activity;
    /**
     * allItems holds what setItems last received; filteredItems is what the list shows. Positions
     * given to getItem and to listener callbacks index filteredItems, not allItems.
     */
    private ArrayList<MyPurchaseOrder> allItems, filteredItems;
    private OnPurchaseActionListener listener;

    public MyPurchasesAdapter(Activity activity) {
        this.activity = activity;
        filteredItems = new ArrayList<>();
        allItems = new ArrayList<>();
    }

    /**
     * Binds one order to a row. The status view's background is cast to GradientDrawable and
     * recoloured with Color.parseColor. The row layout must therefore give that view a shape
     * background, and getStatusColor must return a string parseColor accepts, such as "#RRGGBB";
     * otherwise this throws.
     */
    private void fillViewHolder(ProductViewHolder holder, MyPurchaseOrder order) {
        holder.text_order_number.setText(order.getOrderNum());
        holder.text_product_name.setText(order.getProductName());
        holder.text_amount.setText(String.valueOf(order.getAmount()));
        holder.text_product_status.setText(order.getStatus());
        holder.text_reservation_data.setText(order.getDateOfReservation());
        GradientDrawable drawable = (GradientDrawable) holder.text_product_status.getBackground();
        drawable.setColor(Color.parseColor(order.getStatusColor()));
        holder.text_period_time.setText(order.getPeriodText());
        holder.swipeLayout.setSwipeEnabled(order.isCancelable());
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // The swipe item manager uses this id to find the SwipeLayout inside each row; the id is
        // the same for every position.
        return R.id.swipeLayout;
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProductViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_purchase_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        // The position indexes filteredItems, the same list getItemCount counts.
        fillViewHolder(holder, getItem(position));
        // registers the row with the swipe item manager
        mItemManger.bindView(holder.itemView, position);
    }

    public void setListener(OnPurchaseActionListener listener) {
        this.listener = listener;
    }

    /**
     * Rebuilds filteredItems from allItems by status, comparing without case, then redraws.
     * Example: with statuses [A, b, a] and status "a", the first and third orders are kept. An
     * empty status, or one equal to the first entry of R.array.status, keeps every order. A
     * listener must already be set, because it is called at the end without a check.
     */
    public void filterByStatus(String status) {
        filteredItems.clear();
        if (status.length() != 0) {
            List<String> list = Arrays.asList(activity.getResources().getStringArray(R.array.status));
            // the first entry of the array stands for "no filter"
            if (status.equalsIgnoreCase(list.get(0))) {
                filteredItems.addAll(allItems);
            } else {
                for (int i = 0; i < allItems.size(); i++) {
                    if (allItems.get(i).getStatus().equalsIgnoreCase(status)) {
                        filteredItems.add(allItems.get(i));
                    }
                }
            }
        } else {
            filteredItems.addAll(allItems);
        }
        notifyDataSetChanged();
        // This is reported after every filter call, including the show-all cases, so an
        // empty-state view follows each result.
        listener.onEmptyStateChanged(filteredItems.isEmpty());
    }

    /**
     * Replaces both lists with the elements of items, which also drops any filter in effect. Later
     * changes to the passed list do not reach the adapter. Unlike the filters, this does not call
     * onEmptyStateChanged.
     */
    public void setItems(ArrayList<MyPurchaseOrder> items) {
        allItems.clear();
        filteredItems.clear();
        allItems.addAll(items);
        filteredItems.addAll(items);
        notifyDataSetChanged();
    }

    public MyPurchaseOrder getItem(int position) {
        return filteredItems.get(position);
    }

    /**
     * Works like filterByStatus, but matches each order's start time, parsed by
     * AppUtils.parseDateTime from getFromDateTime. An empty period, or the first entry of
     * R.array.period, keeps every order.
     */
    public void filterByPeriod(String period) {
        filteredItems.clear();
        if (period.length() != 0) {
            List<String> list = Arrays.asList(activity.getResources().getStringArray(R.array.period));
            // the first entry of the array stands for "no filter"
            if (period.equalsIgnoreCase(list.get(0))) {
                filteredItems.addAll(allItems);
            } else {
                for (int i = 0; i < allItems.size(); i++) {
                    Date date = AppUtils.parseDateTime(allItems.get(i).getFromDateTime());
                    // A String switch compares with equals, so the labels must match exactly,
                    // unlike the case-insensitive first-entry check above. A period that matches
                    // none of the three labels adds nothing and leaves the list empty.
                    switch (period) {
                        // Each label selects one of AppUtils.isWithinDay, isWithinWeek or
                        // isWithinMonth. The break keeps an order from falling through into the
                        // next check.
                        case "يوم": if (AppUtils.isWithinDay(date)) {
                            filteredItems.add(allItems.get(i));
                        } break;
                        case "أسبوع": if (AppUtils.isWithinWeek(date)) {
                            filteredItems.add(allItems.get(i));
                        } break;
                        case "شهر": if (AppUtils.isWithinMonth(date)) {
                            filteredItems.add(allItems.get(i));
                        } break;
                    }
                }
            }
        } else {
            filteredItems.addAll(allItems);
        }
        notifyDataSetChanged();
        listener.onEmptyStateChanged(filteredItems.isEmpty());
    }

    @Override
    public int getItemCount() {
        // Counts only filtered rows, so the list shrinks with a filter and grows back on setItems
        // or a show-all filter.
        return filteredItems.size();
    }

    /**
     * An inner, non-static class, so its click lambdas read the adapter's current listener and
     * filteredItems at the moment of the click.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.swipeLayout) SwipeLayout swipeLayout;
        @BindView(R.id.frame_delete) FrameLayout frame_delete;
        @BindView(R.id.frame_success) FrameLayout frame_success;
        @BindView(R.id.text_product_name) TextView text_product_name;
        @BindView(R.id.text_order_number) TextView text_order_number;
        @BindView(R.id.text_reservation_data) TextView text_reservation_data;
        @BindView(R.id.text_amount) TextView text_amount;
        @BindView(R.id.text_period_time) TextView text_period_time;
        @BindView(R.id.text_product_status) TextView text_product_status;
        @BindView(R.id.linear_layout) LinearLayout linear_layout;
        @BindView(R.id.bottom_wrapper) LinearLayout bottom_wrapper;

        ProductViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the binding class. It must come first, because
            // every following line uses those fields.
            ButterKnife.bind(this, itemView);
            swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
            // Dragging from the right edge reveals bottom_wrapper. In LayDown mode the panel stays
            // in place underneath while the row surface slides over it.
            swipeLayout.addDrag(SwipeLayout.DragEdge.Right, bottom_wrapper);
            frame_delete.setOnClickListener(v -> {
                // getAdapterPosition returns NO_POSITION while the holder is being removed or a
                // layout is pending; the check keeps such a click from indexing filteredItems with
                // -1. The order is looked up at click time, so after a filter it is the order now
                // shown in that row.
                if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
                    listener.onDeleteClick(v, getAdapterPosition(), filteredItems.get(getAdapterPosition()));
            });
            frame_success.setOnClickListener(v -> {
                if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
                    listener.onSuccessClick(v, getAdapterPosition(), filteredItems.get(getAdapterPosition()));
            });
            // A tap on the row body reports onItemClick, with the same position guard.
            linear_layout.setOnClickListener(v -> {
                if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
                    listener.onItemClick(v, getAdapterPosition(), filteredItems.get(getAdapterPosition()));
            });
        }
    }

    /**
     * Callbacks a host registers through setListener. Three row actions carry the clicked position
     * and its order from filteredItems. onEmptyStateChanged is raised after each filter call.
     */
    public interface OnPurchaseActionListener {
        void onDeleteClick(View v, int position, MyPurchaseOrder order);
        void onItemClick(View v, int position, MyPurchaseOrder order);
        void onSuccessClick(View v, int position, MyPurchaseOrder order);
        void onEmptyStateChanged(boolean isEmpty);
    }
}
