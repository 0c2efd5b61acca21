package unnamed;

/**
 * Event posted on the event bus when a push arrives in the foreground. A chat push carries its
 * data (the sender id); any other push is posted empty.
 */
public class NotificationData {
    private String title;
    private String body;
    private String chatTitle;
    private String image;
    private String data;
    private String extra;

    public NotificationData() {
    }

    public NotificationData(String title, String body, String chatTitle, String image, String data, String extra) {
        this.title = title;
        this.body = body;
        this.chatTitle = chatTitle;
        this.image = image;
        this.data = data;
        this.extra = extra;
    }

    public String getData() {
        return data;
    }
}
