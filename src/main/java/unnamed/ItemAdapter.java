/*
 * Feeds a RecyclerView from a list of CategoryItem names and filters that list by search text.
 * setItems fills both a master list and the shown list. filter rebuilds the shown list from the
 * master, reports emptiness to the ItemListener and then refreshes. Each row's label forwards taps
 * as the item at its position in the shown list.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter {
    private ItemListener listener = null;
    private Activity activity;
    /**
     * allItems keeps every item from setItems, while items is the subset currently shown and is
     * what getItemCount and binding use.
     */
    private ArrayList<CategoryItem> items, allItems;

    public ItemAdapter(Activity context) {
        this.activity = context;
        items = new ArrayList<>();
        allItems = new ArrayList<>();
    }

    @NonNull
    public ItemViewHolder createItemViewHolder(@NonNull ViewGroup parent, int i) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_picker, parent, false));
    }

    void setListener(ItemListener listener) {
        this.listener = listener;
    }

    public void bindViewHolder(@NonNull ItemViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        CategoryItem item = items.get(position);
        holder.label.setText(item.getName());
        // The item is looked up again when tapped, from whatever the shown list holds at that
        // moment.
        holder.label.setOnClickListener(view -> {
            if (listener != null)
                listener.onItemSelected(items.get(position));
        });
    }

    /**
     * Matching is a case-sensitive substring test. With items Cars and Bikes, 'ar' keeps Cars,
     * while 'car' keeps nothing and reports empty. An empty string restores every item. A listener
     * must be set before calling, because it is told of the empty state on every call.
     */
    void filter(final String searchValue) {
        items.clear();
        if (searchValue.isEmpty()) {
            items.addAll(allItems);
        } else {
            for (CategoryItem item : allItems) {
                if (item.getName().contains(searchValue)) {
                    items.add(item);
                }
            }
        }

        listener.onEmptyStateChanged(items.isEmpty());
        notifyDataSetChanged();
    }

    void setItems(List<CategoryItem> items) {
        this.items.clear();
        this.allItems.clear();
        this.items.addAll(items);
        this.allItems.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    interface ItemListener {
        void onItemSelected(CategoryItem item);

        void onEmptyStateChanged(Boolean isEmpty);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView label;

        public ItemViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.label);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder v, @SuppressLint("RecyclerView") int i) {
        // The cast holds because onCreateViewHolder only ever creates ItemViewHolder instances.
        bindViewHolder((ItemViewHolder) v,i);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createItemViewHolder(viewGroup,i);
    }
}
