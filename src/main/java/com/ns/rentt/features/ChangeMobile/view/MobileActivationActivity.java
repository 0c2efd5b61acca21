/*
 * Screen where a user confirms a phone number with the code sent to it. The number arrives in
 * intent extras and is split between the country picker and a local-number field. Both stay locked
 * while a 30-second countdown runs; when it ends they unlock and a resend button appears. Typing
 * at least four code characters, or pressing activate, rebuilds the full number and passes it with
 * the code to MobileActivationPresenter, which reports back through the MobileActivationView
 * methods. onCreate must bind views before reading extras, and must create the presenter before
 * attaching the text watcher, because afterTextChanged calls the presenter.
 */
package com.ns.rentt.features.ChangeMobile.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import unnamed.MobileActivationPresenter;
import unnamed.MobileActivationView;

public class MobileActivationActivity extends BaseActivity implements TextWatcher, View.OnFocusChangeListener, MobileActivationView {

    private MobileActivationPresenter presenter;
    private LoadingDialog progressHelper;
    private CountDownTimer countDownTimer;
    /**
     * Full number in 00-prefixed international form, e.g. "0044712345678". It is rebuilt from the
     * picker and the field before each activation.
     */
    private String mobileNumber;

    @BindView(R.id.linear_layout)
    FrameLayout linear_layout;
    @BindView(R.id.edit_mobile_number)
    EditText edit_mobile_number;
    @BindView(R.id.ccp)
    CountryCodePicker ccp;
    @BindView(R.id.edActivateCode)
    EditText edActivateCode;
    @BindView(R.id.tvCounter)
    TextView tvCounter;
    @BindView(R.id.btnActivate)
    Button btnActivate;
    @BindView(R.id.btnResendCode)
    Button btnResendCode;
    @BindView(R.id.parentPanel)
    LinearLayout parentPanel;
    @BindView(R.id.llCounter)
    LinearLayout llCounter;
    @BindView(R.id.llActivationForm)
    LinearLayout llActivationForm;
    @BindView(R.id.image_logo)
    ImageView image_logo;

    @SuppressLint("StringFormatInvalid")
    private void setupViews() {
        ButterKnife.bind(this);
        Typeface tf = Typeface.createFromAsset(getAssets(), "zahra.ttf");
        ccp.setTypeFace(tf);
        progressHelper = new LoadingDialog(this);
        // The number field and picker start locked; startCountDown keeps them locked and only
        // onFinish unlocks them.
        edit_mobile_number.setFocusable(false);
        ccp.setCcpClickable(false);
        edit_mobile_number.setOnFocusChangeListener(this);
        edActivateCode.setOnFocusChangeListener(this);
        // The logo is a square 40% of the display width, e.g. 432 px on a 1080 px wide screen.
        int size = (int) ((double) getWindowManager().getDefaultDisplay().getWidth() * .4);
        image_logo.getLayoutParams().width = size;
        image_logo.getLayoutParams().height = size;
        btnResendCode.setVisibility(View.GONE);
        edActivateCode.requestFocus();
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(edActivateCode, InputMethodManager.SHOW_IMPLICIT);
    }

    private int resolveBackgroundRes(boolean hasFocus) {
        return hasFocus ? R.drawable.search_box_scale : R.drawable.search_box;
    }

    private void createPresenter() {
        presenter = new MobileActivationPresenter(this, this);
    }

    private void addTextWatcher() {
        edActivateCode.addTextChangedListener(this);
    }

    /**
     * These are the extras readIntentExtras reads. mobileNo may carry a 00 prefix and the country
     * code; each is stripped only if present.
     */
    public static Intent createIntent(Context context, String countryId, String mobileNumber, String verificationCode) {
        Intent intent = new Intent(context, MobileActivationActivity.class);
        intent.putExtra("countryCode", countryId);
        intent.putExtra("mobileNo", mobileNumber);
        intent.putExtra("verification_code", verificationCode);
        return intent;
    }

