/*
 * Shows the user's chat conversations and acts as the view side of a presenter pair. onViewCreated
 * caches the host activity, then sets up the list, action bar title and loading dialog, and only
 * after that creates and starts ChatListPresenter. The presenter then calls back into showChats,
 * showEmpty, showError, showLoginRequired and the progress methods. Tapping a row or the admin
 * entry passes a peer id to the presenter's openChat. View fields are bound in onCreateView and
 * unbound (set to null) in onDestroyView, which also detaches the presenter.
 */
package com.ns.rentt.features.myChats.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.BaseStepFragment;
import unnamed.ChatConstants;
import unnamed.ChatListAdapter;
import unnamed.ChatListPresenter;
import unnamed.ChatListView;
import unnamed.ChatMessage;
import unnamed.ChatThread;
import unnamed.LoadingDialog;
import unnamed.PrefsHelper;

public class MessagesFragment extends BaseStepFragment implements ChatListView {

    ArrayList<ChatThread> messages = new ArrayList<>();
    /**
     * Backing list handed to the adapter. showChats refills this same object instead of replacing
     * it, so the row-click lambda, which captured it, indexes the latest data.
     */
    ArrayList<ChatMessage> chats = new ArrayList<>();

    private ChatListPresenter chatPresenter;
    private LoadingDialog loadingHelper;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tvWarn)
    TextView tvWarn;
    @BindView(R.id.rlIsLogin)
    RelativeLayout rlIsLogin;
    private LinearLayoutManager layoutManager;

    private Unbinder unbinder;
    @BindView(R.id.unSeenMsgCount)
    TextView unSeenMsgCount;
    @BindView(R.id.iv_adminAvatar)
    ImageView iv_adminAvatar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_notifTime)
    TextView tv_notifTime;
    @BindView(R.id.tv_notifDesc)
    TextView tv_notifDesc;
    @BindView(R.id.imageProgress)
    AVLoadingIndicatorView imageProgress;
    @BindView(R.id.text_login)
    Button text_login;
    @BindView(R.id.layout_not_login)
    LinearLayout layout_not_login;

    private Activity activity;
    private String currentUserId;
    @BindView(R.id.llAdminMsg)
    LinearLayout llAdminMsg;
    @BindView(R.id.text_coming)
    TextView text_coming;

    /**
     * Builds a new adapter on every call instead of updating the existing one, so scroll position
     * and adapter state start fresh each time chats arrive.
     */
    private void bindAdapter(ArrayList<ChatThread> messages, ArrayList<ChatMessage> mChats) {


        ChatListAdapter chatListAdapter = new ChatListAdapter(activity, messages, mChats,
                (view, position) -> {
                    ChatMessage senderMsg=mChats.get(position);
                    // currentUserId is refreshed only while a user is logged in; otherwise the
                    // last value, initially null, is kept.
                    if(PrefsHelper.isUserLoggedIn()){
                        currentUserId= PrefsHelper.getUser().getMemberId();
                    }
                    // Opens the other party of the conversation. For sender "A", receiver "B" and
                    // current user "A", it opens "B". When the current user is "B" or unknown
                    // (null, so equals is false), it opens "A".
                    chatPresenter.openChat(senderMsg.senderUid.equals(currentUserId)?senderMsg.receiverUid:senderMsg.senderUid);
                }
        );

        rvList.setAdapter(chatListAdapter);
        chatListAdapter.notifyDataSetChanged();

    }

    /**
     * The arguments bundle is empty; the fragment reads nothing from it.
     */
    public static MessagesFragment newInstance() {
        MessagesFragment fragment = new MessagesFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void initPresenter() {
        chatPresenter = new ChatListPresenter(activity, this);
        chatPresenter.start();
    }

    /**
     * Guarded by isAdded because it casts getActivity() to BaseActivity. showProgress and
     * hideProgress depend on the loadingHelper created here.
     */
    private void setupRecyclerView() {
        if (isAdded()) {
            ((BaseActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.messages_title));
            loadingHelper = new LoadingDialog(activity);
            loadingHelper.makeDismissable();

            layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            rvList.setLayoutManager(layoutManager);
            rvList.setHasFixedSize(true);
        }
    }

    @Override
    public void showEmpty() {
        rvList.setVisibility(View.GONE);
        tvWarn.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showChats(ArrayList<ChatMessage> mChats) {

        // When hosted inside MainFragments, the parent's chat badge is refreshed every time a new
        // chat list arrives.
        if (getParentFragment() instanceof MainFragments)
            ((MainFragments)getParentFragment()).loadChatBadge();

        // Clears both lists, then copies the presenter's list into chats. messages stays empty
        // when it is passed to the adapter.
        messages.clear();
        chats.clear();
        chats.addAll(mChats);
        rvList.setVisibility(View.VISIBLE);
        tvWarn.setVisibility(View.GONE);

        bindAdapter(messages, chats);

        Log.i("///: ", mChats.size() + " //");
    }


    @Override
    public void showProgress() {
        loadingHelper.show();
    }

    @Override
    public void hideProgress() {
        loadingHelper.dismiss();
    }

    /**
     * The admin conversation uses a fixed id, so it needs no lookup of the current user.
     */
    @OnClick(R.id.llAdminMsg)
    public void chatWithAdmin() {
        chatPresenter.openChat(ChatConstants.adminChatId);
    }

    /**
     * Swaps the logged-in content for the login prompt; the list itself is not cleared.
     */
    @Override
    public void showLoginRequired() {
        layout_not_login.setVisibility(View.VISIBLE);
        rlIsLogin.setVisibility(View.GONE);

    }

    @OnClick(R.id.text_login)
    public void login() {
        // NEW_TASK together with CLEAR_TASK removes the existing task, so the login screen becomes
        // its root. The host activity is also finished explicitly.
        Intent intent = LoginActivity.createIntent(getActivity());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("SENDER_KEY", "GO_HOME");
        startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_messages, container, false);
        setHasOptionsMenu(true);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * View fields are nulled here, so any presenter callback after this point must not reach them;
     * the presenter is detached right after unbinding.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        chatPresenter.detach();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("****: ", "resume");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run first: setupRecyclerView and initPresenter both pass this cached activity on.
        activity = (BaseActivity) getActivity();
        setupRecyclerView();
        initPresenter();

    }
}
