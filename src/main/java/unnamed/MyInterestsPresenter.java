/*
 * Loads interest categories into a screen and saves the ones returned by its adapter. Each step is
 * one request whose callbacks show a result or an error and then hide loading. After detachView
 * clears the view, callbacks still run but touch nothing, because each checks view first. close
 * ends the activity passed to the constructor.
 */
package unnamed;

import com.ns.rentt.features.MyInterests.view.MyInterestsCategoryAdapter;

import java.util.ArrayList;

public class MyInterestsPresenter {
    private MyInterestsView view;
    private BaseActivity activity;

    public MyInterestsPresenter(BaseActivity activity, MyInterestsView view) {
        this.activity = activity;
        this.view = view;
    }

    private void sendCategories(ArrayList<InterestCategory> selectedInterests) {
        if (view != null) {
            view.showLoading();
        }

        // Categories are turned into request objects before sending; on success the server's
        // message is shown.
        ServiceLocator.getInstance().getStore().saveItems(InterestCategory.toRequests(selectedInterests), new DataCallback<String>() {
            @Override
            public void onSuccess(String message) {
                if (view != null) {
                    view.hideLoading();
                    view.showMessage(message);
                }
            }

            @Override
            public void onFailure(String message, int errorCode) {
                if (view != null) {
                    view.showError(message);
                    view.hideLoading();
                }
            }
        });
    }

    private void fetchCategories() {
        if (view != null) {
            view.showLoading();
        }

        // Categories come from getRegions and are shown exactly as received, before loading is
        // hidden.
        ServiceLocator.getInstance().getStore().getRegions(new DataCallback<ArrayList<InterestCategory>>() {
            @Override
            public void onSuccess(ArrayList<InterestCategory> response) {
                if (view != null) {
                    view.showCategories(response);
                    view.hideLoading();
                }
            }

            @Override
            public void onFailure(String message, int errorCode) {
                if (view != null) {
                    view.showError(message);
                    view.hideLoading();
                }
            }
        });
    }

    private void finishScreen() {
        activity.finish();
    }

    public void loadCategories() {
        fetchCategories();
    }

    public void saveSelection(MyInterestsCategoryAdapter adapter) {
        sendCategories(adapter.getSelectedInterests());
    }

    public void detachView() {
        this.view = null;
    }

    public void close() {
        finishScreen();
    }
}
