/*
 * Drives a sign-up screen in two steps: submitCode checks a verification code, and signUp
 * registers with a key, country and country code. Both reject an empty or null input with a
 * required-field error before any request is made. When registration succeeds, the user is saved
 * locally and marked as logged in, and a chat profile is written to Firebase. The type given to
 * signUp then decides whether the interests screen opens or the activity closes.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;
import com.ns.rentt.features.interests.view.InterestsActivity;

public class SignUpPresenter {
    private static final String TAG = "czr";
    private SignUpView view;
    private Activity activity;

    /**
     * Set by signUp and read when registration succeeds: 1 opens the interests screen, and any
     * other value finishes the activity.
     */
    int type;

    public SignUpPresenter(Activity activity, SignUpView view) {
        this.activity = activity;
        this.view = view;
    }

    private void verifyCode(int type, String code) {
        AppUtils.hideKeyboard(activity);

        if (view != null) {
            view.showLoading();
        }

        // Success shows a fixed verify_success text rather than the server's message; failure
        // shows the server's message.
        ServiceLocator.getInstance().getStore().sendValidationCode(type, code, new DataCallback<String>() {
            @Override
            public void onSuccess(String message) {
                if (view != null) {
                    view.hideLoading();
                    view.showToast(activity.getString(R.string.verify_success));
                }
            }

            @Override
            public void onFailure(String message, int code) {
                if (view != null) {
                    view.showMessage(message);
                    view.hideLoading();
                }
            }
        });
    }

    private void register(String key, int country, String countryCode) {
        AppUtils.hideKeyboard(activity);

        if (view != null) {
            view.showLoading();
        }

        ServiceLocator.getInstance().getStore().verifyValidationCode(key, country, countryCode, new DataCallback<User>() {
            @Override
            public void onSuccess(User user) {
                // Only the loading call needs a view; the user is saved and the navigation runs
                // even after reset has cleared it.
                if (view != null) {
                    view.hideLoading();
                }

                PrefsHelper.saveUser(user);
                PrefsHelper.saveUserLogin(true);

                // Stores the user's chat profile together with this device's id
                ChatThread thread = new ChatThread(user.getMemberId(), user.getFullName(), user.getImage(), FirebaseInstanceId.getInstance().getToken(), "android", 1);
                // The profile is written under the user's member id in ChatConstants.usersPath and
                // replaces any earlier entry for that id.
                FirebaseDatabase.getInstance().getReference().child(ChatConstants.usersPath).child(user.getMemberId()).setValue(thread);

                if (type == 1) {
                    openInterests();
                } else {
                    activity.finish();
                }
            }

            @Override
            public void onFailure(String message, int code) {
                if (view != null) {
                    view.showMessage(message);
                    view.hideLoading();
                }
            }
        });
    }

    private void openInterests() {
        Intent intent = InterestsActivity.createIntent(activity);
        // If an interests screen is already in the task, the activities above it are cleared.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        activity.startActivity(intent);
    }

    public void reset() {
        view = null;
    }

    public void submitCode(int type, String code) {
        if (TextUtils.isEmpty(code)) {
            if (view != null) {
                view.showError(activity.getString(R.string.field_required_message, activity.getString(R.string.your_code)));
            }
        } else {
            verifyCode(type, code);
        }
    }

    public void signUp(int type, String key, int country, String countryCode) {
        // Stored before validation, so even a rejected call changes the type used by the next
        // successful registration.
        this.type = type;

        if (TextUtils.isEmpty(key)) {
            if (view != null) {
                view.showError(activity.getString(R.string.field_required_message, activity.getString(R.string.your_code)));
            }
        } else {
            register(key, country, countryCode);
        }
    }
}
