/*
 * Gson model of a user account: display data (full name, city, image, username), a member type and
 * verified flag, and two id and token pairs, one for the app and one for the member. The getters
 * and setters only read and write the fields.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserAccount {

    @SerializedName("FullName")
    @Expose
    private String FullName;
    @SerializedName("City")
    @Expose
    private String City;
    @SerializedName("Img")
    @Expose
    private String Img;
    @SerializedName("Username")
    @Expose
    private String Username;
    /**
     * An int code; the meaning of each value is not set here.
     */
    @SerializedName("TypeMember")
    @Expose
    private int TypeMember;
    /**
     * Primitive boolean, so an absent key reads as false.
     */
    @SerializedName("Verified")
    @Expose
    private boolean Verified;
    /**
     * Token kept as a plain string alongside AuthIdMember; nothing here checks or refreshes it.
     */
    @SerializedName("AuthTokenMember")
    @Expose
    private String AuthTokenMember;
    /**
     * Pairs with AuthIdApp the same way the member token pairs with AuthIdMember.
     */
    @SerializedName("AuthTokenApp")
    @Expose
    private String AuthTokenApp;
    @SerializedName("AuthIdApp")
    @Expose
    private int AuthIdApp;
    /**
     * Primitive int, so an absent key leaves 0, which cannot be told apart from an id of 0.
     */
    @SerializedName("AuthIdMember")
    @Expose
    private int AuthIdMember;

    public int getAuthIdApp() {
        return AuthIdApp;
    }

    public int getAuthIdMember() {
        return AuthIdMember;
    }

    public String getAuthTokenApp() {
        return AuthTokenApp;
    }

    public String getAuthTokenMember() {
        return AuthTokenMember;
    }

    public String getCity() {
        return City;
    }

    public String getFullName() {
        return FullName;
    }

    /**
     * Image value held as text, as received from the "Img" key.
     */
    public String getImg() {
        return Img;
    }

    public int getTypeMember() {
        return TypeMember;
    }

    public String getUsername() {
        return Username;
    }

    public boolean isVerified() {
        return Verified;
    }

    public void setAuthIdApp(int authIdApp) {
        AuthIdApp = authIdApp;
    }

    public void setAuthIdMember(int authIdMember) {
        AuthIdMember = authIdMember;
    }

    public void setAuthTokenApp(String authTokenApp) {
        AuthTokenApp = authTokenApp;
    }

    public void setAuthTokenMember(String authTokenMember) {
        AuthTokenMember = authTokenMember;
    }

    public void setCity(String city) {
        City = city;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public void setImg(String img) {
        Img = img;
    }

    public void setTypeMember(int typeMember) {
        TypeMember = typeMember;
    }

    public void setUsername(String username) {
        Username = username;
    }

    public void setVerified(boolean verified) {
        Verified = verified;
    }

}
