package unnamed;

/**
 * A member's record under the Firebase "Users" node. Public fields, read and written by name.
 */
public class ChatThread {
    public String userId;
    public String userFullName;
    public String userImage;
    public String deviceToken;
    public String deviceType;
    public int status;

    public ChatThread() {
    }

    public ChatThread(String userId, String userFullName, String userImage, String deviceToken, String deviceType, int status) {
        this.userId = userId;
        this.userFullName = userFullName;
        this.userImage = userImage;
        this.deviceToken = deviceToken;
        this.deviceType = deviceType;
        this.status = status;
    }
}
