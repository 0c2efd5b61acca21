/*
 * Runs the second booking step: it collects notes, a contact name, a mobile number and an address,
 * shows a map for picking a location, and passes what was entered to a BookingLocationPresenter.
 * The Booking arrives through the arguments in onCreate, views are bound in onCreateView, and
 * onViewCreated sets up the dialogs and the map before it creates the presenter. The presenter
 * answers through the BookingLocationView methods to fill in fields, show errors, toggle the
 * loading dialog and move to the next step. That step is handed to the host activity, which must
 * implement OnFragmentInteractionListener. addressId is written by the profile and by the address
 * dialog, and read on submit.
 */
package com.ns.rentt.features.bookingOrder.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.ns.rentt.features.addProduct.view.ScrollGoogleMap;
import com.ns.rentt.utils.RenttApp;

import com.ns.rentt.R;

import java.util.ArrayList;

import unnamed.BaseStepFragment;
import unnamed.Booking;
import unnamed.BookingLocationPresenter;
import unnamed.BookingLocationView;
import unnamed.CategoryItem;
import unnamed.LoadingDialog;
import android.support.v4.content.ContextCompat;
import unnamed.SearchListDialog;
import unnamed.UserProfile2;

public class SecondStepBookingFragment extends BaseStepFragment implements View.OnClickListener, OnMapReadyCallback, BookingLocationView, SearchListDialog.ItemSelectListener {

