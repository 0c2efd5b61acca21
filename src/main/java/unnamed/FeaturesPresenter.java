/*
 * Loads the feature list from the store and hands it to a view, showing a loading state first and
 * hiding it after success or failure. detach drops the view, so a response that arrives later
 * changes nothing. goToLogin opens the login screen and finishes the current activity.
 */
package unnamed;

import android.app.Activity;

import com.ns.rentt.features.login.view.LoginActivity;

import java.util.ArrayList;

public class FeaturesPresenter {
    private static final String TAG = "dbg";
    private FeaturesView view;
    private Activity activity;

    public FeaturesPresenter(Activity activity, FeaturesView view) {
        this.activity = activity;
        this.view = view;
    }

    public void detach() {
        this.view = null;
    }

    public void goToLogin() {
        activity.startActivity(LoginActivity.createIntent(activity));
        activity.finish();
    }

    public void loadFeatures() {
        if (view != null) {
            view.showLoading();
        }
        // Both callbacks check view again, so a result that arrives after detach updates nothing.
        ServiceLocator.getInstance().getStore().getProducts(new DataCallback<ArrayList<Feature>>() {
            @Override
            public void onSuccess(ArrayList<Feature> response) {
                if (view != null) {
                    view.showFeatures(response);
                    view.hideLoading();
                }
            }

            @Override
            public void onFailure(String message, int code) {
                if (view != null) {
                    view.showError(message);
                    view.hideLoading();
                }
            }
        });
    }
}
