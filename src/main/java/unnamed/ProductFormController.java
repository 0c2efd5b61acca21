/*
 * Drives an Android product form for adding or editing a listing: it validates the fields, uploads
 * any chosen images as multipart parts, then sends the fields with the returned image names
 * through ProductApiClient and reports results to a CategoryListView. Camera and gallery results
 * pass through ImageImporter.process, whose onSuccess callback leads to onMediaPicked and whose
 * onComplete leads to onMultiMediaPicked, while a downloaded image goes straight to
 * onCameraPhotoTaken. A Google map and SmartLocation fill gpsLocation, which both submit methods
 * require. The host must forward onActivityResult and onPermissionsResult, call setupMap once the
 * map is ready, and call release when the screen closes.
 */
package unnamed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ns.rentt.R;
import com.ns.rentt.features.addProduct.view.AddProductActivity;
import com.tangxiaolv.telegramgallery.GalleryActivity;
import com.tangxiaolv.telegramgallery.GalleryConfig;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.SmartLocation;
import io.nlopez.smartlocation.location.providers.LocationGooglePlayServicesProvider;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import vn.tungdx.mediapicker.MediaItem;
import vn.tungdx.mediapicker.activities.MediaPickerActivity;

/**
 * The class registers itself in each listener role: bindEditFields sets it on the price dialog
 * buttons, setupMap sets it as the map's camera-idle listener, requestLocationUpdates starts
 * SmartLocation with it, and each mediaSelector.process call passes it as the callback.
 */
public class ProductFormController implements View.OnClickListener, GoogleMap.OnCameraIdleListener, ImageImporter.Callback, OnLocationUpdatedListener {

    private static final String logTag = ProductFormController.class.getSimpleName();

    private Activity activity;
    /**
     * Set to null by release. Callbacks that arrive later and check it for null then skip any view
     * update.
     */
    private CategoryListView viewCallback;

    /**
     * One builder is shared by every gallery open. openGalleryPicker overwrites both its pick
     * limit and its hint each time, so settings from the previous mode do not carry over.
     */
    private final GalleryConfig.Build galleryOptions;

    /**
     * Holds seven tier prices at indices 0 to 6, with 0 meaning empty. onClick rebuilds it from
     * the dialog fields, onPlaceSelected replaces it from a place, and bindEditFields reads it
     * back to prefill the fields.
     */
    private List<Integer> priceList = new ArrayList<>();


    /**
     * Bound by bindEditFields when the edit dialog opens and read by onClick. They are null until
     * showEditDialog has run.
     */
    private EditText price1Input,
            price2Input,
            price3Input,
            price4Input,
            price5Input,
            price6Input,
            price7Input;



    private List<MediaItem> mediaList = new ArrayList<>();

    /**
     * Items from the media picker result, capped at ten in onActivityResult. removeSelectedMedia
     * drops one by position.
     */
    private ArrayList<MediaItem> selectedMedia = new ArrayList<>();
    /**
     * Paths added by onMultiMediaPicked, capped at ten across all picks. removeSelectedMedia drops
     * one by position.
     */
    private ArrayList<String> selectedImagePaths = new ArrayList<>();

    /**
     * Set true by requestMainPermissions and false by requestPhotoPermissions. It picks the
     * gallery request code and limit, and it is passed along to each mediaSelector.process call.
     */
    private boolean singleImageMode;

    private int pendingIndex = -1;

    /**
     * Category list cached for the popup. loadCategories replaces it, and showLocationPicker only
     * fetches when it is empty.
     */
    private ArrayList<Category4> placeOptions = new ArrayList<>();
    /**
     * Id of the entry last tapped in the popup; it stays -1 until a choice is made.
     */
    private int selectedOptionId = -1;
    /**
     * Kept in a field so the row click handler, which is built before the window exists, can
     * dismiss it.
     */
    private PopupWindow popupWindow;


    /**
     * Stored by onPlaceSelected for any mode other than 1. onLocationUpdated centres the map on it
     * when locationMode is not 1.
     */
    private ProductDetails pendingPlace;


    private Button confirmButton, cancelButton;
    /**
     * Edit dialog created by showEditDialog. onClick dismisses it after either button is pressed.
     */
    private Dialog dialog;

    /**
     * locationMode 1 makes onLocationUpdated follow the device. Other values centre on
     * pendingPlace. rentRange is sent as RentRange.
     */
    private int locationMode, rentRange = 0;
    /**
     * Latitude and longitude joined by a pipe. It is empty until a mode-1 location fix or a camera
     * idle fills it, and both submit methods refuse to send while it is empty.
     */
    private String gpsLocation = "";


    /**
     * Null until setupMap runs. The location code checks it before touching the map.
     */
    private GoogleMap mapController;
    /**
     * Kept so onActivityResult can forward results to the provider, which was set to check
     * location settings.
     */
    private LocationGooglePlayServicesProvider locationOptions;
    /**
     * Cache for loadPlaces. A non-empty list is shown without a new request.
     */
    private ArrayList<CategoryItem> featureOptions = new ArrayList<>();

    private final ImageImporter mediaSelector;

    /**
     * Target file for the full-size camera photo on Android O and later. onActivityResult reads
     * its path for request 10001.
     */
    private File cameraFile;

    /**
     * Inflated once and reused by createMarkerIcon, so each call overwrites its text before
     * drawing.
     */
    private final View markerView;

    /**
     * Inflates the marker view with no parent, which is why the inflate lint warning is
     * suppressed. The gallery builder starts as a ten-photo multi-pick with no MIME filter until
     * openGalleryPicker adjusts it.
     */
    @SuppressLint("InflateParams")
    public ProductFormController(@NonNull Activity activity, @NonNull CategoryListView viewCallback) {
        this.activity = activity;
        this.viewCallback = viewCallback;

        this.markerView = LayoutInflater.from(activity).inflate(R.layout.land_marker_view, null, false);

        this.galleryOptions = new GalleryConfig.Build()
                .limitPickPhoto(10)
                .singlePhoto(false)
                .filterMimeTypes(new String[]{});

        this.mediaSelector = new ImageImporter(activity);
    }


    /**
     * Builds a removable text row prefilled with text. The close icon removes the row from the
     * given container, so the row must be added to that same container. addEditableRow uses this
     * method.
     */
    private View createEditableRow(LinearLayout container, String text) {
        LinearLayout rowView = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.add_category_row, null);

        ImageView closeButton = rowView.findViewById(R.id.closeImageView);
        EditText inputField = rowView.findViewById(R.id.inputEditText);
        inputField.setText(text);

