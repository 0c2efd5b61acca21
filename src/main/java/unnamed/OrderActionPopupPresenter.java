/*
 * Serves a product list screen: it loads all cart items into a ProductListView3 callback, shows
 * cancel or return reasons in a dropdown popup under an anchor view, and opens an order's details.
 * Fetch results and popup taps go through the callback, which detach clears so late responses are
 * dropped. Unlike OrderActionDialogPresenter, it has no confirmation dialogs and submits no status
 * change.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ns.rentt.features.orderDetails.view.OrderDetailsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderActionPopupPresenter {

    private static final String TAG = "dot";

    private Activity activity;

    /**
     * Null after detach; every handler checks it before use.
     */
    private ProductListView3 callback;

    /**
     * Replaced on each showListPopup call; item taps and detach close the current one.
     */
    private  PopupWindow popupWindow;

    public OrderActionPopupPresenter(Activity activity, ProductListView3 callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Works like OrderActionDialogPresenter's popup, except that taps go to onItemSelected.
     */
    private void showListPopup(View anchorView, List<String> dataList) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.picker_list_layout, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.listRv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);

        StringListAdapter adapter = new StringListAdapter(dataList, (itemView, position) -> {
            String data = dataList.get(position);
            if (callback != null) {
                callback.onItemSelected(anchorView, data);
            }
            popupWindow.dismiss();
        });

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        Display display = activity.getWindowManager().getDefaultDisplay();

        // The width is 79% of the display width, truncated to int: 720 px gives 568.
        int width = (int)(display.getWidth() * 0.79);
        popupWindow = new PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // setElevation needs API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.setElevation(18.0f);
        }

        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(anchorView);
    }

    /**
     * Fetches all cart items, not only the selected ones; an empty result shows the empty state,
     * otherwise the list.
     */
    public void requestReasons() {
        if (callback != null) {
            callback.showProductsLoading();
        }
        ServiceLocator.getInstance().getSession().fetchAllCartItems(new DataCallback<ArrayList<MyPurchaseOrder>>() {
            @Override
            public void onSuccess(ArrayList<MyPurchaseOrder> myPurchaseOrders) {
                if (callback != null) {
                    callback.hideProductsLoading();
                    if (myPurchaseOrders.isEmpty()) {
                        callback.showProductsEmpty();
                    }
                    else {
                        callback.showProducts(myPurchaseOrders);
                    }
                }
            }

            @Override
            public void onFailure(String errorRemark, int errorCode) {
                if (callback != null) {
                    callback.hideProductsLoading();
                    // -15 logs out and opens the splash screen; -20 logs out and finishes the
                    // activity instead of opening login; other codes are shown through showTitle.
                    if (errorCode == -15) {
                        DialogHelper.showMessageDialog(activity, R.string.action_info, errorRemark,
                                R.string.action_ok, (dialog, which) -> {
                                    dialog.dismiss();
                                    AppUtils.logout(activity);
                                    AppUtils.goToSplash(activity);
                                });
                    }
                    else if (errorCode == -20) {
                        DialogHelper.showMessageDialog(activity, R.string.action_info, errorRemark,
                                R.string.action_ok, (dialog, which) -> {
                                    dialog.dismiss();
                                    AppUtils.logout(activity);
                                    activity.finish();
                                });
                    }
                    else {
                        callback.showTitle(errorRemark);
                    }
                }
            }
        });
    }

    /**
     * Reasons come from a resource array, wrapped as a fixed-size list.
     */
    public void showCancelReasons(TextView anchorView) {
        String[] reasons = activity.getResources().getStringArray(R.array.cancel_reasons);
        List<String> dataList = Arrays.asList(reasons);
        showListPopup(anchorView, dataList);
    }

    public void showReturnReasons(TextView anchorView) {
        String[] reasons = activity.getResources().getStringArray(R.array.return_reasons);
        List<String> dataList = Arrays.asList(reasons);
        showListPopup(anchorView, dataList);
    }

    public void openOrderDetails(String orderNo) {
        // Passes false and 1 after the order number, where OrderActionDialogPresenter passes true
        // and 2.
        activity.startActivity(OrderDetailsActivity.newIntent(activity, orderNo, false, 1, 0));
    }

    /**
     * Clears the callback so results of a fetch still in flight are ignored, and closes any open
     * popup.
     */
    public void detach() {
        this.callback = null;
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
