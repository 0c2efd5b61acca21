/*
 * Drives an order-detail screen for a host activity that receives results through the ProductView
 * callback. loadOrder fetches the order and stores it, and most later actions read that stored
 * order: rating and comment dialogs, status changes, chat, profile, maps, and screenshot sharing
 * or printing. Once an order with GPS data is shown, checkLocationEnabled asks for location
 * permission and settings, then SmartLocation calls onLocationUpdated, which reports the distance
 * to the order. The host must forward onActivityResult and onRequestPermissionsResult so these
 * flows can resume, and must call detach when it goes away so late network replies and the timeout
 * stop touching the UI.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.pdf.PdfDocument;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.print.pdf.PrintedPdfDocument;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.util.ArrayMap;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ns.rentt.R;
import com.ns.rentt.features.Chat.view.ChatActivity;
import com.ns.rentt.features.addProduct.view.AddProductActivity;
import com.ns.rentt.features.userProfile.view.UserProfileActivity;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.SmartLocation;
import io.nlopez.smartlocation.location.providers.LocationGooglePlayServicesProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

public class OrderDetailController implements OnLocationUpdatedListener {
    private static final String logTag = "dgz";
    /**
     * Requested together under request code 1; onRequestPermissionsResult resumes the pending
     * share or print when the first of them is granted.
     */
    private static String[] storagePermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Set to null by detach; every asynchronous reply checks it before updating the UI.
     */
    private ProductView callback;
    private Activity activity;
    /**
     * Assigned only in loadOrder's success handler; share, print, maps, profile, option handling
     * and the confirm dialogs all read it, so they expect a loaded order.
     */
    private OrderDetailsModel order;
    /**
     * Runs the 10-second progress timeout from checkLocationEnabled; detach clears its queue.
     */
    private Handler handler = new Handler();
    /**
     * Kept so onActivityResult can pass results to the Google Play Services provider.
     */
    private LocationGooglePlayServicesProvider locationRequest;
    /**
     * The view and mode are remembered across a storage permission request so the capture can be
     * retried once permission is granted.
     */
    private View captureView;
    /**
     * Each dialog is stored so that the matching success handler can dismiss it after the server
     * accepts the submission.
     */
    private Dialog commentDialog;
    private Dialog ratingDialog;
    /**
     * 1 shares the screenshot and 2 prints it; any other value captures nothing.
     */
    private int shareMode;
    private AlertDialog inputDialog;

    public OrderDetailController(Activity activity, ProductView callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Wires the reason dialog's confirm button: empty text shows an inline error and keeps the
     * dialog open, otherwise the order status is sent as "0" with the typed reason. The text is
     * not trimmed, so a reason of only spaces passes the check.
     */
    private void bindInputSubmit(View view, String orderId) {
        final EditText etInput = view.findViewById(R.id.etInput);
        Button btnSubmit = view.findViewById(R.id.btnConfirm);
        btnSubmit.setOnClickListener(v -> {
            if (etInput.getText().toString().isEmpty()) {
                etInput.setError(activity.getString(R.string.error_enter_reason));
                etInput.requestFocus();
                return;
            }
            submitRequest(orderId, "0", etInput.getText().toString());
        });
    }

    /**
     * Without GPS data on the order it only hides the progress. Otherwise the kilometre distance
     * is formatted with two decimals under an English locale, so the separator is always a dot.
     * Example: 3.456 km gives "3.46" with unit 0, 0.4567 km gives "456.70" metres with unit 1, and
     * exactly 0 gives "0" with unit 0.
     */
    private void updateDistance(OrderDetailsModel order, Location location) {
        if (order.getGps() == null) {
            if (callback != null) {
                callback.hideProgress();
            }
            return;
        }
        double dist = AppUtils.distanceKm(order.getLatitude(), order.getLongitude(), location.getLatitude(), location.getLongitude());
        String temp2 = String.format(new Locale("en"), "%.2f", dist);
        int unit = 0;
        if (dist == 0) {
            temp2 = "0";
        } else if (dist < ((double) 1)) {
            temp2 = String.format(new Locale("en"), "%.2f", dist * ((double) 1000));
            unit = 1;
        }
        if (callback != null) {
            callback.hideProgress();
            callback.showMessage(temp2, unit);
        }
    }

    private void shareImage(File file) {
        Uri uri = FileProvider.getUriForFile(activity, "com.ns.rentt.fileProvider", file);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, activity.getString(R.string.msg_text_message));
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.msg_text_message)));
    }

    /**
     * Sends the member rating through submitReport. On success the comment dialog is closed even
     * if the callback was detached, and the screen reloads through onRefresh.
     */
    private void submitMemberRating(String orderId, int memberRating) {
        if (callback != null) {
            callback.showProgress();
        }
        ArrayMap<String, String> request = new ArrayMap<>();
        request.put("IdOrderDetails", String.valueOf(orderId));
        request.put("RatingMember", String.valueOf(memberRating));
        ServiceLocator.getInstance().getPrefs().submitReport(request, new DataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (commentDialog != null && commentDialog.isShowing()) {
                    commentDialog.dismiss();
                }
                if (callback != null) {
                    callback.hideProgress();
                    callback.showToast(data);
                    callback.onRefresh();
                }
            }

            @Override
            public void onFailure(String message, int errorCode) {
                if (callback != null) {
                    callback.hideProgress();
                    // Error code -15 logs the user out and returns to the splash screen, -20 logs
                    // out and opens login; every other code shows the server message. The same
                    // split is used in each network reply in this class.
                    if (errorCode == -15) {
                        DialogHelper.showMessageDialog(activity, R.string.app_name, message, R.string.ok, (dialog, which) -> {
                            dialog.dismiss();
                            AppUtils.logout(activity);
                            AppUtils.goToSplash(activity);
                        });
                    } else if (errorCode == -20) {
                        DialogHelper.showMessageDialog(activity, R.string.app_name, message, R.string.ok, (dialog, which) -> {
                            dialog.dismiss();
                            AppUtils.logout(activity);
                            AppUtils.goToLogin(activity);
                        });
                    } else {
                        callback.showError(message);
                    }
                }
            }
        });
    }

    /**
     * Sends both ratings and the trimmed comment through submitFeedback, then closes the rating
     * dialog and refreshes, following the same pattern as submitMemberRating.
     */
    private void submitProductRating(String orderId, int memberRating, int productRating, String productComment) {
        if (callback != null) {
            callback.showProgress();
        }
        ArrayMap<String, String> request = new ArrayMap<>();
        request.put("IdOrderDetails", String.valueOf(orderId));
        request.put("RatingMember", String.valueOf(memberRating));
        request.put("RatingProduct", String.valueOf(productRating));
        request.put("CommentProduct", productComment);

        ServiceLocator.getInstance().getPrefs().submitFeedback(request, new DataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (ratingDialog != null && ratingDialog.isShowing()) {
                    ratingDialog.dismiss();
                }
                if (callback != null) {
                    callback.hideProgress();
                    callback.showToast(data);
                    callback.onRefresh();
                }
            }

            @Override
            public void onFailure(String message, int errorCode) {
                if (callback != null) {
                    callback.hideProgress();
                    if (errorCode == -15) {
                        DialogHelper.showMessageDialog(activity, R.string.app_name, message, R.string.ok, (dialog, which) -> {
                            dialog.dismiss();
                            AppUtils.logout(activity);
                            AppUtils.goToSplash(activity);
                        });
                    } else if (errorCode == -20) {
                        DialogHelper.showMessageDialog(activity, R.string.app_name, message, R.string.ok, (dialog, which) -> {
                            dialog.dismiss();
                            AppUtils.logout(activity);
                            AppUtils.goToLogin(activity);
                        });
                    } else {
                        callback.showError(message);
                    }
                }
            }
        });
    }

    /**
     * Status "0" comes with a typed reason and "100" with an empty reason from confirmAccept. The
     * input dialog is dismissed only if callback is still attached when the result arrives.
     */
    private void submitRequest(String orderId, String status, String reason) {
        if (callback != null) {
            callback.showProgress();
        }
        // The Boolean in the reply is not examined; any success hides progress, closes the reason
        // dialog and refreshes the screen.
        ServiceLocator.getInstance().getSession().updateOrderStatus(orderId, status, reason, new DataCallback<Boolean>() {

            @Override
            public void onSuccess(Boolean success) {
                if (callback != null) {
                    callback.hideProgress();
                    dismissInputDialog();
                    callback.onRefresh();
                }
            }

            @Override
            public void onFailure(String message, int errorCode) {
                if (callback != null) {
                    callback.hideProgress();
                    if (errorCode == -15) {
                        DialogHelper.showMessageDialog(activity, R.string.app_name, message, R.string.ok, (dialog, which) -> {
                            dialog.dismiss();
                            AppUtils.logout(activity);
                            AppUtils.goToSplash(activity);
                        });
                    } else if (errorCode == -20) {
                        DialogHelper.showMessageDialog(activity, R.string.app_name, message, R.string.ok, (dialog, which) -> {
                            dialog.dismiss();
                            AppUtils.logout(activity);
                            AppUtils.goToLogin(activity);
                        });
                    } else {
                        callback.showError(message);
                    }
                }
            }
        });
    }

    /**
     * Without write permission it only starts the request and returns; the capture runs later from
     * onRequestPermissionsResult, using the stored captureView and shareMode.
     */
    private void checkPermissionAndCapture(View view) {
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, storagePermissions, 1);
            return;
        }
        captureScreenshot(view);
    }

    /**
     * The dialog is stored in inputDialog so submitRequest's success handler can close it. The
     * background is made transparent so only the inflated layout's own shape shows.
     */
    private void showInputDialog(String orderId) {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_input, null);
        bindInputSubmit(dialogView, orderId);
        inputDialog = new AlertDialog.Builder(activity).setView(dialogView).create();
        inputDialog.show();
        inputDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


    /**
     * A null bitmap gives a "not saved" toast. Sharing writes a JPEG named after the order id, for
     * example "42_screenshot.jpg", into the folder from ImageUtils; printing passes the bitmap
     * straight to the print adapter without saving a file.
     */
    private void captureScreenshot(View view) {
        Bitmap bitmap = ImageUtils.captureView(view);
        if (bitmap != null) {
            File file = ImageUtils.getDemoFolder(activity);
            switch (shareMode) {
                case 1:
                    shareImage(ImageUtils.saveBitmap(bitmap, order.getId() + "_screenshot.jpg", file));
                    break;
                case 2:
                    printBitmap(view, bitmap);
                    break;
            }
        } else {
            Toast.makeText(activity, R.string.msg_no_saved, Toast.LENGTH_SHORT).show();
        }
    }

    private void dismissInputDialog() {
        if (inputDialog != null && inputDialog.isShowing()) {
            inputDialog.dismiss();
        }
    }

    /**
     * The system print job is named after the app plus " Document", while the adapter gets the
     * order id, which it uses to build the document name. Null attributes let the print framework
     * choose defaults.
     */
    public void printBitmap(View view, Bitmap bitmap) {
        PrintManager printManager = (PrintManager) activity.getSystemService(Context.PRINT_SERVICE);
        String jobName = activity.getString(R.string.app_name);
        PrintDocumentAdapter printAdapter = new BitmapPrintAdapter(activity, bitmap, order.getId());
        printManager.print(jobName + " Document", printAdapter, null);
    }

    /**
     * Shows progress, asks the store about the member and opens a chat with that member only when
     * the reply is true; a false reply just hides progress. Failures other than the logout codes
     * show a generic server-error text rather than the server message.
     */
    public void startChat(String memberId) {
        if (callback != null) {
            callback.showProgress();
        }
        ServiceLocator.getInstance().getStore().checkMemberStatus(memberId, new DataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean isDuplicate) {
                if (callback != null) {
                    callback.hideProgress();
                }
                if (isDuplicate) {
                    activity.startActivity(ChatActivity.createIntent(activity, memberId, 0));
                }
            }

            @Override
            public void onFailure(String message, int errorCode) {
                if (callback != null) {
                    callback.hideProgress();
                    if (errorCode == -15) {
                        DialogHelper.showMessageDialog(activity, R.string.app_name, message, R.string.ok, (dialog, which) -> {
                            dialog.dismiss();
                            AppUtils.logout(activity);
                            AppUtils.goToSplash(activity);
                        });
                    } else if (errorCode == -20) {
                        DialogHelper.showMessageDialog(activity, R.string.app_name, message, R.string.ok, (dialog, which) -> {
                            dialog.dismiss();
                            AppUtils.logout(activity);
                            AppUtils.goToLogin(activity);
                        });
                    } else {
                        callback.showError(activity.getString(R.string.msg_inter_server_error));
                    }
                }
            }
        });
    }

    /**
     * Builds a borderless dialog that asks for member and product ratings plus a comment for the
     * given order. Ratings are cast to int, so a half-star rating of 3.5 is sent as 3.
     */
    public void showRatingDialog(String productName, String orderId) {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_rating, null);
        ratingDialog = new Dialog(activity, R.style.FullHeightDialog);
        ratingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ratingDialog.setContentView(dialogView);
        ratingDialog.setCanceledOnTouchOutside(true);
        RatingBar ratingBarTraders = ratingDialog.findViewById(R.id.ratingBarMember);
        RatingBar ratingBarProduct = ratingDialog.findViewById(R.id.ratingBarProduct);
        EditText etComment = ratingDialog.findViewById(R.id.etComment);
        TextView tvDescription = ratingDialog.findViewById(R.id.tvDescription);
        TextView tvOrderId = ratingDialog.findViewById(R.id.tvOrderId);
        Button btnSubmit = ratingDialog.findViewById(R.id.btnSubmit);
        // Both strings are format templates that take the product name and the order id.
        tvDescription.setText(String.format(activity.getString(R.string.seller_completed_transaction), productName));
        tvOrderId.setText(String.format(activity.getString(R.string.order_no), orderId));
        btnSubmit.setOnClickListener(v -> {
            etComment.setError(null);
            String comment = etComment.getText().toString().trim();
            // The network check runs before anything is sent; without a connection the dialog
            // stays open and an error is shown.
            if (AppUtils.isNetworkAvailable()) {
                submitProductRating(orderId, (int) ratingBarTraders.getRating(), (int) ratingBarProduct.getRating(), comment);
            } else {
                callback.showError(activity.getString(R.string.error_no_internet));
            }
        });

        // The final outside-touch setting is false; it is set again after show so the dialog can
        // only close through submission or back.
        ratingDialog.setCanceledOnTouchOutside(false);
        // The dialog takes 85% of the display width, for example 918 pixels on a 1080-pixel-wide
        // display, and wraps its height.
        int dialogWindowWidth = (int) (activity.getWindowManager().getDefaultDisplay().getWidth() * 0.85);
        int dialogWindowHeight = (int) (activity.getWindowManager().getDefaultDisplay().getHeight());
        WindowManager.LayoutParams layoutParams = ratingDialog.getWindow().getAttributes();
        layoutParams.dimAmount = 0.7f;
        layoutParams.gravity = Gravity.CENTER;
        ratingDialog.getWindow().setAttributes(layoutParams);
        // Keeps the keyboard hidden when the dialog opens, so it only appears once the user taps
        // the comment field.
        ratingDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        ratingDialog.getWindow().setLayout(dialogWindowWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        ratingDialog.show();
        ratingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * The isPurchase flag is not read here. On success the order is stored before anything else,
     * so later actions and the location reply can rely on it.
     */
    public void loadOrder(String orderId, boolean isPurchase) {
        if (callback != null) {
            callback.showProgress();
        }
        ServiceLocator.getInstance().getSession().getItemById(orderId, new DataCallback<OrderDetailsModel>() {
            @Override
            public void onSuccess(OrderDetailsModel data) {
                order = data;
                if (callback != null) {
                    callback.hideProgress();
                    callback.showList(data);
                    // Location is only requested for orders that carry GPS data, which
                    // updateDistance also requires.
                    if (data.getGps() != null) {
                        checkLocationEnabled();
                    }
                }
            }

            @Override
            public void onFailure(String message, int errorCode) {
                if (callback != null) {
                    callback.hideProgress();
                    if (errorCode == -15) {
                        DialogHelper.showMessageDialog(activity, R.string.app_name, message, R.string.ok, (dialog, which) -> {
                            dialog.dismiss();
                            AppUtils.logout(activity);
                            AppUtils.goToSplash(activity);
                        });
                    } else if (errorCode == -20) {
                        DialogHelper.showMessageDialog(activity, R.string.app_name, message, R.string.ok, (dialog, which) -> {
                            dialog.dismiss();
                            AppUtils.logout(activity);
                            AppUtils.goToLogin(activity);
                        });
                    } else {
                        callback.showError(message);
                        // On a plain error the message is shown and the empty view is hidden.
                        callback.hideEmptyView();
                    }
                }
            }
        });
    }

    /**
     * Asks for confirmation and, on yes, sends status "100" with an empty reason for the loaded
     * order.
     */
    public void confirmAccept() {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_confirm, null);
        TextView tvTitle = dialogView.findViewById(R.id.tvTitle);
        TextView tvMessage = dialogView.findViewById(R.id.tvMessage);
        tvTitle.setText(R.string.confirm_cancel);
        tvMessage.setText(R.string.msg_confirm_cancel);
        AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.AppAlertDialogTheme))
                .setView(dialogView)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        submitRequest(order.getId(), "100", "");
                    }
                })
                .setNegativeButton(R.string.no, (dialog1, which) -> dialog1.dismiss()).create();
        dialog.show();
        // getButton only returns the buttons after show has created them, so the text sizes must
        // be set after show.
        Button nbutton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        nbutton.setTextSize(18);
        Button pbutton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        pbutton.setTextSize(18);
    }

    /**
     * Option 1 opens the rating dialog, option 2 opens the comment dialog, and option 3 opens the
     * comment dialog for sales orders and the rating dialog otherwise. Any other option does
     * nothing.
     */
    public void handleOption(int option) {
        switch (option) {
            case 1:
                break;
            case 2:
                showCommentDialog(order.getId());
                return;
            case 3:
                if (order.isSales()) {
                    showCommentDialog(order.getId());
                    return;
                }
                break;
            default:
                return;
        }
        showRatingDialog(order.getProductName(), order.getId());
    }

    /**
     * Builds the single-rating dialog for the member on the given order, laid out like
     * showRatingDialog at 85% width. Submission goes through submitMemberRating, which dismisses
     * the dialog on success.
     */
    public void showCommentDialog(String orderId) {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_feedback, null);
        commentDialog = new Dialog(activity, R.style.FullHeightDialog);
        commentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        commentDialog.setContentView(dialogView);
        commentDialog.setCanceledOnTouchOutside(true);
        RatingBar ratingBarTraders = commentDialog.findViewById(R.id.ratingBarTraders);
        Button btnSubmit = commentDialog.findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(v -> {
            if (AppUtils.isNetworkAvailable()) {
                submitMemberRating(orderId, (int) ratingBarTraders.getRating());
            } else {
                callback.showError(activity.getString(R.string.error_no_internet));
            }
        });

        commentDialog.setCanceledOnTouchOutside(false);
        int dialogWindowWidth = (int) (activity.getWindowManager().getDefaultDisplay().getWidth() * 0.85);
        int dialogWindowHeight = (int) (activity.getWindowManager().getDefaultDisplay().getHeight());
        WindowManager.LayoutParams layoutParams = commentDialog.getWindow().getAttributes();
        layoutParams.dimAmount = 0.7f;
        layoutParams.gravity = Gravity.CENTER;
        commentDialog.getWindow().setAttributes(layoutParams);
        commentDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        commentDialog.getWindow().setLayout(dialogWindowWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        commentDialog.show();
        commentDialog.setCanceledOnTouchOutside(false);
    }


    /**
     * Records the view and share mode before the permission check, because a denied-then-granted
     * request resumes from these fields.
     */
    public void shareScreen(View view) {
        captureView = view;
        shareMode = 1;
        checkPermissionAndCapture(view);
    }

    /**
     * Same flow as shareScreen but with mode 2, which sends the captured bitmap to the print
     * framework instead of sharing a file.
     */
    public void printScreen(View view) {
        captureView = view;
        shareMode = 2;
        checkPermissionAndCapture(view);
    }

    /**
     * On yes, this confirmation leads to the reason input dialog, whose submit sends status "0"
     * with the typed reason.
     */
    public void confirmReason() {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_confirm, null);
        TextView tvTitle = dialogView.findViewById(R.id.tvTitle);
        TextView tvMessage = dialogView.findViewById(R.id.tvMessage);
        tvTitle.setText(R.string.confirm_cancel);
        tvMessage.setText(R.string.msg_enter_reason);
        AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.AppAlertDialogTheme))
                .setView(dialogView)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showInputDialog(order.getId());
                    }
                })
                .setNegativeButton(R.string.no, (dialog1, which) -> dialog1.dismiss()).create();
        dialog.show();
        Button nbutton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        nbutton.setTextSize(18);
        Button pbutton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        pbutton.setTextSize(18);
    }

    /**
     * Opens the profile of the member stored on the loaded order.
     */
    public void openUserProfile() {
        activity.startActivity(UserProfileActivity.createIntent(activity, order.getMemberId(), 0));
    }

    /**
     * Delivery method 1 uses the seller's coordinates and any other method uses the order's own. A
     * null latitude text shows "location not found" and stops. The query part makes the map drop a
     * pin, for example "geo:1.5,2.5?q=1.5,2.5".
     */
    public void openMaps() {
        String geoUri = "";
        if (order.getDeliveryMethods() == 1) {
            if (order.getSellerLatitudeText() == null) {
                Toast.makeText(activity, R.string.location_not_found, Toast.LENGTH_SHORT).show();
                return;
            }
            geoUri = "geo:" + order.getSellerLatitudeText() + "," + order.getSellerLongitudeText() + "?q=" + order.getSellerLatitudeText() + "," + order.getSellerLongitudeText();
        } else {
            if (order.getLatitudeText() == null) {
                Toast.makeText(activity, R.string.location_not_found, Toast.LENGTH_SHORT).show();
                return;
            }
            geoUri = "geo:" + order.getLatitudeText() + "," + order.getLongitudeText() + "?q=" + order.getLatitudeText() + "," + order.getLongitudeText();
        }
        Uri gmmIntentUri = Uri.parse(geoUri);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        // Restricted to the Google Maps app; if it is not installed, resolveActivity returns null
        // and nothing opens.
        mapIntent.setPackage("com.google.android.apps.maps");
        if (mapIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(mapIntent);
        }
    }

    /**
     * Forwards every result to the Play Services provider first so it can handle its own
     * resolution requests. The code shared with openLocationSettings re-runs the location check
     * after the user returns from system settings.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (locationRequest != null) {
            locationRequest.onActivityResult(requestCode, resultCode, data);
        }
        Log.e("////GPS: ", "result");
        if (requestCode == AddProductActivity.PERMISSION_STORAGE) {
            checkLocationEnabled();
        }
    }

    /**
     * Request code 1 covers storage for share and print, and 10020 covers fine location. A granted
     * storage result calls shareScreen or printScreen again, which repeats the permission check
     * and then captures the stored view.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (shareMode) {
                case 1:
                    shareScreen(captureView);
                    break;
                case 2:
                    printScreen(captureView);
                    break;
            }
        }
        // Only a granted location permission restarts the check; a denial shows a long toast and
        // stops.
        if (requestCode == 10020 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            checkLocationEnabled();
        } else if (requestCode == 10020 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            Toast.makeText(activity, activity.getString(R.string.permission_denied_message), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Called by SmartLocation once checkLocationEnabled has started it with this class as
     * listener; a null location only hides the progress.
     */
    @Override
    public void onLocationUpdated(Location location) {
        if (location != null) {
            updateDistance(order, location);
        } else {
            Log.e("////GPS: ", "loc=null");
            if (callback != null) {
                callback.hideProgress();
            }
        }
    }

    /**
     * Call when the host is being destroyed: after this, every pending network reply skips its UI
     * work and the 10-second progress timeout is cancelled.
     */
    public void detach() {
        callback = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Prints the captured bitmap as a single PDF page. The print framework calls onLayout before
     * onWrite, and onLayout creates the document that onWrite fills, writes and then closes and
     * clears.
     */
    public class BitmapPrintAdapter extends PrintDocumentAdapter {
        Context context;
        private int pageHeight;
        private String jobName;
        private int pageWidth;
        public PdfDocument document;
        /**
         * Fixed at one page, so onWrite only ever builds page index 0, and onLayout reports a
         * failure only if this were zero or less.
         */
        public int pageCount = 1;
        private Bitmap bitmap;

        public BitmapPrintAdapter(Context context, Bitmap bitmap, String jobName) {
            this.context = context;
            this.bitmap = bitmap;
            this.jobName = jobName;
        }

        @Override
        public void onLayout(PrintAttributes oldAttributes,
                             PrintAttributes newAttributes,
                             CancellationSignal cancellationSignal,
                             LayoutResultCallback callback,
                             Bundle metadata) {
            document = new PrintedPdfDocument(context, newAttributes);

            // Integer division truncates to whole inches before converting to 72-point units, for
            // example 11690 mils gives 11 inches and a height of 792.
            pageHeight =
                    newAttributes.getMediaSize().getHeightMils() / 1000 * 72;
            pageWidth =
                    newAttributes.getMediaSize().getWidthMils() / 1000 * 72;

            // Checked after the document is created, so a cancelled layout still leaves a fresh
            // document for a later layout pass.
            if (cancellationSignal.isCanceled()) {
                callback.onLayoutCancelled();
                return;
            }

            if (pageCount > 0) {
                PrintDocumentInfo info = new PrintDocumentInfo
                        .Builder(jobName + "print_output")
                        .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                        .setPageCount(pageCount)
                        .build();

                // Passing true tells the framework the layout changed, so it asks for the pages to
                // be written again.
                callback.onLayoutFinished(info, true);
            } else {
                callback.onLayoutFailed("Page count is zero.");
            }

        }

        @Override
        public void onWrite(final PageRange[] pageRanges,
                            final ParcelFileDescriptor destination,
                            final CancellationSignal cancellationSignal,
                            final WriteResultCallback callback) {
            // The page size is taken from the bitmap's pixel width and height, so one pixel maps
            // to one PDF point and the image fills the page exactly.
            for (int i = 0; i < pageCount; i++) {
                if (isPageInRange(pageRanges, i)) {
                    PdfDocument.PageInfo newPage = new PdfDocument.PageInfo.Builder(bitmap.getWidth(), bitmap.getHeight(), 1)
                            .create();

                    PdfDocument.Page page = document.startPage(newPage);

                    // On cancellation the started page is finished and the document closed before
                    // returning, since a page must be finished before the document can be closed.
                    if (cancellationSignal.isCanceled()) {
                        callback.onWriteCancelled();
                        document.finishPage(page);
                        document.close();
                        document = null;
                        return;
                    }
                    drawPage(page, i);
                    document.finishPage(page);
                }
            }

            // The finally block closes and clears the document on both success and failure, so
            // every onWrite needs a preceding onLayout.
            try {
                document.writeTo(new FileOutputStream(
                        destination.getFileDescriptor()));
            } catch (IOException e) {
                callback.onWriteFailed(e.toString());
                return;
            } finally {
                document.close();
                document = null;
            }

            callback.onWriteFinished(pageRanges);
        }

        /**
         * Range ends are inclusive: a range from 0 to 0 selects page 0 only.
         */
        private boolean isPageInRange(PageRange[] pageRanges, int page) {
            for (int i = 0; i < pageRanges.length; i++) {
                if ((page >= pageRanges[i].getStart()) &&
                        (page <= pageRanges[i].getEnd()))
                    return true;
            }
            return false;
        }

        /**
         * Fills the page white and then draws the bitmap at the top-left corner with no paint. The
         * bitmap is rescaled to its own width and height, so its size is unchanged.
         */
        private void drawPage(PdfDocument.Page page,
                              int pageNumber) {
            Canvas canvas = page.getCanvas();

            Paint p = new Paint();
            p.setColor(Color.parseColor("#ffffff"));
            canvas.drawPaint(p);
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmapWidth, bitmapHeight, true);
            p.setColor(Color.BLUE);
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
    }

    /**
     * Needs fine-location permission first; without it the request goes out under 10020 and the
     * check resumes from onRequestPermissionsResult. With the permission, it reads the enabled
     * providers and starts a location request only if the list includes GPS or network, otherwise
     * it asks the user to open location settings.
     */
    public void checkLocationEnabled() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 10020);
            return;
        }
        String provider = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
        if (provider.contains("gps") || provider.contains("network")) {
            Log.e("////GPS: ", "on");
            if (callback != null) {
                callback.showProgress();
            }
            // A new provider is created on each call and stored so onActivityResult can forward
            // results to it; updates arrive at onLocationUpdated.
            locationRequest = new LocationGooglePlayServicesProvider();
            locationRequest.setEnabled(true);
            new SmartLocation.Builder(activity).logging(true).build().location(locationRequest).start(this);
            try {
                // Hide the progress if no location arrives within 10 seconds
                handler.postDelayed(() -> {
                    if (callback != null) {
                        callback.hideProgress();
                    }
                }, 10000);
            } catch (Exception e) {
            }
        } else {
            showLocationSettingsPrompt();
        }

    }

    /**
     * The prompt cannot be dismissed without choosing: yes opens the system location settings, no
     * shows a message that location is disabled.
     */
    private void showLocationSettingsPrompt() {
        new AlertDialog.Builder(activity, R.style.AppAlertDialogStyle)
                .setMessage(activity.getString(R.string.msg_location_disabled))
                .setPositiveButton(activity.getString(R.string.yes), (dialog, which) -> {
                    dialog.dismiss();
                    openLocationSettings();
                }).setNegativeButton(activity.getString(R.string.no), (dialog, which) -> {
            dialog.dismiss();
            Toast.makeText(activity, activity.getString(R.string.msg_location_disabled), Toast.LENGTH_LONG).show();
        }).setCancelable(false)
                .create().show();
    }

    /**
     * Started for a result so that returning from settings reaches onActivityResult, which calls
     * checkLocationEnabled again.
     */
    public void openLocationSettings() {
        Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivityForResult(myIntent, AddProductActivity.PERMISSION_STORAGE);
    }
}
