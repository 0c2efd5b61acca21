/*
 * Displays products as rows in a RecyclerView and reports taps to an ItemClickListener. setItems
 * copies a list into the adapter's own list. onCreateViewHolder inflates a ProductViewHolder, and
 * onBindViewHolder fills it from the product at that position. Each holder attaches its two click
 * listeners once, when it is created, and reads its current adapter position at click time.
 * removeItem drops one row and notifies only that removal.
 */
package com.ns.rentt.features.favoriteProducts.view;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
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

import unnamed.ImageLoader;
import unnamed.Product3;

public class FavoriteProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The Activity is used as the context for ImageLoader when row images are loaded.
     */
    private Activity context;
    /**
     * The adapter owns this list; setItems replaces its contents instead of keeping the caller's
     * list.
     */
    private ArrayList<Product3> items;
    private ItemClickListener itemClickListener;

    /**
     * The callbacks receive the tapped view, the holder's current adapter position and the product
     * at that position.
     */
    interface ItemClickListener {
        void onItemClick(View view, int position, Product3 product);

        void onFavoriteClick(View view, int position, Product3 product);
    }

    FavoriteProductsAdapter(Activity context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    private void bindProduct(final ProductViewHolder viewHolder, final Product3 product) {
        ImageLoader.with(context).load(product.getImage()).into(viewHolder.iv_product_image);
        viewHolder.tv_product_title.setText(product.getName());
        viewHolder.text_price.setText(String.valueOf(product.getPrice()));
        viewHolder.rb_product.setRating(product.getRating());
        // The heart icon is chosen from the product's favourite flag each time a row is bound, so
        // recycled rows never keep a previous product's icon.
        viewHolder.iv_favorite.setImageResource(product.isFavorite() ?
                R.drawable.selected_heart_ic : R.drawable.un_selected_heart_ic);
        // The currency text joins two values with a slash; for example, currency "USD" and rent
        // text "day" give "USD/day".
        viewHolder.text_price_currency.setText(String.format("%s/%s", product.getCurrency(), product.getTypeRentText()));
    }

    public Product3 getItem(int position) {
        return items.get(position);
    }


    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItems(ArrayList<Product3> items) {
        // Clearing and then adding all items keeps the same list object, which the holders' click
        // lambdas read.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // A position at or past the end is ignored without notifying; with 2 items, removeItem(2)
        // does nothing.
        if (position >= items.size()) return;
        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder ignores viewType and creates only
        // ProductViewHolder instances.
        bindProduct(((ProductViewHolder) holder), getItem(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view to itself.
        return new ProductViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_layout_product, parent, false));
    }

    /**
     * This is an inner class, so its click lambdas can read the adapter's itemClickListener and
     * items.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_product_image)
        ImageView iv_product_image;
        @BindView(R.id.iv_favorite)
        ImageView iv_favorite;
        @BindView(R.id.tv_product_title)
        TextView tv_product_title;
        @BindView(R.id.text_price_currency)
        TextView text_price_currency;
        @BindView(R.id.text_price)
        TextView text_price;
        @BindView(R.id.rb_product)
        RatingBar rb_product;

        ProductViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The position is read when the click happens, not when the row is bound, so a
            // recycled holder reports its current row; NO_POSITION clicks, which occur during
            // pending removals or data changes, are dropped.
            itemView.setOnClickListener(view -> {
                if (itemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(view, getAdapterPosition(), items.get(getAdapterPosition()));
                }
            });

            // The heart gets its own listener, so a tap on it calls onFavoriteClick and not
            // onItemClick.
            iv_favorite.setOnClickListener(view -> {
                if (itemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    itemClickListener.onFavoriteClick(view, getAdapterPosition(), items.get(getAdapterPosition()));
                }
            });
        }
    }
}
