/*
 * Drives the splash screen. start posts a delayed task on the given Handler: the main screen after
 * 2200 ms if the app was opened before, otherwise checkAndLogin after 2400 ms. checkAndLogin
 * fetches the app config, saves the returned app id and token plus the opened flag in preferences,
 * then opens the features screen. Errors and the no-network message go to the listener, which
 * detach clears. logKeyHash logs a Base64 SHA digest of each signing certificate.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.widget.ImageView;

import com.ns.rentt.features.appFeatures.view.AppFeaturesActivity;
import com.ns.rentt.features.main.view.MainActivity;
import com.ns.rentt.utils.RenttApp;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SplashPresenter {

    private Activity activity;
    private SplashListener listener;
    private Handler handler;

    private ImageView logoView;

    public SplashPresenter(Activity activity, SplashListener Listener, ImageView logoView) {
        this.activity = activity;
        listener = Listener;
        this.logoView = logoView;
    }

    private void scheduleLoginCheck(Handler handler) {
        handler.postDelayed(() -> checkAndLogin(), 2400);
    }

    private void scheduleMainScreen(Handler handler) {
        handler.postDelayed(() -> openMainScreen(), 2200);
    }

    private void openAppFeatures() {
        activity.startActivity(AppFeaturesActivity.createIntent(activity));
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    /**
     * Calling finish after startActivity takes the splash out of the back stack.
     * overridePendingTransition has to come right after those calls to apply to this transition.
     */
    private void openMainScreen() {
        Intent intent = MainActivity.createIntent(activity, 0);
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    public void checkAndLogin() {

        // Returns before saving anything, so the opened flag stays unset and the next launch runs
        // this check again.
        if (!AppUtils.isNetworkAvailable()) {
            if (listener != null)
                listener.showMessage(activity.getString(R.string.disconnect_to_network));
            return;
        }
        ServiceLocator.getInstance().getStore().getAppConfig(new DataCallback<MemberProfile2>() {
            @Override
            public void onSuccess(MemberProfile2 member) {
                // The numeric app id is saved as text. Setting the opened flag makes the next
                // start take the main-screen branch.
                PrefsHelper.saveAppData(new AuthData(String.valueOf(member.getAuthIdApp()), member.getAuthTokenApp()));
                PrefsHelper.saveAppOpened(true);
                openAppFeatures();
            }

            @Override
            public void onFailure(String message, int code) {
                if (listener != null)
                    listener.showError(message);
            }
        });


    }

    /**
     * Logged-in and logged-out users who opened the app before both reach openMainScreen after
     * 2200 ms. Only a first launch waits 2400 ms and goes through checkAndLogin.
     */
    public void start(Handler handler) {
        this.handler = handler;
        if (PrefsHelper.isAppOpenedBefore()) {
            if (PrefsHelper.isUserLoggedIn()) {
                handler.postDelayed(() -> openMainScreen(), 2200);
            } else
                scheduleMainScreen(handler);
        } else
            scheduleLoginCheck(handler);
    }

    public void onPause() {

    }


    /**
     * Only the listener is cleared here. Tasks already posted to the handler are not removed.
     */
    public void detach() {
        listener = null;
    }


    public void logKeyHash() {
        try {
            PackageInfo info =
                    activity.getPackageManager().getPackageInfo(RenttApp.getInstance().getPackageName(),
                            PackageManager.GET_SIGNATURES);
            // Each certificate is hashed with a fresh MessageDigest, so the digests do not mix.
            for (Signature signature : info.signatures) {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA");
                messageDigest.update(signature.toByteArray());
                // A Base64 flag of 0 is DEFAULT, which adds a trailing newline to the logged text.
                Log.e("hashKey", new String(Base64.encode(messageDigest.digest(), 0)));
                Log.e("packageName", RenttApp.getInstance().getPackageName());
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("name not found", e.toString());
        } catch (NoSuchAlgorithmException e) {
            Log.e("no such an algorithm", e.toString());
        } catch (Exception e) {
            Log.e("exception", e.toString());
        }
    }
}
