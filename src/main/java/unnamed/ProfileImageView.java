/*
 * Screen callbacks that ProfileImagePresenter drives: load and upload progress, binding and
 * showing a UserProfile2, image preview and URL, error text, and navigation to edit, picker,
 * camera, auth page or login prompt.
 */
package unnamed;

import android.net.Uri;

public interface ProfileImageView {
    void openProfileEdit();

    void showImagePreview(Uri uri);

    void showProfileDetails(UserProfile2 profile);

    void showError(String e);

    void setProgress(int loading);

    void bindProfile(UserProfile2 profile);

    void showImage(String p);

    void showAuthPage();

    void showCamera();

    void showImagePicker();

    void showCameraCapture();

    void showProgress();

    void hideProgress();

    void showUploadProgress();

    void hideUploadProgress();

    void onProfileReloaded();

    void showLoginRequired();
}
