package unnamed;

import android.support.v7.widget.RecyclerView;

/**
 * The swipe library's RecyclerSwipeAdapter over plain ViewHolders (see SwipeListAdapter).
 */
public abstract class BaseSwipeAdapter extends SwipeListAdapter<RecyclerView.ViewHolder> {
}
