/*
 * Notification list screen. On view creation it binds its layout, sets the action bar title,
 * creates a loading dialog and a vertical list, then creates a NotificationsPresenter with this
 * fragment as its view and asks it to refresh. The NotificationsView methods show the list, an
 * empty message, errors, progress, or the not-logged-in layout. Row taps ask the presenter to open
 * the notice's link, and delete taps ask it to delete; onItemDeleted removes the row from the
 * adapter. The view binding is released and the presenter detached in onDestroyView.
 */
package com.ns.rentt.features.notification.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ns.rentt.R;
import com.ns.rentt.features.login.view.LoginActivity;
import com.ns.rentt.features.main.view.MainFragments;
import com.ns.rentt.features.notification.adapter.NotificationsAdapter;

import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.BaseStepFragment;
import unnamed.ErrorLogger;
import unnamed.LoadingDialog;
import unnamed.Notice;
import unnamed.NotificationsPresenter;
import unnamed.NotificationsView;

public class NotificationFragment extends BaseStepFragment implements NotificationsAdapter.ItemClickListener,
        NotificationsView {
    /**
     * The arguments Bundle is empty; no options are passed in.
     */
    public static NotificationFragment newInstance() {

        Bundle args = new Bundle();
        NotificationFragment fragment = new NotificationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Holds a copy of the contents of the last list passed to showNotifications.
     */
    ArrayList<Notice> notifications = new ArrayList<>();
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.tvWarn)
    TextView tvWarn;
    @BindView(R.id.rlIsLogin)
    RelativeLayout rlIsLogin;
    @BindView(R.id.text_login)
    Button text_login;
    @BindView(R.id.layout_not_login)
    LinearLayout layout_not_login;

    /**
     * Returned by ButterKnife.bind in onCreateView and used once in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Created in initViews only when the fragment is added; showProgress and hideProgress use it.
     */
    private LoadingDialog loader;

    private NotificationsPresenter presenter;
    /**
     * Null until the first showNotifications call, which replaces it with a new adapter each time.
     */
    private NotificationsAdapter adapter;
    private LinearLayoutManager layoutManager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification, container, false);
        setHasOptionsMenu(true);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews runs first, so the loader and the list's layout manager exist before the
        // presenter is created and asked to refresh.
        initViews();
        initPresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind throws if called twice, so this relies on onDestroyView running once for each
        // onCreateView.
        unbinder.unbind();
        presenter.detachView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initPresenter() {
        // A new presenter is created each time the view is created; the host activity must be a
        // BaseActivity for the cast to succeed.
        presenter = new NotificationsPresenter((BaseActivity) getActivity(), this);
        presenter.refresh();
    }

    private void initViews() {
        // isAdded guards the getActivity calls below, which return null when the fragment is not
        // attached.
        if (isAdded()) {
            ((BaseActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.notifications));
            loader = new LoadingDialog(getActivity());
            loader.makeDismissable();
            layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rvList.setLayoutManager(layoutManager);
        }

    }

    @Override
    public void onItemDeleted(int pos) {
        // adapter is set by showNotifications; removeItem ignores positions past the end of its
        // list.
        adapter.removeItem(pos);
        try {
            // Closes all swipe-opened rows after the removal; any exception is logged rather than
            // thrown.
            adapter.mItemManger.closeAllItems();
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    @Override
    public void onItemClick(View view, int position, Notice item) {
        presenter.openNotificationLink(item);
    }

    @Override
    public void showError(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showNotifications(ArrayList<Notice> notifications) {
        // When this fragment is nested inside MainFragments, the notification badge is cleared as
        // soon as a list arrives.
        Fragment baseStepFragment = getParentFragment();
        if (baseStepFragment instanceof MainFragments) {
            ((MainFragments) baseStepFragment).clearNotificationBadge();
        }
        // Clearing and then refilling keeps the same notifications list object.
        this.notifications.clear();
        this.notifications.addAll(notifications);
        tvWarn.setVisibility(View.GONE);
        rvList.setVisibility(View.VISIBLE);
        // A new adapter is created on each call, holding the list passed in.
        adapter = new NotificationsAdapter(getActivity(), notifications);
        adapter.setItemClickListener(this);
        rvList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showNoConnection() {
        // A missing connection shows the not-logged-in layout and hides the list area;
        // showRefreshProgress switches them back.
        layout_not_login.setVisibility(View.VISIBLE);
        rlIsLogin.setVisibility(View.GONE);
    }

    @Override
    public void onItemDelete(View view, int position, Notice item) {
        // Only asks the presenter; the row stays in the list until onItemDeleted removes it.
        presenter.deleteNotification(position, item);
    }

    @Override
    public void hideProgress() {
        loader.dismiss();
    }

    @Override
    public void showProgress() {
        loader.show();
    }

    @Override
    public void showRefreshProgress() {
        layout_not_login.setVisibility(View.GONE);
        rlIsLogin.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmpty() {
        tvWarn.setVisibility(View.VISIBLE);
        rvList.setVisibility(View.GONE);
    }

    @OnClick(R.id.text_login)
    public void login() {
        Intent intent = LoginActivity.createIntent(getActivity());
        // CLEAR_TASK together with NEW_TASK starts login as the only activity in a fresh task;
        // finish also ends this screen's activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("SENDER_KEY", "GO_HOME");
        startActivity(intent);
        getActivity().finish();
    }
}
