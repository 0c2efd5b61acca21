/*
 * Callbacks the chat list presenter uses to show progress, chats, an empty state, errors or a
 * login prompt.
 */
package unnamed;

import java.util.ArrayList;

public interface ChatListView {
    void showProgress();

    void hideProgress();

    void showChats(ArrayList<ChatMessage> chats);

    void showEmpty();

    void showError(String error);

    void showLoginRequired();
}
