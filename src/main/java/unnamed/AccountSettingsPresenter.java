/*
 * Drives the account settings screen: it opens the password and mobile-activation screens, and it
 * asks the store from ServiceLocator to start a mobile number change. activateMobile sends only
 * the new number to the store. On success, the returned string is passed as the token to the
 * activation screen along with both numbers, so that screen opens only after the request succeeds.
 * statusView is the shared output for messages and may be null; then nothing is shown, but
 * navigation on success still happens.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ns.rentt.features.ChangeMobile.view.MobileActivationActivity;
import com.ns.rentt.features.changePassword.view.ChangePasswordActivity;

public class AccountSettingsPresenter {

    private static final String TAG = "doq";

    private StatusView statusView;

    private Activity activity;

    public AccountSettingsPresenter(Activity activity, StatusView statusView) {
        this.activity = activity;
        this.statusView = statusView;
    }

    /**
     * Builds the intent from the current number, the new number and the token returned by the
     * change request, then starts it from the held activity.
     */
    private void openMobileActivation(String currentMobile, String newMobile, String token) {
        Intent mobileActivation = MobileActivationActivity
                .createIntent(activity, currentMobile, newMobile, token);
        activity.startActivity(mobileActivation);
    }

    public void openChangePassword() {
        activity.startActivity(ChangePasswordActivity.newIntent(activity));
    }

    public void activateMobile(String currentMobile, String newMobile) {
        ServiceLocator.getInstance().getStore().requestMobileChange(
                newMobile, new DataCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (statusView != null) {
                            statusView.dismiss();
                            statusView.showStatusError(activity.getString(R.string.message_sent));
                        }
                        openMobileActivation(currentMobile, newMobile, result);
                    }

                    @Override
                    public void onFailure(String errorMessage, int statusCode) {
                        if (statusView != null) {
                            statusView.dismiss();
                            // Status -15 shows a dialog whose close button logs out and returns to
                            // the splash screen. Status -20 logs out and finishes this activity
                            // instead. Any other code only shows the server message.
                            if (statusCode == -15) {
                                DialogHelper.showMessageDialog(
                                        activity, R.string.authorization_timout, errorMessage,
                                        R.string.close, (dialog, which) -> {
                                            dialog.dismiss();
                                            AppUtils.logout(activity);
                                            AppUtils.goToSplash(activity);
                                        }
                                );
                            } else if (statusCode == -20) {
                                DialogHelper.showMessageDialog(
                                        activity, R.string.authorization_timout, errorMessage,
                                        R.string.close, (dialog, which) -> {
                                            dialog.dismiss();
                                            AppUtils.logout(activity);
                                            activity.finish();
                                        }
                                );
                            } else
                                statusView.showStatusError(errorMessage);
                        }
                    }
                }
        );
    }

    public void updateMobileVisibility() {
        // Hides the step for social logins and shows it otherwise; unlike the callbacks above,
        // this call expects statusView to be non-null.
        statusView.showStep(PrefsHelper.isSocialLogin() ? View.GONE : View.VISIBLE);
    }


}
