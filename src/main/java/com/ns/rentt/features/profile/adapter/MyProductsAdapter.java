/*
 * Shows the user's products as swipeable rows, each revealing a hidden action row when dragged.
 * setProducts replaces the list, removeItem drops one row, and bindItem fills a row either as a
 * wanted request, with only a delete action and a fixed status label, or as a normal listing with
 * price, rating, a colored status and edit and enable/disable actions. Clicks on the delete,
 * toggle, edit and row views are passed with the current position and product to a
 * ProductActionListener, while mItemManger from the swipe base class tracks swipe state by
 * position.
 */
package com.ns.rentt.features.profile.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.ns.rentt.R;

import java.util.ArrayList;

import unnamed.ImageLoader;
import unnamed.Product3;
import com.daimajia.swipe.interfaces.SwipeItemMangerInterface;
import com.daimajia.swipe.interfaces.SwipeAdapterInterface;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import android.support.v4.content.ContextCompat;

/**
 * RecyclerSwipeAdapter supplies mItemManger and asks getSwipeLayoutResourceId which view in a row
 * is the SwipeLayout.
 */
public class MyProductsAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> implements SwipeItemMangerInterface, SwipeAdapterInterface {

    private ArrayList<Product3> products;
    private ProductActionListener clickListener;
    private Activity activity;

    public MyProductsAdapter(Activity activity) {
        this.activity = activity;
        products = new ArrayList<>();
    }

    public void setClickListener(ProductActionListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Copies the products into the adapter's own list and redraws every row.
     */
    public void setProducts(ArrayList<Product3> products) {
        this.products.clear();
        this.products.addAll(products);
        notifyDataSetChanged();
    }

    public Product3 getItem(int position) {
        return this.products.get(position);
    }

    /**
     * Positions at or past the end are ignored; for a list of 3, removeItem(3) does nothing and
     * removeItem(1) moves the old position 2 to 1, updating only those rows instead of redrawing
     * all of them.
     */
    public void removeItem(int position) {

        if (position<products.size()) {
            products.remove(position);
            notifyItemRemoved(position);
        }

    }

    private void bindItem(ProductViewHolder holder, Product3 listingItem) {
        holder.tv_product_title.setText(listingItem.getTitle());
        // A blocked product is drawn at 30% opacity and cannot be swiped open, so its action row
        // stays hidden, though the settings below still apply to it.
        holder.itemView.setAlpha(listingItem.isBlocked() ? 0.3f : 1f);
        holder.swipeLayout.setSwipeEnabled(!listingItem.isBlocked());
        // The image is loaded before the branch below, so wanted and normal products both show it.
        ImageLoader
                .with(activity)
                .load(listingItem.getImageUrl())
                .fitCenter()
                .into(holder.iv_product_image);

        // Wanted requests show only the delete action and a fixed "Wanted" status, then return
        // early, so none of the normal settings below are applied.
        if (listingItem.requiresDelete()) {
            holder.deleteRequiresProduct.setVisibility(View.VISIBLE);
            holder.text_product_status.setText(activity.getString(R.string.required_product));
            //hide right options for some status
            holder.frame_enable_disable_product.setVisibility(View.GONE);
            holder.edit_product.setVisibility(View.GONE);
            holder.rb_product.setVisibility(View.GONE);
            holder.text_price.setVisibility(View.GONE);
            holder.text_price_currency.setVisibility(View.GONE);
            ((GradientDrawable) holder.text_product_status.getBackground())
                    .setColor(activity.getResources().getColor(R.color.color_inactive));

            // Returning here skips the price, rating and status color settings below, so the
            // status background keeps the inactive color.
            return;
        }


        //Show Options bars default
        holder.text_product_status.setText(listingItem.getStatus());
        // Each visibility is set again here because holders are reused: a holder last bound to a
        // wanted request would otherwise keep its price, rating, edit and toggle views hidden and
        // its delete view shown.
        holder.text_price_currency.setVisibility(View.VISIBLE);
        holder.text_price.setVisibility(View.VISIBLE);
        holder.rb_product.setVisibility(View.VISIBLE);
        holder.deleteRequiresProduct.setVisibility(View.GONE);
        holder.frame_enable_disable_product.setVisibility(View.VISIBLE);
        holder.edit_product.setVisibility(View.VISIBLE);
        holder.text_price.setText(String.valueOf(listingItem.getPrice()));
        // The status background is recolored from the model's color string, which Color.parseColor
        // reads in forms such as #RRGGBB and rejects with an exception otherwise; the cast needs
        // the status view's background to be a GradientDrawable.
        holder.rb_product.setRating(listingItem.getRating());
        ((GradientDrawable) holder.text_product_status.getBackground())
                .setColor(Color.parseColor(listingItem.getStatusColor()));
        // Currency and period are joined with a slash: a currency of "USD" and a period of "day"
        // show as "USD/day".
        holder.text_price_currency.setText(String.format("%s/%s", listingItem.getCurrency(), listingItem.getPeriod()));


        // The toggle button's color and icon follow isActive: active products get the active color
        // with ic_active, others the inactive pair.
        if (listingItem.isActive()) {
            holder.frame_enable_disable_product
                    .setBackgroundColor(ContextCompat.getColor(activity, R.color.color_active));
            holder.image_enable_disable.setImageResource(R.drawable.ic_active);
        } else {
            holder.image_enable_disable.setImageResource(R.drawable.ic_inactive);
            holder.frame_enable_disable_product
                    .setBackgroundColor(ContextCompat.getColor(activity, R.color.color_inactive));
        }
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same SwipeLayout id, so the position is not used.
        return R.id.swipeLayout;
    }

    public void bindViewHolder(@NonNull ProductViewHolder holder, int position) {
        bindItem(holder, getItem(position));
        // Registering the row with mItemManger after binding lets the swipe base class keep each
        // row's open or closed state tied to its position when holders are reused.
        mItemManger.bindView(holder.itemView, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only builds ProductViewHolder.
        bindViewHolder((ProductViewHolder) viewHolder, position);
    }

    @NonNull
    public ProductViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProductViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_product, parent, false));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Each callback receives the clicked view, the holder's adapter position at click time and the
     * product at that position.
     */
    public interface ProductActionListener {

