/*
 * RecyclerView adapter that shows each DeliveryMethod as a checkbox row in a custom typeface and
 * keeps the checked state on the DeliveryMethod objects themselves. setItems replaces the list and
 * redraws. Taps flip an item's checked flag, and getCheckedItems later collects the flagged items
 * in list order.
 */
package com.ns.rentt.features.editProfile.view;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ns.rentt.R;

import java.util.ArrayList;

import unnamed.DeliveryMethod;
import unnamed.ErrorLogger;

public class DeliveringMethodAdapter extends RecyclerView.Adapter {
    private ArrayList<DeliveryMethod> items = new ArrayList<>();
    /**
     * Loaded once from the zahra.ttf asset in the constructor and reused for every row.
     */
    private final Typeface typeface;

    public DeliveringMethodAdapter(Activity activity) {
        typeface = Typeface.createFromAsset(activity.getAssets(), "zahra.ttf");
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always returns this adapter's ViewHolder.
        bindViewHolder((ViewHolder) holder, position);

    }

    @NonNull
    public ViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_category_list_item, parent, false));
    }

    public DeliveryMethod getItem(int position) {
        return items.get(position);
    }

    public ArrayList<DeliveryMethod> getCheckedItems() {
        ArrayList<DeliveryMethod> checkedItems = new ArrayList<>();
        for (DeliveryMethod item : items) {
            if (item.isChecked()) {
                checkedItems.add(item);
            }
        }
        return checkedItems;
    }

    public void bindViewHolder(@NonNull ViewHolder holder, int position) {
        try {
            DeliveryMethod item = getItem(position);
            holder.checkBox.setText(item.getName());
            holder.checkBox.setChecked(item.isChecked());
            holder.checkBox.setTypeface(typeface);

            // The listener flips the model's flag rather than reading the checkbox, so the state
            // survives row recycling, and rebinding sets the box from isChecked.
            holder.checkBox.setOnClickListener(view -> item.setChecked(!item.isChecked()));
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    public void setItems(ArrayList<DeliveryMethod> items) {
        // Clearing and then calling addAll copies the references, so later changes to the caller's
        // list don't reach the adapter. The DeliveryMethod objects are shared, though, so toggling
        // one changes it for the caller too.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.checkbox_category)
        CheckBox checkBox;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
