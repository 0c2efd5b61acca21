/*
 * Grid scroll listener that calls the subclass's loadMore once the end of the list is on screen,
 * unless isLoading or isLastPage returns true.
 */
package unnamed;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class GridEndlessScrollListener extends RecyclerView.OnScrollListener {

    GridLayoutManager layoutManager;

    public GridEndlessScrollListener(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }


    protected abstract void loadMore();

    public abstract boolean isLoading();

    public abstract boolean isLastPage();

    private boolean isScrolling = false;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // firstVisibleItem holds the number of attached child views and visibleItemCount holds the
        // first visible adapter position; the test below adds the two.
        final int firstVisibleItem = layoutManager.getChildCount();
        final int visibleItemCount = layoutManager.findFirstVisibleItemPosition();
        final int totalItemCount = layoutManager.getItemCount();
        if (isLastPage() || isLoading()) {
            return;

        }


        // Request the next page once the end of the list is visible.
        if ((firstVisibleItem + visibleItemCount) >= totalItemCount
                && visibleItemCount >= 0) {
            // Example: 6 children, first visible position 14 and 20 items give 6 + 14 = 20 >= 20,
            // so a page is requested; a first position of -1, returned when nothing is visible,
            // fails the second check.
            loadMore();
        }


    }

}
