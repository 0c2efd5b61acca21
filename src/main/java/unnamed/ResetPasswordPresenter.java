/*
 * Drives the reset-password screen in two calls: sendVerificationCode checks the number and asks
 * the server for a code, then resetPassword sends the number, code and new password. Both build
 * the server number through fullNumber, so the code is requested and checked for the same number.
 * Each call validates locally, checks the network, hides the keyboard and shows progress before
 * its request. A failure hides progress and either ends the session on an auth error or shows the
 * message. detach must be called when the screen goes away.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.ns.rentt.R;

/**
 * Two-step password reset: a code is sent to "00" + country code + number, then the code and the
 * new password are checked by the server. After detach the view is null and callbacks skip it.
 */
public class ResetPasswordPresenter {

    /**
     * Used for strings, the keyboard, the auth-error check and finishReset; it stays set after
     * detach.
     */
    private Activity activity;
    /**
     * Nulled by detach; every use checks it first.
     */
    private ResetPasswordView view;

    public ResetPasswordPresenter(Activity activity, ResetPasswordView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * A leading 0 of the local number is dropped; the country code goes in front.
     */
    private static String localNumber(String mobile) {
        return mobile.startsWith("0") ? mobile.substring(1) : mobile;
    }

    /**
     * Example: country code "20" and mobile "0123" give "0020123"; a mobile typed without the
     * leading 0 gives the same result.
     */
    private static String fullNumber(String countryCode, String mobile) {
        return "00" + countryCode + localNumber(mobile);
    }

    private void handleFailure(String message, int code) {
        // With no view nothing runs, including the auth-error session check.
        if (view == null)
            return;
        view.hideProgress();
        if (!AppUtils.endSessionOnAuthError(activity, message, code))
            view.showError(message);
    }

    public void sendVerificationCode(String countryCode, String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            if (view != null)
                view.showMobileError(activity.getString(R.string.field_required_message, activity.getString(R.string.phone)));
            return;
        }
        // Validity is checked on the number without its leading 0, the same form that is sent to
        // the server.
        if (!AppUtils.isValidPhone(localNumber(mobile))) {
            if (view != null)
                view.showMobileError(activity.getString(R.string.error_invalid_phone));
            return;
        }
        if (!AppUtils.isNetworkAvailable()) {
            if (view != null)
                view.showError(activity.getString(R.string.disconnect_to_network));
            return;
        }
        AppUtils.hideKeyboard(activity);
        if (view != null)
            view.showProgress();

        ServiceLocator.getInstance().getStore().requestLoginCode(fullNumber(countryCode, mobile), new DataCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (view != null) {
                    view.hideProgress();
                    // The reset step gets the number without its leading 0.
                    view.showResetStep(localNumber(mobile));
                }
            }

            @Override
            public void onFailure(String message, int statusCode) {
                handleFailure(message, statusCode);
            }
        });
    }

    public void resetPassword(String countryCode, String mobile, String code, String newPassword) {
        if (TextUtils.isEmpty(code)) {
            if (view != null)
                view.showError(activity.getString(R.string.field_required_message, activity.getString(R.string.your_code)));
            return;
        }
        // An empty password and a rule-breaking one get the same error, with no message text.
        if (TextUtils.isEmpty(newPassword) || !AppUtils.isValidPassword(newPassword)) {
            if (view != null)
                view.showPasswordError();
            return;
        }
        if (!AppUtils.isNetworkAvailable()) {
            if (view != null)
                view.showError(activity.getString(R.string.disconnect_to_network));
            return;
        }
        AppUtils.hideKeyboard(activity);
        if (view != null)
            view.showProgress();

        // The mobile is not checked again here; it is formatted exactly as in
        // sendVerificationCode.
        ServiceLocator.getInstance().getStore().resetPassword(fullNumber(countryCode, mobile), code, newPassword, new DataCallback<String>() {
            @Override
            public void onSuccess(String message) {
                if (view != null) {
                    view.hideProgress();
                    view.onPasswordReset(message);
                }
            }

            @Override
            public void onFailure(String message, int statusCode) {
                handleFailure(message, statusCode);
            }
        });
    }

    /**
     * Closes the reset screen, which returns to the login screen that opened it.
     */
    public void finishReset() {
        activity.finish();
    }

    public void detach() {
        view = null;
    }
}
