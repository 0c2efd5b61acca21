// Stand-in for io.intercom.android.sdk.Intercom (Intercom chat support SDK): keeps the app id and
// key it was initialised with, the registered user, its attributes and hash, the launcher
// visibility, the messenger openings and the unread-count listeners. The unread count is the
// number of conversations pushed to this device (IntercomPushClient.handlePush) that have not been
// opened since (handlePushMessage opens the last one pushed).
package io.intercom.android.sdk;

import android.app.Application;

import io.intercom.android.sdk.identity.Registration;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Intercom {

    public enum Visibility { VISIBLE, GONE }

    private static Intercom client;

    private Application application;
    private String apiKey, appId;
    private Registration registration;
    private final List<UserAttributes> attributes = new ArrayList<>();
    private String userHash;
    private Visibility launcherVisibility = Visibility.VISIBLE;
    private final Set<String> unreadConversations = new LinkedHashSet<>();
    private String lastPushedConversation;
    private final List<UnreadConversationCountListener> listeners = new ArrayList<>();
    private int messengerDisplays;

    /** Sets the SDK up for this app process; a new Application (process) starts a fresh client. */
    public static synchronized void initialize(Application application, String apiKey, String appId) {
        if (client != null && client.application != null && client.application != application) client = null;
        Intercom intercom = client();
        intercom.application = application;
        intercom.apiKey = apiKey;
        intercom.appId = appId;
    }

    public static synchronized Intercom client() {
        if (client == null) client = new Intercom();
        return client;
    }

    public void setLauncherVisibility(Visibility visibility) {
        launcherVisibility = visibility;
    }

    public Visibility getLauncherVisibility() {
        return launcherVisibility;
    }

    public void registerIdentifiedUser(Registration registration) {
        this.registration = registration;
    }

    public Registration getRegistration() {
        return registration;
    }

    public void updateUser(UserAttributes userAttributes) {
        attributes.add(userAttributes);
    }

    /** Every attribute set the app sent, oldest first. */
    public List<UserAttributes> getUserAttributes() {
        return attributes;
    }

    public void setUserHash(String userHash) {
        this.userHash = userHash;
    }

    public String getUserHash() {
        return userHash;
    }

    /** Opens the messenger (counted: getMessengerDisplayCount). */
    public void displayMessenger() {
        messengerDisplays++;
    }

    public int getMessengerDisplayCount() {
        return messengerDisplays;
    }

    public int getUnreadConversationCount() {
        return unreadConversations.size();
    }

    public void addUnreadConversationCountListener(UnreadConversationCountListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeUnreadConversationCountListener(UnreadConversationCountListener listener) {
        listeners.remove(listener);
    }

    /** Opens the conversation of the last Intercom push, which then counts as read. */
    public void handlePushMessage() {
        if (lastPushedConversation != null && unreadConversations.remove(lastPushedConversation)) {
            notifyCount();
        }
        lastPushedConversation = null;
    }

    /**
     * Called by IntercomPushClient.handlePush: a push for a conversation of the registered user
     * counts as unread until opened.
     */
    public void receivePush(Map<String, String> message) {
        if (registration == null) return;
        String conversation = message.get("conversation_id");
        if (conversation == null) conversation = String.valueOf(message.hashCode());
        lastPushedConversation = conversation;
        if (unreadConversations.add(conversation)) notifyCount();
    }

    private void notifyCount() {
        int count = getUnreadConversationCount();
        for (UnreadConversationCountListener listener : new ArrayList<>(listeners)) {
            listener.onCountUpdate(count);
        }
    }
}
