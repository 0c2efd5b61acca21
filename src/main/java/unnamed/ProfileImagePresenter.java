/*
 * Presenter for the profile screen: it loads the member's profile from the store, copies key
 * fields into the cached User, and tells a ProfileImageView what to show next. Images come from
 * the gallery or the camera and are written to imageFile, then uploaded; the returned URL is saved
 * in the cached user and in a Firebase users record. Camera, gallery and permission requests use
 * codes 10001, 10002 and 10003, and code 10 triggers a refresh, so those results have to be passed
 * on to onActivityResult and onRequestPermissionsResult. The store callbacks check view for null
 * because detach clears it.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.ns.rentt.features.addProduct.view.AddProductActivity;
import com.ns.rentt.features.profile.view.ProfileFragment;
import com.ns.rentt.features.webView.WebViewWithLoginActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ProfileImagePresenter {
    /**
     * Log tag for the request and result codes printed in onActivityResult.
     */
    private final static String TAG = "dpg";
    private BaseActivity activity;
    private ProfileImageView view;
    /**
     * Set on each successful loadProfile, even while no view is attached.
     */
    private UserProfile2 profile;
    private ProfileFragment fragment;
    /**
     * File shared by capture, gallery copy and upload: captureImage and the 10002 result each
     * replace it, and uploadImageFile sends whatever it points to at that moment.
     */
    private File imageFile;

    public ProfileImagePresenter(ProfileFragment f, BaseActivity ac, ProfileImageView v) {
        fragment = f;
        activity = ac;
        view = v;
    }

    /**
     * Stores the new URL in the cached User first, then reads the member's node under
     * ChatConstants.usersPath once, keyed by member id.
     */
    private void uploadProfileImage(String imageUrl) {
        final User user = PrefsHelper.getUser();
        user.setImage(imageUrl);
        PrefsHelper.saveUser(user);
        final DatabaseReference request = FirebaseDatabase.getInstance().getReference().child(ChatConstants.usersPath).child(user.getMemberId());
        request.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot response) {
                // A missing node gets a full ChatThread with id, name, image, instance token, the
                // platform string and 1; an existing node only has its userImage child replaced,
                // and its other fields stay as they were.
                if (!response.exists()) {
                    ChatThread thread = new ChatThread(user.getMemberId(), user.getFullName(), user.getImage(), FirebaseInstanceId.getInstance().getToken(), "android", 1);
                    request.setValue(thread);
                } else {
                    request.child("userImage").setValue(user.getImage());
                }
            }

            // A cancelled read writes nothing remotely, while the cached user already holds the
            // new URL.
            @Override
            public void onCancelled(DatabaseError apiError) {

            }
        });
    }

    /**
     * type chooses the follow-up once data arrives: 0 details, 1 image picker, 2 camera capture, 4
     * profile edit, 5 camera; 3 and any other value only bind the profile. Example: refreshProfile
     * passes 0, so a successful load ends in showProfileDetails.
     */
    private void loadProfile(int type) {
        if (view != null) {
            view.showProgress();
        }
        ServiceLocator.getInstance().getStore().getSettings(new DataCallback<UserProfile2>() {
            @Override
            public void onSuccess(UserProfile2 data) {
                // Saved before the view check, so the field updates even after detach.
                ProfileImagePresenter.this.profile = data;
                //Update basic data
                User user = PrefsHelper.getUser();
                user.setImage(data.getImage());
                user.setCity(data.getCountryCitiesText());
                user.setFullName(data.getFullName());
                user.setLocationDescriptions(data.getDescriptionReceivedFromMyLocation());
                user.setServiceDeliveryDescriptions(data.getDescriptionServiceDelivery());
                user.setServiceShippingDescriptions(data.getDescriptionServiceShipping());
                // The extra fields get the service values that pair with the description lists set
                // above: shipping into extraThree, received-from-my-location into extraOne,
                // delivery into extraTwo.
                user.setExtraThree(data.getServiceShipping());
                user.setExtraOne(data.getReceivedFromMyLocation());
                user.setExtraTwo(data.getServiceDelivery());
                // The whole object is saved, so cached fields not touched here keep their earlier
                // values.
                PrefsHelper.saveUser(user);
                if (view != null) {
                    view.hideProgress();
                    view.bindProfile(data);
                    if (type == 0) {
                        view.showProfileDetails(data);
                    } else if (type == 1) {
                        view.showImagePicker();
                    } else if (type == 2) {
                        view.showCameraCapture();
                    } else if (type == 4) {
                        view.openProfileEdit();
                    } else if (type == 5) {
                        view.showCamera();
                    }
                }
            }

            @Override
            public void onFailure(String error, int code) {
                if (view != null) {
                    view.hideProgress();
                    // -15 logs out and goes to the splash screen, and -20 logs out and goes to
                    // login, both from the dialog's button; any other code shows the error text.
                    if (code == -15) {
                        DialogHelper.showMessageDialog(activity, R.string.titleTwo, activity.getString(R.string.errorDataNoT), R.string.agree, (dialog, which) -> {
                            dialog.dismiss();
                            AppUtils.logout(activity);
                            AppUtils.goToSplash(activity);
                        });
                    } else if (code == -20) {
                        DialogHelper.showMessageDialog(activity, R.string.titleTwo, activity.getString(R.string.errorTokenSession), R.string.agree, (dialog, which) -> {
                            dialog.dismiss();
                            AppUtils.logout(activity);
                            AppUtils.goToLogin(activity);
                        });
                    } else {
                        view.showError(error);
                    }
                }
            }
        });
    }

    /**
     * Asks for any image through ACTION_GET_CONTENT; the result arrives as request 10002 on the
     * parent fragment.
     */
    private void pickImageFromGallery() {
        try {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            // If no app can handle the intent, nothing opens and no message is shown.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                this.fragment.getParentFragment().startActivityForResult(intent, 10002);
            }
        } catch (Exception e) {
            // Any exception here is only logged, and no picker opens.
            ErrorLogger.log(e);
        }
    }

    /**
     * Creates the target file before launching, so the camera app writes the photo straight into
     * imageFile and the 10001 result can upload it without copying.
     */
    private void captureImage() {
        try {
            imageFile = FileUtils.createImageFile(activity);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(activity, "com.ns.rentt.fileProvider", this.imageFile) : Uri.fromFile(imageFile));
            this.fragment.getParentFragment().startActivityForResult(intent, 10001);
        } catch (IOException e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * All three permissions (camera, write and read storage) are required. If they are already
     * granted it goes straight to the auth page; otherwise, from API 23, it asks for them, first
     * showing a toast and a confirm dialog when the system suggests a rationale for any of them.
     */
    private void requestCameraPermissions() {
        final String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        int c = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
        int w = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int r = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (c == PackageManager.PERMISSION_GRANTED && w == PackageManager.PERMISSION_GRANTED && r == PackageManager.PERMISSION_GRANTED) {
            //PERMISSION ALREADY GRANTED
            onPermissionsGranted();
        } else {
            // Below API 23 permissions are granted at install time, so the check above already
            // passes there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (activity.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) || activity.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE) || activity.shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    Toast.makeText(activity, R.string.messageCameraPermission, Toast.LENGTH_SHORT).show();
                    DialogHelper.showConfirmDialog(activity, R.string.titleTerminosC, R.string.cameraPermissionMessage, R.string.cameraPermissionCancel, R.string.cameraPermissionAccept, (dialog, which) -> activity.requestPermissions(permissions, 10003));
                } else {
                    // The answer comes back as request 10003 through onRequestPermissionsResult.
                    activity.requestPermissions(permissions, 10003);
                }
            }
        }
    }

    /**
     * Shared end point for the already-granted check and a successful 10003 result.
     */
    private void onPermissionsGranted() {
        view.showAuthPage();
    }

    /**
     * Resets the view's progress value to 0 and reloads with type 0, so the details screen opens
     * after the load.
     */
    private void refreshProfile() {
        view.setProgress(0);
        loadProfile(0);
    }

    /**
     * Shows the local file as a preview before the upload starts, so the picked image appears at
     * once.
     */
    private void uploadImageFile() {
        if (view != null) {
            view.showUploadProgress();
            view.showImagePreview(Uri.fromFile(imageFile));
        }
        ServiceLocator.getInstance().getStore().uploadFile(imageFile, new DataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // The cached user and the remote record get the new URL even when the view is
                // detached.
                uploadProfileImage(data);
                if (view != null) {
                    view.showImage(data);
                    view.hideUploadProgress();
                }
            }

            @Override
            public void onFailure(String error, int code) {
                // Handled like a failed profile load; the cached image URL stays unchanged because
                // uploadProfileImage runs only on success.
                if (view != null) {
                    view.hideUploadProgress();
                    if (code == -15) {
                        DialogHelper.showMessageDialog(activity, R.string.titleTwo, activity.getString(R.string.errorDataNoT), R.string.agree, (dialog, which) -> {
                            dialog.dismiss();
                            AppUtils.logout(activity);
                            AppUtils.goToSplash(activity);
                        });
                    } else if (code == -20) {
                        DialogHelper.showMessageDialog(activity, R.string.titleTwo, activity.getString(R.string.errorTokenSession), R.string.agree, (dialog, which) -> {
                            dialog.dismiss();
                            AppUtils.logout(activity);
                            AppUtils.goToLogin(activity);
                        });
                    } else {
                        view.showError(error);
                    }
                }
            }
        });
    }

    //region LIFE CYCLE METHODS
    public void detach() {
        // hideProgress runs while the view is still set; after this line the store callbacks skip
        // every view call.
        view.hideProgress();
        view = null;
    }

    //endregion

    //region ACTIONS
    public void handleAction(int source) {
        // Codes: 0 edit, 1 sales, 2 dashboard, 3 camera, 4 details. Code 4 passes the last
        // loaded profile, which is null until a load succeeds. Unknown codes are ignored.
        switch (source) {
            // This numbering differs from loadProfile, where 0 shows details and 4 opens edit.
            case 0:
                view.openProfileEdit();

                break;
            case 1:
                view.showImagePicker();
                break;
            case 2:
                view.showCameraCapture();
                break;
            case 3:
                view.showCamera();
                break;
            case 4: {
                view.showProfileDetails(profile);
            }
            break;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Logged for every result, including those this presenter ignores.
        Log.e(TAG, "onActivityResult: " + requestCode + ":" + resultCode);
        try {
            // Code 10 refreshes only on RESULT_OK; codes 10001 and 10002 also need RESULT_OK, and
            // any other code does nothing.
            if (requestCode == 10) {
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                refreshProfile();
            } else if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
                // imageFile was set by captureImage before the camera launched.
                uploadImageFile();
            } else if (requestCode == 10002 && resultCode == Activity.RESULT_OK) {
                // A gallery result is a content URI, so its bytes are copied into a fresh file
                // that uploadImageFile can send.
                imageFile = FileUtils.createImageFile(activity);
                InputStream inputStream = null;
                FileOutputStream fileOutputStream = null;
                try {
                    inputStream = activity.getContentResolver().openInputStream(data.getData());
                    fileOutputStream = new FileOutputStream(imageFile);
                    int read;
                    byte[] bytes = new byte[1024];
                    // Copies in 1024-byte chunks until read returns -1; a 2500-byte image goes
                    // over as 1024, 1024 and 452 bytes.
                    while ((read = inputStream.read(bytes)) != -1) {
                        fileOutputStream.write(bytes, 0, read);
                    }
                    fileOutputStream.flush();
                } finally {
                    // The nested finally blocks close the input even if closing the output throws.
                    try {
                        if (fileOutputStream != null) {
                            fileOutputStream.close();
                        }
                    } finally {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    }
                }
                // Reached only after the copy is done and both streams are closed; any exception
                // above skips the upload and is logged below.
                uploadImageFile();
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults follows the order of the permissions array (camera, write, read); success
        // needs request 10003 with all three granted.
        if (requestCode == 10003 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
            //All Good...
            onPermissionsGranted();
        } else {
            //Permission denied, show dialog to go to settings...
            DialogHelper.showConfirmDialog(activity, R.string.titleGo, R.string.messagePermission, R.string.changeMind, R.string.settings, (dialog, which) -> {
                //Go to settings...
                final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
                // Opens this app's own details page in system settings, where the user can grant
                // the permissions by hand.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            });
        }
    }

    public void checkPermissions() {
        requestCameraPermissions();
    }

    /**
     * source is passed straight to loadProfile as its type, and onProfileReloaded fires right
     * away, before the load's result arrives.
     */
    public void reloadProfile(int source) {
        // A logged-out user gets the login prompt and no network call is made.
        if (PrefsHelper.isUserLoggedIn()) {
            loadProfile(source);
            view.onProfileReloaded();
        } else {
            view.showLoginRequired();
        }
    }

    public void openGallery() {
        pickImageFromGallery();
    }

    public void openCamera() {
        captureImage();
    }

    public void openProfileAuth() {
        String url = PrefsHelper.getSiteSettings().getLinkPageProfileAuth();
        // When the site settings carry no link, a fixed default address is used instead.
        activity.startActivity(WebViewWithLoginActivity.createIntent(activity, R.string.titleAuthentication, url == null ? "https://shop.example/Member/ProfileAuth" : url));
    }

    public void openAddProduct() {
        activity.startActivity(AddProductActivity.createIntent(activity, null, 1, -1, ""));
    }
    //endregion
}
