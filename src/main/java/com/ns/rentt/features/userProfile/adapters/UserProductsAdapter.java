/*
 * Shows a user's products as cards in a RecyclerView. Each card has an image, title, price,
 * currency and rent type, rating, and favorite heart, with the distance row hidden. The adapter
 * owns its product list. setProducts refills it and redraws everything, and updateFavorite finds
 * one entry by id and redraws only that row. Taps on a card or its heart go to the registered
 * listener along with the adapter position.
 */
package com.ns.rentt.features.userProfile.adapters;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ns.rentt.R;

import java.util.ArrayList;

import unnamed.ImageLoader;
import unnamed.Product3;

public class UserProductsAdapter extends RecyclerView.Adapter<UserProductsAdapter.ProductViewHolder> {
    /**
     * Used as the context for ImageLoader when each card's image is loaded.
     */
    private Activity activity;
    /**
     * Created once and never replaced. setProducts only clears and refills it.
     */
    private ArrayList<Product3> products;
    private ProductClickListener itemClickListener;

    public UserProductsAdapter(Activity activity) {
        this.activity = activity;
        products = new ArrayList<>();
    }

    /**
     * Searches linearly by string id and returns the index of the first match, or -1. For ids
     * ["7", "12"], the id "12" gives 1. Every product must have a non-null id, or equals is called
     * on null.
     */
    public static int indexOfProduct(ArrayList<Product3> products, String productId) {
        for (Product3 product : products) {
            if (product.getId().equals(productId)) {
                return products.indexOf(product);
            }
        }
        return -1;
    }

    private void bindProduct(ProductViewHolder viewHolder, Product3 product) {
        ImageLoader.with(activity)
                .load(product.getImage())
                .into(viewHolder.image_product_image);


        viewHolder.text_title.setText(product.getName());
        viewHolder.text_price.setText(String.valueOf(product.getPrice()));
        viewHolder.rate_bar_product.setRating(product.getRating());

        // Joins the two parts with a slash, so a currency of "USD" and a rent text of "day" show
        // as "USD/day".
        viewHolder.text_price_currency.setText(String.format("%s/%s", product.getCurrency(), product.getTypeRentText()));

        // Picks the filled or empty heart each time the card is bound, so a recycled card never
        // keeps the previous product's state.
        viewHolder.image_favorite.setImageResource(
                product.isFavorite() ?
                        R.drawable.ic_fav_selected : R.drawable.ic_fav_unselected);


    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_product_distance, viewGroup, false);
        return new ProductViewHolder(view);
    }

    public Product3 getProduct(int position) {
        return products.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder viewHolder, int i) {
        Product3 product = getProduct(i);
        bindProduct(viewHolder, product);
    }

    /**
     * Matches by id rather than by position: 42 becomes "42", so ids must be stored as plain
     * decimal strings. An unknown id leaves everything unchanged. A match updates the product and
     * redraws only its row.
     */
    public void updateFavorite(int position, int productId, boolean isChecked) {
        int location = indexOfProduct(products, productId + "");
        Log.i("/// productId: ", "" + productId);
        Log.i("/// pos: ", "" + location);
        Log.i("/// location: ", "" + location);
        if (location > -1) {
            Product3 product = products.get(location);
            if (product != null) {
                product.setFavorite(isChecked);

                products.set(location, product);
                notifyItemChanged(location);
            }
        }
    }

    public void setItemClickListener(ProductClickListener clickListener) {
        itemClickListener = clickListener;
    }

    /**
     * Copies the caller's items into the adapter's own list. Later changes to the caller's list
     * show only after another call. A null argument makes addAll throw.
     */
    public void setProducts(ArrayList<Product3> products) {
        this.products.clear();
        this.products.addAll(products);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Receives the adapter position, which may differ from the layout position while changes are
     * still animating.
     */
    public interface ProductClickListener {
        void onItemClick(View v, int position, Product3 product);

        void onFavoriteClick(View v, int position);
    }

    /**
     * Not static, so its click handlers can read itemClickListener and products from the adapter.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.llDistance)
        LinearLayout llDistance;
        @BindView(R.id.text_price)
        TextView text_price;
        @BindView(R.id.text_price_currency)
        TextView text_price_currency;
        @BindView(R.id.image_product_image)
        ImageView image_product_image;
        @BindView(R.id.text_title)
        TextView text_title;
        @BindView(R.id.text_distance)
        TextView text_distance;
        @BindView(R.id.text_unit)
        TextView text_unit;
        @BindView(R.id.image_favorite)
        ImageView image_favorite;
        @BindView(R.id.rate_bar_product)
        RatingBar rate_bar_product;

        ProductViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The distance row is hidden on every card in this list.
            llDistance.setVisibility(View.GONE);
            view.setOnClickListener(v -> {
                // The listener is read at tap time, so one set after the holders are created still
                // takes effect. NO_POSITION, which a holder can have when its item is gone, is
                // ignored.
                if (itemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(v, getAdapterPosition(),
                            products.get(getAdapterPosition()));
                }
            });
            image_favorite.setOnClickListener(v -> {
                if(itemClickListener!=null && getAdapterPosition() != RecyclerView.NO_POSITION){
                    itemClickListener.onFavoriteClick(v, getAdapterPosition());
                }
            });
        }
    }
}
