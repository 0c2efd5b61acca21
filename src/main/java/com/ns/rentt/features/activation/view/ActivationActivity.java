package com.ns.rentt.features.activation.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ns.rentt.R;

import unnamed.BaseActivity;
import unnamed.LoadingDialog;
import unnamed.SignUpPresenter;
import unnamed.SignUpView;

/**
 * Activates a new account with the SMS code sent to its mobile number. A correct code stores the
 * member (SignUpPresenter.signUp); type 1 then continues to the interests screen. The code can be
 * sent again to the same number.
 */
public class ActivationActivity extends BaseActivity implements SignUpView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.screen_activation_number)
    TextView tvNumber;
    @BindView(R.id.screen_activation_code)
    EditText etCode;

    private SignUpPresenter presenter;
    private LoadingDialog loadingHelper;
    private String mobileNumber;
    private int memberId;
    private int type;

    /**
     * @param number         the full mobile number ("00" + country code + local number)
     * @param id             the new member's id from the sign-up reply
     * @param validationCode the code the server reported as sent
     * @param type           1 continues to the interests screen after activation
     */
    public static Intent createIntent(Activity activity, String countryCode, String number, int id,
                                      String validationCode, int type) {
        Intent intent = new Intent(activity, ActivationActivity.class);
        intent.putExtra("countryCode", countryCode);
        intent.putExtra("mobileNo", number);
        intent.putExtra("id", id);
        intent.putExtra("verification_code", validationCode);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_activation);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
        getSupportActionBar().setTitle(R.string.activate);

        Intent intent = getIntent();
        mobileNumber = intent.getStringExtra("mobileNo");
        memberId = intent.getIntExtra("id", 0);
        type = intent.getIntExtra("type", 0);
        tvNumber.setText(getString(R.string.screen_activation_sent_to, mobileNumber));

        loadingHelper = new LoadingDialog(this);
        presenter = new SignUpPresenter(this, this);
    }

    @OnClick(R.id.screen_activation_submit)
    public void onActivateClicked() {
        etCode.setError(null);
        presenter.signUp(type, etCode.getText().toString().trim(), memberId, mobileNumber);
    }

    @OnClick(R.id.screen_activation_resend)
    public void onResendClicked() {
        presenter.submitCode(memberId, mobileNumber);
    }

    @Override
    public void showLoading() {
        loadingHelper.show();
    }

    @Override
    public void hideLoading() {
        loadingHelper.dismiss();
    }

    @Override
    public void showError(String message) {
        etCode.setError(message);
        etCode.requestFocus();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        presenter.reset();
        loadingHelper.dismiss();
        super.onDestroy();
    }
}
