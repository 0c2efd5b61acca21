package unnamed;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * The RecyclerView's DefaultItemAnimator.
 */
public class ListItemAnimator extends DefaultItemAnimator {
}
