/*
 * Loads the current user's recent chats from the Firebase recent-chats node and hands them to a
 * ChatListView. start reads the stored login and member id, then subscribes a value listener. On
 * every data change the listener rebuilds the shared chats list: it keeps only entries whose key
 * contains the user's id, adds a placeholder admin chat when none exists, sorts by timestamp and
 * moves the admin chat to the front. detach clears the view so later callbacks skip the UI, and it
 * unregisters the listeners that were set.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.ns.rentt.R;
import com.ns.rentt.features.Chat.view.ChatActivity;

import java.util.ArrayList;
import java.util.Collections;

public class ChatListPresenter {

    /**
     * detach sets this to null, and every listener callback checks it before touching the UI.
     */
    ChatListView view;
    Activity activity;
    private String currentUserId;

    private DatabaseReference chatsReference, adminReference;
    private ValueEventListener chatListener,adminListener;
    private Query chatQuery;

    /**
     * Rebuilt from scratch in each onDataChange and passed by reference to showChats, so the view
     * receives this same list object each time.
     */
    ArrayList<ChatMessage> chats = new ArrayList<>();
    ArrayList<String> chatIds = new ArrayList<>();
    private User currentUser;

    public ChatListPresenter(Activity activity, ChatListView view) {
        this.view = view;
        this.activity = activity;
        chatsReference = FirebaseDatabase.getInstance().getReference().child(ChatConstants.recentPath);
        adminReference = FirebaseDatabase.getInstance().getReference().child(ChatConstants.usersPath);
    }

    /**
     * Must run before subscribeToChats, because the listener reads currentUser and currentUserId
     * set here. Without a stored login nothing is subscribed and only the login prompt is shown.
     */
    public void start() {
        if (PrefsHelper.isUserLoggedIn()) {
            currentUser = PrefsHelper.getUser();
            currentUserId = currentUser.getMemberId();
            subscribeToChats();
        } else view.showLoginRequired();
    }

    public void openChat(String chatGroupId) {
        activity.startActivity(ChatActivity.createIntent(activity, chatGroupId, 0));
    }

    public void subscribeToChats() {
        if (AppUtils.isNetworkAvailable()) {
            view.showProgress();

            // Server ordering by timestamp does not fix the final order, because the list is
            // sorted again locally after the admin placeholder is added.
            chatQuery = chatsReference.orderByChild("timestamp");
            chatListener = new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot result) {
                    // A value listener delivers the whole node on each change, so clearing first
                    // keeps entries from the previous delivery from being duplicated.
                    chats.clear();
                    boolean keyFound = false;

                    for (DataSnapshot data : result.getChildren()) {
                        // Keep only chats the current user takes part in
                        String id1 = data.getKey().split("_")[0], id2 = data.getKey().split("_")[1];
                        // Keys are two member ids joined by an underscore, and a chat is kept when
                        // either side equals the current user's id.
                        if (id1.equals(currentUserId) || id2.equals(currentUserId)) {
                            Log.i("---- data //", "" + data.getValue());

                            ChatMessage chat = data.getValue(ChatMessage.class);

                            // Marks that a real chat with the admin id exists, so the placeholder
                            // below is not added.
                            if (id1.equals(ChatConstants.adminChatId) || id2.equals(ChatConstants.adminChatId)) {
                                Log.i("---- data //", " chat with admin");
                                Log.i("---- ADMIN_ID //", ChatConstants.adminChatId);
                                keyFound = true;
                            }

                            chats.add(chat);
                        }
                    }

                    // if key not found =>  current user has not previous chat with admin   ====>>  add an fake chat with admin in chats list to display in UI
                    if (!keyFound) {
                        Log.i("---- data //", " no previous chat with admin");
                        // fake element
                        ChatMessage chat = new ChatMessage(
                                AppUtils.combineKeys(currentUserId, ChatConstants.adminChatId), currentUser.getFullName(),
                                activity.getString(R.string.app_name),
                                currentUser.getImage(), "", currentUserId,
                                ChatConstants.adminChatId,
                                activity.getString(R.string.you),
                                -1);
                        // The placeholder uses the combined key of the user and admin ids, an
                        // empty last message and timestamp -1, so the admin chat always appears in
                        // the list.
                        chats.add(chat);
                    }


                    // To order chats by time
                    Collections.sort(chats, (chat1, chat2)
                            -> String.valueOf(chat2.timestamp).compareTo(String.valueOf(chat1.timestamp)));


                    // Set admin chat_item to top
                    ChatMessage adminChat = AppUtils.findGroup(chats, ChatConstants.adminChatId);
                    // The sort above is descending on the timestamp text, so "1700" comes before
                    // "1500", and the placeholder's "-1" sorts after digit strings. The admin
                    // entry is then found, removed from its sorted position and reinserted at
                    // index 0.
                    int adminIndex = AppUtils.indexOfGroup(chats, ChatConstants.adminChatId);
                    // Any exception from the removal is logged rather than thrown, and the insert
                    // at index 0 still runs afterwards.
                    try {
                        chats.remove(adminIndex);
                    }catch (Exception e){
                        ErrorLogger.logException(e);
                    }
                    chats.add(0, adminChat);


                    // After detach the list is still rebuilt but is not shown.
                    if (view != null) {
                        view.hideProgress();
                        if (!chats.isEmpty())
                            view.showChats(chats);
                        else view.showEmpty();
                    }
                }

                @Override
                public void onCancelled(DatabaseError error) {
                    // On cancellation only the spinner is hidden, and no error reaches the view.
                    if (view != null) view.hideProgress();
                }
            };
            // The listener stays registered and keeps firing on every change until detach removes
            // it.
            chatQuery.addValueEventListener(chatListener);
        } else view.showError(activity.getString(R.string.error_network));
    }


    /**
     * Call this when the screen goes away. Nulling the view first makes any callback that is
     * already queued skip its UI updates.
     */
    public void detach() {
        view = null;
        if (adminListener != null)
            adminReference.removeEventListener(adminListener);
        if (chatListener != null)
            chatQuery.removeEventListener(chatListener);
    }

}
