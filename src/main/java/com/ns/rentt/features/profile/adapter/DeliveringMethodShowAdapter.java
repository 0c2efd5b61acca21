/*
 * Shows a list of delivery methods in a RecyclerView, each row giving the method name, a checked
 * or unchecked mark at its right end, and an info view that opens a policy dialog for that method.
 * setItems replaces the whole list, onCreateViewHolder inflates a row whose views ButterKnife
 * binds, and onBindViewHolder hands each row to bindViewHolder, which reads the model at that
 * position. The Activity passed to the constructor supplies assets and, on info clicks, is cast to
 * BaseActivity to reach its fragment manager.
 */
package com.ns.rentt.features.profile.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ns.rentt.R;
import com.ns.rentt.features.profile.view.PolicyDialogFragment;

import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.DeliveryMethod;
import unnamed.ErrorLogger;
import unnamed.PrefsHelper;

/**
 * Adapter to bind the delivering methods
 */
public class DeliveringMethodShowAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private ArrayList<DeliveryMethod> items;

    public DeliveringMethodShowAdapter(Activity activity) {
        this.activity = activity;
        items = new ArrayList<>();
    }

    public DeliveryMethod getItem(int position) {
        return items.get(position);
    }

    /**
     * Copies the models into the adapter's own list instead of keeping the caller's reference,
     * then redraws every row.
     */
    public void setItems(ArrayList<DeliveryMethod> models) {
        items.clear();
        items.addAll(models);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void bindViewHolder(@NonNull DeliveringMethodShowAdapter.ViewHolder holder, int position) {
        try {
            final DeliveryMethod model = getItem(position);
            holder.text_method.setText(model.getName());
            // Only the right slot gets a drawable; each zero means no drawable for left, top and
            // bottom.
            holder.text_method.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    model.isSelected() ? R.drawable.ic_check_selected : R.drawable.ic_check_unselected
                    , 0);

            // the font and the setting are read but not applied to the view
            Typeface.createFromAsset(activity.getAssets(),
                    "zahra.ttf");
            PrefsHelper.isArabic();

            // The listener holds this row's model, so each rebind replaces it with one for the new
            // model; the dialog is shown through the Activity cast to BaseActivity.
            holder.ivInfo.setOnClickListener(v -> PolicyDialogFragment
                    .newInstance(model.getPolicy(), model.getName())
                    .show(((BaseActivity) activity).getSupportFragmentManager(), ""));

        } catch (Exception e) {
            // Any failure while binding is logged instead of crashing the list, which can leave
            // the row partly bound.
            ErrorLogger.logException(e);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only builds this ViewHolder type.
        bindViewHolder((ViewHolder) viewHolder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @NonNull
    public ViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView add the row itself while the parent
        // still supplies layout params.
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_delivery_method_show, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_method)
        TextView text_method;

        @BindView(R.id.ivInfo)
        TextView ivInfo;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
