/*
 * Drives a product-creation form. It gets an image after a permission check and a media picker,
 * offers a category popup whose list is fetched once and cached, caches the country list,
 * validates the form and submits it. Submission is two chained requests: an image upload returns
 * image names, the first is added under "Img", then the whole field map is sent. Success shows a
 * dialog whose button reports onProductCreated. detach clears the view reference, and the request
 * callbacks that check it skip their UI updates afterwards.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ns.rentt.R;
import com.ns.rentt.features.addRequiredProduct.view.AddRequiredProductActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import vn.tungdx.mediapicker.MediaItem;
import vn.tungdx.mediapicker.MediaOptions;
import vn.tungdx.mediapicker.activities.MediaPickerActivity;

public class ProductFormPresenter {

    private Activity activity;
    private ProductFormView callback;

    private List<MediaItem> mediaItems = new ArrayList<>();
    private int mediaIndex = -1;
    /**
     * Filled by loadCategories and read by the popup; when it is non-empty, a click opens the
     * popup without a new request.
     */
    private ArrayList<Category4> categories = new ArrayList<>();
    /**
     * Kept as a field so that an item click in the popup can dismiss it. A new window replaces it
     * each time the popup opens.
     */
    private PopupWindow popupWindow;
    /**
     * Stays −1 until a category is picked in the popup.
     */
    private int selectedCategoryId = -1;
    /**
     * An empty list means the next loadCountries call fetches it again.
     */
    private ArrayList<CategoryItem> countries = new ArrayList<>();
    /**
     * Set from the picked media item in onActivityResult and passed to the view.
     */
    private String imagePath;

    public ProductFormPresenter(Activity activity, ProductFormView callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * The dialog's title view is hidden and the message comes from a fixed string resource. The
     * Yes button calls onProductCreated only if the view is still attached.
     */
    private void showSuccessDialog(String message) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_message, null);
        ((TextView) view.findViewById(R.id.tv_title)).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.tv_message)).setText(R.string.create_product_success_message);
        AlertDialog alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.AlertDialogCustom))
                .setView(view)
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    if (callback != null) {
                        callback.onProductCreated();
                    }
                })
                .create();
        alertDialog.show();
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(18);
    }

    /**
     * Builds the text fields into a map and wraps the image at mUri as one multipart part named
     * "image". It then uploads that part through fetchStrings; the field map is finished and
     * submitted only after the upload succeeds.
     */
    private void uploadProduct(String title, String description, Uri mUri, String imagePath, int selectedCategoryId , int cityId) {
        callback.showLoading();

        File file = new File(FileUtils.getPath(activity, mUri));

        // The anonymous callback below captures this map and adds "Img" to it before submitting.
        ArrayMap<String, String> paramMap = new ArrayMap<>();
        paramMap.put("Name", title);
        paramMap.put("Description", description);
        paramMap.put("IdCategory", String.valueOf(selectedCategoryId));
        paramMap.put("IdCountrieCities", String.valueOf(cityId));

        List<File> selectedImagesFiles = new ArrayList<>();
        selectedImagesFiles.add(new File(FileUtils.getPath(activity, mUri)));

        // The array is sized from the file list, which holds exactly one file, so exactly one part
        // is sent.
        MultipartBody.Part[] parts = new MultipartBody.Part[selectedImagesFiles.size()];
        for (int i = 0; i < selectedImagesFiles.size(); i++) {
            File whateverFile = selectedImagesFiles.get(i);
            // Each part uses the content type multipart/form-data and the file's own name as its
            // file name.
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), whateverFile);
            parts[i] = MultipartBody.Part
                    .createFormData("image", whateverFile.getName(), requestBody);
        }


        ServiceLocator.getInstance().getPrefs().fetchStrings(parts, new DataCallback<ArrayList<String>>() {
            @Override
            public void onSuccess(ArrayList<String> imgs) {
                // Only the first returned name is used. An empty list throws here before anything
                // is submitted.
                String img = imgs.get(0);
                paramMap.put("Img", img);

                submitProduct(paramMap);
            }

            @Override
            public void onFailure(String message, int code) {
                // This failure handling is shared by every request here. Loading is hidden first.
                // Code −15 shows a message, then logs out and goes to the splash screen. Code −20
                // logs out and goes to login. Any other code shows the message through the view.
                // Nothing happens if the view has been detached.
                if (callback != null) {
                    callback.hideLoading();
                    if(code == -15) {
                        DialogHelper.showMessageDialog(activity, R.string.global_error, message, R.string.action_ok, (dialog, which) -> {
                            dialog.dismiss();
                            AppUtils.logout(activity);
                            AppUtils.goToSplash(activity);
                        });
                    } else if(code == -20) {
                        DialogHelper.showMessageDialog(activity, R.string.global_error, message, R.string.action_ok, (dialog, which) -> {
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
     * Sends the completed field map. On success, loading is hidden and then the success dialog
     * appears, but only while the view is attached.
     */
    private void submitProduct(ArrayMap<String, String> paramMap) {


        ServiceLocator.getInstance().getPrefs().sendGenericRequest(paramMap, new DataCallback<String>() {
            @Override
            public void onSuccess(String message) {
                if (callback != null) {
                    callback.hideLoading();
                    showSuccessDialog(message);
                }
            }

            @Override
            public void onFailure(String message, int code) {
                if (callback != null) {
                    callback.hideLoading();
                    if(code == -15) {
                        DialogHelper.showMessageDialog(activity, R.string.global_error, message, R.string.action_ok, (dialog, which) -> {
                            dialog.dismiss();
                            AppUtils.logout(activity);
                            AppUtils.goToSplash(activity);
                        });
                    } else if(code == -20) {
                        DialogHelper.showMessageDialog(activity, R.string.global_error, message, R.string.action_ok, (dialog, which) -> {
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
     * Builds a dropdown of the cached categories, anchored below anchorView. Picking an item hides
     * the keyboard, stores the category id, reports the id and name to the view, and dismisses the
     * popup.
     */
    private void showCategoryPopup(View anchorView) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupLayout = inflater.inflate(R.layout.popup_interests, null);

        RecyclerView recyclerView = (RecyclerView) popupLayout.findViewById(R.id.rv_interests);
        CategoryAdapter interestAdapter = new CategoryAdapter(categories, (View itemView, int position) -> {
            AppUtils.hideKeyboard(activity);

            String categoryName = categories.get(position).getName();
            selectedCategoryId = categories.get(position).getId();

            callback.onCategorySelected(selectedCategoryId, categoryName);
            popupWindow.dismiss();
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(interestAdapter);

        //Instantiate popup window
        int popupWidth = (int) (activity.getWindowManager().getDefaultDisplay().getWidth() * 0.79);
        popupWindow = new PopupWindow(popupLayout, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with outside-touch and focus settings lets a touch
        // outside the popup, or the back key, dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // setElevation exists only from API 21, so older devices get no shadow.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            popupWindow.setElevation(18);
        }
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(anchorView);
    }

    /**
     * Opens the picker with the camera enabled. The result returns under REQUEST_CAMERA and is
     * handled in onActivityResult.
     */
    private void openMediaPicker() {

        MediaOptions config = new MediaOptions.Builder()
                .enableCamera()
                .build();

        MediaPickerActivity.open(activity, AddRequiredProductActivity.REQUEST_CAMERA, config);
    }

    /**
     * Collects only the permissions not yet granted among camera, write storage and read storage.
     * If camera is granted and both storage permissions are not, only those two are requested.
     */
    public void checkPermissions() {
        String[] permissions = new String[]{Manifest.permission.CAMERA
                , Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_EXTERNAL_STORAGE};
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String permission : permissions) {
            int result = ActivityCompat.checkSelfPermission(activity, permission);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(permission);
            }
        }

        if (!listPermissionsNeeded.isEmpty()) {
            // The request uses REQUEST_PICK_IMAGE, so the picker opens later from
            // onRequestPermissionsResult instead of here.
            ActivityCompat.requestPermissions(activity
                    , listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()])
                    , AddRequiredProductActivity.REQUEST_PICK_IMAGE);
            return;
        }

        openMediaPicker();
    }

    /**
     * Only a successful REQUEST_CAMERA result is handled; a cancelled pick or another request code
     * does nothing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == AddRequiredProductActivity.REQUEST_CAMERA
                && resultCode == Activity.RESULT_OK) {
            ArrayList<MediaItem> mSelected = MediaPickerActivity.getMediaItemSelected(data);
            if (mSelected != null) {
                // Only the first picked item is used, and an empty non-null list would throw here.
                MediaItem mMediaItem = mSelected.get(0);
                Uri uri = mMediaItem.getUriOrigin();

                // Both the URI and the file path of the picked item are passed to the view; the
                // path is also kept in imagePath.
                imagePath = mMediaItem.getPathOrigin(activity);
                callback.onMediaSelected(uri,imagePath);

            } else {
                callback.showError(activity.getString(R.string.failed_image_upload));
            }
        }
    }

    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        // Every grant result is checked. An empty array, as returned when the request is
        // interrupted, throws here.
        if (requestCode == AddRequiredProductActivity.REQUEST_PICK_IMAGE && anyDenied(grantResults)) {
            callback.showError(activity.getString(R.string.pick_image_error));
            return;
        }

        // Reached only when no result is denied. For example, {GRANTED, GRANTED} opens the picker.
        if (requestCode == AddRequiredProductActivity.REQUEST_PICK_IMAGE && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openMediaPicker();
        }
    }

    /**
     * Returns true at the first DENIED entry; an empty array gives false.
     */
    private boolean anyDenied(int[] grantResults) {
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the cached categories when there are any. Otherwise it fetches them, and loadCategories
     * opens the popup on v once they arrive.
     */
    public void onCategoryClick(View v) {
        if (categories.size() > 0) {
            showCategoryPopup(v);
        } else {
            loadCategories(v);
        }
    }

    /**
     * Checks run in a fixed order: image, name, category, city, description. The method stops at
     * the first failure, so only one error shows at a time. For category and city, −1 means
     * nothing has been chosen.
     */
    public void onSubmit(EditText editTitle, EditText editDescription, int cityId,int mSelectedCategoryId , Uri mUri , String imagePath) {
        String productName = editTitle.getText().toString().trim();
        String aboutProduct = editDescription.getText().toString().trim();

        // Errors from an earlier attempt are cleared before the fields are checked again.
        editTitle.setError(null);
        editDescription.setError(null);

        if (mUri == null) {
            callback.showError(activity.getString(R.string.select_image_error_message));
            return;
        }

        if (productName.isEmpty()) {
            // The error text comes from a template filled with the field's hint text.
            editTitle.setError(String.format(activity.getString(R.string.empty_field_error), activity.getString(R.string.product_name_hint)));
            return;
        }

        if (mSelectedCategoryId == -1) {
            callback.showError(activity.getString(R.string.empty_category_error));
            return;
        }

        if (cityId == -1) {
            callback.showError(activity.getString(R.string.empty_city_error));
            return;
        }

        if (aboutProduct.isEmpty()) {
            editDescription.setError(String.format(activity.getString(R.string.empty_field_error), activity.getString(R.string.description_hint)));
            return;
        }

        // Network availability is checked last, after every field has passed.
        if (AppUtils.isNetworkAvailable()) {
            uploadProduct(productName, aboutProduct,  mUri , imagePath , mSelectedCategoryId , cityId);
        } else {
            callback.showError(activity.getString(R.string.error_no_connection));
        }
    }

    public void detach() {
        this.callback = null;
    }

    /**
     * Replaces the cached categories with the response, converting each entry to Category4 by id
     * and name. A null anchor only refreshes the cache without opening the popup.
     */
    public void loadCategories(View anchorView) {
        if (callback != null) {
            callback.showLoading();
        }

        ServiceLocator.getInstance().getStore().getCategories(new DataCallback<ArrayList<InterestCategory2>>() {
            @Override
            public void onSuccess(ArrayList<InterestCategory2> response) {
                // Clearing first keeps repeated loads from duplicating entries.
                categories.clear();
                for (InterestCategory2 interestCategory : response) {
                    Category4 category = new Category4(interestCategory.getCategoryId(), interestCategory.getCategoryName());
                    categories.add(category);
                }

                if (callback != null) {
                    callback.hideLoading();
                    // The popup opens only if the view is still attached and an anchor was given.
                    if (anchorView != null) {
                        showCategoryPopup(anchorView);
                    }
                }
            }

            @Override
            public void onFailure(String message, int code) {
                if (callback != null) {
                    callback.hideLoading();
                    if(code == -15) {
                        DialogHelper.showMessageDialog(activity, R.string.global_error, message, R.string.action_ok, (dialog, which) -> {
                            dialog.dismiss();
                            AppUtils.logout(activity);
                            AppUtils.goToSplash(activity);
                        });
                    } else if(code == -20) {
                        DialogHelper.showMessageDialog(activity, R.string.global_error, message, R.string.action_ok, (dialog, which) -> {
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
     * The first call fetches the list, caches it and passes it to the view. Later calls pass the
     * cache with no request, unless the response was empty.
     */
    public void loadCountries() {
        if (countries.isEmpty()) {
            ServiceLocator.getInstance().getPrefs().getRegisteredApplications(new DataCallback<ArrayList<CategoryItem>>() {
                @Override
                public void onSuccess(ArrayList<CategoryItem> response) {
                    countries.clear();
                    countries.addAll(response);
                    if (callback != null) {
                        callback.showCountries(response);
                    }
                }

                @Override
                public void onFailure(String message, int code) {
                    // This failure handling does not check the view, because it uses only the
                    // activity. Any code other than −15 or −20 shows a short toast.
                    if(code == -15) {
                        DialogHelper.showMessageDialog(activity, R.string.global_error, message, R.string.action_ok, (dialog, which) -> {
                            dialog.dismiss();
                            AppUtils.logout(activity);
                            AppUtils.goToSplash(activity);
                        });
                    } else if(code == -20) {
                        DialogHelper.showMessageDialog(activity, R.string.global_error, message, R.string.action_ok, (dialog, which) -> {
                            dialog.dismiss();
                            AppUtils.logout(activity);
                            AppUtils.goToLogin(activity);
                        });
                    } else {
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            callback.showCountries(countries);
        }
    }
}
