/*
 * Fills a RecyclerView with product cards, each half the screen width, followed by one trailing
 * load-more card. setProducts copies the list and appends a null sentinel. getItemViewType turns
 * that null into type 1 and any product into type 0, and onCreateViewHolder and onBindViewHolder
 * switch on that type. A product tap goes to the optional ItemClickListener with the adapter
 * position and the extra value. The load-more tap starts OtherProductsActivity for this adapter's
 * category.
 */
package com.ns.rentt.features.productsCategory.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ns.rentt.R;
import com.ns.rentt.features.otherProduct.view.OtherProductsActivity;

import java.util.ArrayList;

import unnamed.Product3;

public class RequiredProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private ItemClickListener itemClickListener;
    private ArrayList<Product3> products;
    /**
     * Half the display width in pixels, computed once in the constructor; for example, a 1080 px
     * wide display gives 540 px for every card.
     */
    private final int imageWidth;
    private int extra;
    private int categoryId;
    private String categoryName;

    interface ItemClickListener {
        void onItemClick(View view, int position, int ext);
    }

    /**
     * Reads display metrics from the activity's window, so it needs a live Activity. The list
     * starts empty, so getItemCount is 0 until setProducts runs.
     */
    RequiredProductAdapter(Activity activity, int extra, int categoryId, String categoryName) {
        this.activity = activity;
        this.categoryName = categoryName;
        this.categoryId = categoryId;
        this.extra = extra;
        products = new ArrayList<>();
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        imageWidth = metrics.widthPixels / 2;
    }

    private void bindLoadMore(LoadMoreViewHolder holder) {
        // Changes the inflated view's existing layout params in place, so the card takes the fixed
        // half-screen width.
        holder.itemView.getLayoutParams().width = imageWidth;
    }

    private void bindProduct(ProductViewHolder holder, Product3 product) {
        holder.itemView.getLayoutParams().width = imageWidth;

        // Glide ties the image request to the activity's lifecycle and loads it into the recycled
        // ImageView, replacing any earlier request on that view.
        Glide.with(activity)
                .load(product.getImage())
                .into(holder.image_product_image);

        holder.text_title.setText(product.getName());
    }

    /**
     * Positions include the trailing sentinel, so the last position returns null.
     */
    public Product3 getItem(int position) {
        return products.get(position);
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The given list is copied, not kept. Passing three products leaves four entries, the last
     * being null, and an empty list still yields the single load-more entry.
     */
    public void setProducts(ArrayList<Product3> products) {
        this.products.clear();
        this.products.addAll(products);
        // trailing null entry is rendered as the load-more item
        this.products.add(products.size(), null);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The null sentinel is the only entry of type 1; every real product is type 0.
        if (products.get(position) == null) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Switches on the holder's own view type, which matches the type the holder was created
        // for in onCreateViewHolder.
        int type = holder.getItemViewType();
        switch (type) {
            case 0: {
                bindProduct((ProductViewHolder) holder, getItem(position));
                break;
            }
            case 1: {
                bindLoadMore((LoadMoreViewHolder) holder);
                break;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new ProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_item_category_product, parent, false));

            case 1: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_load_more, parent, false);
                return new LoadMoreViewHolder(view);
            }
            // getItemViewType returns only 0 or 1, so this branch builds the same product holder
            // as type 0.
            default:
                return new ProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_item_category_product, parent, false));
        }
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_product_image)
        ImageView image_product_image;

        @BindView(R.id.text_title)
        TextView text_title;

        ProductViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener is read at click time, so setOnItemClickListener may be called after
            // holders exist. getAdapterPosition can be RecyclerView.NO_POSITION while the item is
            // being removed.
            itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, getAdapterPosition(), extra);
                }
            });
        }
    }

    public class LoadMoreViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_add_new_product)
        LinearLayout llAddNewProduct;

        LoadMoreViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(view -> {
                // categoryId and categoryName come from the constructor; the 2 is passed to
                // createIntent as it stands.
                Intent intent = OtherProductsActivity.createIntent(activity, 2, categoryId, categoryName);
                activity.startActivity(intent);
            });
        }
    }
}
