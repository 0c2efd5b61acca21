package unnamed;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.ns.rentt.R;
import com.ns.rentt.utils.RenttApp;

/**
 * Chat actions behind ChatReportPresenter: forwarding a message into another conversation and
 * sending chat reports (Public/ReportingMessage). Results go to the two listeners; after detach
 * they are dropped.
 */
public class ChatReportInteractor {

    private ChatReportContract.ReportErrorListener errorListener;
    private ChatReportContract.ReportResultListener resultListener;

    public ChatReportInteractor(ChatReportContract.ReportErrorListener errorListener,
                                ChatReportContract.ReportResultListener resultListener) {
        this.errorListener = errorListener;
        this.resultListener = resultListener;
    }

    public void detach() {
        errorListener = null;
        resultListener = null;
    }

    /**
     * Writes the message into the from/to conversation (chat_rooms and Recent), as the member
     * "from", then announces it to "to" through AddNotifications.
     */
    public void forwardMessage(Context context, ChatMessage message, String from, String to) {
        if (!AppUtils.isNetworkAvailable()) {
            if (errorListener != null)
                errorListener.showWarning(message, 0);
            return;
        }
        String chatId = AppUtils.combineKeys(from, to);
        ChatMessage forwarded = new ChatMessage(chatId, message.senderName, message.receiverName, message.image,
                message.message, from, to, message.label, System.currentTimeMillis());
        DatabaseReference root = FirebaseDatabase.getInstance().getReference();
        DatabaseReference messageRef = root.child(ChatConstants.chatRoomsPath).child(chatId).push();
        messageRef.setValue(forwarded);
        root.child(ChatConstants.recentPath).child(chatId).setValue(forwarded);

        ServiceLocator.getInstance().getStore().sendNotification(to, forwarded.senderName, forwarded.message,
                messageRef.getKey(), new DataCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        if (resultListener != null)
                            resultListener.showMessage(forwarded);
                    }

                    @Override
                    public void onFailure(String error, int statusCode) {
                        if (errorListener != null)
                            errorListener.showError(forwarded, statusCode);
                    }
                });
    }

    /**
     * Reports a conversation with a free-text note and no report type.
     */
    public void reportText(String message, String chatId) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("IdTypeReport", "0");
        params.put("IdMessage", "1");
        params.put("IdChat", chatId);
        params.put("IdMember", otherMember(chatId));
        params.put("Note", message);
        send(params);
    }

    /**
     * Reports the member "sender" in a conversation with a report type and the reported message
     * number.
     */
    public void reportWithType(String chatId, String sender, int type, int value) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("IdTypeReport", String.valueOf(type));
        params.put("IdMessage", String.valueOf(value));
        params.put("IdChat", chatId);
        params.put("IdMember", sender);
        params.put("Note", "");
        send(params);
    }

    /**
     * Reports one message with its text, time, both members and the sender's device type.
     */
    public void reportFull(String chatId, String sender, String message, String date, String from, String to, String deviceType) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("IdTypeReport", "0");
        params.put("IdMessage", "1");
        params.put("IdChat", chatId);
        params.put("IdMember", sender);
        params.put("Note", message);
        params.put("Date", date);
        params.put("From", from);
        params.put("To", to);
        params.put("DeviceType", deviceType);
        send(params);
    }

    /**
     * Conversation ids join the two member ids with "_"; the reported member is the one that is
     * not the current user.
     */
    private String otherMember(String chatId) {
        User user = PrefsHelper.getUser();
        String[] ids = chatId.split("_");
        if (ids.length == 2 && user != null)
            return ids[0].equals(user.getMemberId()) ? ids[1] : ids[0];
        return "";
    }

    private void send(ArrayMap<String, String> params) {
        if (!AppUtils.isNetworkAvailable()) {
            if (errorListener != null)
                errorListener.showWarning(RenttApp.getInstance().getString(R.string.error_network_connection));
            return;
        }
        ServiceLocator.getInstance().getStore().postParams(params, new DataCallback<String>() {
            @Override
            public void onSuccess(String message) {
                if (resultListener != null)
                    resultListener.showMessage(message);
            }

            @Override
            public void onFailure(String message, int statusCode) {
                if (errorListener != null)
                    errorListener.showError(message, statusCode);
            }
        });
    }
}
