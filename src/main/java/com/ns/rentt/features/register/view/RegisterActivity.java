/*
 * Registration screen that gathers a username, a mobile number with its country code, a password
 * and its repeat, and terms acceptance, then passes them to a SocialLoginManager presenter that
 * reports results back through the SignUpView2 methods implemented here. onCreate sets the layout,
 * then initViews binds views and wires the text watchers, the focus listeners, the Facebook
 * callback and the terms links, and only then does initPresenter create the presenter. The spans,
 * the Facebook callback and the click handlers reach the presenter only after the user acts, so
 * they run once onCreate has finished. Activity results go first to the Facebook CallbackManager
 * and then to the presenter, and the presenter is detached in onDestroy.
 */
package com.ns.rentt.features.register.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.hbb20.CountryCodePicker;
import com.ns.rentt.R;

import java.util.Collections;

import org.json.JSONException;

import unnamed.ErrorLogger;
import unnamed.SocialLoginManager;
import unnamed.SignUpView2;
import unnamed.AppUtils;
import unnamed.LoadingDialog;
import unnamed.BaseActivity;

public class RegisterActivity extends BaseActivity implements View.OnFocusChangeListener, SignUpView2 {

    private static final String logTag = RegisterActivity.class.getSimpleName();

    /**
     * Receives Facebook login results; the callback registered on it fires only because
     * onActivityResult forwards every result here.
     */
    private CallbackManager callbackManager;

    /**
     * Both fields stay null until onCreate: progressHelper is created in initViews and presenter
     * in initPresenter.
     */
    private LoadingDialog progressHelper;
    private SocialLoginManager presenter;

    @BindView(R.id.edit_user_name)
    EditText edit_user_name;

    @BindView(R.id.edit_password)
    EditText edit_password;

    @BindView(R.id.edit_mobile_number)
    EditText edit_mobile_number;

    @BindView(R.id.edit_re_password)
    EditText edit_re_password;

    @BindView(R.id.checkbox_term_of_service)
    CheckBox checkbox_term_of_service;

    @BindView(R.id.button_sign_up)
    Button button_sign_up;

    @BindView(R.id.text_login)
    TextView text_login;

    @BindView(R.id.text_term)
    TextView text_term;

    @BindView(R.id.linear_layout)
    FrameLayout linear_layout;

    @BindView(R.id.login_button_facebook)
    LoginButton login_button_facebook;

    @BindView(R.id.ccp)
    CountryCodePicker ccp;


