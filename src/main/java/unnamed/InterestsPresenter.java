/*
 * Runs the interests screen: start() loads the category list from the store and shows it, and
 * continuing saves the selected categories before moving on. Every way out goes through
 * openNextScreen: after a save, when nothing is selected, or on skip. That method opens the
 * booking screen when PrefsHelper holds an order and the main screen otherwise. Each server call
 * shows a loading state on the view. detach() nulls the view, so replies that arrive later skip
 * every view update.
 */
package unnamed;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.ns.rentt.features.bookingOrder.view.BookingProductActivity;
import com.ns.rentt.features.interests.view.InterestsCategoryAdapter;
import com.ns.rentt.features.main.view.MainActivity;

import java.util.ArrayList;

public class InterestsPresenter
{
    private AppCompatActivity activity;
    private InterestsView listener;

    public InterestsPresenter(AppCompatActivity activity, InterestsView view)
    {
        this.activity = activity;
        this.listener = view;
    }

    /**
     * On failure, code -15 shows a dialog whose OK logs out and opens the splash screen, -20 logs
     * out and closes this activity, and any other code goes to showError. When the view is
     * detached, failures are dropped without a message, but a success still navigates.
     */
    private void saveCategories(ArrayList<InterestCategory2> categoryList)
    {
        if (listener != null)
            listener.showLoading();
        ServiceLocator.getInstance()
            .getStore()
            .saveItems(categoryList, new DataCallback<String>()
            {
                @Override
                public void onSuccess(String successMessage)
                {
                    if (listener != null)
                        listener.hideLoading();
                    // Navigation does not depend on the view, so a successful save moves on even
                    // after detach.
                    openNextScreen();
                }

                @Override
                public void onFailure(String errorMessage, int errorCode)
                {
                    if (listener != null)
                    {
                        listener.hideLoading();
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
                                    activity.finish();
                                });
                        } else
                        {
                            listener.showError(errorMessage);
                        }
                    }
                }
            });
    }

    /**
     * The view receives the list before the loading state ends. Failures follow the same three-way
     * handling by error code as saveCategories.
     */
    private void loadCategories()
    {
        if (listener != null)
            listener.showLoading();
        ServiceLocator.getInstance()
            .getStore()
            .getCategories(new DataCallback<ArrayList<InterestCategory2>>()
            {
                @Override
                public void onSuccess(ArrayList<InterestCategory2> categories)
                {
                    if (listener != null)
                    {
                        listener.showCategories(categories);
                        listener.hideLoading();
                    }
                }

                @Override
                public void onFailure(String errorMessage, int errorCode)
                {
                    if (listener != null)
                    {
                        listener.hideLoading();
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
                                    activity.finish();
                                });
                        } else
                        {
                            listener.showError(errorMessage);
                        }
                    }
                }
            });
    }

    /**
     * The saved order, when present, chooses the target screen. The flags clear the existing task
     * so the new screen starts it fresh and Back does not return here.
     */
    private void openNextScreen()
    {
        Intent intent;
        if (PrefsHelper.getOrder() == null)
            intent = MainActivity.createIntent(activity, 0);
        else
            intent = BookingProductActivity.createIntent(activity, PrefsHelper.getOrder());

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
            | Intent.FLAG_ACTIVITY_CLEAR_TOP
            | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        activity.startActivity(intent);
    }

    public void start()
    {
        loadCategories();
    }

    /**
     * With no category selected, nothing is saved and the next screen opens at once; otherwise
     * navigation waits for the save to succeed.
     */
    public void onContinueClicked(InterestsCategoryAdapter adapter)
    {
        ArrayList<InterestCategory2> categoryList = adapter.getSelectedCategories();
        if (!categoryList.isEmpty())
            saveCategories(categoryList);
        else
            openNextScreen();
    }

    public void detach()
    {
        listener = null;
    }

    public void skip()
    {
        openNextScreen();
    }
}
