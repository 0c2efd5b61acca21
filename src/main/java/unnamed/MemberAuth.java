/*
 * Holds a member's app id and member id with their token strings, full name, image reference,
 * member type and username. Gson binds each field to the capitalised JSON key of the same name.
 * Int fields default to 0 when their key is absent, and String fields to null.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MemberAuth {
    @Expose
    @SerializedName("AuthIdApp")
    private int AuthIdApp;
    @Expose
    @SerializedName("AuthIdMember")
    private int AuthIdMember;
    /**
     * Token strings are stored and returned exactly as given. toString is not overridden, so
     * printing an instance shows only the class name and hash code, not these values.
     */
    @Expose
    @SerializedName("AuthTokenApp")
    private String AuthTokenApp;
    @Expose
    @SerializedName("AuthTokenMember")
    private String AuthTokenMember;
    @Expose
    @SerializedName("FullName")
    private String FullName;
    @Expose
    @SerializedName("Img")
    private String Img;
    /**
     * TypeMember is a raw int, and this class defines no named values for it, so any meaning of
     * its numbers lies with whatever code compares them.
     */
    @Expose
    @SerializedName("TypeMember")
    private int TypeMember;
    @Expose
    @SerializedName("Username")
    private String Username;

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
}
