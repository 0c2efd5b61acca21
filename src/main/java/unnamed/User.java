/*
 * Serializable record of the signed-in member, with Gson names for its JSON keys. It is built from
 * a UserAccount or a MemberAuth; later, loadProfile updates its name, image, city, description
 * lists and extra fields and saves it through PrefsHelper.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class User implements Serializable {
    /**
     * Kept as text: both constructors convert the source id with String.valueOf, and
     * uploadProfileImage uses it as the Firebase child key.
     */
    @Expose
    @SerializedName("myIdMember")
    private String memberId;
    @Expose
    @SerializedName("myGUIDMember")
    private String memberGuid;
    @Expose
    @SerializedName("userFullName")
    private String fullName;
    @Expose
    @SerializedName("userAuthToken")
    private String authToken;
    @Expose
    @SerializedName("userImage")
    private String image;
    @Expose
    @SerializedName("userCity")
    private String city;
    @Expose
    @SerializedName("userEmail")
    private String email;
    /**
     * Neither constructor fills the three description lists, so they stay null until loadProfile
     * sets them or JSON supplies them.
     */
    @Expose
    @SerializedName("DescriptionReceivedFromMylocation")
    private List<BulletList> locationDescriptions;
    private String extraOne;
    @Expose
    @SerializedName("DescriptionServiceDelivery")
    private List<BulletList> serviceDeliveryDescriptions;
    private String extraTwo;
    @Expose
    @SerializedName("DescriptionServiceShipping")
    private List<BulletList> serviceShippingDescriptions;
    private String extraThree;
    /**
     * Stays false when the object is built from MemberAuth, because that constructor never sets
     * it.
     */
    @Expose
    @SerializedName("verify")
    private boolean verified;

    /**
     * Copies id, guid, name, token, image, city and the verified flag; email and the description
     * lists stay null.
     */
    public User(UserAccount data) {
        memberId = String.valueOf(data.getAuthIdMember());
        memberGuid = data.getAuthTokenMember();
        fullName = data.getFullName();
        authToken = data.getAuthTokenMember();
        image = data.getImg();
        city = data.getCity();
        verified = data.isVerified();
    }

    /**
     * Fills only id, guid, name, token and image; city and email stay null.
     */
    public User(MemberAuth data) {
        fullName = data.getFullName();
        authToken = data.getAuthTokenMember();
        memberId = String.valueOf(data.getAuthIdMember());
        memberGuid = data.getAuthTokenMember();
        fullName = data.getFullName();
        authToken = data.getAuthTokenMember();
        image = data.getImg();
    }


    public List<BulletList> getLocationDescriptions() {
        return locationDescriptions;
    }

    public void setExtraOne(String extraOne) {
        this.extraOne = extraOne;
    }

    public void setLocationDescriptions(List<BulletList> locationDescriptions) {
        this.locationDescriptions = locationDescriptions;
    }

    public List<BulletList> getServiceDeliveryDescriptions() {
        return serviceDeliveryDescriptions;
    }

    public void setExtraTwo(String extraTwo) {
        this.extraTwo = extraTwo;
    }

    public void setServiceDeliveryDescriptions(List<BulletList> serviceDeliveryDescriptions) {
        this.serviceDeliveryDescriptions = serviceDeliveryDescriptions;
    }

    public List<BulletList> getServiceShippingDescriptions() {
        return serviceShippingDescriptions;
    }

    public void setExtraThree(String extraThree) {
        this.extraThree = extraThree;
    }

    public void setServiceShippingDescriptions(List<BulletList> serviceShippingDescriptions) {
        this.serviceShippingDescriptions = serviceShippingDescriptions;
    }

    public String getEmail() {
        return email;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public boolean isVerified() {
        return verified;
    }

    public String getCity() {
        return city;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getFullName() {
        return fullName;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getImage() {
        return image;
    }

    /**
     * The member id under the name the badge counters and push handling use.
     */
    public String getId() {
        return memberId;
    }

    /**
     * Reads the same field as getId.
     */
    public String getMemberId() {
        return memberId;
    }

    public String getMemberGuid() {
        return memberGuid;
    }

    @Override
    public String toString() {
        // The labels use the JSON key names; email, the description lists and the extra fields are
        // left out.
        return "User{" +
                "myIdMember='" + memberId + '\'' +
                ", myGUIDMember='" + memberGuid + '\'' +
                ", userFullName='" + fullName + '\'' +
                ", userAuthToken='" + authToken + '\'' +
                ", userImage='" + image + '\'' +
                ", userCity='" + city + '\'' +
                ", verify=" + verified +
                '}';
    }
}
