/*
 * Shows one page of a category's products as half-screen-wide cards, where the card at index 0
 * uses its own layout and can show a rating. setItemsForPage replaces the items list and stamps
 * each product with the page number; bindFirstProduct reads that stamp to decide whether the
 * rating bar appears, while the other cards always hide it. Heart taps go through the login check
 * to the preferences service, and a successful answer redraws the tapped product's row through
 * notifyItemChanged. Card taps are forwarded to the listener with the adapter's category id.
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
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ns.rentt.R;
import com.ns.rentt.features.login.view.LoginActivity;

import java.util.ArrayList;

import unnamed.DataCallback;
import unnamed.DialogHelper;
import unnamed.AppUtils;
import unnamed.PrefsHelper;
import unnamed.ImageLoader;
import unnamed.Product3;
import unnamed.ServiceLocator;

public class ProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for inflation, dialogs, image loading and starting activities; redirectToLogin also
     * finishes it.
     */
    private Activity activity;
    private OnItemClickListener listener;
    private ArrayList<Product3> items;
    /**
     * Set once in the constructor and passed unchanged with every card click.
     */
    private int categoryId;
    /**
     * Half the display width in pixels, measured once; e.g. a 1080-pixel-wide display gives
     * 540-pixel cards, two per screen width.
     */
    private final int itemWidth;

    public ProductListAdapter(Activity activity, int categoryId) {
        this.activity = activity;
        this.categoryId = categoryId;
        this.items = new ArrayList<>();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        itemWidth = displayMetrics.widthPixels / 2;
    }

    /**
     * Replaces rather than appends, so only the given page is shown, and an empty list leaves zero
     * rows. The same Product3 objects are stored, so the page stamp also changes the caller's
     * objects.
     */
    public void setItemsForPage(int page, ArrayList<Product3> newItems) {
        items.clear();
        for (int i = 0; i < newItems.size(); i++) {
            Product3 item = newItems.get(i);
            // e.g. page 1 stamps 1 on each product, which lets bindFirstProduct show the rating on
            // the first card; for page 2 it stays hidden.
            item.setPosition(page);
            items.add(item);
        }
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private void bindFirstProduct(final FirstProductViewHolder holder, final Product3 item) {
        // Writes into the existing layout params on every bind, which also resets recycled
        // holders.
        holder.itemView.getLayoutParams().width = itemWidth;
        holder.text_price.setText(String.valueOf(item.getPrice()));
        holder.text_price_currency.setText(String.format("%s/%s",item.getCurrency(),item.getTypeRentText()));
        ImageLoader.with(activity).load(item.getImage()).into(holder.image_product_image);
        holder.text_title.setText(item.getName());

        // The rating bar shows only on the first card of page 1; otherwise it is set GONE, which
        // also hides it on a recycled holder that showed it before.
        if (item.getPosition() == 1) {
            holder.rate_bar_product.setVisibility(View.VISIBLE);
            holder.rate_bar_product.setRating(item.getRating());
        } else holder.rate_bar_product.setVisibility(View.GONE);

        // Set on every bind so a recycled holder does not keep the previous product's heart.
        holder.image_favorite.setImageResource(item.isFavorite() ? R.drawable.ic_fav_selected : R.drawable.ic_fav_unselected);

        // The position is read at tap time because rows can move after binding; NO_POSITION means
        // the holder is not tied to a row, so the tap is ignored.
        holder.image_favorite.setOnClickListener(view -> {
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION)
                checkLoginAndToggleFavorite(position);
        });
    }

    private void bindProduct(final ProductViewHolder holder, final Product3 item) {
        holder.itemView.getLayoutParams().width = itemWidth;
        holder.text_price.setText(String.valueOf(item.getPrice()));
        holder.text_price_currency.setText(String.format("%s/%s",item.getCurrency(),item.getTypeRentText()));
        ImageLoader.with(activity).load(item.getImage()).into(holder.image_product_image);
        // Hidden on every bind, so cards after the first never show a rating, whatever the page.
        holder.rate_bar_product.setVisibility(View.GONE);
        holder.text_title.setText(item.getName());
        holder.image_favorite.setImageResource(item.isFavorite() ? R.drawable.ic_fav_selected : R.drawable.ic_fav_unselected);

        holder.image_favorite.setOnClickListener(view -> {
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION)
                checkLoginAndToggleFavorite(position);
        });
    }

    /**
     * Only the position is passed; the answer redraws the row that then shows the product.
     */
    private void checkLoginAndToggleFavorite(int position) {
        // With no logged-in user no request is made; the dialog offers sign-in instead.
        if (PrefsHelper.isUserLoggedIn())
            toggleFavorite(position);
        else showLoginRequiredDialog();
    }

    private void showLoginRequiredDialog() {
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

        alertDialog.show();

        // AlertDialog.getButton returns null until the dialog has been shown, so the text sizes
        // (18 sp) are set only after show().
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

    private void toggleFavorite(final int position) {
        // The product is read before the request so the callback updates that object even if
        // setItemsForPage replaces the list meanwhile.
        final Product3 item = items.get(position);
        String id = item.getId();
        // The id string must parse as an int; a non-numeric id makes parseInt throw
        // NumberFormatException here, before any request is made.
        ServiceLocator.getInstance().getPrefs().checkItem(Integer.parseInt(id), new DataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean response) {
                // Updates the tapped product, and redraws its row wherever the list now holds it.
                item.setFavorite(response);
                // indexOf compares with equals and returns -1 once the list no longer holds the
                // product, e.g. after a new page was set, and then no row is redrawn;
                // notifyItemChanged rebinds the row, which redraws the heart from isFavorite.
                int index = items.indexOf(item);
                if (index >= 0)
                    notifyItemChanged(index);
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
     * Throws IndexOutOfBoundsException for a position outside 0 to getItemCount() - 1, as
     * ArrayList.get does.
     */
    public Product3 getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only index 0 is type 0, the first-card layout, and every other index is type 1; e.g. 5
        // products give one first card and four regular cards.
        if (position == 0)
            return 0;
        else return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's own view type, which matches the position's type because
        // holders are created per type in onCreateViewHolder.
        switch (holder.getItemViewType()) {
            case 0:
                bindFirstProduct((FirstProductViewHolder) holder, getItem(position));
                break;
            case 1:
                bindProduct((ProductViewHolder) holder, getItem(position));
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_first_product, parent, false);

                return new FirstProductViewHolder(view);
            case 1:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_product, parent, false);
                return new ProductViewHolder(view);
        }

        // Reached only for a view type other than 0 or 1, which getItemViewType never returns; it
        // falls back to a regular product row.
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
            // Sends the tap-time adapter position and the adapter's categoryId; nothing happens
            // while no listener is set.
            itemView.setOnClickListener(v -> {
                if (listener != null)
                    listener.onItemClick(v, getAdapterPosition(), categoryId);
            });
        }
    }

    public class FirstProductViewHolder extends RecyclerView.ViewHolder {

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

        FirstProductViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Same forwarding as the regular card, so the listener cannot tell the two card types
            // apart except by the position.
            itemView.setOnClickListener(v -> {
                if (listener != null)
                    listener.onItemClick(v, getAdapterPosition(), categoryId);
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
