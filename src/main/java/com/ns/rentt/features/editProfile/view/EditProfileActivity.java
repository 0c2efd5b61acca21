/*
 * Screen for editing the user's profile, started with a UserProfile2 extra under "userData".
 * onCreate reads that profile, binds views and listeners, then creates a ProfileEditPresenter and
 * fills the form from the profile; without a profile it toasts an error and finishes. Taps on the
 * city, gender and delivery fields go to the presenter, which answers through the ProfileEditView
 * callbacks with dialogs, lists and errors. Choices made outside the plain text fields are kept in
 * cityId, cityName, gender and deliveryMethods, and the save button sends them with the typed text
 * to presenter.submitProfileForm. Avatar changes go through a permission request, then camera or
 * gallery, and callbacks that reload ivAvatar as a circle.
 */
package com.ns.rentt.features.editProfile.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ns.rentt.R;
import com.ns.rentt.utils.RenttApp;
import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.BitmapTarget;
import unnamed.ChoiceDialogFragment;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import unnamed.CategoryItem;
import unnamed.DeliveryMethod;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import unnamed.ImageLoadListener;
import unnamed.ImageLoader;
import unnamed.LoadingDialog;
import android.support.v4.content.ContextCompat;
import unnamed.ProfileEditPresenter;
import unnamed.ProfileEditView;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import unnamed.SearchListDialog;
import unnamed.UserProfile2;

/**
 * Acts as the click and focus listener for its own fields, as the city list's selection listener
 * and as the image-source dialog's listener.
 */
