package unnamed;

/**
 * Social-login request: the account's name, phone, FCM token, e-mail, the social network type and
 * the account's id or token on that network.
 */
public class LoginRequest {
    private String username;
    private String phoneNumber;
    private String fcmToken;
    private String email;
    private String typeSocialMedia;
    private String idSocialMedia;

    public LoginRequest(String username, String phoneNumber, String fcmToken, String email, String typeSocialMedia, String idSocialMedia) {
        this.username = username;
        this.phoneNumber = phoneNumber;
        this.fcmToken = fcmToken;
        this.email = email;
        this.typeSocialMedia = typeSocialMedia;
        this.idSocialMedia = idSocialMedia;
    }

    public String getUsername() {
        return username;
    }

    public String getFullName() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public String getFcmToken() {
        return fcmToken;
    }

    public String getIdSocialMedia() {
        return idSocialMedia;
    }

    public String getTypeSocialMedia() {
        return typeSocialMedia;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
