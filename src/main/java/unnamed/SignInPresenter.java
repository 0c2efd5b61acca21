/*
 * Runs the sign-in screen: it checks email and password input, drives the Google, Facebook,
 * Twitter and Instagram sign-in flows, and sends each resulting identity to the backend store from
 * ServiceLocator. Every social flow ends in loginWithServer. That method either saves the returned
 * user, or, when the store returns no user, asks for a phone number and starts activation. After a
 * login succeeds, the user's chat node in Firebase Realtime Database is created or has its device
 * token refreshed, and navigateToHome picks the next screen from saved preferences. The loginType
 * field is set by each flow's entry method and copied into every LoginRequest.
 * configureGoogleSignIn must run before Facebook login or onActivityResult, because it creates the
 * callback manager they use. View calls from async callbacks are guarded so they do nothing after
 * detachView.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.hbb20.CountryCodePicker;
import com.ns.rentt.features.activation.view.ActivationActivity;
import com.ns.rentt.features.bookingOrder.view.BookingProductActivity;
import com.ns.rentt.features.cart.view.CartActivity;
import com.ns.rentt.features.main.view.MainActivity;
import com.ns.rentt.features.register.view.RegisterActivity;
import com.ns.rentt.features.resetPassword.view.ResetPassword;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * onMessage and onResponse implement InstagramAuthListener; the other public methods are called by
 * the screen.
 */
public class SignInPresenter implements InstagramAuthListener {
    private static final String TAG = "den";
    private Activity activity;
    /**
     * Built by configureGoogleSignIn and rebuilt by startGoogleSignIn; signOutGoogle dereferences
     * it whenever an account is signed in, so one of those must have run first.
     */
    private GoogleSignInClient googleClient;
    /**
     * Created only in configureGoogleSignIn; it is registered with the Facebook button and
     * receives every activity result whose request code is not 1001.
     */
    private CallbackManager facebookCallbacks;
    /**
     * Holds the phone input of the most recently shown phone dialog; showFieldError writes into
     * it, so it must be set before validation errors are shown.
     */
    private EditText emailField;
    /**
     * Set to "1", "2" or "4" by the Facebook, Google and Twitter entry points;
     * loginWithSocialAccount and onResponse reuse whatever value was last set.
     */
    private String loginType;
    /**
     * Becomes null after detachView, which is why the callbacks check it before updating the UI.
     */
    private SignInView view;

