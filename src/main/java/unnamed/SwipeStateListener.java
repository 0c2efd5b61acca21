package unnamed;

import com.daimajia.swipe.interfaces.SwipeAdapterInterface;

/**
 * The swipe library's SwipeAdapterInterface (getSwipeLayoutResourceId).
 */
public interface SwipeStateListener extends SwipeAdapterInterface {
}
