/*
 * Screen for changing the password. Three text fields collect the old password, the new one and
 * its repeat, and the save button hands all three, in that order, to a RegisterPresenter. The
 * presenter answers through the RegisterView callbacks, which show or hide a loading dialog, toast
 * request errors or put an error on the field concerned. onCreate binds the views and creates the
 * dialog before the presenter, so the dialog exists before any callback can use it.
 */
package com.ns.rentt.features.changePassword.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ns.rentt.R;

import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.LoadingDialog;
import unnamed.RegisterPresenter;
import unnamed.RegisterView;

public class ChangePasswordActivity extends BaseActivity implements RegisterView {


    /**
     * Filled by ChangePasswordActivity_ViewBinding when ButterKnife.bind runs in initViews, and
     * null before then.
     */
    @BindView(R.id.edt_old_pass) EditText edt_old_pass;
    @BindView(R.id.edt_pass) EditText edt_pass;
    @BindView(R.id.edt_re_pass) EditText edt_re_pass;
    private RegisterPresenter presenter;
    private LoadingDialog progressDialog;

    public static Intent newIntent(Context context) {
        return new Intent(context, ChangePasswordActivity.class);
    }



    private void initPresenter() {
        presenter = new RegisterPresenter(this, this);
    }

    private void initViews() {
        ButterKnife.bind(this);
        progressDialog = new LoadingDialog(this);
    }


    @Override
    public void showLoading() { progressDialog.show(); }

    @Override
    public void showRequestError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideLoading() {
        progressDialog.dismiss();
    }

    @Override
    public void showFirstFieldError(String firstError) {
        edt_old_pass.requestFocus();
        edt_old_pass.setError(firstError);
    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @Override
    public void showPasswordMismatch() {
        // Both new-password fields get the mismatch error, and focus ends on edt_re_pass because
        // it is requested last.
        edt_pass.requestFocus();
        edt_pass.setError(getString(R.string.passwords_do_not_match));
        edt_re_pass.requestFocus();
        edt_re_pass.setError(getString(R.string.passwords_do_not_match));
    }

    @Override
    public void showSecondFieldError(String secondError) {
        edt_pass.requestFocus();
        edt_pass.setError(secondError);
    }

    @Override
    public void showInvalidEmail() {
        // Marks the new-password field with password_invalid, focuses it and opens the keyboard on
        // it.
        edt_pass.setError(getString(R.string.password_invalid));
        edt_pass.requestFocus();
        AppUtils.showKeyboard(this, edt_pass);
    }

    @Override
    public void showThirdFieldError(String thirdError) {
        edt_re_pass.requestFocus();
        edt_re_pass.setError(thirdError);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_change_password);
        initViews();
        initPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.btn_save)
    public void savePassword(){

            // The text is read at click time, so empty fields are passed as empty strings and
            // nothing is checked here.
            presenter.register(edt_old_pass.getText().toString(),edt_pass.getText().toString(),edt_re_pass.getText().toString());


    }



}
