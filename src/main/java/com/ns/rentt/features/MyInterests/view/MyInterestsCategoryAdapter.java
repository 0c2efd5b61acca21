package com.ns.rentt.features.MyInterests.view;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.ns.rentt.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.InterestCategory;

/**
 * Checkable list of the member's interest categories. The checked state lives on the
 * InterestCategory objects, not on the recycled checkboxes.
 */
public class MyInterestsCategoryAdapter extends RecyclerView.Adapter<MyInterestsCategoryAdapter.ViewHolder> {
    private final ArrayList<InterestCategory> categories = new ArrayList<>();
    private final Typeface typeface;

    public class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkbox_interest;

        ViewHolder(View itemView) {
            super(itemView);
            checkbox_interest = itemView.findViewById(R.id.checkbox_interest);
        }
    }

    public MyInterestsCategoryAdapter(Activity activity) {
        typeface = Typeface.createFromAsset(activity.getAssets(), "zahra.ttf");
    }

    /**
     * Returns a new list in display order; empty when nothing is checked.
     */
    public ArrayList<InterestCategory> getSelectedInterests() {
        ArrayList<InterestCategory> selected = new ArrayList<>();
        for (InterestCategory category : categories) {
            if (category.isChecked())
                selected.add(category);
        }
        return selected;
    }

    /**
     * Copies the given list, so the adapter never shares the caller's list.
     */
    public void setCategories(List<InterestCategory> categories) {
        this.categories.clear();
        this.categories.addAll(categories);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_layout_interest, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final InterestCategory category = categories.get(position);
        holder.checkbox_interest.setText(category.getCategoryName());
        holder.checkbox_interest.setChecked(category.isChecked());
        holder.checkbox_interest.setTypeface(typeface);
        // A tap on the row flips both; a tap on the checkbox has already flipped the box itself.
        holder.itemView.setOnClickListener(v -> {
            category.setChecked(!category.isChecked());
            holder.checkbox_interest.setChecked(category.isChecked());
        });
        holder.checkbox_interest.setOnClickListener(v -> category.setChecked(holder.checkbox_interest.isChecked()));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
