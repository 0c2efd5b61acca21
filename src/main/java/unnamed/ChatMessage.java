package unnamed;

/**
 * A conversation entry under the Firebase "Recent" node: the two members, the last message and its
 * time. Public fields, read and written by name.
 */
public class ChatMessage {
    public String chatId;
    public String senderName;
    public String receiverName;
    public String image;
    public String message;
    public String senderUid;
    public String receiverUid;
    public String label;
    public long timestamp;

    public ChatMessage() {
    }

    public ChatMessage(String chatId, String senderName, String receiverName, String image, String message,
                       String senderUid, String receiverUid, String label, long timestamp) {
        this.chatId = chatId;
        this.senderName = senderName;
        this.receiverName = receiverName;
        this.image = image;
        this.message = message;
        this.senderUid = senderUid;
        this.receiverUid = receiverUid;
        this.label = label;
        this.timestamp = timestamp;
    }
}
