package com.ns.rentt.features.Chat.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.ns.rentt.R;
import com.ns.rentt.features.main.view.MainActivity;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.ChatConstants;
import unnamed.ChatMessage;
import unnamed.ChatReportContract;
import unnamed.ChatReportPresenter;
import unnamed.ChatThread;
import unnamed.DataCallback;
import unnamed.DialogHelper;
import unnamed.LoadingDialog;
import unnamed.PrefsHelper;
import unnamed.ServiceLocator;
import unnamed.User;
import unnamed.UserProfile3;

/**
 * One-to-one chat between the logged-in member and another member (or the admin). Messages live in
 * Firebase under chat_rooms/&lt;chatKey&gt;, the last one also under Recent/&lt;chatKey&gt; for the
 * inbox; Seen/&lt;member&gt; holds unread counters (the total under the member's own id, which the
 * bottom-bar badge reads, and one per chat). Sending goes through ChatReportPresenter, which also
 * announces the message to the receiver (AddNotifications); its report dialog is in the menu.
 * Opened from a push (fromWhere != 0), Back returns to the main screen.
 */
public class ChatActivity extends BaseActivity implements ChatReportContract.ReportView {

    private static final int MENU_REPORT = 1;
    private static final String COUNTER = "counter";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.screen_chat_list)
    RecyclerView rvMessages;
    @BindView(R.id.screen_chat_input)
    EditText etMessage;

    private final ArrayList<ChatMessage> messages = new ArrayList<>();
    private MessagesAdapter adapter;
    private LoadingDialog loadingHelper;
    private ChatReportPresenter reportPresenter;

    private String myId;
    private String myName;
    private String myImage;
    private String otherId;
    private String otherName = "";
    private String chatKey;

    private Query messagesQuery;
    private ValueEventListener messagesListener;

    public static Intent createIntent(Activity activity, String id, int fromWhere) {
        return newIntent(activity, id, fromWhere);
    }

    /**
     * @param uid       the other member's id
     * @param fromWhere 0 inside the app, non-zero from a push notification
     */
    public static Intent newIntent(Context context, String uid, int fromWhere) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(ChatConstants.receiverIdKey, uid);
        intent.putExtra("fromWhere", fromWhere);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_chat);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
        getSupportActionBar().setTitle("");

        loadingHelper = new LoadingDialog(this);
        reportPresenter = new ChatReportPresenter(this);

        User user = PrefsHelper.getUser();
        otherId = getIntent().getStringExtra(ChatConstants.receiverIdKey);
        if (!PrefsHelper.isUserLoggedIn() || user == null || TextUtils.isEmpty(otherId)) {
            Toast.makeText(this, R.string.login_required, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        myId = user.getMemberId();
        myName = user.getFullName();
        myImage = user.getImage();
        chatKey = AppUtils.combineKeys(myId, otherId);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setStackFromEnd(true);
        rvMessages.setLayoutManager(layoutManager);
        adapter = new MessagesAdapter();
        rvMessages.setAdapter(adapter);

        loadOtherMember();
        listenToMessages();
        clearUnread();
    }

    private DatabaseReference root() {
        return FirebaseDatabase.getInstance().getReference();
    }

    /**
     * The toolbar shows the other member's name from Users/&lt;id&gt;, or, for a member with no entry
     * there yet, from their public profile on the server; the admin chat shows the app name.
     */
    private void loadOtherMember() {
        if (ChatConstants.adminChatId.equals(otherId)) {
            otherName = getString(R.string.app_name);
            getSupportActionBar().setTitle(otherName);
            return;
        }
        root().child(ChatConstants.usersPath).child(otherId).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot result) {
                ChatThread member = result.getValue(ChatThread.class);
                if (member != null && member.userFullName != null && getSupportActionBar() != null) {
                    otherName = member.userFullName;
                    getSupportActionBar().setTitle(otherName);
                } else if (member == null) {
                    loadOtherProfile();
                }
            }
        });
    }

    private void loadOtherProfile() {
        ServiceLocator.getInstance().getStore().getMemberDetails(otherId, new DataCallback<UserProfile3>() {
            @Override
            public void onSuccess(UserProfile3 result) {
                if (result.getFullName() != null && getSupportActionBar() != null) {
                    otherName = result.getFullName();
                    getSupportActionBar().setTitle(otherName);
                }
            }

            @Override
            public void onFailure(String message, int statusCode) {
            }
        });
    }

    private void listenToMessages() {
        showLoading();
        messagesQuery = root().child(ChatConstants.chatRoomsPath).child(chatKey).orderByChild("timestamp");
        messagesListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot result) {
                hideLoading();
                messages.clear();
                for (DataSnapshot child : result.getChildren()) {
                    ChatMessage message = child.getValue(ChatMessage.class);
                    if (message != null) {
                        messages.add(message);
                    }
                }
                adapter.notifyDataSetChanged();
                if (!messages.isEmpty()) {
                    rvMessages.scrollToPosition(messages.size() - 1);
                }
                // Messages arriving while the screen is open count as read.
                clearUnread();
            }

            @Override
            public void onCancelled(DatabaseError error) {
                hideLoading();
                showToast(error.getMessage());
            }
        };
        messagesQuery.addValueEventListener(messagesListener);
    }

    /**
     * ChatReportPresenter.forwardMessage writes the message (chat_rooms and Recent) and announces it
     * to the receiver through AddNotifications; the answer comes back in showChat / showChatError.
     */
    @OnClick(R.id.screen_chat_send)
    public void onSendClicked() {
        String text = etMessage.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (!AppUtils.isNetworkAvailable()) {
            showDialogMessage(getString(R.string.error_network_connection));
            return;
        }
        ChatMessage message = new ChatMessage(chatKey, myName, otherName, myImage, text,
                myId, otherId, ChatConstants.textType, System.currentTimeMillis());
        etMessage.setText("");
        reportPresenter.forwardMessage(this, message, myId, otherId);
        addUnread(otherId);
    }

    /**
     * Adds one to the receiver's counter for this chat and to their total.
     */
    private void addUnread(String memberId) {
        final DatabaseReference seen = root().child(ChatConstants.seenPath).child(memberId);
        seen.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot result) {
                seen.child(chatKey).child(COUNTER).setValue(counter(result.child(chatKey)) + 1);
                seen.child(memberId).child(COUNTER).setValue(counter(result.child(memberId)) + 1);
            }
        });
    }

    /**
     * Takes this chat's unread messages off the member's total and sets the chat's counter to 0.
     */
    private void clearUnread() {
        final DatabaseReference seen = root().child(ChatConstants.seenPath).child(myId);
        seen.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot result) {
                long unread = counter(result.child(chatKey));
                if (unread > 0) {
                    seen.child(chatKey).child(COUNTER).setValue(0);
                    seen.child(myId).child(COUNTER).setValue(Math.max(0, counter(result.child(myId)) - unread));
                }
            }
        });
    }

    private static long counter(DataSnapshot node) {
        Object value = node.child(COUNTER).getValue();
        if (value == null) {
            return 0;
        }
        try {
            return Long.parseLong(value.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (!ChatConstants.adminChatId.equals(otherId)) {
            menu.add(Menu.NONE, MENU_REPORT, Menu.NONE, R.string.screen_chat_report)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case MENU_REPORT:
                reportPresenter.start(this, chatKey, otherId);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (getIntent().getIntExtra("fromWhere", 0) != 0) {
            Intent intent = MainActivity.createIntent(this, 0);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (messagesQuery != null) {
            messagesQuery.removeEventListener(messagesListener);
        }
        reportPresenter.detach();
        loadingHelper.dismiss();
        super.onDestroy();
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
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDialogMessage(String message) {
        DialogHelper.showMessageDialog(this, R.string.error_dialog_title, message, R.string.dialog_ok,
                (dialog, which) -> dialog.dismiss());
    }

    /**
     * The message is in the chat, but the receiver could not be notified.
     */
    @Override
    public void showChatError(ChatMessage message, int errorCode) {
        showToast(getString(R.string.error_occurred));
    }

    @Override
    public void showTextError(String message, int errorCode) {
        showToast(message);
    }

    @Override
    public void showText(String message) {
        showToast(message);
    }

    /**
     * The message was sent and the receiver notified.
     */
    @Override
    public void showChat(ChatMessage message) {
        int index = messages.size() - 1;
        if (index >= 0) {
            rvMessages.scrollToPosition(index);
        }
    }

    @Override
    public void showTextWarning(String message) {
        showToast(message);
    }

    /**
     * The message was not sent (no connection): its text goes back into the input.
     */
    @Override
    public void showChatWarning(ChatMessage message, int errorCode) {
        etMessage.setText(message.message);
        showDialogMessage(getString(R.string.error_network_connection));
    }

    private class MessagesAdapter extends RecyclerView.Adapter<MessagesAdapter.Holder> {
        private static final int MINE = 1, OTHER = 2;

        @Override
        public int getItemViewType(int position) {
            return myId.equals(messages.get(position).senderUid) ? MINE : OTHER;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int layout = viewType == MINE ? R.layout.screen_chat_row_mine : R.layout.screen_chat_row_other;
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            ChatMessage message = messages.get(position);
            holder.text.setText(message.message);
            holder.time.setText(message.timestamp > 0
                    ? DateUtils.formatDateTime(ChatActivity.this, message.timestamp,
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH)
                    : "");
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final TextView text;
            final TextView time;

            Holder(View view) {
                super(view);
                text = view.findViewById(R.id.screen_chat_row_text);
                time = view.findViewById(R.id.screen_chat_row_time);
            }
        }
    }
}
