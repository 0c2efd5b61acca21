/*
 * RecyclerView adapter that shows one row per DeliveryMethod2, writing each method's name into the
 * row title and passing row clicks to the OnDeliveryItemClickListener given at construction. The
 * framework overrides delegate to createDeliveryHolder and bindDeliveryHolder, and the item count
 * follows the size of the list passed in.
 */
package unnamed;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class DeliveryAdapter extends RecyclerView.Adapter {

    private List<DeliveryMethod2> items;
    private OnDeliveryItemClickListener listener;

    public DeliveryAdapter(List<DeliveryMethod2> items, OnDeliveryItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }


    public DeliveryViewHolder createDeliveryHolder(ViewGroup parent, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the row's layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_delivery_method, parent, false);
        return new DeliveryViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return createDeliveryHolder(parent, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever creates DeliveryViewHolder
        // instances.
        bindDeliveryHolder((DeliveryViewHolder) holder, position);
    }

    public void bindDeliveryHolder(DeliveryViewHolder holder, int position) {
        final DeliveryMethod2 deliveryMethod = items.get(position);
        holder.title.setText(deliveryMethod.getName());
        // At click time the lambda looks the item up with the position captured when the row was
        // bound, and passes both the tapped view and that item.
        holder.container.setOnClickListener(view -> listener.onItemClick(view, items.get(position)));
    }

    public interface OnDeliveryItemClickListener {
        void onItemClick(View item, DeliveryMethod2 item1);
    }



    @Override
    public int getItemCount() {
        return items.size();
    }

    public class DeliveryViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public LinearLayout container;

        public DeliveryViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            container = (LinearLayout) itemView.findViewById(R.id.container);
            Typeface typeface;
            // Each holder loads the zahra.ttf asset afresh to set the title font.
            typeface = Typeface.createFromAsset(itemView.getContext().getAssets(), "zahra.ttf");
            title.setTypeface(typeface);
        }
    }


}
