package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.ns.rentt.R;

/**
 * Confirms a new mobile number with the code the server sent, or asks for a new code. After
 * detachView the view is null and callbacks skip it.
 */
public class MobileActivationPresenter {

    private Activity activity;
    private MobileActivationView view;

    public MobileActivationPresenter(Activity activity, MobileActivationView view) {
        this.activity = activity;
        this.view = view;
    }

    private void handleFailure(String message, int code) {
        if (view == null)
            return;
        view.hideProgress();
        if (code == -15)
            DialogHelper.showMessageDialog(activity, R.string.authorization_timout, message, R.string.close, (dialog, which) -> {
                dialog.dismiss();
                AppUtils.logout(activity);
                AppUtils.goToSplash(activity);
            });
        else if (code == -20)
            DialogHelper.showMessageDialog(activity, R.string.authorization_timout, message, R.string.close, (dialog, which) -> {
                dialog.dismiss();
                AppUtils.logout(activity);
                AppUtils.goToLogin(activity);
            });
        else
            view.showMessage(message);
    }

    /**
     * mobile is the full "00"-prefixed number. On success the screen closes.
     */
    public void activateMobile(String code, String mobile) {
        if (TextUtils.isEmpty(code)) {
            if (view != null)
                view.showMessage(activity.getString(R.string.field_required_message, activity.getString(R.string.your_code)));
            return;
        }
        if (!AppUtils.isNetworkAvailable()) {
            if (view != null)
                view.showMessage(activity.getString(R.string.disconnect_to_network));
            return;
        }
        AppUtils.hideKeyboard(activity);
        if (view != null)
            view.showProgress();

        ServiceLocator.getInstance().getStore().confirmMobileChange(code, mobile, new DataCallback<String>() {
            @Override
            public void onSuccess(String message) {
                if (view != null) {
                    view.hideProgress();
                    view.showInfo(message);
                }
                activity.finish();
            }

            @Override
            public void onFailure(String message, int statusCode) {
                handleFailure(message, statusCode);
            }
        });
    }

    /**
     * mobile is the local number without country code; a leading 0 is dropped.
     */
    public void resendActivationCode(String mobile, String countryCode) {
        if (TextUtils.isEmpty(mobile)) {
            if (view != null)
                view.showMobileError(activity.getString(R.string.field_required_message, activity.getString(R.string.phone)));
            return;
        }
        if (mobile.startsWith("0"))
            mobile = mobile.substring(1);
        if (!AppUtils.isValidPhone(mobile)) {
            if (view != null)
                view.showMobileError(activity.getString(R.string.error_invalid_phone));
            return;
        }
        if (!AppUtils.isNetworkAvailable()) {
            if (view != null)
                view.showMessage(activity.getString(R.string.disconnect_to_network));
            return;
        }
        if (view != null)
            view.showProgress();

        ServiceLocator.getInstance().getStore().requestMobileChange("00" + countryCode + mobile, new DataCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (view != null) {
                    view.hideProgress();
                    view.onCodeSent(activity.getString(R.string.message_sent));
                }
            }

            @Override
            public void onFailure(String message, int statusCode) {
                handleFailure(message, statusCode);
            }
        });
    }

    public void detachView() {
        view = null;
    }
}
