/*
 * Presenter for a member profile screen: it loads the member's profile and products, toggles a
 * product's favorite flag, and opens product details or a chat. loadProfile has to succeed first,
 * because toggleFavorite indexes into the profile that loadProfile stored. Each async callback
 * checks that the view is still attached before touching it. Failure codes -15 and -20 show a
 * dialog that logs the user out and goes to the splash or login screen; other failures show a
 * toast, a message or an error.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.ns.rentt.features.Chat.view.ChatActivity;
import com.ns.rentt.features.productDetails.view.ProductDetailsActivity;

public class ProfilePresenter{

    Activity activity;
    /**
     * Set only by a successful loadProfile, and null before that.
     */
    private UserProfile3 profile;
    ProfileView3 view;

    public ProfilePresenter(Activity activity, ProfileView3 view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * After detach, the callbacks that check for null skip all UI work. loadProfile and
     * openProduct use the view or activity without that check, so they are meant to be called only
     * while attached.
     */
    public void detach() {
        view.hideLoading();
        view = null;
    }

    public void toggleFavorite(int position) {

        // The product id is a String parsed to int, so an id that is not a number throws
        // NumberFormatException before any request is made. position must index the product list
        // currently held in profile.
        ServiceLocator.getInstance().getPrefs().checkItem(Integer.parseInt(profile.getProducts().get(position).getId()), new DataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // The Boolean result becomes the cached product's favorite flag, but only while a
                // view is attached; after detach the cache is left unchanged.
                if (view != null) {
                    profile.getProducts().get(position).setFavorite(result);
                    view.notifyFavoriteChanged();
                }
            }

            @Override
            public void onFailure(String message, int code) {
                if (view == null)
                    return;
                // -15 leads to logout and the splash screen, -20 to logout and the login screen.
                // The logout runs only when the user presses OK.
                if (code == -15)
                    DialogHelper.showMessageDialog(activity, R.string.failed_token, message, R.string.ok, (dialog, which) -> {
                        dialog.dismiss();
                        AppUtils.logout(activity);
                        AppUtils.goToSplash(activity);
                    });
                else if (code == -20)
                    DialogHelper.showMessageDialog(activity, R.string.failed_token, message, R.string.ok, (dialog, which) -> {
                        dialog.dismiss();
                        AppUtils.logout(activity);
                        AppUtils.goToLogin(activity);
                    });
                else
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();

            }
        });
    }


    public void loadProfile(String memberId) {
        // With no network it returns before showLoading, so no hideLoading is needed on this path.
        if (!AppUtils.isNetworkAvailable()) {
            view.showMessage(activity.getString(R.string.disconnect_to_network));
            return;
        }
        view.showLoading();
        ServiceLocator.getInstance().getStore().getMemberDetails(memberId, new DataCallback<UserProfile3>() {
            @Override
            public void onSuccess(UserProfile3 result) {
                // profile is stored before the view check, so a later toggleFavorite still finds
                // it even if the view detached while the request was running.
                profile = result;
                if (view == null)
                    return;
                view.hideLoading();
                view.showProfile(result);
                view.showProducts(result.getProducts());
            }

            @Override
            public void onFailure(String message, int code) {
                if (view == null)
                    return;
                view.hideLoading();
                if (code == -15)
                    DialogHelper.showMessageDialog(activity, R.string.failed_token, message, R.string.ok, (dialog, which) -> {
                        dialog.dismiss();
                        AppUtils.logout(activity);
                        AppUtils.goToSplash(activity);
                    });
                else if (code == -20)
                    DialogHelper.showMessageDialog(activity, R.string.failed_token, message, R.string.ok, (dialog, which) -> {
                        dialog.dismiss();
                        AppUtils.logout(activity);
                        AppUtils.goToLogin(activity);
                    });
                else
                    view.showMessage(message);

            }
        });

    }

    public void openProduct(String product, int position) {
        // product must be numeric text. The -1, position and 0 are passed unchanged to
        // newIntentWithIds.
        Intent intent = ProductDetailsActivity.newIntentWithIds(activity, Integer.parseInt(product), -1, position, 0);
        activity.startActivity(intent);

    }

    public void openChat(String chatId) {
        if (view != null)
            view.showLoading();
        // The chat opens only when the member status check returns true; false just hides the
        // loading indicator.
        ServiceLocator.getInstance().getStore().checkMemberStatus(chatId, new DataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (view != null)
                    view.hideLoading();
                if (result)
                    activity.startActivity(ChatActivity.createIntent(activity, chatId, 0));
            }

            @Override
            public void onFailure(String message, int code) {
                if (view != null) {
                    view.hideLoading();
                    if (code == -15)
                        DialogHelper.showMessageDialog(activity, R.string.failed_token, message, R.string.ok, (dialog, which) -> {
                            dialog.dismiss();
                            AppUtils.logout(activity);
                            AppUtils.goToSplash(activity);
                        });
                    else if (code == -20)
                        DialogHelper.showMessageDialog(activity, R.string.failed_token, message, R.string.ok, (dialog, which) -> {
                            dialog.dismiss();
                            AppUtils.logout(activity);
                            AppUtils.goToLogin(activity);
                        });
                    else
                        view.showError(activity.getString(R.string.error_occurred));

                }

            }
        });
    }

}
