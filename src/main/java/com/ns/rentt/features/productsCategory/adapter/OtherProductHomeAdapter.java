/*
 * Keeps the products of a paged grid in one list, where a trailing null entry stands for the
 * loading cell; getItemViewType maps null to the spinner type and every other entry to a product
 * row. Callers append pages with addProducts and bracket each page load with showLoadMore and
 * hideLoadMore, which removes a single trailing null, so each showLoadMore needs its own
 * hideLoadMore. A tap on a row opens the details screen with that row's position, and the details
 * screen's favourite change comes back through updateFavorite with the same position. The heart
 * toggles through the server in toggleFavorite, whose callback finds its product again by lookup
 * because rows may have moved meanwhile.
 */
package com.ns.rentt.features.productsCategory.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ns.rentt.R;
import com.ns.rentt.features.login.view.LoginActivity;
import com.ns.rentt.features.productDetails.view.ProductDetailsActivity;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.DataCallback;
import unnamed.DialogHelper;
import unnamed.ImageLoader;
import unnamed.PrefsHelper;
import unnamed.Product3;
import unnamed.ServiceLocator;

/**
 * Paged two-column grid of all products on the home and category screens. While the next page
 * loads, the list ends with a null entry shown as a spinner cell.
 */
public class OtherProductHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types returned by getItemViewType; only a null entry selects the load-more type.
     */
    private static final int TYPE_PRODUCT = 0;
    private static final int TYPE_LOAD_MORE = 1;

    private final Activity activity;
    /**
     * Products in display order, with null entries as load-more cells; indexes here are the
     * adapter positions.
     */
    private final ArrayList<Product3> items = new ArrayList<>();

    public OtherProductHomeAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Appends after the current entries, so it must run after hideLoadMore or the spinner cell
     * ends up in the middle of the list. Example: 20 entries plus a page of 10 notifies an insert
     * of 10 at position 20.
     */
    public void addProducts(ArrayList<Product3> products) {
        int start = items.size();
        items.addAll(products);
        notifyItemRangeInserted(start, products.size());
    }

    /**
     * Null at the load-more cell.
     */
    public Product3 getProductAt(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0..size-1, as ArrayList.get
        // does.
        return items.get(position);
    }

    /**
     * Removes by index, not by product, and every later row moves up by one, so a position handed
     * out earlier then points one row further on.
     */
    public void removeProductAt(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Full refresh, since the whole range disappears at once.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Calling this twice leaves two spinner rows, and one hideLoadMore removes only the last.
     */
    public void showLoadMore() {
        items.add(null);
        notifyItemInserted(items.size() - 1);
    }

    /** Takes out the load-more cell, if the list ends with one. */
    public void hideLoadMore() {
        // Only the last entry is checked, so a null elsewhere stays; an empty list is a no-op.
        if (!items.isEmpty() && items.get(items.size() - 1) == null)
            removeProductAt(items.size() - 1);
    }

    /**
     * Applies a favourite change broadcast by the details screen. The row is checked first; if it
     * no longer holds the product, every copy of the product is updated.
     */
    public void updateFavorite(int position, int productId, boolean isFavorite) {
        // Product3 ids are text while the broadcast carries an int, so the int is turned into text
        // to compare, e.g. 42 becomes "42".
        String id = String.valueOf(productId);
        // Fast path: the position sent to the details screen still holds this product, so only
        // that row changes; the null check skips the spinner cell.
        if (position >= 0 && position < items.size() && items.get(position) != null && id.equals(items.get(position).getId())) {
            items.get(position).setFavorite(isFavorite);
            notifyItemChanged(position);
            return;
        }
        // Fallback when rows moved: scans the whole list and updates every entry with this id,
        // since the same product may appear more than once; no match changes nothing.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) != null && id.equals(items.get(i).getId())) {
                items.get(i).setFavorite(isFavorite);
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is the load-more cell; everything else is a product.
        return items.get(position) == null ? TYPE_LOAD_MORE : TYPE_PRODUCT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The spinner cell reuses the search screen's load-more layout.
        if (viewType == TYPE_LOAD_MORE)
            return new LoadMoreViewHolder(inflater.inflate(R.layout.item_search_load_more, parent, false));
        return new ProductViewHolder(inflater.inflate(R.layout.item_product, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The load-more cell has no data to bind.
        if (holder.getItemViewType() != TYPE_PRODUCT)
            return;
        ProductViewHolder productHolder = (ProductViewHolder) holder;
        Product3 item = items.get(position);
        // The price shows as its plain numeric text; the second line reads as currency/rent
        // period.
        productHolder.price.setText(String.valueOf(item.getPrice()));
        productHolder.currency.setText(String.format("%s/%s", item.getCurrency(), item.getTypeRentText()));
        ImageLoader.with(activity).load(item.getImage()).into(productHolder.image);
        productHolder.title.setText(item.getName());
        productHolder.rating.setRating(item.getRating());
        // The icon is set in both states because recycled holders would otherwise keep the
        // previous product's heart.
        productHolder.favorite.setImageResource(item.isFavorite() ? R.drawable.heart_select : R.drawable.heart);
    }

    /**
     * Guests are asked to log in; otherwise the server toggles the favourite and its answer sets
     * the icon.
     */
    private void toggleFavorite(int position) {
        // Guest: confirming the dialog starts login on a cleared task and finishes this activity.
        if (!PrefsHelper.isUserLoggedIn()) {
            DialogHelper.showConfirmDialog(activity, R.string.app_name, R.string.textYouArentLoggedInYet,
                    R.string.text_login, R.string.textCancel, (dialog, which) -> {
                        Intent intent = LoginActivity.createIntent(activity);
                        // NEW_TASK with CLEAR_TASK drops the whole back stack, so login starts as
                        // the only screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(intent);
                        activity.finish();
                    });
            return;
        }
        // Kept by reference so the callback updates this product even if its row moves before the
        // answer arrives.
        final Product3 item = items.get(position);
        // Integer.parseInt throws NumberFormatException if the id is not numeric text.
        ServiceLocator.getInstance().getPrefs().checkItem(Integer.parseInt(item.getId()), new DataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean isFavorite) {
                item.setFavorite(isFavorite);
                // The row is looked up again at answer time; -1 (product removed or list cleared)
                // updates only the object.
                int index = items.indexOf(item);
                if (index >= 0)
                    notifyItemChanged(index);
            }

            @Override
            public void onFailure(String message, int statusCode) {
                // A toast is shown only when endSessionOnAuthError returns false.
                if (!AppUtils.endSessionOnAuthError(activity, message, statusCode))
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Holder for one product row; both click listeners are set once here, so binding only fills in
     * the views.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView price;
        TextView currency;
        ImageView image;
        TextView title;
        ImageView favorite;
        RatingBar rating;

        ProductViewHolder(View itemView) {
            super(itemView);
            price = itemView.findViewById(R.id.text_price);
            currency = itemView.findViewById(R.id.text_price_currency);
            image = itemView.findViewById(R.id.image_product_image);
            title = itemView.findViewById(R.id.text_title);
            favorite = itemView.findViewById(R.id.image_favorite);
            rating = itemView.findViewById(R.id.rate_bar_product);
            // Positions are read at tap time; NO_POSITION (row being removed) is ignored.
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                // A null entry has no product to open.
                if (position == RecyclerView.NO_POSITION || items.get(position) == null)
                    return;
                int productId = Integer.parseInt(items.get(position).getId());
                // Category -1 marks this grid in the favourite broadcast the details screen sends.
                activity.startActivity(ProductDetailsActivity.newIntentWithIds(activity, productId, -1, position, 0));
            });
            // Login check and server call both happen in toggleFavorite.
            favorite.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION)
                    toggleFavorite(position);
            });
        }
    }

    static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }
}
