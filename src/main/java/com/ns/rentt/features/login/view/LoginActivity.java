/*
 * Sign-in screen that binds its text fields and social login buttons with ButterKnife and passes
 * each user action to a SignInPresenter, which reports back through the SignInView methods
 * implemented here. onCreate inflates the layout before initViews binds the fields. initViews runs
 * before initPresenter, so the loading dialog and fields exist before the presenter starts.
 * Activity results go to the Twitter button first and then to the presenter. onDestroy detaches
 * the presenter, and focus changes recolor the two text fields.
 */
package com.ns.rentt.features.login.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.login.widget.LoginButton;
import com.ns.rentt.R;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

import unnamed.BaseActivity;
import unnamed.LoadingDialog;
import unnamed.SignInPresenter;
import unnamed.SignInView;

public class LoginActivity extends BaseActivity implements View.OnFocusChangeListener, SignInView {
    private static final String TAG = LoginActivity.class.getSimpleName();
    /**
     * Created in initViews, so showLoading and hideLoading work only after onCreate has called it.
     */
    private LoadingDialog viewHelper;
    /**
     * Created in initPresenter and detached in onDestroy; every click handler and onActivityResult
     * goes through it.
     */
    private SignInPresenter loginPresenter;

    @BindView(R.id.edit_user_name)
    EditText edit_user_name;

    @BindView(R.id.button_sign_in)
    Button button_sign_in;

    @BindView(R.id.edit_password)
    EditText edit_password;

    @BindView(R.id.login_button_facebook)
    LoginButton login_button_facebook;

    @BindView(R.id.login_button_twitter)
    TwitterLoginButton login_button_twitter;

    /**
     * Adds no extras, so an activity started this way has no SENDER_KEY, and back only closes it.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @SuppressLint("StringFormatInvalid")
    private void initViews() {
        // Must follow setContentView in onCreate, because the bound ids are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        viewHelper = new LoadingDialog(this);
        edit_user_name.setOnFocusChangeListener(this);
        edit_password.setOnFocusChangeListener(this);
    }

    /**
     * Gives colorFourth while focused and white otherwise; onFocusChange uses the same value for
     * text and hint.
     */
    private int getFocusColor(boolean hasFocus) {
        return hasFocus ? getResources().getColor(R.color.colorFourth) : getResources().getColor(R.color.white);
    }

    private void initPresenter() {
        loginPresenter = new SignInPresenter(this, this);
        // Google sign-in is configured once, at creation, before googleLogin can call
        // startGoogleSignIn.
        loginPresenter.configureGoogleSignIn();
    }
    @Override
    public void showLoading() {
        viewHelper.show();
    }

    @Override
    public void showError(String message) {
        // Password errors move focus to the password field so the error shows; email errors use
        // showEmailError instead.
        edit_password.requestFocus();
        edit_password.setError(message);
    }

    @Override
    public void hideLoading() {
        viewHelper.dismiss();
    }

    @Override
    public void showServerError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showEmailError(String message) {
        edit_user_name.requestFocus();
        edit_user_name.setError(message);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.button_sign_in)
    public void singInAction() {
        // Passes the raw text unchecked; the presenter validates it and reports failures through
        // showEmailError or showError.
        loginPresenter.validateAndLogin(edit_user_name.getText().toString(), edit_password.getText().toString());
    }

    @OnClick(R.id.img_google_sign_in)
    public void googleLogin() {
        loginPresenter.startGoogleSignIn();
    }

    @OnClick(R.id.img_facebook_sign_in)
    public void facebookLogin() {
        //facebook click action
        loginPresenter.loginWithFacebook(login_button_facebook);
    }
    @OnClick(R.id.img_twitter_sign_in)
    public void twitterLogin() {
        loginPresenter.loginWithTwitter(login_button_twitter);
    }


    @OnClick(R.id.text_forget_password)
    public void forgetPassword() {
        loginPresenter.openResetPassword();
    }

    @OnClick(R.id.visit_app_link)
    public void goToHome() {
        loginPresenter.openMain();
    }

    @OnClick(R.id.text_sign_up)
    public void register() {
        loginPresenter.openRegister();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen first; when the launching intent carried a
        // SENDER_KEY string, the presenter then opens the main screen.
        super.onBackPressed();
        try {
            // An intent with no extras makes getExtras() return null, and the caught
            // NullPointerException leaves the activity just closing.
            if (getIntent().getExtras().getString("SENDER_KEY") != null) {
                loginPresenter.openMain();
            }
        } catch (NullPointerException e) {
            //Just close activity
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_layout);
        initViews();
        initPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loginPresenter.detachView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Twitter button gets each result so it can finish its own login flow; the presenter
        // then receives the same result for the other providers.
        login_button_twitter.onActivityResult(requestCode, resultCode, data);
        loginPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Both text fields share this listener, so the view id selects which one is recolored.
        switch (v.getId()) {
            case R.id.edit_user_name:
                edit_user_name.setHintTextColor(getFocusColor(hasFocus));
                edit_user_name.setTextColor(getFocusColor(hasFocus));
                break;
            case R.id.edit_password:
                edit_password.setHintTextColor(getFocusColor(hasFocus));
                edit_password.setTextColor(getFocusColor(hasFocus));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
