/*
 * Holds the same member fields as MemberAuth, bound to the same JSON keys, plus a City string and
 * a Verified flag. Because the keys match, one JSON payload can be read into either type. Gson
 * ignores keys that the target class lacks, so reading into MemberAuth simply drops City and
 * Verified. Primitive fields fall back to 0 or false when their key is absent.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MemberProfile2 {
    @Expose
    @SerializedName("AuthIdApp")
    private int AuthIdApp;
    @Expose
    @SerializedName("AuthIdMember")
    private int AuthIdMember;
    @Expose
    @SerializedName("AuthTokenApp")
    private String AuthTokenApp;
    @Expose
    @SerializedName("AuthTokenMember")
    private String AuthTokenMember;
    @Expose
    @SerializedName("City")
    private String City;
    @Expose
    @SerializedName("FullName")
    private String FullName;
    @Expose
    @SerializedName("Img")
    private String Img;
    @Expose
    @SerializedName("TypeMember")
    private int TypeMember;
    @Expose
    @SerializedName("Username")
    private String Username;
    /**
     * Verified is a primitive boolean, so a missing key reads as false and cannot be told apart
     * from an explicit false in the input.
     */
    @Expose
    @SerializedName("Verified")
    private boolean Verified;

    public int getAuthIdApp() {
        return this.AuthIdApp;
    }

    public int getAuthIdMember() {
        return this.AuthIdMember;
    }

    public String getAuthTokenApp() {
        return this.AuthTokenApp;
    }

    public String getAuthTokenMember() {
        return this.AuthTokenMember;
    }

    public String getCity() {
        return this.City;
    }

    public String getFullName() {
        return this.FullName;
    }

    public String getImg() {
        return this.Img;
    }

    public int getTypeMember() {
        return this.TypeMember;
    }

    public String getUsername() {
        return this.Username;
    }

    /**
     * Gson binds by field, not by accessor, so the is-prefixed getter name has no effect on the
     * JSON key, which stays "Verified".
     */
    public boolean isVerified() {
        return this.Verified;
    }

    public void setAuthIdApp(int p_authIdApp) {
        this.AuthIdApp = p_authIdApp;
    }

    public void setAuthIdMember(int p_authIdMember) {
        this.AuthIdMember = p_authIdMember;
    }

    public void setAuthTokenApp(String p_authTokenApp) {
        this.AuthTokenApp = p_authTokenApp;
    }

    public void setAuthTokenMember(String p_authTokenMember) {
        this.AuthTokenMember = p_authTokenMember;
    }

    public void setCity(String p_city) {
        this.City = p_city;
    }

    public void setFullName(String p_fullName) {
        this.FullName = p_fullName;
    }

    public void setImg(String p_img) {
        this.Img = p_img;
    }

    public void setTypeMember(int p_typeMember) {
        this.TypeMember = p_typeMember;
    }

    public void setUsername(String p_username) {
        this.Username = p_username;
    }

    public void setVerified(boolean p_verified) {
        this.Verified = p_verified;
    }
}