    /**
     * Paired by position with the first string passed to setClickableSpans in initViews; it
     * reaches the presenter only on a tap, by which time initPresenter has run.
     */
    ClickableSpan termSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            presenter.openPrivacy();
        }
    };
    ClickableSpan privacySpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            presenter.openTerms();
        }
    };

    /**
     * Chooses the hint and text color for a field: light_orange while it has focus, dark_gray once
     * focus leaves.
     */
    private int getFocusColor(boolean hasFocus) {
        if (hasFocus)
            return getResources().getColor(R.color.light_orange);
        else return getResources().getColor(R.color.dark_gray);
    }

    /**
     * Builds an explicit intent for this screen with no extras; the caller starts it.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        return intent;
    }

    /**
     * Background for the mobile number container: the normal drawable while focused, the invalid
     * drawable once focus leaves, whatever the field holds.
     */
    private int getFocusBackground(boolean hasFocus) {
        if (hasFocus)
            return R.drawable.custom_input_bg_normal;
        else return R.drawable.custom_input_bg_invalid;
    }


    /**
     * Must run after setContentView, because ButterKnife.bind looks the views up in the inflated
     * layout. showLoading and hideLoading depend on progressHelper, which is created here.
     */
    private void initViews() {
        ButterKnife.bind(this);
        // Loads the font from the app assets each time the screen is created and applies it to the
        // country code picker.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "zahra.ttf");
        ccp.setTypeFace(typeface);
        progressHelper = new LoadingDialog(this);

        edit_user_name.setOnFocusChangeListener(this);
        edit_user_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Logs the validity result at error level on every keystroke.
                Log.e(logTag, "onTextChanged: " + AppUtils.isValidUsername(edit_user_name.getText().toString()));
                // Empty text counts as valid, so clearing the field also clears its error. Any
                // non-empty text that fails isValidUsername sets the error and pulls focus back to
                // the field.
                if (!AppUtils.isValidUsername(edit_user_name.getText().toString())
                        && !edit_user_name.getText().toString().isEmpty()) {
                    edit_user_name.requestFocus();
                    edit_user_name.setError(getString(R.string.message_invalid_name));
                } else {
                    edit_user_name.setError(null);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edit_mobile_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-empty mobile number has to start with 5
                if (!edit_mobile_number.getText().toString().startsWith("5") && !edit_mobile_number.getText().toString().isEmpty()) {
                    if (edit_mobile_number.getText().toString().startsWith("5")) {
                        return;
                    }
                    // Example: "512" clears the error, "612" sets it, and "" clears it.
                    edit_mobile_number.requestFocus();
                    edit_mobile_number.setError(getString(R.string.message_invalid_mobile_number));
                } else {
                    edit_mobile_number.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edit_mobile_number.setOnFocusChangeListener(this);

        edit_password.setOnFocusChangeListener(this);
        edit_re_password.setOnFocusChangeListener(this);

        callbackManager = CallbackManager.Factory.create();
        login_button_facebook.setReadPermissions(Collections.singletonList("email, public_profile ,user_birthday"));
        login_button_facebook.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // On success, asks for the user's own profile asynchronously. The callback passes
                // the token string, together with name and email from the returned JSON, to the
                // presenter.
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), (jsonObject, response) -> {
                    Log.v("Main", response.toString());
                    String accessToken = loginResult.getAccessToken().getToken();
                    try {
                        presenter.completeInstagramLogin(accessToken,
                                jsonObject.getString("name"),
                                jsonObject.getString("email"));
                    } catch (JSONException e) {
                        // When name or email is missing, getString throws, the exception is only
                        // logged and the presenter is not called.
                        ErrorLogger.logException(e);
                    }
                });
                Bundle parameters = new Bundle();
                // These fields decide what the profile request returns; name and email must stay
                // listed for the getString calls above.
                parameters.putString("fields", "id,name,email,gender, birthday");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                // Cancel and error are only logged; the user sees no message.
                Log.e(logTag, "onCancel: ");
            }

            @Override
            public void onError(FacebookException exception) {
                Log.e(logTag, "onError: " + exception);
            }
        });

        text_term.setLinkTextColor(Color.WHITE);
        // Both strings must appear word for word in text_term's text, and they are matched to
        // termSpan and privacySpan by position.
        setClickableSpans(text_term, new String[]{
                        getString(R.string.rentt_terms_conditions),
                        getString(R.string.privacy_policy)},
                new ClickableSpan[]{termSpan, privacySpan});
    }

    private void initPresenter() {
        // Runs after initViews and passes this activity for both arguments.
        presenter = new SocialLoginManager(this, this);
    }

    /**
     * Errors reported by the presenter follow one pattern: set the error text, request focus, then
     * call AppUtils.focusField.
     */
    @Override
    public void showPasswordInvalid() {
        edit_password.setError(getString(R.string.message_invalid_password));
        edit_password.requestFocus();
        AppUtils.focusField(this, edit_password);
    }


    public void setClickableSpans(TextView textView, String[] spannableStrings, ClickableSpan[] clickableSpans) {
        SpannableString spannableString = new SpannableString(textView.getText());
        for (int i = 0; i < spannableStrings.length; i++) {
            ClickableSpan clickableSpan = clickableSpans[i];
            String clickString = spannableStrings[i];
            int startIndex = textView.getText().toString().indexOf(clickString);
            spannableString.setSpan(clickableSpan, startIndex, startIndex + clickString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // A transparent highlight stops the link flashing a color on tap. LinkMovementMethod
        // passes touches on to the ClickableSpans; without it the spans do not respond.
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    @Override
    public void showFirstNameError(String s) {
        edit_password.requestFocus();
        edit_password.setError(s);
        AppUtils.focusField(this, edit_password);
    }

    /**
     * CheckBox inherits setError from TextView, and unlike the text fields it gets no focusField
     * call.
     */
    @Override
    public void showTermsNotAccepted() {
        checkbox_term_of_service.requestFocus();
        checkbox_term_of_service.setError(getString(R.string.message_required_terms_rentt));
    }

    @Override
    public void showLastNameError(String s) {
        edit_re_password.setError(s);
        edit_re_password.requestFocus();
        AppUtils.focusField(this, edit_re_password);
    }

    @Override
    public void showPasswordMismatch() {
        edit_password.setError(getString(R.string.message_no_match_password));
        edit_password.requestFocus();
        AppUtils.focusField(this, edit_password);
    }

    @Override
    public void showIdRequiredError(String s) {
        edit_user_name.setError(s);
        edit_user_name.requestFocus();
        AppUtils.focusField(this, edit_user_name);
    }

    /**
     * progressHelper is created in initViews, so this only works after onCreate.
     */
    @Override
    public void showLoading() {
        progressHelper.show();
    }

    @Override
    public void showPhoneError(String s) {
        edit_mobile_number.setError(s);
        edit_mobile_number.requestFocus();
        AppUtils.focusField(this, edit_mobile_number);
    }

    @Override
    public void hideLoading() {
        progressHelper.dismiss();
    }

    @Override
    public void showError(String s) {
        // Any general error message is shown as a short toast.
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showIdFormatError() {
        edit_user_name.requestFocus();
        edit_user_name.setError(getString(R.string.message_invalid_name));
        AppUtils.focusField(this, edit_user_name);
    }


    @OnClick(R.id.layout_facebook)
    public void facebookLogin() {
        // Log out of any previous Facebook session before starting a new login
        if (AccessToken.getCurrentAccessToken() != null) {
            LoginManager.getInstance().logOut();
        }
        // Clicking the bound LoginButton starts the Facebook flow. Its result comes back through
        // onActivityResult to callbackManager and then to the callback set in initViews.
        login_button_facebook.performClick();
        // Called right after the flow starts, before any result arrives.
        presenter.markSignInMode();
    }

    @Override
    public void showIdChecksumError() {
        edit_user_name.requestFocus();
        edit_user_name.setError(getString(R.string.message_rentt_checksum));
        AppUtils.focusField(this, edit_user_name);
    }

    @OnClick(R.id.layout_google)
    public void googleLogin() {
        presenter.startGoogleSignIn();
    }


    @Override
    public void clearErrors() {
        // Clears the error on every field that the show methods and the watchers set, the checkbox
        // included.
        edit_user_name.setError(null);
        edit_password.setError(null);
        edit_mobile_number.setError(null);
        edit_re_password.setError(null);
        checkbox_term_of_service.setError(null);
    }

    @OnClick(R.id.layout_instagram)
    public void instagramLogin() {
        presenter.retryInstagramLogin();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // callbackManager gets the result before the presenter; both receive every request code,
        // unfiltered.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initViews();
        initPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Safe to dereference here because the presenter was created in onCreate.
        presenter.detach();
    }

    @OnClick(R.id.text_login)
    public void returnToLogin() {
        presenter.closeScreen();
    }

    @OnClick(R.id.button_sign_up)
    public void singUpAction() {
        // Passes the raw, untrimmed text of each field. Any validation problem comes back through
        // the show methods above.
        presenter.submitSignUp(ccp.getSelectedCountryCode(),
                edit_user_name.getText().toString(),
                edit_mobile_number.getText().toString(),
                edit_password.getText().toString(),
                edit_re_password.getText().toString(),
                checkbox_term_of_service.isChecked());
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Recolors the hint and text of the field whose focus changed; ids not listed here leave
        // everything as it is.
        switch (v.getId()) {
            case R.id.edit_user_name:
                edit_user_name.setHintTextColor(getFocusColor(hasFocus));
                edit_user_name.setTextColor(getFocusColor(hasFocus));
                break;
            case R.id.edit_mobile_number:
                edit_mobile_number.setHintTextColor(getFocusColor(hasFocus));
                edit_mobile_number.setTextColor(getFocusColor(hasFocus));
                // The mobile field also recolors the country picker and swaps the background of
                // its container.
                ccp.setContentColor(getFocusColor(hasFocus));
                linear_layout.setBackgroundResource(getFocusBackground(hasFocus));
                // The mobile number must have exactly 9 digits
                if (!hasFocus && edit_mobile_number.getText().length() != 9) {
                    // Checked only when focus leaves. Example: an 8-character "51234567" gets the
                    // error and an empty field does too, since 0 != 9. At 9 characters any earlier
                    // error is left in place.
                    edit_mobile_number.setError(getString(R.string.phone_number_invalid_length));
                }
                break;
            case R.id.edit_password:
                edit_password.setHintTextColor(getFocusColor(hasFocus));
                edit_password.setTextColor(getFocusColor(hasFocus));
                break;
            case R.id.edit_re_password:
                edit_re_password.setHintTextColor(getFocusColor(hasFocus));
                edit_re_password.setTextColor(getFocusColor(hasFocus));
                break;
        }
    }
}