        void onEditClick(View view, int position, Product3 product);

        void onDeleteClick(View view, int position, Product3 product);

        void onToggleClick(View view, int position, Product3 product);

        void onItemClick(View view, int position, Product3 product);

    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.swipeLayout)
        SwipeLayout swipeLayout;
        @BindView(R.id.iv_product_image)
        ImageView iv_product_image;
        @BindView(R.id.image_enable_disable)
        ImageView image_enable_disable;
        @BindView(R.id.edit_product)
        FrameLayout edit_product;
        @BindView(R.id.frame_enable_disable_product)
        FrameLayout frame_enable_disable_product;
        @BindView(R.id.deleteRequiresProduct)
        FrameLayout deleteRequiresProduct;
        @BindView(R.id.tv_product_title)
        TextView tv_product_title;
        @BindView(R.id.text_price_currency)
        TextView text_price_currency;
        @BindView(R.id.text_price)
        TextView text_price;
        @BindView(R.id.text_product_status)
        TextView text_product_status;
        @BindView(R.id.rb_product)
        RatingBar rb_product;
        @BindView(R.id.bottom_wrapper)
        LinearLayout bottom_wrapper;
        @BindView(R.id.layout_item)
        ConstraintLayout layout_item;

        ProductViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // LayDown keeps bottom_wrapper in place under the row while the row slides over it,
            // and addDrag puts it at the right edge, so dragging the row left reveals it.
            swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
            swipeLayout.addDrag(SwipeLayout.DragEdge.Right, bottom_wrapper);

            deleteRequiresProduct.setOnClickListener(v -> {
                // NO_POSITION means the holder's position is pending, such as right after
                // removeItem and before layout; the click is dropped then rather than reading
                // products at -1.
                if (clickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    clickListener.onDeleteClick(v, getAdapterPosition(), products.get(getAdapterPosition()));
                }
            });
            frame_enable_disable_product.setOnClickListener(v -> {
                if (clickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    clickListener.onToggleClick(v, getAdapterPosition(), products.get(getAdapterPosition()));
                }
            });
            edit_product.setOnClickListener(v -> {
                if (clickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    clickListener.onEditClick(v, getAdapterPosition(), products.get(getAdapterPosition()));
                }
            });

            // Taps on the row surface report an item click, separate from the three action
            // buttons.
            layout_item.setOnClickListener(v -> {
                if (clickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    clickListener.onItemClick(v, getAdapterPosition(), products.get(getAdapterPosition()));
                }
            });
        }
    }
}