public class EditProfileActivity extends BaseActivity implements
        View.OnClickListener, View.OnFocusChangeListener, ProfileEditView, SearchListDialog.ItemSelectListener, ChoiceDialogFragment.ChoiceListener {

    private static final String logTag = EditProfileActivity.class.getSimpleName();
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.iv_edit_avatar)
    CircleImageView ivEditAvatar;
    @BindView(R.id.progress_image)
    AVLoadingIndicatorView progress_image;
    @BindView(R.id.edit_user_name)
    EditText edit_user_name;
    @BindView(R.id.edit_email)
    EditText edit_email;
    @BindView(R.id.edit_city)
    TextView edit_city;
    @BindView(R.id.edit_delivery_methods)
    TextView edit_delivery_methods;
    @BindView(R.id.tv_delivery_method)
    TextView tv_delivery_method;
    @BindView(R.id.edit_bio)
    EditText edit_bio;
    @BindView(R.id.text_female)
    TextView text_female;
    @BindView(R.id.text_male)
    TextView text_male;
    @BindView(R.id.tvGender)
    TextView tvGender;

    private SearchListDialog cityDialog;

    private LoadingDialog progressDialog;

    private UserProfile2 userData = null;
    private ProfileEditPresenter presenter;
    /**
     * Id of the chosen city, which starts from the profile and is replaced by onSelect.
     */
    private String cityId = "";


    private ChoiceDialogFragment dialog;

    /**
     * Delivery methods sent on save, filled from the profile's options and then replaced by
     * showDeliveryMethods.
     */
    private ArrayList<DeliveryMethod> deliveryMethods = new ArrayList<>();
    private String cityName = "";
    /**
     * -1 means no gender is chosen, 1 male and 2 female; it is set from the profile, the gender
     * labels or the picker.
     */
    private int gender = -1;

    /**
     * Focused fields use the accent colour and unfocused ones colorPrimary; getHintColor pairs the
     * accent with the hint colour in the same way.
     */
    private int getEditTextColor(boolean changed) {
        if (changed)
            return getResources().getColor(R.color.mdtp_accent_color);
        else {
            return getResources().getColor(R.color.colorPrimary);
        }
    }


    /**
     * loadUserData reads the profile back under the same "userData" key.
     */
    public static Intent newIntent(Context context, UserProfile2 userProfile) {
        Intent intent = new Intent(context, EditProfileActivity.class);
        intent.putExtra("userData", userProfile);
        return intent;
    }

    private int getHintColor(boolean changed) {
        if (changed)
            return getResources().getColor(R.color.mdtp_accent_color);
        else {
            return getResources().getColor(R.color.hint);
        }
    }

    /**
     * With a missing profile, finish() only queues closing, so onCreate still runs initViews and
     * initPresenter. initPresenter checks userData again and skips showUserData, which would
     * otherwise dereference null.
     */
    private void loadUserData() {

        userData = (UserProfile2) getIntent().getSerializableExtra("userData");

        if (userData == null) {
            showUpdateError(getString(R.string.could_not_load_data));
            finish();
        }

    }

    private void showUserData() {

        // Only a non-empty image URL is loaded; otherwise the default avatar is shown and the
        // spinner is hidden at once.
        if (userData.getImage() != null && !userData.getImage().isEmpty()) {
            Log.e(logTag, "setUserData: true" + userData.getImage());
            ImageLoader.with(this)
                    .load(userData.getImage())
                    .asBitmap()
                    .centerCrop()
                    .listener(new ImageLoadListener<String, Bitmap>() {
                        // The listener only hides the progress spinner on success or failure and
                        // returns false, while the bitmap is placed by the target below.
                        @Override
                        public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            progress_image.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                            progress_image.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(new BitmapTarget(ivAvatar) {
                        @Override
                        protected void onResourceReady(Bitmap resource) {

                            // Wraps the bitmap in a circular drawable before showing it, as
                            // showPhotoPreview and onImageUploaded also do.
                            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getResources(), resource);
                            drawable.setCircular(true);
                            ivAvatar.setImageDrawable(drawable);

                        }
                    });
        } else {
            ivAvatar.setImageResource(R.drawable.profile_default_avatar);
            progress_image.setVisibility(View.GONE);

        }
        edit_user_name.setText(userData.getFullName());
        edit_email.setText(userData.getEmail());
        edit_city.setText(userData.getCountryCitiesText());
        edit_bio.setText(userData.getAbout());
        cityId = userData.getCountryCitiesId();
        cityName = userData.getCountryCitiesText();

        // A non-null gender text means a gender is set, and isMale then picks 1 or 2 and
        // highlights that label. Otherwise gender stays -1 and tvGender shows its hint title in
        // the hint colour.
        if (userData.getGenderText() != null) {
            tvGender.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));

            if (userData.isMale()) {
                gender = 1;
                tvGender.setText(getString(R.string.male));
                text_male.setSelected(true);
                text_male.setTextColor(ContextCompat.getColor(this, R.color.mdtp_accent_color));
            } else {
                gender = 2;
                tvGender.setText(getString(R.string.female));
                text_female.setSelected(true);
                text_female.setTextColor(ContextCompat.getColor(this, R.color.mdtp_accent_color));
            }
        } else {
            gender = -1;
            tvGender.setTextColor(getResources().getColor(R.color.hint));
            tvGender.setText(getString(R.string.editProfile_spinner_GenderTitle));

        }
        if (userData.getOptions() != null && !userData.getOptions().isEmpty()) {

            // Joins the names of the checked options, each followed by the line separator.
            StringBuilder deliveryMethod = new StringBuilder();
            String lineSeparator = System.getProperty("line.separator");
            for (DeliveryMethod method : userData.getOptions()) {
                Log.i("*****: ", method.getName() + " //: " + method.isChecked());
                if (method.isChecked()) {
                    deliveryMethod.append(method.getName()).append(lineSeparator);
                }
            }
            String deliveryMethods = getString(R.string.not_specified);
            // Dropping the last character removes the trailing separator when it is one character:
            // with Post and Courier checked, "Post\nCourier\n" is shown as "Post\nCourier". With
            // none checked, not_specified stays.
            if (deliveryMethod.length() > 0)
                deliveryMethods = deliveryMethod.substring(0, deliveryMethod.length() - 1);

            tv_delivery_method.setText(deliveryMethods);

        } else {
            // A profile with no options leaves the label blank.
            tv_delivery_method.setText("");
        }

        // Seeds deliveryMethods from the profile, so saving without opening the delivery dialog
        // still sends the current options.
        if (userData.getOptions() != null)
            deliveryMethods.addAll(userData.getOptions());

    }

    /**
     * Must follow setContentView, because both binding and listener setup need the inflated
     * layout.
     */
    private void initViews() {
        ButterKnife.bind(this);

        cityDialog = new SearchListDialog(this);

        cityDialog.setListener(this);

        progressDialog = new LoadingDialog(this);
        tvTitle.setText(R.string.editProfile_title);

        edit_delivery_methods.setOnClickListener(this);
        text_male.setOnClickListener(this);
        text_female.setOnClickListener(this);
        edit_city.setOnClickListener(this);
        tvGender.setOnClickListener(this);
        edit_user_name.setOnFocusChangeListener(this);
        edit_email.setOnFocusChangeListener(this);
        edit_bio.setOnFocusChangeListener(this);
        edit_city.setOnFocusChangeListener(this);
        edit_delivery_methods.setOnFocusChangeListener(this);

    }

    /**
     * Runs after initViews, because showUserData writes into the bound views.
     */
    private void initPresenter() {
        presenter = new ProfileEditPresenter(this, this);
        presenter.cancelEdit();
        if (userData != null)
            showUserData();
        else
            finish();
    }


    /**
     * Builds the image-source dialog that onReadyForCapture shows, so this callback has to come
     * first; until it does, dialog is null.
     */
    @Override
    public void onCancel() {
        dialog = ChoiceDialogFragment.newInstance(getString(R.string.dialog_choose_image_source));
        dialog.setListener(this);
    }


    /**
     * Shows a picked or captured image before upload, with the default avatar while loading and on
     * error.
     */
    @Override
    public void showPhotoPreview(Uri capturedImage) {
        ImageLoader.with(this).load(capturedImage)
                .asBitmap()
                .placeholder(R.drawable.profile_default_avatar)
                .error(R.drawable.profile_default_avatar)
                .centerCrop()
                .listener(new ImageLoadListener<Uri, Bitmap>() {
                    @Override
                    public boolean onResourceReady(Bitmap resource, Uri model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        progress_image.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onException(Exception e, Uri model, Target<Bitmap> target, boolean isFirstResource) {
                        progress_image.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(new BitmapTarget(ivAvatar) {
                    @Override
                    protected void onResourceReady(Bitmap resource) {
                        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getResources(), resource);
                        drawable.setCircular(true);
                        ivAvatar.setImageDrawable(drawable);
                    }
                });
    }

    /**
     * Stores the chosen city's id and name for editProfile and closes the list.
     */
    @Override
    public void onSelect(CategoryItem item) {
        cityId = item.getId();
        edit_city.setText(item.getName());
        cityName = item.getName();
        cityDialog.dismiss();
    }

    @Override
    public void showError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Takes the gender from the picker popup opened on tvGender; unlike the label taps, it changes
     * which label is selected but not their colours.
     */
    @Override
    public void onCategorySelected(String name, boolean isMale, int gender) {
        this.gender = gender;
        tvGender.setTextColor(getResources().getColor(R.color.colorPrimary));
        tvGender.setText(name);
        text_male.setSelected(isMale);
        text_female.setSelected(!isMale);

    }

    /**
     * Replaces the kept methods with the dialog's result and lists every returned name, not only
     * the checked ones, then trims the final separator: a single method "Post" becomes "Post\n"
     * and then "Post".
     */
    @Override
    public void showDeliveryMethods(ArrayList<DeliveryMethod> result) {

        deliveryMethods.clear();
        deliveryMethods.addAll(result);
        if (!result.isEmpty()) {

            StringBuilder deliveryMethod = new StringBuilder();
            String lineSeparator = System.getProperty("line.separator");
            for (DeliveryMethod method : result) {
                deliveryMethod.append(method.getName()).append(lineSeparator);
            }
            String deliveryMethods = deliveryMethod.substring(0, deliveryMethod.length() - 1);
            tv_delivery_method.setText(deliveryMethods);
        } else {
            tv_delivery_method.setText("");
        }
    }

    /**
     * Shows the dialog built in onCancel, whose two options lead to onFirstOptionClick and
     * onSecondOptionClick.
     */
    @Override
    public void onReadyForCapture() {
        dialog.show(getSupportFragmentManager(), ChoiceDialogFragment.class.getSimpleName());
    }


    /**
     * Required-field errors land on the user name, while invalid-field errors go to the email
     * below.
     */
    @Override
    public void showRequiredFieldError(String fieldError) {
        edit_user_name.requestFocus();
        edit_user_name.setError(fieldError);
    }

    @Override
    public void showCategories(ArrayList<CategoryItem> items) {
        cityDialog.setItems(items);
        cityDialog.show();
    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @Override
    public void showLoading() {
        progressDialog.show();
    }


    @Override
    public void showInvalidFieldError(String emailError) {
        edit_email.requestFocus();
        edit_email.setError(emailError);
    }

    @Override
    public void hideLoading() {
        progressDialog.dismiss();
    }


    /**
     * After an upload, toasts success and reloads the avatar from the returned URL.
     */
    @Override
    public void onImageUploaded(String url) {
        Toast.makeText(EditProfileActivity.this, R.string.edit_image_success, Toast.LENGTH_SHORT).show();
        ImageLoader.with(EditProfileActivity.this).load(url)
                .asBitmap()
                .placeholder(R.drawable.profile_default_avatar)
                .error(R.drawable.profile_default_avatar)
                .centerCrop()
                .listener(new ImageLoadListener<String, Bitmap>() {
                    @Override
                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        progress_image.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                        progress_image.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(new BitmapTarget(ivAvatar) {
                    @Override
                    protected void onResourceReady(Bitmap resource) {
                        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getResources(), resource);
                        drawable.setCircular(true);
                        ivAvatar.setImageDrawable(drawable);

                    }
                });
    }

    @Override
    public void showUpdateError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    /**
     * The avatar flow starts with a permission request, whose result comes back in
     * onRequestPermissionsResult.
     */
    @OnClick(R.id.iv_edit_avatar)
    public void editImage() {
        presenter.requestPermissions();
    }

    /**
     * Clears any earlier gender error and submits the typed text with the kept city, gender and
     * delivery state; gender is -1 when nothing was chosen.
     */
    @OnClick(R.id.btnEditProfile)
    public void editProfile() {
        tvGender.setError(null);

        presenter.submitProfileForm(edit_user_name.getText().toString(),
                edit_email.getText().toString(),
                cityId,
                cityName,
                gender,
                text_male.isSelected(),
                deliveryMethods, edit_bio.getText().toString());
    }

    @Override
    public void onFirstOptionClick() {
        presenter.captureFromCamera();
    }

    @Override
    public void onSecondOptionClick() {
        presenter.pickFromGallery();
    }

    /**
     * Camera and gallery results are forwarded to the presenter after the default handling.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_delivery_methods: {
                // Opens the delivery dialog with the profile's original options, not the current
                // deliveryMethods list.
                presenter.showDeliveryDialog(userData.getOptions());
                break;
            }
            case R.id.text_male: {
                // Tapping one gender label sets gender as the Gender list does (1 male, 2 female),
                // selects it and deselects the other, swapping their colours.
                gender = 1;
                text_male.setSelected(true);
                text_female.setSelected(false);
                text_male.setTextColor(ContextCompat.getColor(this, R.color.mdtp_accent_color));
                text_female.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));

                break;
            }
            case R.id.text_female: {
                gender = 2;
                text_male.setSelected(false);
                text_female.setSelected(true);
                text_female.setTextColor(ContextCompat.getColor(this, R.color.mdtp_accent_color));
                text_male.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));


                break;
            }
            // The presenter loads the city list and shows it through showCategories.
            case R.id.edit_city: {
                presenter.loadCategories();
                break;
            }
            case R.id.tvGender: {
                presenter.showPickerPopup(tvGender);
                break;
            }

        }
    }

    /**
     * The order matters: userData is read before initPresenter checks it, and views are bound
     * before showUserData writes into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_edit_profile);
        loadUserData();
        initViews();
        initPresenter();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    /**
     * b is the new focus state: a focused field switches its text and hint to the accent colour,
     * and losing focus restores colorPrimary text and the hint colour.
     */
    @Override
    public void onFocusChange(View view, boolean b) {
        switch (view.getId()) {
            case R.id.edit_user_name: {
                edit_user_name.setHintTextColor(getHintColor(b));
                edit_user_name.setTextColor(getEditTextColor(b));
                break;
            }
            case R.id.edit_email: {
                edit_email.setHintTextColor(getHintColor(b));
                edit_email.setTextColor(getEditTextColor(b));
                break;
            }
            case R.id.edit_bio: {
                edit_bio.setHintTextColor(getHintColor(b));
                edit_bio.setTextColor(getEditTextColor(b));
                break;
            }
            case R.id.edit_city: {
                edit_city.setHintTextColor(getHintColor(b));
                edit_city.setTextColor(getEditTextColor(b));
                break;
            }
            case R.id.edit_delivery_methods: {
                edit_delivery_methods.setHintTextColor(getHintColor(b));
                edit_delivery_methods.setTextColor(getEditTextColor(b));
                break;
            }
        }
    }

    /**
     * Every permission result, whatever its request code or grants, is passed on to
     * presenter.handlePermissionDenied().
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        presenter.handlePermissionDenied();
    }


    /**
     * Reports a screen view under this class's simple name to the app's analytics tracker on each
     * resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Tracker tracker = RenttApp.getInstance().getTracker();
        tracker.setScreenName(EditProfileActivity.class.getSimpleName());
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }


}
