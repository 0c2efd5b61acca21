/*
 * Binds a list of strings to rows inflated from a selection-item layout. Each row uses a font
 * loaded from the zahra.ttf asset. A tap on a row's container goes to the listener with that row's
 * position.
 */
package unnamed;

import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ns.rentt.R;

import java.util.List;

public class StringListAdapter extends RecyclerView.Adapter<StringListAdapter.ItemViewHolder> {

    public StringListAdapter( List<String> items, OnItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public LinearLayout container;

        ItemViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.title_text_view);
            container = view.findViewById(R.id.container);
            // The typeface is created from assets again for every new holder and is not shared
            // between rows.
            Typeface custom_font = Typeface.createFromAsset(view.getContext().getAssets(), "zahra.ttf");
            titleView.setTypeface(custom_font);

        }
    }

    @Override
    public int getItemCount() {
        // The adapter keeps the caller's list reference, so changes to that list show up only
        // after the adapter is notified.
        return items.size();
    }

    @Override
    @NonNull
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_select_options_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        String item = items.get(position);

        holder.titleView.setText(item);


        // The listener receives the position captured at bind time, and it must be non-null.
        holder.container.setOnClickListener(v ->
                listener.onItemClick(v, position));
    }


    private List<String> items;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
