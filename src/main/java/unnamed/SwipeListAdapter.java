package unnamed;

import android.support.v7.widget.RecyclerView;

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl;

/**
 * The swipe library's RecyclerSwipeAdapter; itemManager is its item manager (mItemManger), which
 * binds each row's SwipeLayout and opens/closes rows.
 */
public abstract class SwipeListAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerSwipeAdapter<VH> {
    public final SwipeItemRecyclerMangerImpl itemManager = mItemManger;
}
