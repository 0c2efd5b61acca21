package unnamed;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * The RecyclerView's DividerItemDecoration under its shortened name.
 */
public class qw extends DividerItemDecoration {
    public qw(Context context, int orientation) {
        super(context, orientation);
    }
}