    Unbinder unbinder;
    @BindView(R.id.btnContinue)
    Button btnContinue;
    @BindView(R.id.et_notes)
    EditText et_notes;
    @BindView(R.id.et_user_name)
    EditText et_user_name;
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.edAddress)
    TextView edAddress;
    @BindView(R.id.prog)
    ProgressBar prog;
    @BindView(R.id.fl_map)
    LinearLayout fl_map;
    /**
     * -1 means no address has been chosen yet. If neither the profile nor the dialog sets it, -1
     * is what submitStep receives.
     */
    private int addressId = -1;
    private BookingLocationPresenter presenter;
    private OnFragmentInteractionListener listener;
    private Booking orderData;
    private SearchListDialog addressDialog;
    private LoadingDialog loader;
    private ScrollGoogleMap map;

    /**
     * Puts the booking into the argument bundle under "orderData", so it is kept when the fragment
     * is recreated. onCreate reads it back with the same key.
     */
    public static SecondStepBookingFragment newInstance(Booking orderData) {
        SecondStepBookingFragment fragment = new SecondStepBookingFragment();
        Bundle args = new Bundle();
        args.putSerializable("orderData", orderData);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs after initViews, so any view callback the presenter makes finds the dialog, the loader
     * and the map already set up. handleStepResult gets the booking before the profile is
     * requested.
     */
    private void initPresenter() {
        presenter = new BookingLocationPresenter(getActivity(), this);
        presenter.handleStepResult(orderData);
        presenter.loadUserProfile();
    }

    private void initViews() {
        addressDialog = new SearchListDialog(getActivity());
        addressDialog.setListener(this);
        loader = new LoadingDialog(getActivity());
        // The map is a child fragment of this fragment's layout, so it is found through the child
        // fragment manager. The cast requires the layout to declare a ScrollGoogleMap under
        // R.id.map.
        map = (ScrollGoogleMap) getChildFragmentManager().findFragmentById(R.id.map);
        edAddress.setOnClickListener(this);
    }

    @Override
    public void onLocationGranted() {
        // The map loads asynchronously. onMapReady then hands the GoogleMap to the presenter.
        map.getMapAsync(this);
        // keep the scroll view from stealing touches while the map is dragged
        map.setListener(() -> scrollView.requestDisallowInterceptTouchEvent(true));
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        presenter.setMap(googleMap);
    }

    @Override
    public void showUserProfile(UserProfile2 profile) {
        et_user_name.setText(profile.getFullName());
        et_mobile.setText(profile.getMobile());
        // The profile city is applied only when it has both text and an id. The id string is then
        // parsed, so "12" gives addressId 12, and a non-numeric id would throw
        // NumberFormatException.
        if (!profile.getCountryCitiesText().isEmpty() && profile.getCountryCitiesId() != null) {
            edAddress.setText(profile.getCountryCitiesText());
            addressId = Integer.parseInt(profile.getCountryCitiesId());
        }
    }

    @Override
    public void onSelect(CategoryItem item) {
        // Called by SearchListDialog when an address is picked. An item with id "7" sets addressId
        // to 7 and puts the item's name in the field, and then the dialog closes.
        addressId = Integer.parseInt(item.getId());
        edAddress.setText(item.getName());
        addressDialog.dismiss();
    }

    public void notifyListener(BaseStepFragment fragment) {
        // The step is forwarded only while the fragment is attached, because onDetach clears
        // listener.
        if (listener != null) {
            listener.showFragment(fragment);
        }
    }

    @Override
    public void showError(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLocations(ArrayList<CategoryItem> addresses) {
        // Reuses the single dialog built in initViews and replaces its items each time the
        // presenter returns a list of locations.
        addressDialog.setItems(addresses);
        addressDialog.show();
    }

    @Override
    public void onSelectionComplete() {
        fl_map.setVisibility(View.GONE);
    }

    @Override
    public void showStep(BaseStepFragment f) {
        notifyListener(f);
    }

    @Override
    public void showNameError(String nameError) {
        et_user_name.setError(nameError);
        et_user_name.requestFocus();
    }

    @Override
    public void onSelectionCancelled() {
        // If fine location is not yet granted, this asks for it, and onRequestPermissionsResult
        // later passes the answer to the presenter. If it is already granted, this goes straight
        // to map setup.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 10020);
        } else {
            onLocationGranted();
        }
    }

    @Override
    public void showContactError(String contactError) {
        et_mobile.setError(contactError);
        et_mobile.requestFocus();
    }

    @OnClick(R.id.btnContinue)
    public void continueToSecondStep() {
        // Sends the raw text of the three fields and addressId (-1 if none was chosen) to the
        // presenter. Errors come back through showNameError, showContactError or showCountError,
        // each of which also moves focus to the field concerned.
        presenter.submitStep(orderData, et_notes.getText().toString(), et_user_name.getText().toString(), et_mobile.getText().toString(), addressId);
    }

    @Override
    public void showLoading() {
        loader.show();
    }

    @Override
    public void showCountError(String loadLocationsFailed) {
        edAddress.setError(loadLocationsFailed);
        edAddress.requestFocus();
    }

    @Override
    public void hideLoading() {
        loader.dismiss();
    }

    @Override
    public void showDialogMessage(String string) {
        Toast.makeText(getActivity(), string, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
        // Clears earlier field errors so that a new attempt does not show stale messages.
        et_user_name.setError(null);
        et_mobile.setError(null);
        et_notes.setError(null);
        edAddress.setError(null);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results go to the presenter, which handles them.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host that implements the listener is accepted. Attaching to any other context
        // throws a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.edAddress) {
            presenter.loadLocations();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments orderData stays null, and null is then what the presenter receives.
        if (getArguments() != null) {
            orderData = (Booking) getArguments().getSerializable("orderData");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_second_step_booking, container, false);
        // The Unbinder is kept so that onDestroyView can release the bound views.
        unbinder  = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bound fields are cleared and the presenter is detached together, so that no later
        // presenter callback reaches the released views. presenter is set in onViewCreated, which
        // runs before this.
        unbinder.unbind();
        presenter.detachView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                                 @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code and the grant results are passed on. The permissions array is not
        // used.
        presenter.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        Tracker tracker = RenttApp.getInstance().getTracker();
        // Records an analytics screen view each time the step becomes visible again.
        tracker.setScreenName("Booking Step 2");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: initPresenter relies on the dialogs and the map that initViews
        // creates.
        initViews();
        initPresenter();
    }

    public interface OnFragmentInteractionListener {
        void showFragment(BaseStepFragment f);
    }
}
