/*
 * Shows cart bookings as RecyclerView rows and turns row actions into calls on a CartItemListener.
 * bindProductItem fills each row and attaches handlers that capture the bound item and position.
 * Cancel asks for confirmation before reporting onItemRemove. Add and remove first change the
 * item's quantity, write it to the database through toCartRequest, and then report the change. The
 * adapter owns its items list, which setItems replaces and only removeItem shortens; removeItem
 * calls onCartEmpty when the last item goes.
 */
package com.ns.rentt.features.cart.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ns.rentt.R;
import com.ns.rentt.data.database.AppDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import android.support.v7.app.AlertDialog;
import unnamed.BookingItem;
import android.view.ContextThemeWrapper;
import unnamed.ImageLoader;
import unnamed.Product;

public class CartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Quantity callbacks arrive after the item is already changed and saved. onItemRemove arrives
     * only after the user confirms, and the adapter does not drop the row itself.
     */
    interface CartItemListener {
        void onCartEmpty();

        void onItemClick(View view, int position, BookingItem obj);

        void onItemRemove(BookingItem obj, int position);

        void onQuantityIncreased(BookingItem obj, int position);

        void onQuantityDecreased(BookingItem obj, int position);

    }

    private Activity activity;
    /**
     * Owned list; getItems returns it directly, so callers share its later changes.
     */
    private ArrayList<BookingItem> items;
    private CartItemListener listener;

    public class ProductViewHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.iv_product_image) ImageView iv_product_image;
      @BindView(R.id.tv_product_title) TextView tv_product_title;
      @BindView(R.id.edFromDate) TextView edFromDate;
      @BindView(R.id.edFromTime) TextView edFromTime;
      @BindView(R.id.edToDate) TextView edToDate;
      @BindView(R.id.edToTime) TextView edToTime;
      @BindView(R.id.tv_total_price) TextView tv_total_price;
      @BindView(R.id.tv_insurance) TextView tv_insurance;
      @BindView(R.id.tv_count) TextView tv_count;
      @BindView(R.id.iv_cancel) ImageView iv_cancel;
      @BindView(R.id.iv_add) ImageView iv_add;
      @BindView(R.id.iv_remove) ImageView iv_remove;

      ProductViewHolder(View v) {
          super(v);
          ButterKnife.bind(this, v);
          // Uses the holder's current adapter position rather than the one from binding, and skips
          // NO_POSITION, which a holder reports while its item is being removed or before layout
          // catches up.
          v.setOnClickListener(view -> {
              if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                  listener.onItemClick(view, getAdapterPosition(), items.get(getAdapterPosition()));
              }
          });
      }
    }

    public CartAdapter(Activity activity) {
        this.activity = activity;
        items = new ArrayList<>();
    }

    public BookingItem getItem(int position) {
        return items.get(position);
    }

    public ArrayList<BookingItem> getItems() {
        return items;
    }


    public void setListener(CartItemListener listener) {
        this.listener = listener;
    }

    public void setItems(List<BookingItem> value) {
        // The given list is copied in, so later changes to value do not reach the adapter.
        items.clear();
        items.addAll(value);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // Positions at or past the end are ignored; a negative one still throws from
        // ArrayList.remove.
        if (position >= items.size()) {
            return;
        }
        items.remove(position);
        notifyItemRemoved(position);
        // The full rebind after notifyItemRemoved refreshes the positions captured by every row's
        // click handlers, which would otherwise still hold the old indexes.
        notifyDataSetChanged();
        if (getItems().isEmpty()) {
            // A listener must be set by the time the last item goes.
            listener.onCartEmpty();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindProductItem((ProductViewHolder) holder, getItem(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProductViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_cart_product, parent, false));
    }

    private Product toCartRequest(BookingItem product) {
        // The pairing matches bindProductItem. getBrand and getModel are the start date and time,
        // getFuelType and getTransmission the end, getCode the image, getDailyRate the price and
        // getDeposit the insurance, and getSeats becomes the maximum amount.
        Product cartRequest = new Product();
        cartRequest.setId(product.getCategory());
        cartRequest.setAmount(product.getQuantity());
        cartRequest.setMaxAmount(product.getSeats());
        cartRequest.setFromDate(product.getBrand());
        cartRequest.setFromTime(product.getModel());
        cartRequest.setToDate(product.getFuelType());
        cartRequest.setToTime(product.getTransmission());
        cartRequest.setImage(product.getCode());
        cartRequest.setPrice(product.getDailyRate());
        cartRequest.setInsurancePrice(product.getDeposit());
        cartRequest.setName(product.getName());
        cartRequest.setDeliveryMethodId(product.getImageUrl());
        return cartRequest;
    }

    private void bindProductItem(ProductViewHolder holder, BookingItem product, int position) {
        ImageLoader.with(activity).load(product.getCode())
                .into(holder.iv_product_image);
        holder.tv_product_title.setText(product.getName());
        holder.edFromDate.setText(String.format(Locale.ENGLISH, activity.getString(R.string.format_date_time),
                product.getBrand(), product.getModel()));
        holder.edToDate.setText(String.format(Locale.ENGLISH, activity.getString(R.string.format_date_time),
                product.getFuelType(), product.getTransmission()));

        holder.tv_count.setText(String.valueOf(product.getQuantity()));
        holder.tv_total_price.setText(activity.getString(R.string.price_sar, String.valueOf(product.getDailyRate())));
        holder.tv_insurance.setText(activity.getString(R.string.insurance_amount, String.valueOf(product.getDeposit())));
        holder.iv_cancel.setOnClickListener(view -> {
            LayoutInflater inflater = LayoutInflater.from(activity);
            View acView = inflater.inflate(R.layout.view_remove_cart_item, null);
            AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.AlertDialogTheme))
                    .setView(acView)
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            // position is the one captured when this row was last bound.
                            listener.onItemRemove(product, position);

                        }
                    }).setNegativeButton(R.string.no, (dialogInterface, id) -> {
                        dialogInterface.dismiss();
                    })
                    .create();
            dialog.show();
            // An AlertDialog's buttons exist only once it is shown, so getButton would return null
            // before show() and the text sizes must be set afterwards.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(18);
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(18);
        });
        holder.iv_add.setOnClickListener(view -> {
            Log.i("***/: ", product.getSeats() + "");
            Log.i("***/: ", product.getQuantity() + "");
            // Example: with 3 seats and quantity 2, the tap raises quantity to 3; the next tap
            // shows the limit toast.
            if (canIncrease(product)) {
                AppDatabase db = AppDatabase.getDatabase(activity.getApplicationContext());
                int total = product.getQuantity();
                total++;
                // The same BookingItem is changed in place, then saved and stored back at the
                // bound position.
                product.setQuantity(total);
                Log.i("***/add: ", product.getQuantity() + "");
                db.productDao().update(toCartRequest(product));
                items.set(position, product);
                listener.onQuantityIncreased(product, position);
            } else {
                Toast.makeText(activity, R.string.limit_quantity_reached,Toast.LENGTH_SHORT).show();
            }
        });
        holder.iv_remove.setOnClickListener(view -> {
            // Quantity never goes below 1 here; a tap at 1 does nothing and shows no message.
            if (canDecrease(product)) {
                AppDatabase db = AppDatabase.getDatabase(activity.getApplicationContext());
                int total = product.getQuantity();
                total = total - 1;
                product.setQuantity(total);
                db.productDao().update(toCartRequest(product));
                items.set(position, product);
                listener.onQuantityDecreased(product, position);
            }
        });
    }

    private boolean canDecrease(BookingItem product) {
        // Minimum quantity is 1; removing a row goes through the cancel dialog instead.
        return product.getQuantity() > 1;
    }

    private boolean canIncrease(BookingItem product) {
        // Seats is the upper bound for the quantity.
        return product.getQuantity() < product.getSeats();
    }

}
