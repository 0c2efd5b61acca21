/*
 * Callbacks the profile-edit presenter calls on its screen: loading and error states, photo
 * preview and upload result, category lists, option selection, checked delivery methods, readiness
 * to capture, and cancel.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;

public interface ProfileEditView
{
    void onCancel();
    void showPhotoPreview(Uri uri);
    void showCategories(ArrayList<CategoryItem> categories);
    void onCategorySelected(String item, boolean isFullName, int type);
    void showRequiredFieldError(String error);
    void showInvalidFieldError(String error);
    void showUpdateError(String error);
    void showLoading();
    void hideLoading();
    void onReadyForCapture();
    void onImageUploaded(String photoUrl);
    void showDeliveryMethods(ArrayList<DeliveryMethod> deliveryMethod2s);
    void showError(String error);
}