    /**
     * mobileNo and countryCode must both be present and countryCode must be numeric, or this
     * throws during onCreate.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        mobileNumber = intent.getStringExtra("mobileNo");
        Log.e("mobileNo: ", mobileNumber);
        String countryCode = intent.getStringExtra("countryCode");
        // Strip the leading "00" and the country code to get the local number
        String result = mobileNumber.startsWith("00") ? mobileNumber.substring(2) : mobileNumber;
        // For example, mobileNo "0044712345678" with countryCode "44" becomes "44712345678" and
        // then "712345678" for the field, and the picker is set to 44.
        result = result.startsWith(countryCode) ? result.substring(countryCode.length()) : result;
        edit_mobile_number.setText(result);
        ccp.setCountryForPhoneCode(Integer.parseInt(countryCode));
    }

    /**
     * Each call starts a new 30 s timer that ticks every second and relocks the number and picker.
     * onCodeSent calls it again after a resend.
     */
    private void startCountDown() {
        llCounter.setVisibility(View.VISIBLE);
        edit_mobile_number.setFocusable(false);
        ccp.setCcpClickable(false);
        btnResendCode.setVisibility(View.GONE);
        countDownTimer = new CountDownTimer(30000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left after integer division, with no zero padding: 12 400 ms
                // shows "00:12" and 5 400 ms shows "00:5".
                tvCounter.setText(String.format("00:%s", millisUntilFinished / 1000L));
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onFinish() {
                if (countDownTimer != null)
                    countDownTimer.cancel();
                // Once time is up, the user may edit the number or country and ask for a new code.
                btnResendCode.setVisibility(View.VISIBLE);
                tvCounter.setText("00:00");
                llCounter.setVisibility(View.GONE);
                edit_mobile_number.setFocusable(true);
                edit_mobile_number.setFocusableInTouchMode(true);
                edit_mobile_number.setClickable(true);
                ccp.setFocusable(true);
                ccp.setCcpClickable(true);
            }
        }.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_activation_view);
        setupViews();
        readIntentExtras();
        createPresenter();
        addTextWatcher();
        startCountDown();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops onTick and onFinish from touching views after the screen is
        // destroyed.
        presenter.detachView();
        if (countDownTimer != null)
            countDownTimer.cancel();

    }

    @OnClick(R.id.btnActivate)
    public void activationAction() {
        // Rebuilds the 00 form from the picker and the edited field; e.g. code 44 and "712345678"
        // give "0044712345678".
        mobileNumber = "00" + ccp.getSelectedCountryCode() + edit_mobile_number.getText().toString();
        presenter.activateMobile(edActivateCode.getText().toString().trim(),
                mobileNumber);
    }

    @OnClick(R.id.btnResendCode)
    public void resendCode() {
        edit_mobile_number.setError(null);
        // Unlike activation, resend takes the local number and the country code separately,
        // without the 00 prefix.
        presenter.resendActivationCode
                (edit_mobile_number.getText().toString(),
                        ccp.getSelectedCountryCode());
    }

    @Override
    public void showProgress() {
        progressHelper.show();
    }

    @Override
    public void hideProgress() {
        progressHelper.dismiss();
    }

    @Override
    public void onCodeSent(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        // Restarting the countdown hides the resend button and relocks the number for another 30
        // s.
        startCountDown();
    }

    @Override
    public void showMobileError(String error) {
        edit_mobile_number.setError(error);
        edit_mobile_number.requestFocus();
        AppUtils.showKeyboard(this, edit_mobile_number);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showInfo(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs on every edit, so once the trimmed code reaches four characters, each further
        // change, such as a fifth digit, calls activateMobile again with the current text.
        if (edActivateCode.getText().toString().trim().length() >= 4) {
            mobileNumber = "00" + ccp.getSelectedCountryCode() + edit_mobile_number.getText().toString();
            presenter.activateMobile(edActivateCode.getText().toString().trim(),
                    mobileNumber);
        }
    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @Override
    public void onFocusChange(View view, boolean focus) {
        // Focus on the number field also recolours the picker and swaps the frame background; the
        // code field changes only its own colours.
        switch (view.getId()) {
            case R.id.edit_mobile_number:
                edit_mobile_number.setHintTextColor(resolveTextColor(focus));
                edit_mobile_number.setTextColor(resolveTextColor(focus));
                ccp.setContentColor(resolveTextColor(focus));
                linear_layout.setBackgroundResource(resolveBackgroundRes(focus));
                break;
            case R.id.edActivateCode:
                edActivateCode.setHintTextColor(resolveTextColor(focus));
                edActivateCode.setTextColor(resolveTextColor(focus));

                break;
        }
    }

    /**
     * Primary colour when focused, white otherwise; the number field pairs this with
     * resolveBackgroundRes.
     */
    private int resolveTextColor(boolean hasFocus) {
        return hasFocus ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.md_white_1000);
    }
}
