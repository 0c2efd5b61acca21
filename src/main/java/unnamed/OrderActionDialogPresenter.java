/*
 * Drives the cancel and return flows for an order from a detail screen: confirmation dialogs, a
 * reason-picker popup, a free-text reason form and session requests whose results go to a
 * ProductDetailView2 callback. Cancelling runs a confirm dialog, then a dialog holding the reason
 * form, then submitRequest with type "0" and the typed text. Returning runs a confirm dialog, then
 * submitRequest with type "100" and an empty comment. The current popup and the reason-form dialog
 * are kept in fields shared across these steps, and detach clears the callback so responses that
 * arrive later are ignored.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ns.rentt.features.orderDetails.view.OrderDetailsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderActionDialogPresenter {

    private static final String TAG = "dox";

    private Activity activity;

    /**
     * Every asynchronous handler checks this for null, because detach sets it to null while
     * requests may still be running.
     */
    private ProductDetailView2 callback;

    /**
     * Holds only the most recently shown reason popup; item taps and detach dismiss this one.
     */
    private PopupWindow popupWindow;

    /**
     * The dialog holding the reason form; it is created when a cancel is confirmed and closed by
     * dismissProgress after a successful submit.
     */
    private AlertDialog progressDialog;

    public OrderActionDialogPresenter(Activity activity, ProductDetailView2 callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * The reason text is read when the button is pressed, not when it is bound.
     */
    private void bindSubmitButton(View view, String orderNo) {
        EditText reasonEdt = (EditText) view.findViewById(R.id.reasonEdt);
        Button submitBtn = (Button) view.findViewById(R.id.submitBtn);
        submitBtn.setOnClickListener(v -> {
            String message = reasonEdt.getText().toString();
            // Only a zero-length entry is rejected, so spaces count as text. An empty entry gets
            // an error on the field and the focus, and no request is sent.
            if (message.isEmpty()) {
                reasonEdt.setError(activity.getString(R.string.error_empty));
                reasonEdt.requestFocus();
            }
            else {
                // The reason is submitted with type "0"; the form dialog stays open until the
                // request succeeds.
                submitRequest(orderNo, "0", reasonEdt.getText().toString());
            }
        });
    }

    /**
     * Builds a vertical list with dividers, shows it as a dropdown below the anchor, and reports
     * the tapped string together with the anchor.
     */
    private void showListPopup(View anchorView, List<String> dataList) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.picker_list_layout, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.listRv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);

        StringListAdapter adapter = new StringListAdapter(dataList, (itemView, position) -> {
            // The position indexes the same list the adapter shows, so it maps to the tapped
            // reason.
            String data = dataList.get(position);
            if (callback != null) {
                callback.onImageClick(anchorView, data);
            }
            // Closes the popup whether or not a callback is attached.
            popupWindow.dismiss();
        });

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        Display display = activity.getWindowManager().getDefaultDisplay();

        // The width is 79% of the display width, truncated: 1080 px gives 853.
        int width = (int)(display.getWidth() * 0.79);
        popupWindow = new PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // setElevation exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.setElevation(18.0f);
        }

        // Outside touches and focus let the popup close on a tap elsewhere or on back.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(anchorView);
    }

    /**
     * Shows loading and fetches the selected cart items from the session. It then hides loading
     * and shows either the empty state or the list.
     */
    public void requestReasons() {
        if (callback != null) {
            callback.showDetailLoading();
        }
        ServiceLocator.getInstance().getSession().fetchSelectedCartItems(new DataCallback<ArrayList<MyPurchaseOrder>>() {
            @Override
            public void onSuccess(ArrayList<MyPurchaseOrder> myPurchaseOrders) {
                if (callback != null) {
                    callback.hideDetailLoading();
                    if (myPurchaseOrders.isEmpty()) {
                        callback.showDetailEmpty();
                    }
                    else {
                        callback.showDetailProducts(myPurchaseOrders);
                    }
                }
            }

            @Override
            public void onFailure(String errorRemark, int errorCode) {
                if (callback != null) {
                    callback.hideDetailLoading();
                    // Code -15 shows a dialog whose OK logs out and opens the splash screen; -20
                    // logs out and opens login; any other code has its remark shown through
                    // showDetailTitle. submitRequest routes errors the same way.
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
                                    AppUtils.goToLogin(activity);
                                });
                    }
                    else {
                        callback.showDetailTitle(errorRemark);
                    }
                }
            }
        });
    }

    /**
     * Notifies the view before sending. On success it refreshes the detail, closes the reason
     * dialog and passes the Boolean result to setFavorite.
     */
    private void submitRequest(String orderNo, String etype, String returnComments) {
        if (callback != null) {
            callback.showDetailError();
        }
        ServiceLocator.getInstance().getSession().updateOrderStatus(orderNo, etype, returnComments, new DataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                if (callback != null) {
                    callback.refreshDetail();
                    dismissProgress();
                    callback.setFavorite(data);
                }
            }

            @Override
            public void onFailure(String errorRemark, int errorCode) {
                if (callback != null) {
                    // On failure the view is refreshed, but the reason dialog is left showing.
                    callback.refreshDetail();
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
                                    AppUtils.goToLogin(activity);
                                });
                    }
                    else {
                        callback.showDetailTitle(errorRemark);
                    }
                }
            }
        });
    }

    /**
     * Does nothing when no dialog was created or it is already closed.
     */
    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Yes dismisses the confirmation and opens the reason form in a new dialog stored in
     * progressDialog; No only dismisses.
     */
    public void showCancelConfirm(String orderNo) {
        View confirmView = LayoutInflater.from(activity).inflate(R.layout.confirm_dialog, null);
        TextView titleTv = (TextView) confirmView.findViewById(R.id.titleTv);
        TextView messageTv = (TextView) confirmView.findViewById(R.id.dialogMessageTv);
        titleTv.setText(R.string.confirm_title);
        messageTv.setText(R.string.cancel_confirm);

        AlertDialog alert = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.AlertDialogTheme))
                .setView(confirmView)
                .setPositiveButton(R.string.action_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        View progressView = LayoutInflater.from(activity).inflate(R.layout.progress_layout, null);
                        bindSubmitButton(progressView, orderNo);
                        progressDialog = new AlertDialog.Builder(activity)
                                .setView(progressView)
                                .create();
                        progressDialog.show();
                        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }
                })
                .setNegativeButton(R.string.action_no, (dialog, which) -> {
                    dialog.dismiss();
                })
                .create();
        alert.show();
        // The buttons are looked up after show, once AlertDialog has created them; both get text
        // size 18.
        alert.getButton(Dialog.BUTTON_POSITIVE).setTextSize(18);
        alert.getButton(Dialog.BUTTON_NEGATIVE).setTextSize(18);
    }

    /**
     * Unlike cancel, Yes here submits at once with type "100" and an empty comment, with no reason
     * form.
     */
    public void showReturnConfirm(String orderNo) {
        View confirmView = LayoutInflater.from(activity).inflate(R.layout.confirm_dialog, null);
        TextView titleTv = (TextView) confirmView.findViewById(R.id.titleTv);
        TextView messageTv = (TextView) confirmView.findViewById(R.id.dialogMessageTv);
        titleTv.setText(R.string.confirm_title);
        messageTv.setText(R.string.return_confirm);

        AlertDialog alert = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.AlertDialogTheme))
                .setView(confirmView)
                .setPositiveButton(R.string.action_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        submitRequest(orderNo, "100", "");
                    }
                })
                .setNegativeButton(R.string.action_no, (dialog, which) -> {
                    dialog.dismiss();
                })
                .create();
        alert.show();
        alert.getButton(Dialog.BUTTON_POSITIVE).setTextSize(18);
        alert.getButton(Dialog.BUTTON_NEGATIVE).setTextSize(18);
    }

    /**
     * Arrays.asList gives a fixed-size list backed by the resource array, which the popup only
     * reads.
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

    /**
     * Passes true and 2 after the order number, where OrderActionPopupPresenter passes false and
     * 1.
     */
    public void openOrderDetails(String orderNo) {
        activity.startActivity(OrderDetailsActivity.newIntent(activity, orderNo, true, 2, 0));
    }

    /**
     * Call when the view goes away; later responses see a null callback and do nothing, and an
     * open popup is closed.
     */
    public void detach() {
        this.callback = null;
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
