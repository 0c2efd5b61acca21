/*
 * Runs a two-step password reset by phone. In the first step the user picks a country code in ccp
 * and enters a mobile number. btnSend passes both to the presenter, which answers with
 * showResetStep or showMobileError. showResetStep swaps panels, shows the number in a disabled
 * field and sets ccp1 to the same country. btnReset then sends the country code, that shown
 * number, the verification code and the new password to resetPassword. On success, onPasswordReset
 * shows the message and hands control back through finishReset.
 */
package com.ns.rentt.features.resetPassword.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hbb20.CountryCodePicker;
import com.ns.rentt.R;

import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.LoadingDialog;
import unnamed.ResetPasswordPresenter;
import unnamed.ResetPasswordView;

public class ResetPassword extends BaseActivity implements View.OnFocusChangeListener, ResetPasswordView {

    @BindView(R.id.edit_verification_code)
    EditText edit_verificationCode;
    @BindView(R.id.edit_new_password)
    EditText edit_newPassword;
    @BindView(R.id.edit_mobile_number)
    EditText edit_mobile_number;
    @BindView(R.id.tv_mobile_number)
    TextView tv_mobile_number;
    @BindView(R.id.btnReset)
    Button btnReset;
    @BindView(R.id.btnSend)
    Button btnSend;
    @BindView(R.id.parentPanel)
    LinearLayout parentPanel;
    @BindView(R.id.llSendMobile)
    LinearLayout llSendMobile;
    @BindView(R.id.llResetPassword)
    LinearLayout llResetPassword;
    @BindView(R.id.linear_layout1)
    FrameLayout linear_layout1;
    @BindView(R.id.linear_layout)
    FrameLayout linear_layout;
    @BindView(R.id.image_logo)
    ImageView image_logo;
    @BindView(R.id.ccp)
    CountryCodePicker ccp;
    @BindView(R.id.ccp1)
    CountryCodePicker ccp1;


    private LoadingDialog loader;
    private ResetPasswordPresenter presenter;

    /**
     * Picks the border drawable for a field's container: custom_border while focused,
     * custom_border_white otherwise.
     */
    private int focusBackground(boolean focus) {
        return focus ? R.drawable.custom_border : R.drawable.custom_border_white;
    }

    /**
     * Gives dark_blue for a focused field and hint_color otherwise. The same color is used for the
     * hint, the entered text and the country picker.
     */
    private int focusTextColor(boolean focus) {
        return focus ? getResources().getColor(R.color.dark_blue) : getResources().getColor(R.color.hint_color);

    }

    public static Intent createIntent(Context context) {
        return new Intent(context, ResetPassword.class);
    }

    @SuppressLint("StringFormatInvalid")
    private void initViews() {
        // Binds the views without keeping an Unbinder, and the view fields must be bound before
        // the listeners below are set on them.
        ButterKnife.bind(this);
        loader = new LoadingDialog(this);
        edit_verificationCode.setOnFocusChangeListener(this);
        edit_newPassword.setOnFocusChangeListener(this);
        edit_mobile_number.setOnFocusChangeListener(this);
        // Makes the logo a square 40% of the display width. For example, a 1080 px wide display
        // gives a 432 x 432 logo.
        int width = (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.4);
        image_logo.getLayoutParams().width = width;
        image_logo.getLayoutParams().height = width;


        Typeface typeface = Typeface.createFromAsset(getAssets(), "zahra.ttf");
        ccp.setTypeFace(typeface);
        ccp1.setTypeFace(typeface);


        // In the second step the country picker and the number field only display values. They
        // cannot be edited, so the reset uses the same number that received the code.
        ccp1.setCcpClickable(false);
        tv_mobile_number.setEnabled(false);


    }

    private void initPresenter() {
        presenter = new ResetPasswordPresenter(this, this);
    }

    @OnClick(R.id.btnReset)
    public void ValidationResetPassword() {
        // The phone comes from tv_mobile_number, which showResetStep filled in, and not from the
        // first-step edit field. The country code is still read from ccp.
        presenter.resetPassword(ccp.getSelectedCountryCode(), tv_mobile_number.getText().toString().trim(), edit_verificationCode.getText().toString().trim()
                , edit_newPassword.getText().toString().trim());
    }

    @Override
    public void showProgress() {
        loader.show();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showPasswordError() {
        edit_newPassword.requestFocus();
        edit_newPassword.setError(getString(R.string.password_invalid));
        AppUtils.showKeyboard(this, edit_newPassword);
    }

    @Override
    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideProgress() {
        loader.dismiss();
    }

    @Override
    public void onPasswordReset(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        // Hands control back to the presenter once the success message is shown.
        presenter.finishReset();
    }

    @Override
    public void showResetStep(String phone) {
        llSendMobile.setVisibility(View.GONE);
        llResetPassword.setVisibility(View.VISIBLE);
        tv_mobile_number.setText(phone + "");
        // The dial code string from ccp is parsed to an int, for example "20" becomes 20, and ccp1
        // is set to that country.
        ccp1.setCountryForPhoneCode(Integer.parseInt(ccp.getSelectedCountryCode()));
    }

    @OnClick(R.id.btnSend)
    public void resetPassword() {
        presenter.sendVerificationCode(ccp.getSelectedCountryCode(), edit_mobile_number.getText().toString().trim());
    }

    @Override
    public void showMobileError(String message) {
        edit_mobile_number.requestFocus();
        edit_mobile_number.setError(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        initViews();
        initPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    @Override
    public void onFocusChange(View view, boolean focus) {
        // Only the three edit fields register this listener. The mobile field also recolors ccp
        // and swaps the border of linear_layout, while the other two change only their own colors.
        switch (view.getId()) {
            case R.id.edit_mobile_number:
                edit_mobile_number.setHintTextColor(focusTextColor(focus));
                edit_mobile_number.setTextColor(focusTextColor(focus));
                ccp.setContentColor(focusTextColor(focus));

                linear_layout.setBackgroundResource(focusBackground(focus));
                break;

            case R.id.edit_verification_code:
                edit_verificationCode.setHintTextColor(focusTextColor(focus));
                edit_verificationCode.setTextColor(focusTextColor(focus));
                break;

            case R.id.edit_new_password:
                edit_newPassword.setHintTextColor(focusTextColor(focus));
                edit_newPassword.setTextColor(focusTextColor(focus));
                break;
        }

    }
}
