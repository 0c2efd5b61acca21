/*
 * Drives the profile-edit screen. It validates and submits the profile form, gets a photo from the
 * camera or gallery into a local file and uploads it, and asks for camera and storage permissions.
 * It also shows pickers for two fixed options, delivery methods and a cached category list.
 * Results go back through a ProfileEditView callback, which detach() clears; most replies check it
 * before touching the screen. After a successful profile or photo update, the user stored in
 * PrefsHelper changes first and is then mirrored into the chat users node in Firebase Realtime
 * Database. imageFile is shared: the capture paths write it and uploadPhoto reads it.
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
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.ns.rentt.features.editProfile.view.DeliveringMethodAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ProfileEditPresenter
{
    /**
     * Log tag used by onActivityResult.
     */
    private static final String TAG = "ddg";
    private AppCompatActivity activity;
    private ProfileEditView callback;
    /**
     * Items cached by loadCategories; empty means nothing has been loaded yet, or the last load
     * returned no items.
     */
    private ArrayList<CategoryItem> categories = new ArrayList<>();
    /**
     * Photo shared between capture and upload. openCamera creates it before launching the camera,
     * the gallery branch of onActivityResult replaces it with a copy, and uploadPhoto sends
     * whatever it currently holds.
     */
    private File imageFile;
    /**
     * Kept as a field so the item click inside showPickerPopup can dismiss the popup.
     */
    private PopupWindow popupWindow;

    public ProfileEditPresenter(AppCompatActivity activity, ProfileEditView callback)
    {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Dismisses only a dialog that is non-null and still showing.
     */
    private void dismissDialog(AlertDialog dialog)
    {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    /**
     * Fills the delivery dialog's list with a fresh adapter over methods. Pressing the submit
     * button closes the dialog and, if the view is still attached, hands it the adapter's checked
     * items.
     */
    private void bindDeliveryMethods(View view, ArrayList<DeliveryMethod> methods, AlertDialog dialog)
    {
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        Button btnOk = view.findViewById(R.id.btnSubmit);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        DeliveringMethodAdapter adapter = new DeliveringMethodAdapter(activity);
        adapter.setItems(methods);
        recyclerView.setAdapter(adapter);

        btnOk.setOnClickListener(v ->
        {
            dismissDialog(dialog);
            if (callback != null)
                callback.showDeliveryMethods(adapter.getCheckedItems());
        });
    }

    /**
     * submitProfileForm stores the name in userData's email field and the date of birth in its zip
     * code field, so these become the stored user's full name and city here. The user is saved
     * before the Firebase read, so the listener sees the new name.
     */
    private void updateProfile(UserData userData)
    {
        final User user = PrefsHelper.getUser();
        user.setFullName(userData.getEmail());
        user.setCity(userData.getZipCode());
        PrefsHelper.saveUser(user);
        // Targets the chat users node keyed by member id; a single-value listener reads it once
        // and does not stay attached.
        final DatabaseReference request = FirebaseDatabase.getInstance()
            .getReference()
            .child(ChatConstants.usersPath)
            .child(user.getMemberId());
        // creates the chat user entry if it is missing, otherwise updates the stored name
        request.addListenerForSingleValueEvent(new ValueEventListener()
        {
            @Override
            public void onDataChange(DataSnapshot result)
            {
                if (!result.exists())
                {
                    ChatThread thread = new ChatThread(
                            user.getMemberId(),
                            user.getFullName(),
                            user.getImage(),
                            FirebaseInstanceId.getInstance().getToken(),
                            "android",
                            1);
                    // A missing entry is written whole, with the stored name and image and the
                    // current Firebase instance token.
                    request.setValue(thread);
                } else
                {
                    // An existing entry keeps its other fields; only userFullName is overwritten.
                    request.child("userFullName")
                        .setValue(user.getFullName());
                }
            }

            // A cancelled read is ignored, so the chat entry keeps its old value.
            @Override
            public void onCancelled(DatabaseError error)
            {
            }
        });
    }

    /**
     * Toasts a fixed string resource rather than successMessage, returns RESULT_OK with an empty
     * intent to the caller and closes the screen.
     */
    private void showSuccessAndFinish(String successMessage)
    {
        Toast.makeText(activity, R.string.message_profile_updated, Toast.LENGTH_SHORT).show();
        Intent result = new Intent();
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }

    /**
     * Follows the same flow as updateProfile but for the image: it stores the uploaded URL on the
     * saved user, then writes it to userImage, or creates the whole chat entry when none exists.
     */
    private void updateProfileImage(String imageUrl)
    {
        final User user = PrefsHelper.getUser();
        user.setImage(imageUrl);
        PrefsHelper.saveUser(user);

        final DatabaseReference request = FirebaseDatabase.getInstance()
            .getReference()
            .child(ChatConstants.usersPath)
            .child(user.getMemberId());
        // creates the chat user entry if it is missing, otherwise updates the stored image
        request.addListenerForSingleValueEvent(new ValueEventListener()
        {
            @Override
            public void onDataChange(DataSnapshot result)
            {
                if (!result.exists())
                {
                    ChatThread thread = new ChatThread(user.getMemberId(), user.getFullName(),
                            user.getImage(), FirebaseInstanceId.getInstance().getToken(), "android", 1);
                    request.setValue(thread);
                } else
                {
                    request.child("userImage")
                        .setValue(user.getImage());
                }
            }

            @Override
            public void onCancelled(DatabaseError error)
            {
            }
        });
    }

    /**
     * Opens any app that can return an image under request code 10002. If no app resolves the
     * intent, nothing happens; any exception is only logged.
     */
    private void openGallery()
    {
        try
        {
            Intent pickIntent = new Intent();
            pickIntent.setType("image/*");
            pickIntent.setAction(Intent.ACTION_GET_CONTENT);
            if (pickIntent.resolveActivity(activity.getPackageManager()) != null)
            {
                activity.startActivityForResult(pickIntent, 10002);
            }
        } catch (Exception e)
        {
            ErrorLogger.log(e);
        }
    }

    /**
     * The target file is created first and its URI is passed as EXTRA_OUTPUT, so the camera writes
     * the full image there and the 10001 branch of onActivityResult has nothing to copy. From API
     * 24 the URI comes from the FileProvider authority, since a plain file URI may not be handed
     * to another app there; older versions use the file URI directly.
     */
    private void openCamera()
    {
        try
        {
            imageFile = FileUtils.createImageFile(activity);
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri imageUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                imageUri = FileProvider.getUriForFile(activity, "com.ns.rentt.fileProvider", imageFile);
            else
                imageUri = Uri.fromFile(imageFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            activity.startActivityForResult(takePictureIntent, 10001);
        } catch (IOException e)
        {
            ErrorLogger.log(e);
        }
    }

    /**
     * When camera, write-storage and read-storage are all granted, the view is told it may
     * capture. Otherwise, on API 23 and up, all three are requested under code 10003: straight
     * away if none needs a rationale, or after a toast and a confirm dialog if any does. Below API
     * 23 with a permission missing, nothing further happens.
     */
    private void requestMediaPermissions()
    {
        final String[] permissions = new String[]
                {
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                };

        int cameraPermissionCheck = ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.CAMERA);

        int writeExternalPermissionCheck = ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        int readExternalCheck = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);

        if (cameraPermissionCheck == PackageManager.PERMISSION_GRANTED &&
                writeExternalPermissionCheck == PackageManager.PERMISSION_GRANTED &&
                readExternalCheck == PackageManager.PERMISSION_GRANTED)
        {
            notifyPermissionsGranted();
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            if (!activity.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
                    && !activity.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && !activity.shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE))
            {
                activity.requestPermissions(permissions, 10003);
            } else
            {
                Toast.makeText(activity, R.string.permission_denied, Toast.LENGTH_SHORT).show();
                DialogHelper.showConfirmDialog(
                        activity,
                        R.string.camera_permission_title,
                        R.string.camera_permission_message,
                        R.string.camera_permission_ok,
                        R.string.camera_permission_no,
                        (
                                dialog, which) -> activity.requestPermissions(
                                        permissions,
                                        10003));
            }
        }
    }

    /**
     * Calls the view without a null check, so it must only run while the view is attached.
     */
    private void notifyPermissionsGranted()
    {
        callback.onReadyForCapture();
    }

    /**
     * The local file is shown as a preview before the upload starts. On success the view gets the
     * URL first, then the stored user and the chat entry are updated; both steps sit inside the
     * null check, so a detached presenter updates neither. Codes -15 and -20 log out and go to the
     * splash or login screen; other codes reach showUpdateError.
     */
    private void uploadPhoto()
    {

        if (callback != null)
        {
            callback.showLoading();

            callback.showPhotoPreview(Uri.fromFile(imageFile));
        }

        ServiceLocator.getInstance()
            .getStore()
            .uploadFile(imageFile, new DataCallback<String>()
            {
                @Override
                public void onSuccess(String imageUrl)
                {
                    if (callback != null)
                    {
                        callback.hideLoading();
                        callback.onImageUploaded(imageUrl);
                        updateProfileImage(imageUrl);
                    }
                }

                @Override
                public void onFailure(String errorMessage, int errorCode)
                {
                    if (callback != null)
                    {
                        callback.hideLoading();
                        if (errorCode == -15)
                        {
                            DialogHelper.showMessageDialog(
                                    activity,
                                    R.string.alert,
                                    errorMessage,
                                    R.string.button_ok,
                                    (dialog, which) -> {
                                        dialog.dismiss();
                                        AppUtils.logout(activity);
                                        AppUtils.goToSplash(activity);
                                    });
                        } else if (errorCode == -20)
                        {
                            DialogHelper.showMessageDialog(
                                    activity,
                                    R.string.alert,
                                    errorMessage,
                                    R.string.button_ok,
                                    (dialog, which) -> {
                                        dialog.dismiss();
                                        AppUtils.logout(activity);
                                        AppUtils.goToLogin(activity);
                                    });
                        } else
                        {
                            callback.showUpdateError(errorMessage);
                        }
                    }
                }
            });
    }


    /**
     * Drops the view; callbacks that check for null then skip all UI work.
     */
    public void detach()
    {
        callback = null;
    }

    /**
     * Handles only RESULT_OK for codes 10001 and 10002; anything else returns before any upload.
     * Both handled branches end in uploadPhoto. Any exception, such as a failed copy or a null
     * data intent, is logged and the upload is skipped.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {

        Log.e(TAG, "onActivityResult: " + requestCode + ":" + resultCode);


        try
        {
            if (requestCode == 10001
                    && resultCode == Activity.RESULT_OK)
            {
                // the camera has already written the photo into imageFile
            } else if (requestCode == 10002
                    && resultCode == Activity.RESULT_OK)
            {
                // The gallery returns a content URI, so its bytes are copied into a new local file
                // that uploadPhoto can send.
                imageFile = FileUtils.createImageFile(activity);
                try (InputStream inputStream = activity.getContentResolver().openInputStream(data.getData());
                     FileOutputStream fileOutputStream = new FileOutputStream(imageFile))
                {
                    // Copies in 1024-byte chunks until read returns -1. The try-with-resources
                    // block closes both streams even when a read or write fails.
                    byte[] buffer = new byte[1024];
                    int length;
                    while ((length = inputStream.read(buffer)) != -1)
                    {
                        fileOutputStream.write(buffer, 0, length);
                    }
                    fileOutputStream.flush();
                }
            } else
            {
                return;
            }

            uploadPhoto();

        } catch (Exception e)
        {
            ErrorLogger.log(e);
        }
    }

    /**
     * Offers two fixed options, id 1 and id 2, labelled from string resources. Picking one reports
     * its label, whether its id is 1, and the id itself, then closes the popup.
     */
    public void showPickerPopup(TextView anchor)
    {
        final ArrayList<Category4> catItems = new ArrayList<>();
        catItems.add(new Category4(1, activity.getString(R.string.male)));
        catItems.add(new Category4(2, activity.getString(R.string.female)));

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.dialog_select_options, null);
        RecyclerView recyclerView = popupView.findViewById(R.id.recyclerViewOptions);
        CategoryAdapter adapter = new CategoryAdapter(catItems, (view, position) -> {
            String name = catItems.get(position).getName();
            int id = catItems.get(position).getId();
            callback.onCategorySelected(name, id == 1, id);
            popupWindow.dismiss();
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);


        int screenWidthInPixels = activity.getWindowManager().getDefaultDisplay().getWidth();
        // The popup is 65% of the display width, truncated to int; for example, 1080 px gives 702
        // px.
        int popupWidth = (int) (screenWidthInPixels * 0.65);

        popupWindow = new PopupWindow(popupView, popupWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // setElevation exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21)
        {
            popupWindow.setElevation(18.0f);
        }

        // Outside taps close the popup, and being focusable lets it take input while open.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(anchor);
    }

    /**
     * Validation stops at the first failure. An empty name gives a required-field error, and a
     * non-empty email that fails AppUtils.isValidEmail gives an invalid-field error; an empty
     * email passes. The values then map onto UserData as written: name to email, number to phone
     * (null becomes ""), dob to zip code, email to password, and aliasName to address.
     */
    public void submitProfileForm(String name, String email, String number, String dob, int gender, boolean
            isDobSet, ArrayList<DeliveryMethod> methodsList, String aliasName)
    {
        if (TextUtils.isEmpty(name))
        {
            String field = activity.getString(R.string.user_name);
            if (callback != null)
                callback.showRequiredFieldError(
                        activity.getString(
                                R.string.is_required,
                                field));
            return;
        } else if (!email.isEmpty() && !AppUtils.isValidEmail(email))
        {
            if (callback != null)
                callback.showInvalidFieldError(activity.getString(R.string.invalid_email));
            return;
        }

        final UserData userData = new UserData();
        userData.setEmail(name);
        userData.setPhone(number == null ? "" : number);
        userData.setZipCode(dob);
        userData.setPassword(email);
        // Gender -1 stores an empty string; any other gender stores isDobSet as text. For example,
        // gender 2 with isDobSet true stores "true".
        userData.setCity(String.valueOf(gender == -1 ? "" : isDobSet));
        userData.setAddress(aliasName);


        // methodsList must not be null. Types 1, 2 and 3 set the receive-at-my-location, shipping
        // and delivery flags. A later entry of the same type wins, and other types are ignored.
        for (DeliveryMethod method : methodsList)
        {
            switch (method.getType())
            {
                case 1:
                    userData.setAgreedToTerms(method.isChecked());
                    break;
                case 2:
                    userData.setRemembered(method.isChecked());
                    break;
                case 3:
                    userData.setSubscribed(method.isChecked());
                    break;
            }
        }

        if (callback != null)
        {
            callback.showLoading();
        }

        // On success, and only while the view is attached, the stored user and chat entry are
        // updated and the screen closes with RESULT_OK. Failures follow the same -15 and -20
        // handling as uploadPhoto, and other codes reach showError.
        ServiceLocator.getInstance()
            .getStore()
            .updateProfile(userData, new DataCallback<String>()
            {
                @Override
                public void onSuccess(String successMessage)
                {
                    if (callback != null)
                    {
                        callback.hideLoading();
                        updateProfile(userData);
                        showSuccessAndFinish(successMessage);
                    }
                }

                @Override
                public void onFailure(String errorMessage, int errorCode)
                {
                    if (callback != null)
                    {
                        callback.hideLoading();

                        if (errorCode == -15)
                        {
                            DialogHelper.showMessageDialog(
                                    activity,
                                    R.string.alert,
                                    errorMessage,
                                    R.string.button_ok,
                                    (dialog, which) -> {
                                        dialog.dismiss();
                                        AppUtils.logout(activity);
                                        AppUtils.goToSplash(activity);
                                    });
                        } else if (errorCode == -20)
                        {
                            DialogHelper.showMessageDialog(
                                    activity,
                                    R.string.alert,
                                    errorMessage,
                                    R.string.button_ok, (
                                            dialog, which) -> {
                                        dialog.dismiss();
                                        AppUtils.logout(activity);
                                        AppUtils.goToLogin(activity);
                                    });
                        } else
                        {
                            callback.showError(errorMessage);
                        }
                    }
                }
            });
    }

    /**
     * Shows the dialog, makes its window background transparent, then binds the list; the list's
     * OK button both closes this dialog and reports the checked methods.
     */
    public void showDeliveryDialog(ArrayList<DeliveryMethod> items)
    {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_delivery_methods, null);
        AlertDialog dialog = new AlertDialog.Builder(activity)
            .setView(dialogView)
            .setCancelable(true)
            .create();

        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        bindDeliveryMethods(dialogView, items, dialog);
    }

    public void requestPermissions()
    {
        requestMediaPermissions();
    }

    public void pickFromGallery()
    {
        openGallery();
    }

    public void captureFromCamera()
    {
        openCamera();
    }

    /**
     * Called after a denied request. On API 23 and up, if any of the three permissions still
     * warrants a rationale, only a toast is shown. Otherwise, if any is still missing, a dialog
     * offers to open this app's page in system settings. If all are granted, or below API 23, the
     * view is told it may capture.
     */
    public void handlePermissionDenied()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            if (activity.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
                    || activity.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    || activity.shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE))
            {
                Toast.makeText(activity, R.string.permission_denied, Toast.LENGTH_SHORT).show();
                return;
            }

            int cameraPermissionCheck = ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.CAMERA);

            int writeExternalPermissionCheck = ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);

            int readExternalCheck = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);

            if (cameraPermissionCheck != PackageManager.PERMISSION_GRANTED ||
                    writeExternalPermissionCheck != PackageManager.PERMISSION_GRANTED ||
                    readExternalCheck != PackageManager.PERMISSION_GRANTED)
            {
                DialogHelper.showConfirmDialog(
                        activity,
                        R.string.request_permission_title,
                        R.string.request_permission_message,
                        R.string.request_permission_settings,
                        R.string.request_permission_no,
                        (
                                dialog, which) -> {
                                    // The package URI names this app, so settings opens its own
                                    // details page.
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts(
                                            "package",
                                            activity.getPackageName(),
                                            null));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    activity.startActivity(intent);
                                });
                return;
            }
        }

        notifyPermissionsGranted();
    }

    public void cancelEdit()
    {
        if (callback != null)
            callback.onCancel();
    }

    /**
     * Cities are cached in categories after the first successful load, and later calls reuse them.
     * The cached path does not check the callback for null.
     */
    public void loadCategories()
    {
        // An empty server result leaves the cache empty, so the next call fetches again.
        if (categories.isEmpty())
        {
            ServiceLocator.getInstance()
                .getPrefs()
                .getRegisteredApplications(new DataCallback<ArrayList<CategoryItem>>()
                {
                    @Override
                    public void onFailure(String errorMessage, int errorCode)
                    {
                        // This failure path never reads the view, so messages appear even after
                        // detach. -15 and -20 log out and go to the splash or login screen; other
                        // codes become a toast.
                        if (errorCode == -15)
                        {
                            DialogHelper.showMessageDialog(
                                    activity,
                                    R.string.alert,
                                    errorMessage,
                                    R.string.button_ok,
                                    (dialog, which) -> {
                                        dialog.dismiss();
                                        AppUtils.logout(activity);
                                        AppUtils.goToSplash(activity);
                                    });
                        } else if (errorCode == -20)
                        {
                            DialogHelper.showMessageDialog(
                                    activity,
                                    R.string.alert,
                                    errorMessage,
                                    R.string.button_ok, (
                                            dialog, which) -> {
                                        dialog.dismiss();
                                        AppUtils.logout(activity);
                                        AppUtils.goToLogin(activity);
                                    });
                        } else
                        {
                            Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onSuccess(ArrayList<CategoryItem> items)
                    {
                        // Clearing before adding keeps repeated successful loads from duplicating
                        // items.
                        categories.clear();
                        categories.addAll(items);
                        if (callback != null)
                            callback.showCategories(items);
                    }
                });
        } else
        {
            callback.showCategories(categories);
        }
    }
}
