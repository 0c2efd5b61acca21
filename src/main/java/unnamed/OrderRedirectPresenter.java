/*
 * Sends the final order and, on success, shows a confirmation dialog that either opens the order's
 * details or broadcasts and closes the screen. submitOrder picks one of two paths: the whole order
 * when one is given, otherwise the single booking. Both send nothing unless inverseCash is true,
 * both report loading and errors through the LoadingView, and both answer -15 and -20 with a
 * logout dialog. Every path through the confirm button finishes the activity.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ns.rentt.R;
import com.ns.rentt.data.database.AppDatabase;
import com.ns.rentt.features.orderDetails.view.OrderDetailsActivity;

public class OrderRedirectPresenter {

    /**
     * Dialog types that choose what the confirm button does: 0 opens the order details, 1
     * broadcasts and finishes.
     */
    private int singleItemType = 0;
    private int multiItemType = 1;

    private LoadingView listener;
    private Activity activity;

    public OrderRedirectPresenter(Activity activity, LoadingView listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Tells receivers of ShareUtils.broadcastAction that the flow ended, with fromWhere set to 1,
     * then closes this activity.
     */
    private void broadcastAndFinish() {
        Intent intent = new Intent(ShareUtils.broadcastAction);
        Bundle bundle = new Bundle();
        bundle.putInt("fromWhere", 1);
        intent.putExtras(bundle);
        activity.sendBroadcast(intent);
        activity.finish();
    }

    /**
     * The dialog is non-cancellable, so the confirm button is the only way out; its window
     * background is made transparent once shown.
     */
    private void showSuccessDialog(int type, Integer orderId, String username) {
        View dialogLayout = LayoutInflater.from(activity).inflate(R.layout.dialog_order_success_layout, null);
        AlertDialog alertDialog = new AlertDialog.Builder(activity).setView(dialogLayout).setCancelable(false).create();
        alertDialog.show();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bindDialogButtons(type, orderId, username, dialogLayout, alertDialog);
    }

    private void bindDialogButtons(final int type, final Integer orderId, String username, View dialogLayout, final AlertDialog alertDialog) {
        TextView descriptionTv = dialogLayout.findViewById(R.id.success_description_tv);
        Button confirmBtn = dialogLayout.findViewById(R.id.confirm_btn);
        descriptionTv.setVisibility(View.GONE);
        descriptionTv.setText(activity.getString(R.string.order_success_description_text, username));
        // Dismisses first, then opens details for the single-item type or broadcasts and finishes
        // for any other type.
        confirmBtn.setOnClickListener(view -> {
            dismissDialog(alertDialog);
            if (type == singleItemType) {
                openOrderDetails(orderId);
            } else {
                broadcastAndFinish();
            }
        });
    }

    private void dismissDialog(AlertDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * With inverseCash false only the delivery-time error is shown. Otherwise the payment type is
     * set to "1" and the cart saved; on success the local product table is emptied and the dialog
     * type follows the item count, so 3 items give the broadcast dialog while 1 item, none or a
     * null list give the details dialog.
     */
    private void submitBookingRequest(final BookingOrder order, boolean inverseCash) {
        if (!inverseCash) {
            if (listener != null) {
                listener.showError(activity.getString(R.string.message_delivery_time_toast));
            }
        } else {
            order.setPaymentType("1");
            if (listener != null) {
                listener.showLoading();
            }
            ServiceLocator.getInstance().getSession().saveShoppingCart(order, new DataCallback<Integer>() {
                @Override
                public void onSuccess(Integer orderId) {
                    Log.e("test", "onSuccess: " + orderId);
                    if (listener != null) {
                        listener.hideLoading();
                        // Runs only when a listener is present, so with a null listener the local
                        // products are kept.
                        clearCache();
                        showSuccessDialog((order.getItems() != null && order.getItems().size() > 1) ? multiItemType : singleItemType, orderId, order.getAddress().getUserName());

                    }
                }

                @Override
                public void onFailure(String errorMessage, int errorCode) {
                    if (listener != null) {
                        listener.hideLoading();
                        switch (errorCode) {
                            case -15:
                                DialogHelper.showMessageDialog(activity, R.string.title_warning, errorMessage, R.string.logout_text, (dialogInterface, i) -> {
                                    dialogInterface.dismiss();
                                    AppUtils.logout(activity);
                                    AppUtils.goToSplash(activity);
                                });
                                break;
                            case -20:
                                DialogHelper.showMessageDialog(activity, R.string.title_warning, errorMessage, R.string.logout_text, (dialogInterface, i) -> {
                                    dialogInterface.dismiss();
                                    AppUtils.logout(activity);
                                    AppUtils.goToLogin(activity);
                                });
                                break;
                            default:
                                listener.showWarning(errorMessage);
                        }

                    }
                }
            });
        }
    }

    /**
     * Same inverseCash check, then the selected time is set to "1" and the booking saved; success
     * always uses the single-item dialog, so confirming opens the new order's details. The local
     * product table is not emptied on this path.
     */
    private void submitCartRequest(final Booking booking, boolean inverseCash) {
        if (!inverseCash) {
            if (listener != null) {
                listener.showError(activity.getString(R.string.message_delivery_time_toast));
            }
        } else {
            booking.setSelectedTime("1");
            if (listener != null) {
                listener.showLoading();
            }
            ServiceLocator.getInstance().getSession().saveShoppingCartItem(booking, new DataCallback<Integer>() {
                @Override
                public void onSuccess(Integer orderId) {
                    Log.e("test", "onSuccess: " + orderId);
                    if (listener != null) {
                        listener.hideLoading();
                        showSuccessDialog(singleItemType, orderId, booking.getUser().getUserName());
                    }
                }

                @Override
                public void onFailure(String errorMessage, int errorCode) {
                    if (listener != null) {
                        listener.hideLoading();
                        switch (errorCode) {
                            case -15:
                                DialogHelper.showMessageDialog(activity, R.string.title_warning, errorMessage, R.string.logout_text, (dialog, j) -> {
                                    dialog.dismiss();
                                    AppUtils.logout(activity);
                                    AppUtils.goToSplash(activity);
                                });
                                break;
                            case -20:
                                DialogHelper.showMessageDialog(activity, R.string.title_warning, errorMessage, R.string.logout_text, (dialog, k) -> {
                                    dialog.dismiss();
                                    AppUtils.logout(activity);
                                    AppUtils.goToLogin(activity);
                                });
                                break;
                            default:
                                listener.showWarning(errorMessage);
                        }

                    }
                }
            });
        }
    }

    /**
     * Opens details for the saved order id, passed as text, then finishes this activity.
     */
    private void openOrderDetails(Integer orderId) {
        activity.startActivity(OrderDetailsActivity.newIntent(activity, String.valueOf(orderId), false, 1, 0));
        activity.finish();
    }

    /**
     * Deletes all rows from the product table of the local database.
     */
    private void clearCache() {
        AppDatabase.getDatabase(activity.getApplicationContext()).productDao().deleteAll();
    }

    /**
     * order takes precedence; booking is used only when order is null and must then be non-null.
     */
    public void submitOrder(BookingOrder order, Booking booking, boolean inverseCash) {
        if (order == null) {
            submitCartRequest(booking, inverseCash);
        } else {
            submitBookingRequest(order, inverseCash);
        }
    }
}
