package unnamed;

import com.daimajia.swipe.interfaces.SwipeItemMangerInterface;

/**
 * The swipe library's SwipeItemMangerInterface (open/close rows), which RecyclerSwipeAdapter
 * implements.
 */
public interface SwipeItemHandler extends SwipeItemMangerInterface {
}
