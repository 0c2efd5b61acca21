/*
 * Feeds a RecyclerView of search results from one list in which each entry picks its row: a null
 * entry is the loading row, a product with id -1 is the add-new row, and any other product is a
 * card. Callers fill the list through insertItem, addAllItems or addItem, append the loading row
 * with showLoadMore and take it out with removeLoadMore, and each change notifies the view. The
 * view mode passed with new items decides which optional fields cards show when bound, and clicks
 * reach a listener as adapter positions.
 */
package com.ns.rentt.features.search.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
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
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import unnamed.AppUtils;
import com.bumptech.glide.request.target.Target;
import unnamed.ImageLoadListener;
import unnamed.ImageLoader;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import unnamed.Product5;

public class SearchProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Half the screen width in pixels, fixed at construction; on a 1080-pixel-wide display each
     * card is 540 pixels wide.
     */
    private final int itemWidth;
    /**
     * Set by insertItem and addAllItems and read in bindProduct: 3 shows the rating bar, 1 shows
     * the distance row, and -1 before any items arrive shows neither.
     */
    private int viewMode = -1;
    private boolean showingLoadMore = false;

    /**
     * The same list is handed out by getItems, so changes made through that reference skip the
     * notify calls this adapter's own methods issue.
     */
    private ArrayList<Product5> items;

    private OnProductClickListener listener;
    private Activity activity;

    public SearchProductAdapter(Activity activity) {
        this.activity = activity;
        this.items = new ArrayList<>();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        itemWidth = width / 2;
    }

    /**
     * Out-of-range positions fall back to the first entry, so position 7 in a five-item list and
     * position -3 both return item 0; the list must hold at least one entry.
     */
    public Product5 getItemAt(int position) {
        if (position >= items.size()) {
            position = 0;
        }
        if (position < 0) {
            position = 0;
        }
        return items.get(position);
    }

    public ArrayList<Product5> getItems() {
        return items;
    }

    public void updateFavorite(int location, int productId, boolean isFavorite) {
        Log.i("/// S productId: ", productId + " : size: " + items.size());
        Log.i("/// S location: ", location + "");
        // A location of -1 means the caller found no row; a null entry, the loading row, is
        // skipped, and notifyItemChanged rebinds only that row so its heart icon updates.
        if (location > -1) {
            Product5 product = items.get(location);
            if (product != null) {
                product.setFavorite(isFavorite);
                items.set(location, product);
                notifyItemChanged(location);
            }
        }
    }

    /**
     * Changing viewMode here affects only rows bound from now on; rows already on screen keep
     * their look until rebound.
     */
    public void insertItem(int viewMode, Product5 product) {
        this.viewMode = viewMode;
        items.add(product);
        notifyItemInserted(items.size() - 1);
    }

    public void addAllItems(int viewMode, ArrayList<Product5> products) {
        this.viewMode = viewMode;
        // Null products and those for which AppUtils.containsStatus(items, id) is true are
        // skipped, so a page repeating known ids adds nothing.
        for (Product5 product : products) {
            if (product != null) {
                if (!AppUtils.containsStatus(items, product.getId()))
                    addItem(product);
            }
        }

        // The full refresh after the per-item insert notices rebinds every row, so cards added
        // earlier also pick up the new viewMode.
        notifyDataSetChanged();
    }

    public void setClickListener(OnProductClickListener clickListener) {
        this.listener = clickListener;
    }

    public void addItem(Product5 product) {
        items.add(product);
        notifyItemInserted(items.size() - 1);
    }

    public Product5 getItem(int position) {
        return items.get(position);
    }

    public void removeLoadMore() {
        // indexOf finds only the first null entry; the second lookup runs on the list after that
        // removal, so its index is already right for notifyItemRemoved.
        int index = items.indexOf(null);
        if (index != -1) {
            items.remove(index);
            notifyItemRemoved(index);
        }

        int unassignedIndex = AppUtils.indexOfUnassigned(items);
        if (unassignedIndex != -1) {
            items.remove(unassignedIndex);
            notifyItemRemoved(unassignedIndex);
        }
    }

    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    public void showLoadMore() {
        showingLoadMore = true;
        // A null entry stands for the load-more row
        addItem(null);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // These numbers must match the cases in onCreateViewHolder and onBindViewHolder: 2 for the
        // loading row, 1 for the add-new row, 0 for a product card.
        if (items.get(position) == null) {
            return 2;
        } else {
            if (items.get(position).getId() == -1) {
                return 1;
            } else {
                return 0;
            }
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Type 2 has no case because the loading row only shows its indicator and holds no data.
        switch (holder.getItemViewType()) {
            case 0:
                bindProduct((ProductViewHolder) holder, getItem(position));
                break;
            case 1:
                bindAddNewProduct((AddNewProductViewHolder) holder);
                break;
        }
    }

    private void bindAddNewProduct(AddNewProductViewHolder holder) {
        // Nothing to bind for the add-new row
    }

    private void bindProduct(ProductViewHolder holder, Product5 product) {
        // Rows are recycled, so each optional view is set shown or hidden in both branches;
        // without the else a rating or distance from an earlier product would stay visible.
        if (viewMode == 3) {
            holder.rate_bar_product.setRating(product.getRating());
            holder.rate_bar_product.setVisibility(View.VISIBLE);
        } else {
            holder.rate_bar_product.setVisibility(View.GONE);
        }

        holder.itemView.getLayoutParams().width = itemWidth;

        holder.text_price.setText(String.valueOf(product.getPrice()));
        holder.text_price_currency.setText(String.format("%s/%s", activity.getString(R.string.currency), activity.getString(R.string.day)));

        // The indicator is shown before each load and hidden by the listener on success and on
        // failure alike, so a reused holder never keeps spinning after its image settles.
        holder.progress.setVisibility(View.VISIBLE);

        ImageLoader.with(activity)
                .load(product.getImg())
                .listener(new ImageLoadListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        holder.progress.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        holder.progress.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(holder.image_product_image);

        holder.text_title.setText(product.getName());
        // Boolean.TRUE.equals treats a null favorite flag as not favorite.
        holder.image_favorite.setImageResource(Boolean.TRUE.equals(product.getIsFavorite()) ? R.drawable.ic_fav_selected : R.drawable.ic_fav_unselected);

        // Distance appears only in view mode 1, printed as the raw number from getDistance.
        if (viewMode == 1) {
            holder.llDistance.setVisibility(View.VISIBLE);
            holder.text_unit.setText("كم");
            holder.text_distance.setText(product.getDistance() + "");
        } else {
            holder.llDistance.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Any type other than 1 or 2, including 0, inflates the product card layout.
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_product_request, parent, false);
                return new AddNewProductViewHolder(view);
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_load_more, parent, false);
                return new LoadMoreViewHolder(view);
            case 0:
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_distance, parent, false);
                return new ProductViewHolder(view);
        }
    }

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
        @BindView(R.id.progress)
        AVLoadingIndicatorView progress;

        /**
         * Distance starts hidden and the spinner shown until bindProduct sets them for the row's
         * product.
         */
        ProductViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            llDistance.setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);

            // getAdapterPosition can be -1 if the row was removed before the click is handled.
            // Such a click is ignored.
            view.setOnClickListener(v -> {
                if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onItemClick(v, getAdapterPosition());
                }
            });

            // Tapping the heart reports onFavoriteClick instead of onItemClick; the caller can
            // pass that position to updateFavorite to switch the icon.
            image_favorite.setOnClickListener(v -> {
                if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onFavoriteClick(v, getAdapterPosition());
                }
            });
        }
    }


    public class AddNewProductViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.llAddNewProduct)
        LinearLayout llAddNewProduct;

        AddNewProductViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // The whole add-new row is clickable and reports onAddNewClick with its adapter
            // position.
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAddNewClick(v, getAdapterPosition());
                }
            });
        }
    }


    public class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.loadMore)
        AVLoadingIndicatorView loadMore;

        /**
         * Only the indicator is bound; the loading row has no click handling.
         */
        LoadMoreViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callbacks receive the row's adapter position at click time, which indexes items as this
     * adapter holds them.
     */
    public interface OnProductClickListener {
        void onItemClick(View v, int position);

        void onAddNewClick(View v, int position);

        void onFavoriteClick(View v, int position);
    }
}
