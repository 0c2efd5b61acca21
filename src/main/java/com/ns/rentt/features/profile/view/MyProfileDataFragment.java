/*
 * Shows the user profile passed in as a serialized argument: it fills the text fields and a
 * two-column grid of delivery methods, and lets the user change the mobile number, open the
 * change-password flow or open the plans page. newInstance stores the profile in the arguments and
 * onCreate reads it back. onViewCreated builds the grid and the loading dialog first, then creates
 * the AccountSettingsPresenter and fills the fields, because filling them needs the adapter. The
 * phone dialog splits the stored number into a country code and a local part, and rebuilds it when
 * the user confirms. The presenter is given this fragment as its StatusView, whose methods toggle
 * the password row, show errors and close the loading dialog.
 */
package com.ns.rentt.features.profile.view;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hbb20.CountryCodePicker;
import com.ns.rentt.R;
import com.ns.rentt.features.profile.adapter.DeliveringMethodShowAdapter;
import com.ns.rentt.features.webView.WebViewWithLoginActivity;

import unnamed.AccountSettingsPresenter;
import unnamed.AppUtils;
import unnamed.BaseStepFragment;
import unnamed.LoadingDialog;
import android.support.v4.content.ContextCompat;
import unnamed.PrefsHelper;
import unnamed.StatusView;
import unnamed.UserProfile2;

/**
 * The view fields are set by binding in onCreateView and cleared in onDestroyView, so they are
 * null outside that span.
 */
