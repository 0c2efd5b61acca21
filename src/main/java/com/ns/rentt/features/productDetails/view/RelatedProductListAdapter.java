/*
 * Shows a list of related products, each row slightly under half the screen wide, and lets the
 * user change a product's favourite mark. The RecyclerView callbacks create and fill rows from the
 * adapter's own copy of the list. A tap on a row goes to an optional listener with its adapter
 * position. A tap on the heart checks login state and either shows a login prompt or sends the
 * product id to the prefs service. Favourite results are matched back to rows by product id rather
 * than by position, both in the async callback and in setFavouriteState.
 */
package com.ns.rentt.features.productDetails.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ns.rentt.R;
import com.ns.rentt.features.login.view.LoginActivity;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.DataCallback;
import unnamed.DialogHelper;
import unnamed.ImageLoader;
import unnamed.PrefsHelper;
import unnamed.Product3;
import unnamed.ServiceLocator;

public class RelatedProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Half the display width in pixels, measured once when the adapter is built; rows are not
     * resized if the display width changes later.
     */
    private final int itemWidth;
    private Activity activity;
    private ArrayList<Product3> products;
    private OnItemClickListener itemClickListener;

    public RelatedProductListAdapter(Activity activity) {
        this.activity = activity;
        products = new ArrayList<>();
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Example: a 1080-pixel-wide display gives itemWidth 540, and bindProduct then sets each
        // row to 535.
        itemWidth = metrics.widthPixels / 2;
    }

    /**
     * Linear search by id string that returns -1 when nothing matches. Every product id must be
     * non-null, because equals is called on it; the returned position comes from indexOf, which
     * searches the list again.
     */
    public static int indexOfProductById(final ArrayList<Product3> products, final String productId) {
        for (final Product3 product : products) {
            if (product.getId().equals(productId)) {
                return products.indexOf(product);
            }
        }
        return -1;
    }

    /**
     * Builds the dialog from a custom layout with a themed context; its login button leads to
     * openLoginScreen and its cancel button only dismisses.
     */
    private void showLoginPrompt() {
        View promptView = LayoutInflater.from(activity).inflate(R.layout.layout_custom_dialog, null);
        ((TextView) promptView.findViewById(R.id.tv_dialog_title)).setText(R.string.attention);
        ((TextView) promptView.findViewById(R.id.tv_dialog_message)).setText(R.string.login_hint);
        AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.CustomDialogTheme))
                .setView(promptView)
                .setPositiveButton(R.string.login, (positiveDialog, which) -> openLoginScreen())
                .setNegativeButton(R.string.cancel, (negativeDialog, which) -> negativeDialog.dismiss())
                .create();
        dialog.show();
        // The buttons exist only after show() has built the dialog, so their 18sp text size is
        // applied afterwards.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(18);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(18);
    }

    private void bindProduct(ProductViewHolder holder, Product3 product) {
        // The row's existing layout params are changed in place, making each row 5 pixels narrower
        // than itemWidth.
        holder.itemView.getLayoutParams().width = itemWidth - 5;
        holder.text_price.setText(String.valueOf(product.getPrice()));
        // Example: currency "EUR" with rent type text "day" is shown as "EUR/day".
        holder.text_price_currency.setText(String.format("%s/%s", product.getCurrency(), product.getTypeRentText()));
        Log.e("///*: ", product.getImage() + " oo");
        ImageLoader.with(activity).load(product.getImage()).into(holder.image_product_image);
        holder.rate_bar_product.setRating(product.getRating());
        holder.text_title.setText(product.getName());
        // Both branches set an icon, so a recycled row never keeps the previous product's heart.
        holder.image_favorite.setImageResource(
                product.isFavorite() ? R.drawable.ic_fav_full : R.drawable.ic_fav_empty);
    }

    /**
     * NEW_TASK together with CLEAR_TASK discards the current task's activities so the login screen
     * starts a fresh task; finish also ends this activity.
     */
    private void openLoginScreen() {
        Intent intent = LoginActivity.createIntent(activity);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * A guest gets the login prompt and no request is sent; only logged-in users reach
     * setFavourite.
     */
    private void onFavouriteClicked(int position) {
        if (PrefsHelper.isUserLoggedIn()) {
            setFavourite(position);
        } else {
            showLoginPrompt();
        }
    }

    /**
     * The callback captures the product id rather than the position because the list may be
     * replaced before the result arrives; the row is looked up again by id and skipped if it is
     * gone. The id must parse as an int, or parseInt throws before any request is made.
     */
    private void setFavourite(int position) {
        String productId = products.get(position).getId();
        ServiceLocator.getInstance().getPrefs().checkItem(Integer.parseInt(productId),
                new DataCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        int index = indexOfProductById(products, productId);
                        if (index > -1) {
                            products.get(index).setFavorite(result);
                            // Redraws every row, even though only one product changed.
                            notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage, int errorType) {
                        // Error type -15 shows the message and then, on OK, logs out and opens the
                        // splash screen; -20 logs out and opens the login screen; any other type
                        // shows only a short toast.
                        if (errorType == -15) {
                            DialogHelper.showMessageDialog(
                                    activity,
                                    R.string.attention,
                                    errorMessage,
                                    R.string.ok,
                                    (dialog, which) -> {
                                        dialog.dismiss();
                                        AppUtils.logout(activity);
                                        AppUtils.goToSplash(activity);
                                    }
                            );
                        } else if (errorType == -20) {
                            DialogHelper.showMessageDialog(
                                    activity,
                                    R.string.attention,
                                    errorMessage,
                                    R.string.ok,
                                    (dialog, which) -> {
                                        dialog.dismiss();
                                        AppUtils.logout(activity);
                                        AppUtils.goToLogin(activity);
                                    }
                            );
                        } else {
                            Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    public Product3 getItem(final int position) {
        return products.get(position);
    }

    /**
     * Updates one row's favourite mark and notifies only that row; if no product has the id,
     * nothing changes. Example: position 42 finds the product whose id is "42".
     */
    public void setFavouriteState(int productId, int position,
                                  boolean success) {
        int updatedItemPosition = indexOfProductById(products,
                position + ""); //NOTE here position is an id not index in source array
        if (updatedItemPosition > -1) {
            final Product3 product = products.get(updatedItemPosition);
            if (product != null) {
                product.setFavorite(success);
                products.set(updatedItemPosition, product);
                notifyItemChanged(updatedItemPosition);
            }
        }
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Copies the given elements into the adapter's own list, so later changes to the passed list
     * don't reach the adapter. A null list throws at addAll, after the old rows have already been
     * cleared.
     */
    public void setProducts(ArrayList<Product3> list) {
        products.clear();
        products.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params are built for it.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_row, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The adapter has only one row type, so every holder is a ProductViewHolder.
        bindProduct((ProductViewHolder) holder, getItem(position));
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Non-static, so its click handlers can reach the adapter's listener and onFavouriteClicked.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_price)
        TextView text_price;
        @BindView(R.id.text_price_currency)
        TextView text_price_currency;
        @BindView(R.id.image_product_image)
        ImageView image_product_image;
        @BindView(R.id.text_title)
        TextView text_title;
        @BindView(R.id.image_favorite)
        ImageView image_favorite;
        @BindView(R.id.rate_bar_product)
        RatingBar rate_bar_product;

        ProductViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener is read at tap time, so one set after the rows exist still receives
            // taps. A tap on a row that has no adapter position, such as one being removed, is
            // ignored.
            itemView.setOnClickListener(v -> {
                if (itemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(v, getAdapterPosition());
                }
            });
            image_favorite.setOnClickListener(v -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    onFavouriteClicked(getAdapterPosition());
            });
            // The rating bar is hidden for every row, even though bindProduct still sets its
            // rating.
            rate_bar_product.setVisibility(View.GONE);
        }
    }
}
