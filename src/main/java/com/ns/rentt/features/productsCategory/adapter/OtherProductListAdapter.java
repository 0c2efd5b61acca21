/*
 * Backs a list of one category's products shown as half-screen-wide cards, with an optional
 * trailing card that starts OtherProductsActivity. replaceItems fills the items list and can
 * append a null entry; getItemViewType maps that null to type 1 and products to type 0, and
 * onCreateViewHolder and onBindViewHolder choose the holder and binder by that type. Tapping a
 * heart checks the login state, then asks the preferences service to toggle the favorite and
 * updates the icon from its answer or handles its error codes. Card taps are forwarded to the
 * listener together with the category id.
 */
package com.ns.rentt.features.productsCategory.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ns.rentt.R;
import com.ns.rentt.features.login.view.LoginActivity;
import com.ns.rentt.features.otherProduct.view.OtherProductsActivity;

import java.util.ArrayList;

import unnamed.DataCallback;
import unnamed.DialogHelper;
import unnamed.AppUtils;
import unnamed.PrefsHelper;
import unnamed.ImageLoader;
import unnamed.Product3;
import unnamed.ServiceLocator;

public class OtherProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for inflation, dialogs, image loading and starting activities; redirectToLogin also
     * finishes it.
     */
    private Activity activity;
    private OnItemClickListener listener;
    private ArrayList<Product3> items;
    /**
     * Set once in the constructor and passed unchanged with every product-card click.
     */
    private int categoryId;
    /**
     * Half the display width in pixels, measured once in the constructor; e.g. a 1080-pixel-wide
     * display gives 540, so two cards fill one screen width.
     */
    private final int itemWidth;

    public OtherProductListAdapter(Activity activity, int categoryId) {
        this.activity = activity;
        this.categoryId = categoryId;
        this.items = new ArrayList<>();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        itemWidth = displayMetrics.widthPixels / 2;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private void bindLoadMore(LoadMoreViewHolder holder) {
        // Writes into the existing layout params, which the next layout pass uses; setting it on
        // every bind also covers recycled holders.
        holder.itemView.getLayoutParams().width = itemWidth;
    }

    private void bindProduct(final ProductViewHolder holder, final Product3 item) {
        holder.itemView.getLayoutParams().width = itemWidth;
        holder.text_price.setText(String.valueOf(item.getPrice()));
        holder.text_price_currency.setText(String.format("%s/%s",item.getCurrency(),item.getTypeRentText()));
        ImageLoader.with(activity).load(item.getImage()).into(holder.image_product_image);
        holder.rate_bar_product.setRating(item.getRating());
        holder.text_title.setText(item.getName());

        // The icon is set on every bind so a recycled holder does not keep the previous product's
        // heart.
        holder.image_favorite.setImageResource(item.isFavorite() ? R.drawable.ic_fav_selected : R.drawable.ic_fav_unselected);

        // The position is read at tap time, not captured at bind time, because rows can move after
        // binding; NO_POSITION means the holder is not currently tied to a row, so the tap is
        // ignored.
        holder.image_favorite.setOnClickListener(view -> {
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION)
                checkLoginAndToggleFavorite(holder, position);
        });
    }

    private void checkLoginAndToggleFavorite(ProductViewHolder holder, int position) {
        if (PrefsHelper.isUserLoggedIn())
            toggleFavorite(holder, position);
        else showLoginRequiredDialog();
    }

    private void showLoginRequiredDialog() {
        // Inflated with a null parent because the dialog supplies its own container.
        View layout = LayoutInflater.from(activity).inflate(R.layout.view_login_required_dialog, null);

        TextView titleTextView = layout.findViewById(R.id.text_title);
        titleTextView.setText(R.string.alert);

        TextView messageTextView = layout.findViewById(R.id.message_tv);
        messageTextView.setText(R.string.login_required_message);

        AlertDialog alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.AlertDialogTheme))
                .setView(layout)
                .setPositiveButton(R.string.sign_in, (dialog, which) -> redirectToLogin())
                .setNegativeButton(R.string.no, (dialog, which) -> dialog.dismiss())
                .create();

        // AlertDialog.getButton returns null until the dialog has been shown, so the button text
        // sizes (18 sp) can only be set after show().
        alertDialog.show();

        Button btnPositive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        btnPositive.setTextSize(18);

        Button btnNegative = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        btnNegative.setTextSize(18);
    }

    private void redirectToLogin() {
        Intent intent = LoginActivity.createIntent(activity);
        // NEW_TASK with CLEAR_TASK starts login in a fresh task and clears the existing back
        // stack; finish() also ends this activity directly.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    private void toggleFavorite(final ProductViewHolder holder, final int position) {
        // The product is fetched before the asynchronous call and held by the callback, so the
        // answer is applied to the tapped product even if the list changes meanwhile.
        final Product3 item = items.get(position);
        String id = item.getId();
        // The id string must parse as an int; a non-numeric id makes parseInt throw
        // NumberFormatException here, before any request is made.
        ServiceLocator.getInstance().getPrefs().checkItem(Integer.parseInt(id), new DataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean response) {
                // Updates the tapped item, and the holder's icon only while it still shows that item.
                item.setFavorite(response);
                // While the request was pending the holder may have been recycled for another row;
                // the bounds check and the identity comparison with item stop its icon from being
                // set for a different product.
                int current = holder.getAdapterPosition();
                if (current != RecyclerView.NO_POSITION && current < items.size() && items.get(current) == item)
                    holder.image_favorite.setImageResource(response ? R.drawable.ic_fav_selected : R.drawable.ic_fav_unselected);
            }

            @Override
            public void onFailure(String message, int httpErrorCode) {
                // Codes -15 and -20 both show a dialog whose OK button logs out; -15 then goes to
                // the splash screen and -20 to login, and any other code shows the message as a
                // short toast.
                if (httpErrorCode == -15) {
                    DialogHelper.showMessageDialog(activity, R.string.alert, message, R.string.button_ok, (dialog1, which) -> {
                        dialog1.dismiss();
                        AppUtils.logout(activity);
                        AppUtils.goToSplash(activity);
                    });
                } else if (httpErrorCode == -20)
                    DialogHelper.showMessageDialog(activity, R.string.alert, message, R.string.button_ok, (dialog, which) -> {
                        dialog.dismiss();
                        AppUtils.logout(activity);
                        AppUtils.goToLogin(activity);
                    });
                else
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns null at the load-more index; onBindViewHolder calls it only for type-0 rows.
     */
    public Product3 getItem(int position) {
        return items.get(position);
    }

    /**
     * The list is emptied first, so each call shows only the given products; e.g. 4 products with
     * hasMoreContent give 5 rows, index 4 being the null entry, and an empty response with
     * hasMoreContent gives just the load-more row.
     */
    public void replaceItems(ArrayList<Product3> response, boolean hasMoreContent) {
        items.clear();
        items.addAll(response);
        // a trailing null entry is shown as the load-more row
        if (hasMoreContent)
            items.add(response.size(), null);
        // The whole list may have changed, so every row is redrawn.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is the load-more row (type 1); every non-null product is type 0.
        Product3 item = items.get(position);
        if (item == null)
            return 1;
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's own view type, which matches the entry's type because holders
        // are created per type in onCreateViewHolder.
        switch (holder.getItemViewType()) {
            case 1:
                bindLoadMore((LoadMoreViewHolder) holder);
                break;
            case 0:
                bindProduct((ProductViewHolder) holder, getItem(position));
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_load_more_products, parent, false);
                return new LoadMoreViewHolder(view);
            case 0:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_product, parent, false);
                return new ProductViewHolder(view);
        }
        // Reached only for a view type other than 0 or 1, which getItemViewType never returns; it
        // falls back to a product row.
        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_product, parent, false);
        return new ProductViewHolder(view);
    }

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
            // Hidden once at creation; bindProduct sets a rating but never changes visibility, so
            // in this adapter the bar stays hidden.
            rate_bar_product.setVisibility(View.GONE);
            // Sends the tap-time adapter position and the adapter's categoryId; nothing happens
            // while no listener is set.
            itemView.setOnClickListener(v -> {
                if (listener != null)
                    listener.onItemClick(v, getAdapterPosition(), categoryId);
            });
        }
    }

    public class LoadMoreViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_add_new_product)
        LinearLayout llAddNewProduct;

        LoadMoreViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Starts OtherProductsActivity with the fixed arguments 1, -1 and an empty string,
            // independent of categoryId and of the listener.
            itemView.setOnClickListener(view -> {
                Intent intent = OtherProductsActivity.createIntent(activity, 1, -1, "");
                activity.startActivity(intent);
            });
        }
    }

    /**
     * Package-private, so only code in this package can implement it.
     */
    interface OnItemClickListener {
        void onItemClick(View view, int position, int categoryId);
    }
}
