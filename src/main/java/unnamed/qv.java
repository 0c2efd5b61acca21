package unnamed;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * The RecyclerView's DefaultItemAnimator under its shortened name.
 */
public class qv extends DefaultItemAnimator {
}