    public SignInPresenter(Activity activity, SignInView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * getResult throws ApiException when Google sign-in failed. On success, the display name, an
     * empty second field, the FCM token, the email, loginType and the Google account id go to
     * loginWithServer; on failure only the status code is logged and a generic error is shown.
     */
    private void handleGoogleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            Log.e(TAG, "handleSignInResult: " + account.getId());
            Log.e(TAG, "handleSignInResult: " + account.getIdToken());
            loginWithServer(new LoginRequest(account.getDisplayName(), "", FirebaseInstanceId.getInstance().getToken(),
                    account.getEmail(), loginType, account.getId()));
        } catch (ApiException e) {
            Log.w(TAG, "signInResult:failed code=" + e.getStatusCode());
            if (view != null)
                view.showError(activity.getString(R.string.login_failed));
        }
    }

    /**
     * Called when the backend knows no user for a social account; the entered phone is attached to
     * the same request and registration then continues through requestPhoneVerification.
     */
    private void showPhoneDialog(LoginRequest request) {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_phone, null);
        CountryCodePicker countryCodePicker = dialogView.findViewById(R.id.country_code);
        countryCodePicker.setTypeFace(Typeface.createFromAsset(activity.getAssets(), "zahra.ttf"));
        emailField = dialogView.findViewById(R.id.tv_phone);
        Button confirm = dialogView.findViewById(R.id.btn_confirm);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(dialogView)
                .setCancelable(true)
                .create();
        dialog.show();
        confirm.setOnClickListener(v -> {
            String phone = emailField.getText().toString();
            // Each failing check returns before dismiss, so the dialog stays open for the user to
            // correct the number.
            if (TextUtils.isEmpty(phone)) {
                showFieldError(activity.getString(R.string.error_field_required,
                        activity.getString(R.string.phone_number)));
                return;
            }
            if (!AppUtils.isValidPhone(phone)) {
                // The message depends on the trimmed length: "12345" (5 characters) gets the
                // length error, while a 9-character value that isValidPhone still rejects gets the
                // generic invalid-phone error.
                showFieldError(phone.trim().length() != 9 ?
                        activity.getString(R.string.error_invalid_phone_length) : activity.getString(R.string.error_invalid_phone));
                return;
            }
            if (view != null)
                view.showLoading();
            dialog.dismiss();
            // With country code "44" and phone "123456789", the stored number is "0044123456789";
            // the bare country code is passed on separately for activation.
            request.setPhoneNumber("00" + countryCodePicker.getSelectedCountryCode() + phone);
            requestPhoneVerification(countryCodePicker.getSelectedCountryCode(), request);
        });
    }

    /**
     * registerSocialMedia's success map is expected to carry an integer "Id" and a string
     * "ValidationCode". Inside onSuccess, code is this method's country-code argument, while
     * onFailure's own code parameter shadows it.
     */
    private void requestPhoneVerification(String code, LoginRequest request) {
        if (view != null)
            view.showLoading();
        ServiceLocator.getInstance().getStore().registerSocialMedia(request, new DataCallback<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> user) {
                if (view != null)
                    view.hideLoading();
                int id = (int) user.get("Id");
                String validationCode = (String) user.get("ValidationCode");

                // The social-login flag is saved before activation starts, so it is already set
                // when the activation screen opens.
                PrefsHelper.saveSocialLogin(true);
                startActivation(code, request.getPhoneNumber(), id, validationCode);
            }

            @Override
            public void onFailure(String error, int code) {
                if (view != null) {
                    view.hideLoading();
                    view.showServerError(error);
                }
            }
        });
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP makes an activation screen already in the task come to the front,
     * and the activities above it are removed.
     */
    private void startActivation(String code, String number, int id, String validationCode) {
        Intent intent = ActivationActivity.createIntent(activity, code, number, id,
                validationCode, 1);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    /**
     * Asks for the email and public_profile read permissions. After Facebook succeeds, a Graph
     * "me" request fetches the profile, and the access-token string becomes the last LoginRequest
     * argument through loginWithSocialAccount. Cancel and error are only logged.
     */
    private void setupFacebookLogin(LoginButton loginButton) {
        List<String> permissionNeeds = Arrays.asList("email", "public_profile");
        loginButton.setReadPermissions(permissionNeeds);
        loginButton.registerCallback(facebookCallbacks, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(final LoginResult loginResult) {
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
                        (object, response) -> {
                            Log.v("Main", response.toString());

                            String token = loginResult.getAccessToken().getToken();

                            try {
                                // optString returns "" for a missing name or email. A null object
                                // from a failed Graph request throws here, and the catch then
                                // shows login_failed.
                                loginWithSocialAccount(token, object.optString("name"), object.optString("email"));
                            } catch (Exception e) {
                                ErrorLogger.log(e);
                                if (view != null) {
                                    view.hideLoading();
                                    view.showError(activity.getString(R.string.login_failed));
                                }
                            }
                        });
                Bundle parameters = new Bundle();
                parameters.putString("fields", "id,name,email,gender, birthday");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                Log.e(TAG, "onCancel: ");
            }

            @Override
            public void onError(FacebookException exception) {
                Log.e(TAG, "onError: " + exception);
            }
        });
    }

    /**
     * The shared end point of every social flow. A non-null user is stored in prefs with both
     * login flags set, and the screen is left only after the chat-node read completes or is
     * cancelled. A null user means no account matches yet, so the same request goes into the phone
     * dialog.
     */
    private void loginWithServer(LoginRequest request) {
        if (view != null)
            view.showLoading();
        ServiceLocator.getInstance().getStore().loginWithSocialMedia(request, new DataCallback<User>() {
            @Override
            public void onSuccess(User user) {
                if (user != null) {
                    PrefsHelper.saveUser(user);
                    PrefsHelper.saveUserLogin(true);
                    PrefsHelper.saveSocialLogin(true);

                    DatabaseReference apiRequest = FirebaseDatabase.getInstance().getReference()
                            .child(ChatConstants.usersPath)
                            .child(user.getMemberId());

                    apiRequest.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot apiResponse) {
                            if (view != null)
                                view.hideLoading();
                            // A missing node is created as a full ChatThread with platform
                            // "android"; an existing node has only its deviceToken child
                            // overwritten, so its other fields are kept.
                            if (!apiResponse.exists()) {
                                ChatThread chatUser = new ChatThread(user.getMemberId(),
                                        user.getFullName(), user.getImage(),
                                        FirebaseInstanceId.getInstance().getToken(), "android", 1);
                                apiRequest.setValue(chatUser);
                            } else {
                                apiRequest.child("deviceToken")
                                        .setValue(FirebaseInstanceId.getInstance().getToken());
                            }
                            navigateToHome();
                        }

                        @Override
                        public void onCancelled(DatabaseError apiError) {
                            if (view != null)
                                view.hideLoading();
                            // Cancellation still navigates, so a failed chat read does not block
                            // login.
                            navigateToHome();
                        }
                    });
                } else {
                    if (view != null)
                        view.hideLoading();
                    showPhoneDialog(request);
                }

            }

            @Override
            public void onFailure(String error, int code) {
                if (view != null) {
                    view.hideLoading();
                    view.showServerError(error);
                }
            }
        });
    }

    /**
     * Replaces Arabic-Indic digits with ASCII digits in both fields, so "٠٥٥١" becomes "0551"
     * before it is sent.
     */
    private void loginWithCredentials(String email, String password) {
        String storeEmail = email.replace("١", "1")
                .replace("٢", "2")
                .replace("٣", "3")
                .replace("٤", "4")
                .replace("٥", "5")
                .replace("٦", "6")
                .replace("٧", "7")
                .replace("٨", "8")
                .replace("٩", "9")
                .replace("٠", "0");
        String storePassword = password.replace("١", "1")
                .replace("٢", "2")
                .replace("٣", "3")
                .replace("٤", "4")
                .replace("٥", "5")
                .replace("٦", "6")
                .replace("٧", "7")
                .replace("٨", "8")
                .replace("٩", "9")
                .replace("٠", "0");
        AppUtils.hideKeyboard(activity);
        if (view != null)
            view.showLoading();
        // The store's login reads the FCM token from url, the email from label and the password
        // from description of this LabeledItem.
        LabeledItem item = new LabeledItem();
        item.setUrl(FirebaseInstanceId.getInstance().getToken());
        item.setLabel(storeEmail);
        item.setDescription(storePassword);
        ServiceLocator.getInstance().getStore().login(item, new DataCallback<User>() {
            @Override
            public void onSuccess(User user) {
                PrefsHelper.saveUser(user);
                PrefsHelper.saveUserLogin(true);
                // false marks a credential login, unlike the social paths, which save true.
                PrefsHelper.saveSocialLogin(false);
                DatabaseReference apiRequest = FirebaseDatabase.getInstance().getReference()
                        .child(ChatConstants.usersPath)
                        .child(user.getMemberId());
                apiRequest.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot apiResponse) {
                        if (view != null)
                            view.hideLoading();
                        if (!apiResponse.exists()) {
                            ChatThread chatUser = new ChatThread(user.getMemberId(),
                                    user.getFullName(), user.getImage(),
                                    FirebaseInstanceId.getInstance().getToken(), "android", 1);
                            apiRequest.setValue(chatUser);
                        } else {
                            apiRequest.child("deviceToken")
                                    .setValue(FirebaseInstanceId.getInstance().getToken());
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError apiError) {
                        if (view != null)
                            view.hideLoading();
                    }
                });
                // Unlike loginWithServer, navigation here does not wait for the chat-node read;
                // the listener above runs later on its own.
                navigateToHome();
            }

            @Override
            public void onFailure(String error, int code) {
                if (view != null) {
                    view.hideLoading();
                    // Failure code -15 shows a dialog whose logout button logs out and opens the
                    // splash screen instead of the plain error. Both branches run only while a
                    // view is attached.
                    if (code == -15) {
                        DialogHelper.showMessageDialog(activity, R.string.authorization_required, error,
                                R.string.logout, (dialog, which) -> {
                                    dialog.dismiss();
                                    AppUtils.logout(activity);
                                    AppUtils.goToSplash(activity);
                                });
                        return;
                    }
                    view.showError(error);
                }
            }
        });
    }

    /**
     * Relies on emailField from showPhoneDialog; focusing it first makes the error popup appear on
     * that field.
     */
    private void showFieldError(String message) {
        emailField.requestFocus();
        emailField.setError(message);
    }

    /**
     * Order of precedence: a saved order opens BookingProductActivity; otherwise a getFromCart
     * value of 1 opens the cart; anything else opens MainActivity with 0. The sign-in activity is
     * then finished, so Back does not return to it.
     */
    private void navigateToHome() {
        Activity context;
        Intent intent;

        if (PrefsHelper.getOrder() == null) {
            if (PrefsHelper.getFromCart() == 1) {
                context = activity;
                intent = CartActivity.createIntent(activity);
            } else {
                context = activity;
                intent = MainActivity.createIntent(activity, 0);
            }
        } else {
            context = activity;
            intent = BookingProductActivity.createIntent(activity, PrefsHelper.getOrder());
        }
        context.startActivity(intent);
        activity.finish();
    }

    /**
     * Creates the CookieSyncManager instance before using CookieManager, drops WebView session
     * cookies, and clears any active Twitter session, so the next provider starts without an
     * earlier session.
     */
    private void clearSessionCookies() {
        CookieSyncManager.createInstance(activity);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookie();

        if (TwitterCore.getInstance().getSessionManager().getActiveSession() != null) {
            TwitterCore.getInstance().getSessionManager().clearActiveSession();
        }
    }

    private void signOutGoogle() {
        // Only signs out when an account is cached, which means googleClient must already be built
        // in that case.
        if (GoogleSignIn.getLastSignedInAccount(activity) != null) {
            googleClient.signOut();
        }
    }

    private void signOutFacebook() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // An expired token counts as logged out, so logOut is skipped.
        boolean isLoggedIn = accessToken != null && !accessToken.isExpired();
        if (isLoggedIn) {
            LoginManager.getInstance().logOut();
        }
    }

    public void openRegister() {
        activity.startActivity(RegisterActivity.createIntent(activity));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1001 is the request code startGoogleSignIn uses. Every other result goes to the Facebook
        // callback manager, which must already exist.
        if (requestCode == 1001) {
            handleGoogleSignInResult(GoogleSignIn.getSignedInAccountFromIntent(data));
        } else {
            facebookCallbacks.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Clears Google, Facebook and cookie sessions, registers the callback, then clicks the button
     * itself to start the Facebook flow. The callback is registered again on every call.
     */
    public void loginWithFacebook(LoginButton loginButton) {
        signOutGoogle();
        signOutFacebook();
        clearSessionCookies();
        loginType = "1";
        setupFacebookLogin(loginButton);
        loginButton.performClick();
    }

    /**
     * Checks the network before clearing sessions. A Twitter success asks for the email, and if
     * that request fails, login still goes ahead with an empty email. In both cases the numeric
     * user id is sent as a string.
     */
    public void loginWithTwitter(TwitterLoginButton loginButton) {
        loginType = "4";
        if (AppUtils.isNetworkAvailable()) {
            view.showLoading();
            signOutGoogle();
            signOutFacebook();
            clearSessionCookies();
            loginButton.setCallback(new Callback<TwitterSession>() {
                @Override
                public void success(final Result<TwitterSession> result) {
                    Log.d("TAG", "twitterLogin:success" + result);
                    final TwitterAuthClient twitterApi = new TwitterAuthClient();
                    final TwitterSession session = (TwitterSession) TwitterCore.getInstance().getSessionManager().getActiveSession();
                    final long userId = result.data.getUserId();
                    twitterApi.requestEmail(session, new Callback<String>() {
                        @Override
                        public void success(Result<String> stringResult) {
                            LoginRequest request = new LoginRequest(result.data.getUserName(), "",
                                    FirebaseInstanceId.getInstance().getToken(), stringResult.data.toString(),
                                    loginType, userId + "");
                            loginWithServer(request);
                        }

                        @Override
                        public void failure(TwitterException outError) {
                            LoginRequest request = new LoginRequest(result.data.getUserName(), "",
                                    FirebaseInstanceId.getInstance().getToken(), "", loginType, userId + "");
                            loginWithServer(request);
                        }
                    });
                }

                @Override
                public void failure(TwitterException exception) {
                    if (view != null) {
                        view.hideLoading();
                        view.showError(activity.getString(R.string.error_social_login));
                    }
                }
            });
            loginButton.performClick();
        } else {
            if (view != null)
                view.showError(activity.getString(R.string.error_no_connection));
        }
    }

    @Override
    public void onMessage(String message) {
        // Instagram messages are shown as a short toast.
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Email is checked first, so with both fields empty only the email error appears. A missing
     * password goes to showMessage, not a field error.
     */
    public void validateAndLogin(String email, String password) {

        if (TextUtils.isEmpty(email)) {
            if (view != null)
                view.showEmailError(activity.getString(R.string.error_field_required,
                        activity.getString(R.string.email)));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            if (view != null)
                view.showMessage(activity.getString(R.string.error_field_required,
                        activity.getString(R.string.password)));
            return;
        }
        loginWithCredentials(email, password);

    }

    /**
     * The token is passed as the last LoginRequest argument, where the other flows put the
     * provider account id.
     */
    public void loginWithSocialAccount(String token, String name, String email) {
        loginWithServer(new LoginRequest(name, "", FirebaseInstanceId.getInstance().getToken(),
                email, loginType, token));
    }

    /**
     * Finishing the activity removes the sign-in screen from the back stack.
     */
    public void openMain() {
        activity.startActivity(MainActivity.createIntent(activity, 0));
        activity.finish();
    }

    /**
     * A top-level value that is not a JSON object throws ClassCastException, and a missing "user"
     * object throws JSONException; both are caught and show login_failed. On success, the access
     * token is sent as the last LoginRequest argument and the username as the name.
     */
    @Override
    public void onResponse(String value) {
        try {
            JSONObject response = (JSONObject) new JSONTokener(value).nextValue();
            String accessToken = response.optString("access_token");
            Log.i(TAG, "Got access token");
            response.getJSONObject("user").optString("id");
            String name = response.getJSONObject("user").optString("username");
            response.getJSONObject("user").optString("full_name");
            String email = response.getJSONObject("user").optString("email");
            Log.i(TAG, "response received");
            loginWithServer(new LoginRequest(name, "", FirebaseInstanceId.getInstance().getToken(), email, loginType, accessToken));
        } catch (JSONException | ClassCastException e) {
            ErrorLogger.log(e);
            if (view != null) {
                view.hideLoading();
                view.showError(activity.getString(R.string.login_failed));
            }
        }
    }

    public void openResetPassword() {
        activity.startActivity(ResetPassword.createIntent(activity));
    }

    /**
     * Requests an ID token for the server client id, plus the email and profile. It also creates
     * the Facebook callback manager, so it should run during screen setup, before any login method
     * or onActivityResult.
     */
    public void configureGoogleSignIn() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(activity.getString(R.string.server_client_id))
                .requestEmail()
                .requestProfile()
                .build();
        googleClient = GoogleSignIn.getClient(activity, gso);
        facebookCallbacks = CallbackManager.Factory.create();
    }

    /**
     * Sets loginType, clears every provider session, and rebuilds the client with the same
     * options. Any cached Google account is signed out before the sign-in intent starts; the
     * result comes back through onActivityResult with code 1001.
     */
    @SuppressLint("RestrictedApi")
    public void startGoogleSignIn() {
        loginType = "2";
        signOutGoogle();
        signOutFacebook();
        clearSessionCookies();

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(activity.getString(R.string.server_client_id))
                .requestEmail()
                .requestProfile()
                .build();
        googleClient = GoogleSignIn.getClient(activity, gso);
        if (GoogleSignIn.getLastSignedInAccount(activity) != null) {
            googleClient.signOut();
        }
        Intent signInIntent = googleClient.getSignInIntent();
        activity.startActivityForResult(signInIntent, 1001);
    }

    /**
     * Guarded callbacks that arrive later skip their UI updates; the activity reference is kept.
     */
    public void detachView() {
        view = null;
    }
}
