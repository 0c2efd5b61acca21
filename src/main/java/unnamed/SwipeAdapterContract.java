package unnamed;

import com.daimajia.swipe.interfaces.SwipeAdapterInterface;

/**
 * The swipe library's SwipeAdapterInterface, implemented as getSwipeLayoutId(position): the id of
 * the row's SwipeLayout.
 */
public interface SwipeAdapterContract extends SwipeAdapterInterface {
    int getSwipeLayoutId(int position);

    @Override
    default int getSwipeLayoutResourceId(int position) {
        return getSwipeLayoutId(position);
    }
}
