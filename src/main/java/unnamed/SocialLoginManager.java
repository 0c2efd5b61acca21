/*
 * Handles the register screen's routes to an account. The form path validates fields one at a
 * time, registers with the server and opens SMS activation. The social path logs in through
 * Facebook or Google and, when the server returns no user, asks for a mobile number in a dialog
 * and registers the account before activation. loginType holds the social type of the current
 * attempt and is read when the LoginRequest is built, so each route's setter must run before its
 * result arrives. A successful social login stores the user, writes a chat profile to Firebase and
 * opens the next screen; terms and privacy pages fetch site settings when none are stored.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;
import com.hbb20.CountryCodePicker;
import com.ns.rentt.R;
import com.ns.rentt.features.activation.view.ActivationActivity;
import com.ns.rentt.features.bookingOrder.view.BookingProductActivity;
import com.ns.rentt.features.cart.view.CartActivity;
import com.ns.rentt.features.main.view.MainActivity;
import com.ns.rentt.features.webView.WebViewWithLoginActivity;

import java.util.Map;

/**
 * Presenter of the register screen: the sign-up form (then SMS activation), sign-up through
 * Facebook or Google, and the terms and privacy pages. Social types: 1 Facebook, 2 Google, 3
 * Instagram. After detach the view is null and callbacks skip it.
 */
public class SocialLoginManager {

    /**
     * Request code for the Google chooser; onActivityResult ignores any result with another code.
     */
    private static final int GOOGLE_SIGN_IN = 1001;

    private Activity activity;
    private SignUpView2 view;
    /**
     * Social type sent in the next LoginRequest: "1" until startGoogleSignIn sets "2" or
     * retryInstagramLogin sets "3", and markSignInMode puts back "1".
     */
    private String loginType = "1";

