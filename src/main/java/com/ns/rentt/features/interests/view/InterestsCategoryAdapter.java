/*
 * Renders interest categories as a list of checkboxes in one custom typeface. setCategories copies
 * in a list and redraws every row. bindViewHolder shows each category's name and flag, and makes
 * taps on the row or on the box flip that flag. getSelectedCategories later filters the categories
 * by this flag.
 */
package com.ns.rentt.features.interests.view;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ns.rentt.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ErrorLogger;
import unnamed.InterestCategory2;

/**
 * Shows checkable interest categories. Checked state lives on the InterestCategory2 objects, not on
 * the recycled checkboxes.
 */
public class InterestsCategoryAdapter extends RecyclerView.Adapter {
    private ArrayList<InterestCategory2> categories;
    private Activity activity;
    /**
     * The font is loaded once per adapter and shared by every row, so binding does not reread the
     * asset.
     */
    private final Typeface typeface;

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.checkbox_interest)
        CheckBox checkbox_interest;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    InterestsCategoryAdapter(Activity activity) {
        this.activity = activity;
        categories = new ArrayList<>();
        // Typeface.createFromAsset throws if "zahra.ttf" is missing from assets, so constructing
        // the adapter fails in that case.
        typeface = Typeface.createFromAsset(activity.getAssets(), "zahra.ttf");
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_layout_interest, parent, false));
    }

    /**
     * A new list is built on each call, in display order; it is empty when nothing is checked.
     */
    public ArrayList<InterestCategory2> getSelectedCategories() {
        ArrayList<InterestCategory2> selectedCategories = new ArrayList<>();
        for (InterestCategory2 category : categories) {
            if (category.isChecked()) {
                selectedCategories.add(category);
            }
        }
        return selectedCategories;
    }

    public void bindViewHolder(final ViewHolder viewHolder, final int position) {
        // Any exception while binding, such as an out-of-range position, is logged and leaves that
        // row partly bound instead of crashing.
        try {
            final InterestCategory2 category = categories.get(position);
            viewHolder.checkbox_interest.setText(category.getCategoryName());
            viewHolder.checkbox_interest.setChecked(category.isChecked());
            viewHolder.checkbox_interest.setTypeface(typeface);
            // A row tap updates the checkbox and the flag separately; for an unchecked category,
            // the box is set to true and the flag becomes !false, which is true.
            viewHolder.itemView.setOnClickListener(view -> {
                viewHolder.checkbox_interest.setChecked(!category.isChecked());
                categories.get(position).setChecked(!category.isChecked());
            });

            // A tap on the box itself has already toggled the CheckBox, so only the category's
            // flag is flipped here.
            viewHolder.checkbox_interest.setOnClickListener(view -> {
                categories.get(position).setChecked(!category.isChecked());
            });
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    public void setCategories(List<InterestCategory2> categories) {
        this.categories.clear();
        this.categories.addAll(categories);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only the ViewHolder built by
        // inflateViewHolder.
        bindViewHolder(((ViewHolder) holder), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }
}
