/*
 * Lists account menu entries in a RecyclerView, each with a title, a description and an optional
 * icon that is either a glyph from an icon font or an image loaded by URL. The adapter loads the
 * icon font once from assets and every holder applies it to its icon TextView; setItems replaces
 * the list and redraws it. bindItem chooses how the icon is shown from the model's icon type, and
 * row clicks are forwarded with the position and model to an ItemClickListener set from outside.
 */
package com.ns.rentt.features.profile.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ns.rentt.R;
import com.ns.rentt.utils.RenttApp;

import java.util.ArrayList;

import unnamed.ErrorLogger;
import unnamed.ImageLoader;
import unnamed.MenuItem2;

public class MyAccountAdapter extends RecyclerView.Adapter {

    /**
     * Created once in the constructor and shared by every holder, so the font file is not read
     * again for each row.
     */
    private final Typeface iconTypeface;
    private ArrayList<MenuItem2> items;
    private ItemClickListener itemClickListener;
    private Activity activity;

    public MyAccountAdapter(Activity activity) {
        this.activity = activity;
        items = new ArrayList<>();
        iconTypeface = Typeface.createFromAsset(activity.getAssets(), "fontawesome_webfont.ttf");
    }

    public MenuItem2 getItem(int position) {
        return items.get(position);
    }

    private void bindItem(DashboardViewHolder holder, MenuItem2 model) {
        holder.tvTitle.setText(model.getTitle());
        holder.tvDescription.setText(model.getDescription());
        // Icon type 0 hides both icon views, 1 shows a font glyph in tvIcon, and 2 loads an image
        // into ivIconImage; any other value leaves both views as the previous binding set them.
        if (model.getTypeIconImg() == 0) {

            holder.ivIconImage.setVisibility(View.GONE);
            holder.tvIcon.setVisibility(View.GONE);
        } else if (model.getTypeIconImg() == 1) {

            holder.ivIconImage.setVisibility(View.GONE);
            holder.tvIcon.setVisibility(View.VISIBLE);
            //icon font

            if (!model.getIconImg().isEmpty()) {
                holder.tvIcon.setVisibility(View.VISIBLE);

                // The second space-separated word of the icon value becomes a resource name: a
                // value of "ico ico-home" splits into "ico" and "ico-home", and the dash swap
                // gives "ico_home".
                String iconName = model.getIconImg().split(" ")[1].replace('-', '_');

                Log.e("icon Font", ": " + iconName);

                try {
                    // The name is looked up as a string resource in the app package; getIdentifier
                    // returns 0 when no such resource exists.
                    int res = activity.getResources()
                            .getIdentifier(iconName, "string", RenttApp.getInstance().getPackageName());
                    if (res != 0) {
                        String text = activity.getResources().getString(res);
                        // The resource string holds the glyph, which is drawn as an icon because
                        // tvIcon uses the icon font.
                        holder.tvIcon.setText(text);

                    } else {
                        holder.tvIcon.setVisibility(View.GONE);

                    }
                } catch (Exception e) {

                    // A failed lookup hides the icon rather than leaving an earlier row's glyph
                    // visible.
                    holder.tvIcon.setVisibility(View.GONE);
                    ErrorLogger.logException(e);

                }
            } else {
                holder.tvIcon.setVisibility(View.GONE);
            }
        } else if (model.getTypeIconImg() == 2) {
            holder.tvIcon.setVisibility(View.GONE);
            holder.ivIconImage.setVisibility(View.VISIBLE);

            // An empty image value hides the image view instead of starting a load.
            if (!model.getIconImg().isEmpty()) {
                ImageLoader
                        .with(activity)
                        .load(model.getIconImg())
                        .fitCenter()
                        .into(holder.ivIconImage);
            } else {
                holder.ivIconImage.setVisibility(View.GONE);
            }
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void bindViewHolder(@NonNull DashboardViewHolder holder, int position) {
        bindItem(holder, getItem(position));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        bindViewHolder((DashboardViewHolder) viewHolder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @NonNull
    public DashboardViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DashboardViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_account, parent, false));
    }

    /**
     * Copies the given entries into the adapter's list, so later changes to the caller's list are
     * not shown until setItems is called again.
     */
    public void setItems(ArrayList<MenuItem2> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface ItemClickListener {

        /**
         * Callback method to be invoked when an item of this adapter has
         * been clicked.
         *
         * @param view     The clicked view of the item
         * @param position The position of the item in the adapter.
         * @param menuItem The item at that position.
         */
        void onItemClick(View view, int position, MenuItem2 menuItem);
    }

    public class DashboardViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvDescription)
        TextView tvDescription;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvIcon)
        TextView tvIcon;
        @BindView(R.id.itemLayout)
        LinearLayout itemLayout;

        @BindView(R.id.ivIconImage)
        ImageView ivIconImage;

        DashboardViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            tvIcon.setTypeface(iconTypeface);
            itemLayout.setOnClickListener(view1 -> {

                int position = getAdapterPosition();
                // NO_POSITION means the holder's position is not known yet, such as during a
                // pending update; the click is then dropped, as it is when no listener is set.
                if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                    itemClickListener
                            .onItemClick(view1, position,
                                    items.get(position));
                }
            });
        }

    }
}
