/*
 * Shared string keys and paths for chat storage, users and message types, plus the admin chat id,
 * which is read once from saved site settings.
 */
package unnamed;

public class ChatConstants {
    public static String chatRoomsPath = "chat_rooms";
    public static String recentPath = "Recent";
    public static String seenPath = "Seen";
    public static String videoAudioType = "video/audio";
    public static String imageType = "image";
    public static String textType = "text";
    public static String receiverKey = "receiver";
    public static String receiverIdKey = "receiverId";
    public static String chatPath = "chat";
    public static String usersPath = "Users";
    /**
     * This runs once, when the class loads: it falls back to "1" if no site settings are saved
     * then, and it does not see settings that change later.
     */
    public static final String adminChatId = PrefsHelper.getSiteSettings() != null ? String.valueOf(PrefsHelper.getSiteSettings().getIdAdminChat()) : "1";
}
