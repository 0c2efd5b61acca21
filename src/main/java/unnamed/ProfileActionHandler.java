package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.ns.rentt.R;
import com.ns.rentt.features.favoriteProducts.view.FavoriteProductsActivity;
import com.ns.rentt.features.login.view.LoginActivity;
import com.ns.rentt.features.main.view.MainFragments;
import com.ns.rentt.features.webView.WebViewWithLoginActivity;

import io.intercom.android.sdk.Intercom;

/**
 * Presenter of MainActivity: site settings, the shown tab, the drawer menu, social links and the
 * logged-in or guest state of the drawer. After detach the view is null and callbacks skip it.
 */
public class ProfileActionHandler {

    private Activity activity;
    private ProfileView view;

    public ProfileActionHandler(Activity activity, ProfileView view) {
        this.activity = activity;
        this.view = view;
    }

    private void handleFailure(String message, int code) {
        if (!AppUtils.endSessionOnAuthError(activity, message, code))
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Loads the site settings (admin chat id, social and page links) and stores them, so the chat
     * list and the drawer links read them from PrefsHelper.
     */
    public void startAdminChat() {
        if (!AppUtils.isNetworkAvailable())
            return;
        ServiceLocator.getInstance().getStore().getLinks(new DataCallback<SiteSettings>() {
            @Override
            public void onSuccess(SiteSettings result) {
                if (result != null)
                    PrefsHelper.saveSiteSettings(result);
            }

            @Override
            public void onFailure(String message, int statusCode) {
                if (view != null && (statusCode == -15 || statusCode == -20))
                    handleFailure(message, statusCode);
            }
        });
    }

    /**
     * fromWhere 1 (a general push) opens the notifications tab, 2 (a chat push) the messages tab,
     * anything else the products tab.
     */
    public void openTab(int fromWhere) {
        int tabId;
        if (fromWhere == 1)
            tabId = R.id.enable;
        else if (fromWhere == 2)
            tabId = R.id.hide;
        else
            tabId = R.id.show;
        if (view != null)
            view.replaceFragment(MainFragments.newInstance(tabId));
    }

    public void checkSession() {
        if (view == null)
            return;
        if (PrefsHelper.isUserLoggedIn() && PrefsHelper.getUser() != null)
            view.showItemIfLogin();
        else
            view.showGuestMode();
    }

    public void handleMenuClick(int id) {
        switch (id) {
            case R.id.nav_action_sign_in: {
                // With SENDER_KEY, Back on the login screen reopens the main screen, so this one
                // can close and login never stacks a second main screen.
                Intent intent = LoginActivity.createIntent(activity);
                intent.putExtra("SENDER_KEY", activity.getClass().getSimpleName());
                activity.startActivity(intent);
                activity.finish();
                break;
            }
            case R.id.nav_action_sign_out:
                signOut();
                break;
            case R.id.nav_action_chat:
                Intercom.client().displayMessenger();
                break;
            case R.id.navAction_my_products:
            case R.id.navAction_rented_products:
                // Own listings and rented items are tabs of the profile page: tab codes 4 (my
                // products) and 5 (my purchases), which MainFragments hands to ProfileFragment.
                if (view != null) {
                    MainFragments fragment = MainFragments.newInstance(R.id.disable);
                    fragment.getArguments().putInt("fromWhere", id == R.id.navAction_my_products ? 4 : 5);
                    view.replaceFragment(fragment);
                }
                break;
            case R.id.nav_action_favorites:
                activity.startActivity(FavoriteProductsActivity.createIntent(activity));
                break;
            case R.id.menu_verify: {
                SiteSettings settings = PrefsHelper.getSiteSettings();
                String url = settings == null ? null : settings.getLinkPageProfileAuth();
                activity.startActivity(WebViewWithLoginActivity.createIntent(activity, R.string.titleAuthentication,
                        url == null ? "https://shop.example/Member/ProfileAuth" : url));
                break;
            }
        }
    }

    /**
     * The server session ends first; the local data is cleared only after it answers, and the
     * main screen reopens on the products tab, so no tab keeps showing the member's data.
     */
    private void signOut() {
        if (!AppUtils.isNetworkAvailable()) {
            Toast.makeText(activity, R.string.disconnect_to_network, Toast.LENGTH_SHORT).show();
            return;
        }
        if (view != null)
            view.showLoading();
        ServiceLocator.getInstance().getStore().getPolicy(new DataCallback<String>() {
            @Override
            public void onSuccess(String message) {
                AppUtils.logout(activity);
                if (view != null) {
                    view.hideLoading();
                    view.showGuestMode();
                }
                openTab(0);
                if (!TextUtils.isEmpty(message))
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(String message, int statusCode) {
                if (view == null)
                    return;
                view.hideLoading();
                handleFailure(message, statusCode);
            }
        });
    }

    /**
     * Opens a link from the stored site settings; nothing happens while none is stored.
     */
    private void openLink(String url) {
        if (TextUtils.isEmpty(url))
            return;
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private SiteSettings settings() {
        SiteSettings settings = PrefsHelper.getSiteSettings();
        return settings != null ? settings : new SiteSettings();
    }

    public void openFacebook() {
        openLink(settings().getFacebook());
    }

    public void openGooglePlus() {
        openLink(settings().getGooglePlus());
    }

    public void openLinkedin() {
        openLink(settings().getLinkedin());
    }

    public void openTwitter() {
        openLink(settings().getTwitter());
    }

    public void openInstagram() {
        openLink(settings().getInstagram());
    }

    public void openYoutube() {
        openLink(settings().getYoutube());
    }

    public void detach() {
        view = null;
    }
}