    public SocialLoginManager(Activity activity, SignUpView2 view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Stops at the first failing check, in this order: user name, phone, password, repeated
     * password, match, terms, network, so at most one error shows per submit.
     */
    public void submitSignUp(String countryCode, String userName, String mobile, String password,
                             String rePassword, boolean termsAccepted) {
        if (view == null)
            return;
        view.clearErrors();
        if (TextUtils.isEmpty(userName)) {
            view.showIdRequiredError(activity.getString(R.string.error_field_required, activity.getString(R.string.user_name)));
            return;
        }
        if (!AppUtils.isValidUsername(userName)) {
            view.showIdFormatError();
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            view.showPhoneError(activity.getString(R.string.error_field_required, activity.getString(R.string.phone_number)));
            return;
        }
        if (!AppUtils.isValidPhone(mobile)) {
            view.showPhoneError(activity.getString(R.string.phone_number_invalid_length));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            // An empty password is reported through showFirstNameError, and an empty repeat below
            // through showLastNameError.
            view.showFirstNameError(activity.getString(R.string.error_field_required, activity.getString(R.string.password)));
            return;
        }
        if (!AppUtils.isValidPassword(password)) {
            view.showPasswordInvalid();
            return;
        }
        if (TextUtils.isEmpty(rePassword)) {
            view.showLastNameError(activity.getString(R.string.error_field_required, activity.getString(R.string.re_password)));
            return;
        }
        if (!password.equals(rePassword)) {
            view.showPasswordMismatch();
            return;
        }
        if (!termsAccepted) {
            view.showTermsNotAccepted();
            return;
        }
        if (!AppUtils.isNetworkAvailable()) {
            view.showError(activity.getString(R.string.error_no_connection));
            return;
        }

        AppUtils.hideKeyboard(activity);
        view.showLoading();
        // The number is sent as typed after "00" and the country code, e.g. code "20" and mobile
        // "123" give "0020123"; the same string goes to activation.
        final String phone = "00" + countryCode + mobile;
        // The holder carries the user name first, the password second and the full phone third.
        CredentialHolder credentials = new CredentialHolder();
        credentials.setFirst(userName);
        credentials.setSecond(password);
        credentials.setThird(phone);
        ServiceLocator.getInstance().getStore().register(credentials, new DataCallback<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> result) {
                if (view != null)
                    view.hideLoading();
                // Marks the account as a form sign-up, not a social one, before activation starts.
                PrefsHelper.saveSocialLogin(false);
                // Runs even after detach, since it needs only the activity.
                startActivation(countryCode, phone, result);
            }

            @Override
            public void onFailure(String message, int statusCode) {
                if (view != null) {
                    view.hideLoading();
                    view.showError(message);
                }
            }
        });
    }

    private void startActivation(String countryCode, String phone, Map<String, Object> result) {
        // Reads the server map's Id as an int and ValidationCode as a string; both, with the
        // country code, full phone and the value 1, go to ActivationActivity.
        int id = (int) result.get("Id");
        String validationCode = (String) result.get("ValidationCode");
        Intent intent = ActivationActivity.createIntent(activity, countryCode, phone, id, validationCode, 1);
        // CLEAR_TOP reuses an activation screen already in the task and closes those above it
        // instead of stacking another.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    /**
     * Called right after the Facebook button starts its login; the result comes back through
     * completeInstagramLogin.
     */
    public void markSignInMode() {
        loginType = "1";
    }

    /**
     * Social-account result (Facebook, or Instagram after retryInstagramLogin): logs in, or asks
     * for a mobile number and registers the account when the server does not know it yet.
     */
    public void completeInstagramLogin(String token, String name, String email) {
        // The request carries the name, an empty string, the Firebase instance token, the email,
        // the current loginType ("1" after markSignInMode) and the social token as its last field.
        loginWithServer(new LoginRequest(name, "", FirebaseInstanceId.getInstance().getToken(), email, loginType, token));
    }

    /**
     * The app holds no Instagram client registration, so Instagram sign-up cannot start; the
     * user is told the login failed.
     */
    public void retryInstagramLogin() {
        loginType = "3";
        if (view != null)
            view.showError(activity.getString(R.string.login_failed));
    }

    @SuppressLint("RestrictedApi")
    public void startGoogleSignIn() {
        // Set before the chooser opens so the LoginRequest built in onActivityResult carries the
        // Google type.
        loginType = "2";
        // An ID token for the server client id, the email and the profile are requested; only the
        // name, email and account id are sent on.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(activity.getString(R.string.server_client_id))
                .requestEmail()
                .requestProfile()
                .build();
        GoogleSignInClient client = GoogleSignIn.getClient(activity, options);
        // A previous Google session is closed so the account chooser shows again.
        if (GoogleSignIn.getLastSignedInAccount(activity) != null)
            client.signOut();
        activity.startActivityForResult(client.getSignInIntent(), GOOGLE_SIGN_IN);
    }

    /**
     * The host activity must forward its results to this method for Google sign-in to finish.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != GOOGLE_SIGN_IN)
            return;
        try {
            // getResult throws ApiException when sign-in was cancelled or failed, which shows
            // login_failed; on success the Google account id is sent as the social token.
            GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
            loginWithServer(new LoginRequest(account.getDisplayName(), "", FirebaseInstanceId.getInstance().getToken(),
                    account.getEmail(), loginType, account.getId()));
        } catch (ApiException e) {
            if (view != null)
                view.showError(activity.getString(R.string.login_failed));
        }
    }

    private void loginWithServer(LoginRequest request) {
        if (view != null)
            view.showLoading();
        ServiceLocator.getInstance().getStore().loginWithSocialMedia(request, new DataCallback<User>() {
            @Override
            public void onSuccess(User user) {
                if (view != null)
                    view.hideLoading();
                // A null user means the server has no account for this social login yet, so a
                // mobile number is asked for and the account is registered.
                if (user == null) {
                    showPhoneDialog(request);
                    return;
                }
                // The user is stored and both login flags set before navigateToHome, which reads
                // other stored state to choose the next screen.
                PrefsHelper.saveUser(user);
                PrefsHelper.saveUserLogin(true);
                PrefsHelper.saveSocialLogin(true);
                // setValue replaces whatever is stored under the member id with a new ChatThread
                // built from the member id, name, image and push token.
                FirebaseDatabase.getInstance().getReference().child(ChatConstants.usersPath).child(user.getMemberId())
                        .setValue(new ChatThread(user.getMemberId(), user.getFullName(), user.getImage(),
                                FirebaseInstanceId.getInstance().getToken(), "android", 1));
                navigateToHome();
            }

            @Override
            public void onFailure(String message, int statusCode) {
                if (view != null) {
                    view.hideLoading();
                    view.showError(message);
                }
            }
        });
    }

    /**
     * A new social account needs a mobile number; the code sent to it is checked on the
     * activation screen.
     */
    private void showPhoneDialog(LoginRequest request) {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_phone, null);
        CountryCodePicker countryCodePicker = dialogView.findViewById(R.id.country_code);
        countryCodePicker.setTypeFace(Typeface.createFromAsset(activity.getAssets(), "zahra.ttf"));
        EditText phoneField = dialogView.findViewById(R.id.tv_phone);
        Button confirm = dialogView.findViewById(R.id.btn_confirm);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(dialogView)
                .setCancelable(true)
                .create();
        dialog.show();
        // Errors keep the dialog open with focus on the field; only a valid number dismisses it
        // and continues.
        confirm.setOnClickListener(v -> {
            String phone = phoneField.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                phoneField.setError(activity.getString(R.string.error_field_required, activity.getString(R.string.phone_number)));
                phoneField.requestFocus();
                return;
            }
            if (!AppUtils.isValidPhone(phone)) {
                phoneField.setError(activity.getString(R.string.phone_number_invalid_length));
                phoneField.requestFocus();
                return;
            }
            dialog.dismiss();
            String countryCode = countryCodePicker.getSelectedCountryCode();
            // The number goes on the same request, so registration keeps its name, email, type and
            // social token; e.g. code "20" and "123" give "0020123".
            request.setPhoneNumber("00" + countryCode + phone);
            registerSocialAccount(countryCode, request);
        });
    }

    private void registerSocialAccount(String countryCode, LoginRequest request) {
        if (view != null)
            view.showLoading();
        ServiceLocator.getInstance().getStore().registerSocialMedia(request, new DataCallback<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> result) {
                if (view != null)
                    view.hideLoading();
                // Marks a social sign-up; activation then gets the full phone that the dialog set
                // on the request.
                PrefsHelper.saveSocialLogin(true);
                startActivation(countryCode, request.getPhoneNumber(), result);
            }

            @Override
            public void onFailure(String message, int statusCode) {
                if (view != null) {
                    view.hideLoading();
                    view.showError(message);
                }
            }
        });
    }

    /**
     * A stored order resumes the booking, a cart login the cart; otherwise the main screen opens.
     */
    private void navigateToHome() {
        Intent intent;
        if (PrefsHelper.getOrder() != null)
            intent = BookingProductActivity.createIntent(activity, PrefsHelper.getOrder());
        else if (PrefsHelper.getFromCart() == 1)
            intent = CartActivity.createIntent(activity);
        else
            intent = MainActivity.createIntent(activity, 0);
        // NEW_TASK with CLEAR_TASK removes every screen of the task, so Back cannot return to the
        // register or login screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * The screen's terms span calls openPrivacy and its privacy span calls openTerms, so each
     * opens the page named by the text tapped.
     */
    public void openPrivacy() {
        openSitePage(R.string.rentt_terms_conditions, true);
    }

    public void openTerms() {
        openSitePage(R.string.privacy_policy, false);
    }

    /**
     * Site settings are normally loaded by the main screen; before the first login they are
     * fetched here and stored.
     */
    private void openSitePage(int titleRes, boolean terms) {
        // terms true takes the terms-of-use link and false the privacy link; the title resource is
        // passed unchanged to the web page.
        SiteSettings settings = PrefsHelper.getSiteSettings();
        if (settings != null) {
            openPage(titleRes, terms ? settings.getLinkPageTermsUse() : settings.getLinkPagePrivacy());
            return;
        }
        if (view != null)
            view.showLoading();
        ServiceLocator.getInstance().getStore().getLinks(new DataCallback<SiteSettings>() {
            @Override
            public void onSuccess(SiteSettings result) {
                if (view != null)
                    view.hideLoading();
                // Stored, so later opens skip the request.
                PrefsHelper.saveSiteSettings(result);
                openPage(titleRes, terms ? result.getLinkPageTermsUse() : result.getLinkPagePrivacy());
            }

            @Override
            public void onFailure(String message, int statusCode) {
                if (view != null) {
                    view.hideLoading();
                    view.showError(message);
                }
            }
        });
    }

    private void openPage(int titleRes, String url) {
        // A missing link shows error_occurred instead of opening an empty page.
        if (TextUtils.isEmpty(url)) {
            if (view != null)
                view.showError(activity.getString(R.string.error_occurred));
            return;
        }
        activity.startActivity(WebViewWithLoginActivity.createIntent(activity, titleRes, url));
    }

    public void closeScreen() {
        activity.finish();
    }

    /**
     * After this, callbacks skip the view but still use the activity for navigation and
     * activation.
     */
    public void detach() {
        view = null;
    }
}