public class MyProfileDataFragment extends BaseStepFragment implements StatusView {

    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.tvChangePhoneNo)
    TextView tvChangePhoneNo;
    @BindView(R.id.tvMobile)
    TextView tvMobile;
    @BindView(R.id.tvGender)
    TextView tvGender;
    @BindView(R.id.tvDeliveryMethod)
    TextView tvDeliveryMethod;
    @BindView(R.id.tvCurrentPlan)
    TextView tvCurrentPlan;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.tvKnowPlan)
    TextView tvKnowPlan;
    @BindView(R.id.llChangePassword)
    LinearLayout llChangePassword;

    private Unbinder unbinder;
    private AccountSettingsPresenter presenter;
    /**
     * Read from the arguments in onCreate; the field display and the phone dialog both read from
     * it.
     */
    private UserProfile2 userData;
    private DeliveringMethodShowAdapter deliveryMethodAdapter;
    @BindView(R.id.recycler_methods)
    RecyclerView recycler_methods;
    /**
     * Holds the stored mobile, then is shortened to country code plus local digits inside
     * showChangePhoneDialog.
     */
    private String userPhone = null;
    private LoadingDialog loadingHelper;
    private static final String TAG = MyProfileDataFragment.class.getSimpleName();

    public MyProfileDataFragment() {
    }

    /**
     * The "userData" key must match the one onCreate reads back.
     */
    public static MyProfileDataFragment newInstance(UserProfile2 userProfile) {
        MyProfileDataFragment fragment = new MyProfileDataFragment();
        Bundle args = new Bundle();
        args.putSerializable("userData", userProfile);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows each value, or a "!" in the warning colour when the value is missing. Missing means
     * null for mobile, plan, email and gender, and null or empty for the city. For delivery
     * options it means an empty list; the adapter is then left unfilled and the "!" goes on the
     * delivery-method label. The warning colour is only ever set, never reset, within this method.
     */
    private void showUserData(UserProfile2 userData){
        tvChangePhoneNo.setVisibility(View.VISIBLE);
        userPhone = userData.getMobile();
        if (userPhone != null){
            tvMobile.setText(userData.getMobile());
        }else {
            tvMobile.setText("!");
            tvMobile.setTextColor(ContextCompat.getColor(getContext(), R.color.red_warn_end));
        }

        if (userData.getCountryCitiesText() != null && !TextUtils.isEmpty(userData.getCountryCitiesText())){
            tvCity.setText(userData.getCountryCitiesText());
        }else {
            tvCity.setText("!");
            tvCity.setTextColor(ContextCompat.getColor(getContext(), R.color.red_warn_end));
        }

        if (userData.getPlansText() != null){
            tvCurrentPlan.setText(userData.getPlansText());
        }else {
            tvCurrentPlan.setText("!");
            tvCurrentPlan.setTextColor(ContextCompat.getColor(getContext(), R.color.red_warn_end));
        }

        if (!userData.getOptions().isEmpty()){
            deliveryMethodAdapter.setItems(userData.getOptions());
        }else {
            tvDeliveryMethod.setText("!");
            tvDeliveryMethod.setTextColor(ContextCompat.getColor(getContext(), R.color.red_warn_end));
        }

        if (userData.getEmail() != null){
            tvEmail.setText(userData.getEmail());
        }else {
            tvEmail.setText("!");
            tvEmail.setTextColor(ContextCompat.getColor(getContext(), R.color.red_warn_end));
        }

        if (userData.getGenderText() != null){
            tvGender.setText(userData.getGenderText());
        }else {
            tvGender.setText("!");
            tvGender.setTextColor(ContextCompat.getColor(getContext(), R.color.red_warn_end));
        }

    }
    private void initPresenter(){
        presenter = new AccountSettingsPresenter(getActivity(), this);
        presenter.updateMobileVisibility();
        showUserData(userData);
    }
    private void initRecycler() {
        // The loading dialog is created here, so showLoading and dismiss depend on onViewCreated
        // having run.
        loadingHelper = new LoadingDialog(getActivity());
        loadingHelper.makeDismissable();
        recycler_methods.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        deliveryMethodAdapter = new DeliveringMethodShowAdapter(getActivity());
        recycler_methods.setAdapter(deliveryMethodAdapter);
    }

    @OnClick(R.id.tvChangePhoneNo)
    public void ChangePhoneNo() {
        showChangePhoneDialog();
    }

    private void showChangePhoneDialog() {
        // Re-read on every opening because the previous opening overwrote userPhone with the
        // shortened number.
        userPhone = userData.getMobile();
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_add_address, null);
        CountryCodePicker ccp = dialogView.findViewById(R.id.ccp);
        ccp.setTypeFace(Typeface.createFromAsset(getActivity().getAssets(), "zahra.ttf"));
        EditText etAddress = dialogView.findViewById(R.id.etPhone);
        Log.e("///:userPhone full " ,userPhone+ " *");
        // The stored form is taken to be "00", then a country code, then a nine-digit local
        // number. For "00971501234567" the split leaves "971501234567". The country code is its
        // first 12 - 9 = 3 characters, "971", and the field gets the last nine, "501234567".
        if (userPhone != null && userPhone.length()>0 ){
            // Drop the leading "00" international prefix only
            userPhone = userPhone.split("00", 2)[1];
            String countryCode = userPhone.substring(0, userPhone.length() - 9);
            Log.e("///:countryCode " ,countryCode);
            Log.e("///: userPhone " ,userPhone.substring(userPhone.length() - 9, userPhone.length()));
            // parseInt turns the leftover digits into the calling code the picker selects a
            // country by.
            ccp.setCountryForPhoneCode(Integer.parseInt(countryCode));
            etAddress.setText(userPhone.substring(userPhone.length() - 9, userPhone.length()));
        }

        Button btnOk = dialogView.findViewById(R.id.btnOk);
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(dialogView)
                .setCancelable(true)
                .create();

        dialog.show();

        // Checks run before the dialog is closed, so an empty or invalid entry leaves it open with
        // the error shown on the field.
        btnOk.setOnClickListener(v -> {
            String phone = etAddress.getText().toString();
            etAddress.setError(null);
            if (TextUtils.isEmpty(phone)) {
                String error = getActivity().getString(R.string.error_required, getActivity().getString(R.string.mobile));
                showFieldError(etAddress, error);
                return;
            }
            // One leading zero is ignored for validation and then removed below, so "0501234567"
            // and "501234567" both end up as "501234567".
            if (!AppUtils.isValidPhone(phone.replaceFirst("^0", ""))) {
                String error = getActivity().getString(R.string.error_invalid);
                showFieldError(etAddress, error);
                return;
            }
            if(phone.startsWith("0")) {
                phone = phone.substring(1,phone.length());
            }
            // The loading dialog opens before the request and is closed by the StatusView
            // dismiss() callback.
            showLoading();
            dialog.dismiss();
            // Rebuilt in the same form the dialog parses: country 971 with "501234567" gives
            // "00971501234567".
            String mobile = "00" + ccp.getSelectedCountryCode() + phone;
            presenter.activateMobile(ccp.getSelectedCountryCode() , mobile);
        });
    }

    public void showLoading() {
        loadingHelper.show();
    }

    /**
     * StatusView callback; the int goes straight to setVisibility, so it must be View.VISIBLE,
     * INVISIBLE or GONE.
     */
    @Override
    public void showStep(int visibility) {
        llChangePassword.setVisibility(visibility);
    }

    public void showFieldError(EditText field, String error) {
        // Focus comes first so the error popup shows on the field that failed.
        field.requestFocus();
        field.setError(error);
    }

    @Override
    public void showStatusError(String error) {
        Toast.makeText(getActivity(), error, Toast.LENGTH_LONG).show();
    }



    /**
     * Closes the loading dialog opened by showLoading; needs loadingHelper, which exists only
     * after onViewCreated.
     */
    @Override
    public void dismiss() {
        loadingHelper.dismiss();
    }

    @OnClick(R.id.llChangePassword)
    public void changePassword() {
        presenter.openChangePassword();
    }

    /**
     * Opens the plans page in WebViewWithLoginActivity under the plans title; the built-in address
     * is used only when the site settings give no link.
     */
    @OnClick(R.id.tvKnowPlan)
    public void knowPlan() {
        String pageUrl = "https://marketplace.example/Member/MyRequests/UpgradeCreate";
        String urlContacts = PrefsHelper.getSiteSettings().getLinkPageListPlans();
        if (urlContacts != null)
            pageUrl = urlContacts;
        startActivity(WebViewWithLoginActivity.createIntent(getActivity(),R.string.plans,pageUrl));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // userData is set only when arguments exist, which newInstance always supplies.
        if (getArguments() != null) {
            userData = (UserProfile2) getArguments().getSerializable("userData");
            assert userData != null;
            Log.e(TAG,"onCreate: " + userData.getImage());

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_myprofile_data, container, false);
        // Binding fills the @BindView fields and click handlers; the returned Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null until the view is created again.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initRecycler must come first: initPresenter calls showUserData, which fills
        // deliveryMethodAdapter.
        initRecycler();
        initPresenter();
    }
}