        // The tint uses SRC_ATOP, so only the icon's opaque pixels take the colour.
        PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(Color.parseColor("#9b9b9b"), PorterDuff.Mode.SRC_ATOP);

        Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_close);
        drawable.setColorFilter(porterDuffColorFilter);

        closeButton.setImageDrawable(drawable);
        closeButton.setOnClickListener(v -> container.removeView(rowView));

        return rowView;
    }

    /**
     * Builds one checkbox row for a feature. The feature id goes into the tag so collectCheckedIds
     * can read which boxes are ticked.
     */
    private View createFeatureCheckBox(InterestOption feature) {
        LinearLayout checkboxLayout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.edit_product_data_row, null);

        CheckBox checkBox = checkboxLayout.findViewById(R.id.editCheckBox);

        // The typeface is loaded from the assets on every call, so once per row.
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "zahra.ttf");
        checkBox.setTypeface(typeface);
        checkBox.setText(feature.getName());
        checkBox.setTag(feature.getId());

        return checkboxLayout;
    }

    /**
     * Builds the same row as createEditableRow, with the arguments in the other order.
     * addEditableRows uses this one to prefill saved texts.
     */
    private View createTextRow(String text, LinearLayout container) {
        LinearLayout rowView = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.add_category_row, null);

        ImageView closeButton = rowView.findViewById(R.id.closeImageView);
        EditText inputField = rowView.findViewById(R.id.inputEditText);
        inputField.setText(text);

        PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(Color.parseColor("#9b9b9b"), PorterDuff.Mode.SRC_ATOP);

        Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_close);
        drawable.setColorFilter(porterDuffColorFilter);

        closeButton.setImageDrawable(drawable);
        closeButton.setOnClickListener(v -> container.removeView(rowView));

        return rowView;
    }

    /**
     * Streams a response body into a new image file from FileUtils.createImageFile and returns
     * that file. Both streams are closed in finally, whether the copy succeeds or throws, and an
     * IOException reaches the caller.
     */
    private File downloadResponseToFile(ResponseBody body) throws IOException {
        byte[] bytes = new byte[1024 * 4]; // multiples of 4

        long totalBytes = body.contentLength();
        // Reads through an 8 KB buffer in 4 KB chunks. read returns -1 at the end of the body,
        // which ends the loop.
        InputStream inputStream = new BufferedInputStream(body.byteStream(), 1024 * 8);
        OutputStream toDisk = null;
        try {

        File tmpFile = FileUtils.createImageFile(activity);
        toDisk = new FileOutputStream(tmpFile);

        long totalBytesWritten = 0;
        int availableBytes;

        long startTime = System.currentTimeMillis();
        int progressDelay = 1;

        while ((availableBytes = inputStream.read(bytes)) != -1) {
            totalBytesWritten += availableBytes;
            // Worked example: with a 5,242,880-byte body and 1,048,576 bytes written, total is 5
            // MB, current rounds to 1 MB, and progress is 1,048,576 × 100 / 5,242,880 = 20
            // percent.
            int total = (int) (totalBytes / Math.pow(1024, 2));
            double current = Math.round(totalBytesWritten / Math.pow(1024, 2));
            int progress = (int) ((totalBytesWritten * 100) / totalBytes);

            long duration = System.currentTimeMillis() - startTime;

            UploadProgress progressEvent = new UploadProgress();
            progressEvent.setTotal(total);

            // Current and progress are set only when elapsed time passes progressDelay seconds.
            // Each hit raises progressDelay by one, so with a steady stream this fires about once
            // per second.
            if (duration > progressDelay * 1000) {
                progressEvent.setCurrent((int) current);
                progressEvent.setProgress(progress);
                progressDelay++;
            }

            // Only the bytes read in this pass are written, because the tail of the buffer may
            // still hold data from an earlier, longer read.
            toDisk.write(bytes, 0, availableBytes);
        }

        toDisk.flush();
        return tmpFile;
        } finally {
            if (toDisk != null) {
                toDisk.close();
            }
            inputStream.close();
        }
    }

    /**
     * With no cursor, this falls back to the URI's own path. With an empty cursor, or one without
     * the data column, it returns null, which callers treat as failure.
     */
    private String getRealPathFromUri(Uri contentUri) {
        Cursor cursor = activity.getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            String path = null;
            if (cursor.moveToFirst()) {
                // DATA holds the file path for MediaStore image rows. A missing column gives an
                // index of -1, and path then stays null.
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                if (idx >= 0)
                    path = cursor.getString(idx);
            }
            cursor.close();
            return path;
        }
    }

    /**
     * Downloads the first URL given to execute off the main thread, then hands the file to
     * onCameraPhotoTaken on the main thread. Any failure is caught and kept in error, and it
     * becomes a null file, which onCameraPhotoTaken reports as a media error.
     */
    class DownloadTask extends AsyncTask<String, Void, File> {
        private Exception error;

        @Override
        protected File doInBackground(String... urls) {
            try {
                OkHttpClient httpClient = new OkHttpClient();
                Request httpRequest = new Request.Builder()
                        .url(urls[0])
                        .build();

                // execute blocks until the response arrives, which is why this runs in
                // doInBackground rather than on the main thread.
                ResponseBody body = httpClient.newCall(httpRequest).execute().body();
                return downloadResponseToFile(body);
            } catch (Exception ex) {
                error = ex;
                return null;
            }
        }

        @Override
        protected void onPostExecute(File tmpFile) {
            onCameraPhotoTaken(tmpFile);
        }
    }

    /**
     * Handles a single-image result. A cancelled result does nothing. A non-empty list shows only
     * its first path through showText. A null or empty list shows the media error and calls
     * onRefresh.
     */
    private void onMediaPicked(int resultCode, @Nullable List<String> selectedMedia) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (selectedMedia != null && selectedMedia.size() > 0) {
            if (viewCallback != null) {
                viewCallback.showText(selectedMedia.get(0));
            }
        } else {
            String message = activity.getString(R.string.error_to_get_media);

            if (viewCallback != null) {
                viewCallback.showMessage(message);
                viewCallback.onRefresh();
            }
            Log.e(logTag, "Error to get media, NULL");
        }
    }

    /**
     * Clears the error marks on all eight fields, so only the field that fails this run is
     * flagged.
     */
    private void clearErrors(
            EditText nameInput, TextView categoryText, TextView locationInput, EditText descriptionInput,
            EditText priceInput, EditText insuranceInput, EditText groundDataInput, EditText quantityInput
    ) {
        nameInput.setError(null);
        descriptionInput.setError(null);
        priceInput.setError(null);
        quantityInput.setError(null);
        insuranceInput.setError(null);
        groundDataInput.setError(null);
        locationInput.setError(null);
        categoryText.setError(null);
    }

    /**
     * A null file, as from a failed download, yields an empty list, so onMediaPicked shows the
     * media error. Otherwise the absolute path becomes the picked image. showEmpty runs in both
     * cases.
     */
    private void onCameraPhotoTaken(@Nullable File imageFile) {
        List<String> media = new ArrayList<>();
        if (imageFile != null) {
            UploadProgress progress = new UploadProgress();
            progress.setProgress(100);
            media.add(imageFile.getAbsolutePath());
        }
        onMediaPicked(Activity.RESULT_OK, media);
        if (viewCallback != null) {
            viewCallback.showEmpty();
        }
    }

    /**
     * Sends the product fields through updateItemStatus. On success the view gets showEmpty, then
     * the returned text through showWarning, and then the screen closes.
     */
    private void postProductData(ArrayMap<String, String> postObject) {
        ProductApiClient apiService = ServiceLocator.getInstance().getPrefs();
        apiService.updateItemStatus(postObject, new DataCallback<String>() {
            @Override
            public void onSuccess(String mResults) {
                if (viewCallback != null) {
                    viewCallback.showEmpty();
                    viewCallback.showWarning(mResults);
                    viewCallback.closeScreen();
                }
            }

            @Override
            public void onFailure(String error, int errorCode) {
                if (viewCallback != null) {
                    viewCallback.showEmpty();
                    // Error code -15 shows a warning dialog whose OK logs out and opens the splash
                    // screen. Code -20 does the same but opens the login screen instead. Any other
                    // code shows the error text. The other requests below repeat this pattern.
                    if (errorCode == -15) {
                        DialogHelper.showMessageDialog(activity, R.string.warning, error, R.string.ok, (dialog, which) -> {
                            dialog.dismiss();
                            AppUtils.logout(activity);
                            AppUtils.goToSplash(activity);
                        });
                    } else if (errorCode == -20) {
                        DialogHelper.showMessageDialog(activity, R.string.warning, error, R.string.ok, (dialog, which) -> {
                            dialog.dismiss();
                            AppUtils.logout(activity);
                            AppUtils.goToLogin(activity);
                        });
                    } else {
                        viewCallback.showMessage(error);
                    }
                }
            }
        });
    }

    /**
     * Uploads the images and then posts the fields. The main image, if any, goes first so its
     * server name can be split off, and the gallery images follow in order. Example: a main image
     * and two gallery images give three parts; if the server returns [a, b, c], Img becomes a and
     * ListImgJson becomes ["b","c"]. With no main image, every returned name goes to ListImgJson
     * and Img keeps the value the caller put.
     */
    private void uploadAndCreateProduct(@NonNull ArrayMap<String, String> postObject,
                                        @Nullable Uri mainImage,
                                        @NonNull List<Uri> galleryList
    ) {
        try {
            // hideLoading is called before any request starts, and the result paths below call
            // showEmpty.
            viewCallback.hideLoading();
            ArrayList<File> storageList = new ArrayList<>();
            if (mainImage != null) {
                // A Uri's path is used as a local file path, so these Uris must point at files.
                storageList.add(0, new File(mainImage.getPath()));
            }
            for (Uri imageUri : galleryList) {
                storageList.add(new File(imageUri.getPath()));
            }

            // With no images at all, the fields are posted directly, so neither Img nor
            // ListImgJson is added here.
            if (storageList.isEmpty()) {
                // no images available
                postProductData(postObject);
                return;
            }

            // Each file becomes a part named image that carries its own file name, and the parts
            // are sent in list order.
            MultipartBody.Part[] multipartType = new MultipartBody.Part[storageList.size()];
            for (int index = 0; index < storageList.size(); index++) {

                File file = storageList.get(index);

                RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                multipartType[index] = MultipartBody.Part.createFormData("image", file.getName(), fileBody);

            }
            ProductApiClient apiService = ServiceLocator.getInstance().getPrefs();
            apiService.fetchStrings(multipartType, new DataCallback<ArrayList<String>>() {
                @Override
                public void onSuccess(ArrayList<String> list) {


                    // The first returned name belongs to the main image. It is removed so it does
                    // not appear again in the gallery list.
                    if (mainImage != null) {
                        postObject.put("Img", list.get(0));
                        list.remove(0);
                    }

                    Log.i(logTag, " //*: " + list.size());
                    postObject.put("ListImgJson", toJsonStringArray(list).toString());
                    postProductData(postObject);
                }

                @Override
                public void onFailure(String error, int errorCode) {
                    if (viewCallback != null) {
                        viewCallback.showEmpty();
                        if (errorCode == -15) {
                            DialogHelper.showMessageDialog(activity, R.string.warning, error, R.string.ok, (dialog, which) -> {
                                dialog.dismiss();
                                AppUtils.logout(activity);
                                AppUtils.goToSplash(activity);
                            });
                        } else if (errorCode == -20) {
                            DialogHelper.showMessageDialog(activity, R.string.warning, error, R.string.ok, (dialog, which) -> {
                                dialog.dismiss();
                                AppUtils.logout(activity);
                                AppUtils.goToLogin(activity);
                            });
                        } else {
                            viewCallback.showMessage(error);
                        }
                    }
                }
            });
        } catch (OutOfMemoryError error) {
            if (viewCallback != null) {
                viewCallback.showEmpty();
                viewCallback.showMessage(activity.getString(R.string.no_internet_connection));
            }
        }
    }

    /**
     * Performs the same upload as uploadAndCreateProduct, but the main image is required, so the
     * first returned name becomes Img and the rest go to ListImgJson. It then sends the fields
     * through putProductData.
     */
    private void uploadAndUpdateProduct(@NonNull ArrayMap<String, String> postObject,
                                        @Nullable String identifier,
                                        @NonNull Uri mainImage,
                                        @NonNull List<Uri> galleryList
    ) {

        try {
            viewCallback.hideLoading();
            ArrayList<File> storageList = new ArrayList<>();
            File file = new File(mainImage.getPath());
            storageList.add(0, file);
            for (Uri imageUri : galleryList) {
                storageList.add(new File(imageUri.getPath()));
            }

            MultipartBody.Part[] multipartType = new MultipartBody.Part[storageList.size()];
            for (int index = 0; index < storageList.size(); index++) {

                File img_file = storageList.get(index);

                RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), img_file);
                multipartType[index] = MultipartBody.Part.createFormData("image", img_file.getName(), fileBody);

            }
            ProductApiClient apiService = ServiceLocator.getInstance().getPrefs();
            apiService.fetchStrings(multipartType, new DataCallback<ArrayList<String>>() {
                @Override
                public void onSuccess(ArrayList<String> list) {
                    // list.get(0) relies on the server returning at least one name, one per part,
                    // in upload order.
                    postObject.put("Img", list.get(0));
                    list.remove(0);

                    Log.i(logTag, " //*: " + postObject.get("Img"));
                    postObject.put("ListImgJson", toJsonStringArray(list).toString());

                    putProductData(postObject);

                }

                @Override
                public void onFailure(String error, int errorCode) {
                    if (viewCallback != null) {
                        viewCallback.showEmpty();
                        if (errorCode == -15) {
                            DialogHelper.showMessageDialog(activity, R.string.warning, error, R.string.ok, (dialog, which) -> {
                                dialog.dismiss();
                                AppUtils.logout(activity);
                                AppUtils.goToSplash(activity);
                            });
                        } else if (errorCode == -20) {
                            DialogHelper.showMessageDialog(activity, R.string.warning, error, R.string.ok, (dialog, which) -> {
                                dialog.dismiss();
                                AppUtils.logout(activity);
                                AppUtils.goToLogin(activity);
                            });
                        } else {
                            viewCallback.showMessage(error);
                        }
                    }
                }
            });
        } catch (OutOfMemoryError error) {
            if (viewCallback != null) {
                viewCallback.showEmpty();
                viewCallback.showMessage(activity.getString(R.string.no_internet_connection));
            }
        }
    }

    /**
     * Appends picked paths while the running total is under ten, passing each path's position
     * within this batch to showTextError. Example: with 8 stored and 4 picked, two are added at
     * indices 0 and 1, and the third triggers the maximum_images message and stops the loop. A
     * cancelled result does nothing. A null list shows the media error without calling onRefresh.
     */
    private void onMultiMediaPicked(int resultCode, @Nullable List<String> selectedMedia) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (selectedMedia != null) {
            int index = 0;
            for (String path : selectedMedia) {
                if (selectedImagePaths.size() < 10) {
                    selectedImagePaths.add(path);
                    Log.e(logTag, "" + path);
                    if (viewCallback != null) {
                        viewCallback.showTextError(path, index);
                    }
                    index++;
                } else {
                    if (viewCallback != null) {
                        viewCallback.showMessage(activity.getString(R.string.maximum_images));
                    }
                    break;
                }
            }

        } else {
            String message = activity.getString(R.string.error_to_get_media);

            if (viewCallback != null) {
                viewCallback.showMessage(message);
            }
            Log.e(logTag, "Error to get media, NULL");
        }
    }

    /**
     * Starts the async download. The result reaches onCameraPhotoTaken, which feeds it in like a
     * single picked image.
     */
    private void downloadImageFromUrl(String imageUrl) {
        if (viewCallback != null) {
            viewCallback.hideLoading();
        }
        new DownloadTask().execute(imageUrl);
    }

    /**
     * Sends the fields through sendRequest, with the same success and failure handling as
     * postProductData.
     */
    private void putProductData(@NonNull ArrayMap<String, String> postObject) {
        ProductApiClient apiService = ServiceLocator.getInstance().getPrefs();
        apiService.sendRequest(postObject, new DataCallback<String>() {
            @Override
            public void onSuccess(String mResults) {
                if (viewCallback != null) {
                    viewCallback.showEmpty();
                    viewCallback.showWarning(mResults);
                    viewCallback.closeScreen();
                }
            }

            @Override
            public void onFailure(String error, int errorCode) {
                if (viewCallback != null) {
                    viewCallback.showEmpty();
                    if (errorCode == -15) {
                        DialogHelper.showMessageDialog(activity, R.string.warning, error, R.string.ok, (dialog, which) -> {
                            dialog.dismiss();
                            AppUtils.logout(activity);
                            AppUtils.goToSplash(activity);
                        });
                    } else if (errorCode == -20) {
                        DialogHelper.showMessageDialog(activity, R.string.warning, error, R.string.ok, (dialog, which) -> {
                            dialog.dismiss();
                            AppUtils.logout(activity);
                            AppUtils.goToLogin(activity);
                        });
                    } else {
                        viewCallback.showMessage(error);
                    }
                }
            }
        });
    }

    /**
     * Wraps the numbers in a JSONArray. For example, [3, 7] serialises as [3,7] and an empty list
     * as [].
     */
    private JSONArray toJsonIntArray(@NonNull List<Integer> numbers) {
        JSONArray array = new JSONArray();
        for (Integer number : numbers) {
            array.put(number);
        }
        return array;
    }

    /**
     * Shows placeOptions in a drop-down under the anchor. Tapping a row hides the keyboard, stores
     * that entry's id in selectedOptionId, passes the id and name to showCodeError, and closes the
     * popup.
     */
    private void showCategoryPopup(@NonNull View anchor) {

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        assert inflater != null;
        View layout = inflater.inflate(R.layout.categories_list_more, null);

        RecyclerView recyclerView = layout.findViewById(R.id.categoriesRecyclerView);

        CategoryAdapter adpter = new CategoryAdapter(
                placeOptions,
                ((view, position) -> {
                    String names = placeOptions.get(position).getName();

                    AppUtils.hideKeyboard(activity);

                    selectedOptionId = placeOptions.get(position).getId();

                    if (viewCallback != null) {
                        viewCallback.showCodeError(selectedOptionId, names);
                    }
                    popupWindow.dismiss();
                }));


        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adpter);

        Display display = activity.getWindowManager().getDefaultDisplay();
        // The popup spans 79 percent of the screen width, truncated; for example, a 1080-pixel
        // display gives 853.
        int width = (int) (display.getWidth() * 0.79);

        // Assigned before showAsDropDown, so the field is set by the time any row can be tapped.
        popupWindow = new PopupWindow(layout, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.setElevation(18.0f);
        }

        // The popup is focusable and outside-touchable, so a tap outside closes it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(anchor);

    }

    /**
     * Works like toJsonIntArray but for strings. For example, wifi and tv serialise as
     * ["wifi","tv"].
     */
    private JSONArray toJsonStringArray(@NonNull List<String> texts) {
        JSONArray array = new JSONArray();
        for (String text : texts) {
            array.put(text);
        }
        return array;
    }


    /**
     * Handles the price dialog buttons. Confirm rebuilds priceList from the seven fields, counting
     * an empty field as 0, passes it to showSelectedIds, and dismisses. Cancel only dismisses. Any
     * other view returns without dismissing. Example: fields 100, empty and 250, with four more
     * empties, give [100, 0, 250, 0, 0, 0, 0].
     */
    @Override
    public void onClick(View view) {
        if (view == confirmButton) {
            // Cleared first because add with an index inserts; without this, a second confirm
            // would grow the list past seven entries.
            priceList.clear();
            priceList.add(0, !price1Input.getText().toString().isEmpty() ? Integer.parseInt(price1Input.getText().toString()) : 0);
            priceList.add(1, !price2Input.getText().toString().isEmpty() ? Integer.parseInt(price2Input.getText().toString()) : 0);
            priceList.add(2, !price3Input.getText().toString().isEmpty() ? Integer.parseInt(price3Input.getText().toString()) : 0);
            priceList.add(3, !price4Input.getText().toString().isEmpty() ? Integer.parseInt(price4Input.getText().toString()) : 0);
            priceList.add(4, !price5Input.getText().toString().isEmpty() ? Integer.parseInt(price5Input.getText().toString()) : 0);
            priceList.add(5, !price6Input.getText().toString().isEmpty() ? Integer.parseInt(price6Input.getText().toString()) : 0);
            priceList.add(6, !price7Input.getText().toString().isEmpty() ? Integer.parseInt(price7Input.getText().toString()) : 0);
            viewCallback.showSelectedIds(priceList);
        } else if (view != cancelButton) {
            return;
        }
        dialog.dismiss();
    }

    /**
     * Removal from the paths list is bounds-checked. Removal from selectedMedia is not, so an
     * out-of-range position there is caught and logged.
     */
    public void removeSelectedMedia(int position) {
        if (position >= 0 && position < selectedImagePaths.size()) {
            selectedImagePaths.remove(position);
        }
        try {
            selectedMedia.remove(position);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * requestMainPermissions sends 0 and requestPhotoPermissions sends 1. Each does so either
     * directly or after a grant in onPermissionsResult.
     */
    private void notifyMediaSource(int position) {
        viewCallback.showMessageRes(position);
    }

    /**
     * Binds the seven price fields and the two buttons of the edit dialog, then prefills any
     * non-zero price from priceList. A 0 stays empty, matching onClick, which turns an empty field
     * back into 0. When priceList is non-empty this reads indices 0 to 6, so it needs all seven
     * entries.
     */
    private void bindEditFields(View dialogView) {


        ScrollView container = dialogView.findViewById(R.id.editProductScrollView);
        LinearLayout pricePerUnitLayout = dialogView.findViewById(R.id.price1Layout);
        LinearLayout priceLayout1 = dialogView.findViewById(R.id.price1Row);
        price1Input = dialogView.findViewById(R.id.product_price1_inputView);
        LinearLayout priceLayout2 = dialogView.findViewById(R.id.price2Row);
        price2Input = dialogView.findViewById(R.id.product_price2_inputView);
        LinearLayout priceLayout3 = dialogView.findViewById(R.id.price3Row);
        price3Input = dialogView.findViewById(R.id.product_price3_inputView);
        LinearLayout priceLayout4 = dialogView.findViewById(R.id.price4Row);
        price4Input = dialogView.findViewById(R.id.product_price4_inputView);
        LinearLayout priceLayout5 = dialogView.findViewById(R.id.price5Row);
        price5Input = dialogView.findViewById(R.id.product_price5_inputView);
        LinearLayout priceLayout6 = dialogView.findViewById(R.id.price6Row);
        price6Input = dialogView.findViewById(R.id.product_price6_inputView);
        LinearLayout priceLayout7 = dialogView.findViewById(R.id.price7Row);
        price7Input = dialogView.findViewById(R.id.product_price7_inputView);
        confirmButton = dialogView.findViewById(R.id.productDetails_select_button);
        cancelButton = dialogView.findViewById(R.id.productDetails_dismiss_button);

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        if (!priceList.isEmpty()) {
            if (priceList.get(0) != 0)
                price1Input.setText(String.valueOf(priceList.get(0)));
            if (priceList.get(1) != 0)
                price2Input.setText(String.valueOf(priceList.get(1)));
            if (priceList.get(2) != 0)
                price3Input.setText(String.valueOf(priceList.get(2)));
            if (priceList.get(3) != 0)
                price4Input.setText(String.valueOf(priceList.get(3)));
            if (priceList.get(4) != 0)
                price5Input.setText(String.valueOf(priceList.get(4)));
            if (priceList.get(5) != 0)
                price6Input.setText(String.valueOf(priceList.get(5)));
            if (priceList.get(6) != 0)
                price7Input.setText(String.valueOf(priceList.get(6)));
        }
    }

    /**
     * Single mode uses REQUEST_LOCATION_PICK with a limit of one; otherwise it uses
     * REQUEST_ADDRESS with a limit of ten. onActivityResult handles both codes by reading the
     * PHOTOS extra.
     */
    private void openGalleryPicker() {
        int requestCode;
        if (singleImageMode) {
            requestCode = AddProductActivity.REQUEST_LOCATION_PICK;
            galleryOptions.limitPickPhoto(1);
            galleryOptions.hintOfPick(activity.getString(R.string.select_single_image));
        } else {
            requestCode = AddProductActivity.REQUEST_ADDRESS;
            galleryOptions.limitPickPhoto(10);
            galleryOptions.hintOfPick(activity.getString(R.string.maximum_images));
        }

        // invoke the image gallery with the configured options
        GalleryActivity.openActivity(activity, requestCode, galleryOptions.build());
    }

    /**
     * Starts SmartLocation with a Play Services provider that checks location settings, and this
     * object receives the updates in onLocationUpdated. The my-location layer is turned on only if
     * a map is set and fine or coarse location permission is held.
     */
    private void requestLocationUpdates() {
        locationOptions = new LocationGooglePlayServicesProvider();
        locationOptions.setCheckLocationSettings(true);
        new SmartLocation.Builder(activity).logging(true).build().location(locationOptions).start(this);

        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (mapController != null) {
                mapController.getUiSettings().setMyLocationButtonEnabled(true);
                mapController.setMyLocationEnabled(true);
            }
        }
    }

    /**
     * On Android O and later, the camera writes the full photo to cameraFile through a
     * FileProvider Uri and returns with request 10001. Below O no output Uri is passed, so the
     * result comes back in the returned Intent under request 10002. A failure to create the file
     * is logged, and no camera opens.
     */
    private void openCameraIntent() {
        try {
            cameraFile = FileUtils.createImageFile(activity);
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Uri photoURI = FileProvider.getUriForFile(activity,
                        "com.ns.rentt.fileProvider",
                        cameraFile);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                activity.startActivityForResult(cameraIntent, 10001);
            } else {
                Uri photoURI = Uri.fromFile(cameraFile);
                cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                activity.startActivityForResult(cameraIntent, 10002);
            }
        } catch (IOException ex) {
            ErrorLogger.log(ex);
        }
    }


    /**
     * Renders markerView into a bitmap drawable. The text is the count followed directly by the
     * name, so 3 and abc show as 3abc.
     */
    public Drawable createMarkerIcon(int locationCount, String countryName) {
        TextView countView = markerView.findViewById(R.id.countTextView);
        countView.setText(String.format("%s%s", locationCount, countryName));

        // Measuring and laying out are needed because the view is never attached to a window.
        // Without them its size would be zero, and createBitmap rejects a zero size.
        markerView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        Bitmap bitmap = Bitmap.createBitmap(markerView.getMeasuredWidth(), markerView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        markerView.layout(0, 0, markerView.getMeasuredWidth(), markerView.getMeasuredHeight());
        markerView.draw(canvas);

        return new BitmapDrawable(activity.getResources(), bitmap);
    }

    /**
     * Inserts the bitmap into the MediaStore image collection with the title Title and returns the
     * content Uri parsed from the returned string. getRealPathFromUri later turns that Uri into a
     * file path.
     */
    public Uri saveBitmapToUri(Context context, Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Collects the trimmed text from each row's input, clearing its error mark, and skips blank
     * rows. Example: rows "  wifi ", "" and "tv" give [wifi, tv]. Every child must contain an
     * inputEditText, as rows from createTextRow and createEditableRow do.
     */
    public List<String> collectTexts(LinearLayout container) {
        List<String> texts = new ArrayList<>();
        int childrenCount = container.getChildCount();

        for (int i = 0; i < childrenCount; i++) {
            View rowView = container.getChildAt(i);
            EditText inputField = rowView.findViewById(R.id.inputEditText);
            inputField.setError(null);
            String text = inputField.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                texts.add(text);
            }
        }
        return texts;
    }


    /**
     * Runs each time the camera settles. It stores the camera centre as gpsLocation and replaces
     * all markers with one at that centre. Example: a centre at 10.5, 20.25 is stored as
     * 10.5|20.25.
     */
    @Override
    public void onCameraIdle() {
        gpsLocation = mapController.getCameraPosition().target.latitude + "|" + mapController.getCameraPosition().target.longitude;
        LatLng latlong = new LatLng(mapController.getCameraPosition().target.latitude, mapController.getCameraPosition().target.longitude);
        if (mapController != null) {
            mapController.clear();
        }
        mapController.addMarker(new MarkerOptions().position(latlong));
    }

    /**
     * ImageImporter reported a failure. Its message is not shown; the fixed image_access_error
     * string is shown instead.
     */
    @Override
    public void onError(String message) {
        if (viewCallback != null) {
            viewCallback.showMessage(activity.getString(R.string.image_access_error));
        }
    }

    /**
     * Processed result from ImageImporter, routed to the single-image path.
     */
    @Override
    public void onSuccess(List<String> paths) {
        onMediaPicked(Activity.RESULT_OK, paths);
    }

    /**
     * Processed result from ImageImporter, routed to onMultiMediaPicked and its ten-image cap.
     */
    @Override
    public void onComplete(List<String> paths) {
        onMultiMediaPicked(Activity.RESULT_OK, paths);
    }

    /**
     * Adds one removable row per string, in list order, after any rows already in the container.
     */
    public void addEditableRows(List<String> items, LinearLayout container) {
        for (int i = 0; i < items.size(); i++) {
            container.addView(createTextRow(items.get(i), container));
        }
    }

    /**
     * Returns the ids of ticked boxes in row order. It reads each tag as a String and parses it,
     * so each child must hold an editCheckBox, as rows from setFeatureCheckBoxes do.
     */
    public List<Integer> collectCheckedIds(LinearLayout container) {
        List<Integer> checkedIds = new ArrayList<>();

        int count = container.getChildCount();
        for (int i = 0; i < count; i++) {

            View child = container.getChildAt(i);

            CheckBox checkBox = child.findViewById(R.id.editCheckBox);

            String category_id = (String) checkBox.getTag();

            if (checkBox.isChecked()) {
                checkedIds.add(Integer.valueOf(category_id));
            }
        }
        return checkedIds;
    }

    /**
     * Switches to single-image mode and asks for camera, storage and fine location permissions.
     * Only the permissions not yet granted are requested, under REQUEST_MAIN_IMAGE. If all are
     * held, notifyMediaSource(0) runs at once; otherwise onPermissionsResult sends it after a
     * grant.
     */
    public void requestMainPermissions() {
        singleImageMode = true;
        String[] permissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION
        };

        // Collects the permissions that are not yet granted.
        List<String> grantedPermissions = new ArrayList<>();

        for (String permission : permissions) {
            int accessStorage = ActivityCompat.checkSelfPermission(activity, permission);
            if (accessStorage != PackageManager.PERMISSION_GRANTED) {
                grantedPermissions.add(permission);
            }
        }

        if (!grantedPermissions.isEmpty()) {
            ActivityCompat.requestPermissions(activity, grantedPermissions.toArray(new String[grantedPermissions.size()]), AddProductActivity.REQUEST_MAIN_IMAGE);
            return;
        }
        notifyMediaSource(0);
    }

    /**
     * Multi-image variant of requestMainPermissions: it asks for no location permission, uses
     * request code REQUEST_GALLERY_IMAGES, and sends source 1.
     */
    public void requestPhotoPermissions() {
        singleImageMode = false;
        String[] permissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };

        List<String> grantedPermissions = new ArrayList<>();

        for (String permission : permissions) {
            int accessStorage = ActivityCompat.checkSelfPermission(activity, permission);
            if (accessStorage != PackageManager.PERMISSION_GRANTED) {
                grantedPermissions.add(permission);
            }
        }

        if (!grantedPermissions.isEmpty()) {
            ActivityCompat.requestPermissions(activity, grantedPermissions.toArray(new String[grantedPermissions.size()]), AddProductActivity.REQUEST_GALLERY_IMAGES);
            return;
        }
        notifyMediaSource(1);
    }

    /**
     * Fetches the feature groups for a category and passes them to showInterests. Errors follow
     * the shared -15 and -20 handling.
     */
    public void loadFeatures(int categoryId) {
        viewCallback.hideLoading();

        ProductApiClient apiService = ServiceLocator.getInstance().getPrefs();
        apiService.getCategoryGroups(categoryId, new DataCallback<ArrayList<InterestOption>>() {
            @Override
            public void onSuccess(ArrayList<InterestOption> mResult) {
                if (viewCallback != null) {
                    viewCallback.showEmpty();
                    viewCallback.showInterests(mResult);
                }
            }

            @Override
            public void onFailure(String error, int errorCode) {
                if (viewCallback != null) {
                    viewCallback.showEmpty();
                    if (errorCode == -15) {
                        DialogHelper.showMessageDialog(activity, R.string.warning, error, R.string.ok, (dialog, which) -> {
                            dialog.dismiss();
                            AppUtils.logout(activity);
                            AppUtils.goToSplash(activity);
                        });
                    } else if (errorCode == -20) {
                        DialogHelper.showMessageDialog(activity, R.string.warning, error, R.string.ok, (dialog, which) -> {
                            dialog.dismiss();
                            AppUtils.logout(activity);
                            AppUtils.goToLogin(activity);
                        });
                    } else {
                        viewCallback.showMessage(error);
                    }

                }
            }

        });
    }

    /**
     * Asks mediaSelector to clear its images and logs the result, then drops the view so callbacks
     * that check for null stop touching it. Call this when the screen is closing.
     */
    public void release() {

        if (mediaSelector != null) {
            Log.i("isDelete: ", mediaSelector.clearImages() + " -");
        }
        this.viewCallback = null;

    }

    /**
     * Uses the cached category list when it has entries. Otherwise loadCategories fetches the list
     * and opens the popup at the same anchor once it has loaded.
     */
    public void showLocationPicker(@NonNull View anchorView) {
        //Open popup window

        if (placeOptions.size() > 0) {
            showCategoryPopup(anchorView);
            return;
        }

        loadCategories(anchorView);

    }

    /**
     * Empty text adds no row and calls showEmptyFeatureError instead. The scroll is posted so that it runs after
     * the new row has been laid out.
     */
    public void addEditableRow(LinearLayout container, String text, ScrollView scrollView) {

        if (text.isEmpty()) {
            viewCallback.showEmptyFeatureError();
            return;
        }

        View rowView = createEditableRow(container, text);
        container.addView(rowView);

        scrollView.post(() -> scrollView.fullScroll(ScrollView.FOCUS_DOWN));

    }


    /**
     * Replaces all rows with one checkbox per feature, in list order.
     */
    public void setFeatureCheckBoxes(LinearLayout container, ArrayList<InterestOption> features) {
        container.removeAllViews();
        for (int i = 0; i < features.size(); i++) {
            InterestOption feature = features.get(i);
            View checkBoxView = createFeatureCheckBox(feature);
            container.addView(checkBoxView);
        }
    }

    /**
     * Builds the price dialog, binds its fields and shows it. The later
     * setCanceledOnTouchOutside(false) call wins, so a tap outside does not close the dialog.
     */
    public void showEditDialog() {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.edit_product_bottomsheet_dialog, null);

        dialog = new Dialog(activity, R.style.AlertDialogCustom_Normal);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);

        bindEditFields(dialogView);
        dialog.setCanceledOnTouchOutside(false);
        // Keeps the soft keyboard hidden when the dialog opens.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        dialog.show();

    }

    /**
     * Shows the cached items if there are any. Otherwise it fetches the registered applications,
     * caches them and shows them. Unlike the other requests, failures here do not call showEmpty,
     * and other errors appear as a Toast.
     */
    public void loadPlaces() {

        if (featureOptions.isEmpty()) {
            ProductApiClient apiService = ServiceLocator.getInstance().getPrefs();
            apiService.getRegisteredApplications(new DataCallback<ArrayList<CategoryItem>>() {
                @Override
                public void onSuccess(ArrayList<CategoryItem> mResult) {
                    featureOptions.clear();
                    featureOptions.addAll(mResult);
                    if (viewCallback != null) {
                        viewCallback.showItems(mResult);
                    }
                }

                @Override
                public void onFailure(String error, int errorCode) {
                    if (errorCode == -15) {
                        DialogHelper.showMessageDialog(activity, R.string.warning, error, R.string.ok, (dialog, which) -> {
                            dialog.dismiss();
                            AppUtils.logout(activity);
                            AppUtils.goToSplash(activity);
                        });
                    } else if (errorCode == -20) {
                        DialogHelper.showMessageDialog(activity, R.string.warning, error, R.string.ok, (dialog, which) -> {
                            dialog.dismiss();
                            AppUtils.logout(activity);
                            AppUtils.goToLogin(activity);
                        });
                    } else {
                        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
                    }

                }
            });
        } else {
            viewCallback.showItems(featureOptions);
        }
    }

    /**
     * Validates the form for an existing product and sends it with its Id. Checks run in this
     * order and stop at the first failure: image, name, category, description, price, quantity,
     * city, insurance, then gpsLocation. Field failures set an error on that field; image and
     * location failures show a message.
     */
    public void submitEditedProduct(@NonNull String identifier,
                                    int categoryId,
                                    int locationId,
                                    int rentTypeId,
                                    @Nullable Uri mainImage,
                                    String mainImgUrl,
                                    @NonNull List<Uri> galleryList,
                                    List<String> galleryUrls,
                                    List<Integer> price_list,
                                    List<String> tagges,
                                    List<Integer> features,
                                    EditText nameInput,
                                    @NonNull TextView categoryText,
                                    @NonNull TextView locationInput,
                                    @NonNull EditText descriptionInput,
                                    EditText priceInput,
                                    EditText insuranceInput,
                                    EditText groundDataInput,
                                    EditText quantityInput
    ) {
        String name = nameInput.getText().toString().trim();
        String description = descriptionInput.getText().toString().trim();

        Log.i("///*: ", galleryList.size() + " **");
        Log.e("**** MainImgURL: ", mainImgUrl + " --");

        clearErrors(nameInput, categoryText, locationInput, descriptionInput, priceInput,
                insuranceInput, groundDataInput, quantityInput);

        // Either a new main image or the existing image URL is enough to pass.
        if (mainImage == null && mainImgUrl == null) {
            viewCallback.showMessage(activity.getString(R.string.add_product_image));
            return;
        }

        if (name.isEmpty()) {
            nameInput.setError(String.format(activity.getString(R.string.input_required_error), activity.getString(R.string.product_name)));
            return;
        }

        if (categoryId == -1) {
            categoryText.setError(activity.getString(R.string.field_category_required));
            return;
        }

        if (description.isEmpty()) {
            descriptionInput.setError(String.format(activity.getString(R.string.input_required_error), activity.getString(R.string.product_description)));
            return;
        }

        if (priceInput.getText().toString().isEmpty()) {
            priceInput.setError(String.format(activity.getString(R.string.input_required_error), activity.getString(R.string.product_price)));
            return;
        }
        if (quantityInput.getText().toString().isEmpty()) {
            quantityInput.setError(String.format(activity.getString(R.string.input_required_error), activity.getString(R.string.product_quantity)));
            return;
        }

        if (locationId == -1) {
            locationInput.setError(activity.getString(R.string.field_city_required));
            return;
        }

        if (insuranceInput.getText().toString().isEmpty()) {
            insuranceInput.setError(String.format(activity.getString(R.string.input_required_error), activity.getString(R.string.product_insurance)));
            return;
        }

        // gpsLocation comes from onCameraIdle or a mode-1 location fix. Until one of them arrives,
        // the form cannot be sent.
        if (gpsLocation.isEmpty()) {
            viewCallback.showMessage(activity.getString(R.string.gps_location_required));
            return;
        }

        int price = 0;
        // Price is parsed as a double and truncated, so 99.9 is sent as 99.
        price = (int) Double.parseDouble(priceInput.getText().toString().trim());
        // An empty price_list sends seven zeros. Otherwise indices 0 to 6 are read, so the list
        // needs seven entries.
        int price1 = price_list.isEmpty() ? 0 : price_list.get(0);
        int price2 = price_list.isEmpty() ? 0 : price_list.get(1);
        int price3 = price_list.isEmpty() ? 0 : price_list.get(2);
        int price4 = price_list.isEmpty() ? 0 : price_list.get(3);
        int price5 = price_list.isEmpty() ? 0 : price_list.get(4);
        int price6 = price_list.isEmpty() ? 0 : price_list.get(5);
        int price7 = price_list.isEmpty() ? 0 : price_list.get(6);
        double insurance = Double.parseDouble(insuranceInput.getText().toString().trim());
        Log.e(logTag, "validateEditInputs: " + insurance);
        String minimumBooking = groundDataInput.getText().toString().trim();
        int quantity = Integer.parseInt(quantityInput.getText().toString().trim());
        String gpsPoints = this.gpsLocation;

        JSONArray tagsJson = toJsonStringArray(tagges);
        JSONArray featuresJson = toJsonIntArray(features);

        // Network availability is checked only after validation, so field errors still show while
        // offline.
        if (AppUtils.isNetworkAvailable()) {

            ArrayMap<String, String> bodyObject = new ArrayMap<>();
            bodyObject.put("Id", identifier);
            bodyObject.put("Name", name);
            bodyObject.put("Description", description);
            bodyObject.put("Price", String.valueOf(price));
            bodyObject.put("Price1", String.valueOf(price1));
            bodyObject.put("Price2", String.valueOf(price2));
            bodyObject.put("Price3", String.valueOf(price3));
            bodyObject.put("Price4", String.valueOf(price4));
            bodyObject.put("Price5", String.valueOf(price5));
            bodyObject.put("Price6", String.valueOf(price6));
            bodyObject.put("Price7", String.valueOf(price7));
            // Insurance is truncated to a whole number the same way, so 12.7 becomes 12.
            bodyObject.put("PriceInsurance", "" + (int) insurance);
            bodyObject.put("MinBooking", minimumBooking);
            bodyObject.put("IdCategory", String.valueOf(categoryId));
            bodyObject.put("IdCountrieCities", String.valueOf(locationId));
            bodyObject.put("TypeRent", String.valueOf(rentTypeId));
            bodyObject.put("GPS", gpsPoints);
            bodyObject.put("idsFeaturesJson", featuresJson.toString());
            bodyObject.put("OtherFeaturesJson", tagsJson.toString());
            bodyObject.put("Quantity", String.valueOf(quantity));
            bodyObject.put("RentRange", String.valueOf(rentRange));
            bodyObject.put("IdProductsRequired", "");
            // Existing gallery URLs are sent as ListImgJsonOld. New gallery images, when there are
            // any, are uploaded and their names added as ListImgJson.
            bodyObject.put("ListImgJsonOld", toJsonStringArray(galleryUrls).toString());
            // Img is set here only when there is no new main image. Otherwise the upload callback
            // sets it from the first returned name.
            if (mainImage == null) {
                bodyObject.put("Img", mainImgUrl);
            }

            // This path goes through uploadAndCreateProduct, which accepts a null main image and
            // ends in postProductData.
            uploadAndCreateProduct(bodyObject, mainImage, galleryList);

        } else {
            viewCallback.showMessage(activity.getString(R.string.error_no_internet));
        }
    }

    /**
     * Unlike the edit path, this needs a new main image Uri and does not require insurance. The
     * trimmed insurance text is sent as typed. Price is parsed with Integer.parseInt; its field
     * takes digits only. The request goes through uploadAndUpdateProduct.
     */
    public void submitNewProduct(int productId,
                                 int categoryId,
                                 int cityId,
                                 int typeId,
                                 String identifier,
                                 @Nullable Uri mainImage,
                                 @NonNull List<Uri> galleryList,
                                 List<Integer> price_list,
                                 List<String> tagges,
                                 List<Integer> features,
                                 EditText nameInput,
                                 @NonNull TextView categoryText,
                                 @NonNull TextView cityText,
                                 @NonNull EditText descriptionInput,
                                 EditText priceInput,
                                 EditText insuranceInput,
                                 EditText groundDataInput,
                                 EditText quantityInput) {
        String name = nameInput.getText().toString().trim();
        String description = descriptionInput.getText().toString().trim();
        Log.i("///*: ", galleryList.size() + " **");

        clearErrors(nameInput, categoryText, cityText, descriptionInput, priceInput,
                insuranceInput, groundDataInput, quantityInput);

        if (mainImage == null) {
            viewCallback.showMessage(activity.getString(R.string.add_product_image));
            return;
        }

        if (name.isEmpty()) {
            nameInput.setError(String.format(activity.getString(R.string.input_required_error), activity.getString(R.string.product_name)));
            return;
        }

        if (categoryId == -1) {
            categoryText.setError(activity.getString(R.string.field_category_required));
            return;
        }

        if (description.isEmpty()) {
            descriptionInput.setError(String.format(activity.getString(R.string.input_required_error), activity.getString(R.string.product_description)));
            return;
        }

        if (priceInput.getText().toString().isEmpty()) {
            priceInput.setError(String.format(activity.getString(R.string.input_required_error), activity.getString(R.string.product_price)));
            return;
        }
        if (quantityInput.getText().toString().isEmpty()) {
            quantityInput.setError(String.format(activity.getString(R.string.input_required_error), activity.getString(R.string.product_quantity)));
            return;
        }

        if (cityId == -1) {
            cityText.setError(activity.getString(R.string.field_city_required));
            return;
        }
        if (gpsLocation.isEmpty()) {
            viewCallback.showMessage(activity.getString(R.string.gps_location_required));
            return;
        }


        int price = 0;
        price = Integer.parseInt(priceInput.getText().toString().trim());
        int price1 = price_list.isEmpty() ? 0 : price_list.get(0);
        int price2 = price_list.isEmpty() ? 0 : price_list.get(1);
        int price3 = price_list.isEmpty() ? 0 : price_list.get(2);
        int price4 = price_list.isEmpty() ? 0 : price_list.get(3);
        int price5 = price_list.isEmpty() ? 0 : price_list.get(4);
        int price6 = price_list.isEmpty() ? 0 : price_list.get(5);
        int price7 = price_list.isEmpty() ? 0 : price_list.get(6);
        String insurance = insuranceInput.getText().toString().trim();
        String minimumBooking = groundDataInput.getText().toString().trim();
        int quantity = Integer.parseInt(quantityInput.getText().toString().trim());
        String gpsPoints = this.gpsLocation;

        JSONArray tagsJson = toJsonStringArray(tagges);
        JSONArray featuresJson = toJsonIntArray(features);

        if (AppUtils.isNetworkAvailable()) {

            ArrayMap<String, String> bodyObject = new ArrayMap<>();
            bodyObject.put("Name", name);
            bodyObject.put("Description", description);
            bodyObject.put("Price", String.valueOf(price));
            bodyObject.put("Price1", String.valueOf(price1));
            bodyObject.put("Price2", String.valueOf(price2));
            bodyObject.put("Price3", String.valueOf(price3));
            bodyObject.put("Price4", String.valueOf(price4));
            bodyObject.put("Price5", String.valueOf(price5));
            bodyObject.put("Price6", String.valueOf(price6));
            bodyObject.put("Price7", String.valueOf(price7));
            bodyObject.put("PriceInsurance", insurance);
            bodyObject.put("MinBooking", minimumBooking);
            bodyObject.put("IdCategory", String.valueOf(categoryId));
            bodyObject.put("IdCountrieCities", String.valueOf(cityId));
            bodyObject.put("TypeRent", String.valueOf(typeId));
            bodyObject.put("GPS", gpsPoints);
            bodyObject.put("idsFeaturesJson", featuresJson.toString());
            bodyObject.put("OtherFeaturesJson", tagsJson.toString());
            bodyObject.put("Quantity", String.valueOf(quantity));
            bodyObject.put("RentRange", String.valueOf(rentRange));
            // The productId argument is sent as IdProductsRequired, and no Id field is set on this
            // path.
            bodyObject.put("IdProductsRequired", String.valueOf(productId));

            uploadAndUpdateProduct(bodyObject, identifier, mainImage, galleryList);

        } else {
            viewCallback.showMessage(activity.getString(R.string.error_no_internet));
        }
    }

    /**
     * The value stays in effect for later submits until it is set again; the default is 0.
     */
    public void setRentRange(int typeRent) {
        Log.i("///*: ", typeRent + "//");
        this.rentRange = typeRent;
    }

    /**
     * Opens the camera. The photo comes back through onActivityResult, which the host must
     * forward.
     */
    public void openCamera() {
        openCameraIntent();
    }

    /**
     * Opens the gallery in the mode set by the last requestMainPermissions or
     * requestPhotoPermissions call. Before either runs, singleImageMode is false, so the ten-image
     * mode is used.
     */
    public void openGallery() {
        openGalleryPicker();
    }

    /**
     * Fetches categories from the store service, replaces placeOptions with id and name pairs, and
     * opens the popup only when an anchor is given and the view is still attached. onPlaceSelected
     * passes null to preload the list without showing a popup.
     */
    public void loadCategories(@Nullable View anchorView) {

        if (viewCallback != null) {
            viewCallback.hideLoading();
        }

        ServiceLocator.getInstance().getStore().getCategories(new DataCallback<ArrayList<InterestCategory2>>() {
            @Override
            public void onSuccess(ArrayList<InterestCategory2> mResult) {

                placeOptions.clear();

                for (InterestCategory2 category : mResult) {
                    Category4 place = new Category4(category.getCategoryId(), category.getCategoryName());
                    placeOptions.add(place);
                }

                if (viewCallback != null) {
                    viewCallback.showEmpty();
                    if (anchorView != null) {
                        showCategoryPopup(anchorView);
                    }
                }
            }

            @Override
            public void onFailure(String error, int errorCode) {
                if (viewCallback != null) {
                    viewCallback.showEmpty();
                    if (errorCode == -15) {
                        DialogHelper.showMessageDialog(activity, R.string.warning, error, R.string.ok, (dialog, which) -> {
                            dialog.dismiss();
                            AppUtils.logout(activity);
                            AppUtils.goToSplash(activity);
                        });
                    } else if (errorCode == -20) {
                        DialogHelper.showMessageDialog(activity, R.string.warning, error, R.string.ok, (dialog, which) -> {
                            dialog.dismiss();
                            AppUtils.logout(activity);
                            AppUtils.goToLogin(activity);
                        });
                    } else {
                        viewCallback.showMessage(error);
                    }

                }
            }

        });
    }

    /**
     * Configures map gestures and controls, registers this object for camera-idle events, and
     * starts location updates. It must run before any marker or camera code has a map to use.
     */
    public void setupMap(@NonNull GoogleMap controller) {
        mapController = controller;
        mapController.getUiSettings().setRotateGesturesEnabled(true);
        mapController.setTrafficEnabled(true);
        mapController.getUiSettings().setScrollGesturesEnabled(true);
        mapController.setBuildingsEnabled(true);
        mapController.setMapType(1);
        mapController.getUiSettings().setZoomControlsEnabled(true);
        mapController.getUiSettings().setRotateGesturesEnabled(true);
        mapController.getUiSettings().setTiltGesturesEnabled(false);
        mapController.getUiSettings().setMyLocationButtonEnabled(true);
        mapController.getUiSettings().setCompassEnabled(false);
        mapController.setOnCameraIdleListener(this);

        requestLocationUpdates();
    }

    /**
     * With a latitude of exactly 0.0, the place counts as having no position, and the map uses a
     * fixed default at zoom 10. Otherwise it uses the place at zoom 13. Only the latitude is
     * tested. A marker is added, the camera jumps there, and then the same update is animated.
     */
    public void moveCameraToPlace(ProductDetails place) {
        if (mapController != null) {
            LatLng latLng = new LatLng(23.0813307, 53.0076403);
            int zoomLevel = 10;

            if (place.getLatitude() != 0.0) {
                latLng = new LatLng(place.getLatitude(), place.getLongitude());
                zoomLevel = 13;
            }

            mapController.addMarker(new MarkerOptions().position(latLng));

            CameraUpdate update = CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel);
            mapController.moveCamera(update);
            mapController.animateCamera(update);
        }
    }

    /**
     * The host must forward every activity result here. The location provider sees it first so its
     * settings check can continue; then the request code picks one branch.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (locationOptions != null) {
            locationOptions.onActivityResult(requestCode, resultCode, data);
        }

        // camera result below Android O: either a content URI or a thumbnail bitmap in the extras
        if (requestCode == 10002 && resultCode == Activity.RESULT_OK && data != null) {
            List<String> media = new ArrayList<>();
            Bitmap imageBitmap = null;
            if (data.getDataString() != null) {
                String singleImagePath = data.getDataString();
                media.add(singleImagePath);
                mediaSelector.process(singleImageMode, media, this);
            } else {
                // Without a data string, the extras hold only a thumbnail bitmap. It is saved to
                // the MediaStore and resolved back to a file path, and a null path shows the image
                // error.
                imageBitmap = (Bitmap) data.getExtras().get("data");
                Uri uriPath = saveBitmapToUri(FacebookSdk.getApplicationContext(), imageBitmap);
                String realImagePath = getRealPathFromUri(uriPath);

                if (realImagePath != null) {
                    media.add(realImagePath);
                    mediaSelector.process(singleImageMode, media, this);
                } else if (viewCallback != null) {
                    viewCallback.showMessage(activity.getString(R.string.image_access_error));
                }
            }

            // Returns so the camera result is not matched against the request codes below.
            return;
        }
        // Both gallery request codes deliver their paths in the PHOTOS extra and are processed the
        // same way, with singleImageMode passed along.
        if (requestCode == AddProductActivity.REQUEST_LOCATION_PICK) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                List<String> imagePaths = (List<String>) data.getSerializableExtra("PHOTOS");
                mediaSelector.process(singleImageMode, imagePaths, this);
            }
        } else if (requestCode == AddProductActivity.REQUEST_ADDRESS) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                List<String> imagePaths = (List<String>) data.getSerializableExtra("PHOTOS");
                mediaSelector.process(singleImageMode, imagePaths, this);
            }
        } else if (requestCode == 10001 && resultCode == Activity.RESULT_OK && cameraFile != null) {
            ArrayList<String> selected = new ArrayList<>();
            String mediaPath = cameraFile.getAbsolutePath();
            selected.add(mediaPath);
            mediaSelector.process(singleImageMode, selected, this);
        } else if (requestCode == AddProductActivity.REQUEST_CAMERA_IMAGE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                ArrayList<MediaItem> images = MediaPickerActivity.getMediaItemSelected(data);
                int index = 0;

                if (images != null) {

                    for (MediaItem item : images) {
                        if (selectedMedia.size() < 10) {
                            selectedMedia.add(item);
                            Log.e(logTag, "" + item.getUriOrigin());
                            if (viewCallback != null) {
                                viewCallback.showOrder(item, index);
                            }
                            index++;
                        } else {
                            if (viewCallback != null) {
                                viewCallback.showMessage(activity.getString(R.string.maximum_images));
                            }
                            break;
                        }
                    }
                } else {
                    String message = activity.getString(R.string.error_to_get_media);

                    if (viewCallback != null) {
                        viewCallback.showMessage(message);
                    }
                    Log.e(logTag, "Error to get media, NULL");
                }

            }
        } else if (requestCode == AddProductActivity.PERMISSION_STORAGE) {
            if (resultCode == Activity.RESULT_OK) {
                requestLocationUpdates();
            }
        }


    }

    /**
     * Acts on the first grant result only. A denied image request shows the image error. A denied
     * location request shows the location error and finishes the activity. A granted location
     * request calls showLoading. A granted image request opens the matching source. An empty
     * result array does nothing.
     */
    public void onPermissionsResult(int requestCode, int[] grantResults) {

        if (grantResults.length > 0 && requestCode == AddProductActivity.REQUEST_MAIN_IMAGE
                && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            if (viewCallback != null) {
                viewCallback.showMessage(activity.getString(R.string.image_access_error));
            }
        } else if (grantResults.length > 0 && requestCode == AddProductActivity.REQUEST_GALLERY_IMAGES
                && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            if (viewCallback != null) {
                viewCallback.showMessage(activity.getString(R.string.image_access_error));
            }
        } else if (grantResults.length > 0 && requestCode == AddProductActivity.PERMISSION_LOCATION
                && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            if (viewCallback != null) {
                viewCallback.showMessage(activity.getString(R.string.error_to_get_location));
            }
            activity.finish();
        } else if (requestCode == AddProductActivity.PERMISSION_LOCATION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (viewCallback != null) {
                viewCallback.showLoading();
            }
        } else if (grantResults.length > 0 && requestCode == AddProductActivity.REQUEST_GALLERY_IMAGES
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            notifyMediaSource(1);
        } else if (grantResults.length > 0 && requestCode == AddProductActivity.REQUEST_MAIN_IMAGE
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            notifyMediaSource(0);
        }
    }

    /**
     * If a map exists but neither location permission is held, the update is ignored entirely.
     * Without a map, the update still sets gpsLocation in mode 1.
     */
    @Override
    public void onLocationUpdated(Location location) {

        if (mapController != null) {
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                mapController.getUiSettings().setMyLocationButtonEnabled(true);
                mapController.setMyLocationEnabled(true);
            } else {
                return;
            }
        }

        LatLng latLng = null;
        // In mode 1 the map follows the device. A real fix asks SmartLocation to stop, stores
        // gpsLocation, and marks and zooms to that point at zoom 15. With a null location, a fixed
        // default point is marked instead. Other modes centre on pendingPlace when it is set.
        if (locationMode == 1) {
            latLng = new LatLng(23.8137281, 54.1310613);
            if (location != null) {
                SmartLocation.with(activity).location().stop();
                gpsLocation = location.getLatitude() + "|" + location.getLongitude();
                latLng = new LatLng(location.getLatitude(), location.getLongitude());
            }


            if (mapController != null) {
                mapController.addMarker(new MarkerOptions().position(latLng));
                CameraUpdate update = CameraUpdateFactory.newLatLngZoom(latLng, 15.0f);
                mapController.moveCamera(update);
                mapController.animateCamera(update);
            }
        } else {
            if (pendingPlace != null) {
                moveCameraToPlace(pendingPlace);
            }
        }
    }

    /**
     * Mode 1 starts the new-product flow. It loads categories without showing the popup. With no
     * place it asks for main-image permissions; with a place it downloads the place image and
     * feeds it in like a camera photo. Any other mode stores the place for the map and replaces
     * priceList with its prices.
     */
    public void onPlaceSelected(@Nullable ProductDetails place, int mode) {
        locationMode = mode;

        if (mode == 1) {
            loadCategories(null);
            if (place == null) {
                requestMainPermissions();
                return;
            }
            downloadImageFromUrl(place.getImageUrl());

        } else {
            // Nothing is stored when the view has already been released or the place is null.
            if (viewCallback != null && place != null) {
                pendingPlace = place;
                viewCallback.showItem(place);
                // Earlier prices are dropped, so the newest place's prices sit at indices 0 to 6.
                priceList.clear();
                priceList.addAll(place.getPrices());
            }
        }
    }

}
