/*
 * Display contract the cart presenter drives: totals, item list or empty state, row updates and
 * fragment navigation.
 */
package unnamed;

import java.util.List;

public interface CartView {

    void showTotalPrice(double price);

    void notifyItemRemoved2(int position);

    void notifyItemChanged(int qty, int position);

    void showFragment(BaseStepFragment fragment);

    void showItems(List<BookingItem> bookingItems);

    void showTotalDeposit(double sum);

    void showEmptyState();
}
