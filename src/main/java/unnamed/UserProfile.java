/*
 * Gson-mapped member profile: each field takes the JSON key named in its @SerializedName.
 * Serializable lets a whole profile be written through Java serialization, which then also
 * requires the BulletList and RentalProduct elements to be serializable. Accessors are plain
 * getters and setters with no validation or derived values. Several facts arrive twice, as a code
 * or flag plus a server-provided text or string, and nothing here keeps the two in step.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Uses the implicit no-argument constructor, so a new or Gson-filled instance holds 0, 0.0, false
 * or null for any key the JSON omits.
 */
public class UserProfile implements Serializable {

    @Expose
    @SerializedName("Id")
    private int Id;

    @Expose
    @SerializedName("TypeMember")
    private int TypeMember;

    @Expose
    @SerializedName("IdPlans")
    private int IdPlans;

    @Expose
    @SerializedName("Email")
    private String Email;

    @Expose
    @SerializedName("Username")
    private String Username;

    @Expose
    @SerializedName("Mobile")
    private String Mobile;

    @Expose
    @SerializedName("IdCountrieCities")
    private String IdCountrieCities;

    @Expose
    @SerializedName("IdCountrieCitiesText")
    private String IdCountrieCitiesText;

    @Expose
    @SerializedName("About")
    private String About;

    @Expose
    @SerializedName("Img")
    private String Img;

    @Expose
    @SerializedName("Rating")
    private double Rating;

    @Expose
    @SerializedName("SitePercentage")
    private double SitePercentage;

    @Expose
    @SerializedName("GPS")
    private String GPS;

    @Expose
    @SerializedName("IsReceivedFromMylocation")
    private boolean IsReceivedFromMylocation;

    @Expose
    @SerializedName("IsServiceShipping")
    private boolean IsServiceShipping;

    @Expose
    @SerializedName("IsServiceDelivery")
    private boolean IsServiceDelivery;

    @Expose
    @SerializedName("LastUpdate")
    private String LastUpdate;

    @Expose
    @SerializedName("Status")
    private int Status;

    @Expose
    @SerializedName("GUID")
    private String GUID;

    @Expose
    @SerializedName("cdate")
    private String cdate;

    @Expose
    @SerializedName("dateEndPlan")
    private String dateEndPlan;

    @Expose
    @SerializedName("IdPlansText")
    private String IdPlansText;

    @Expose
    @SerializedName("TypeMemberText")
    private String TypeMemberText;

    @Expose
    @SerializedName("StatusText")
    private String StatusText;
    @Expose
    @SerializedName("FullName")
    private String FullName;
    @Expose
    @SerializedName("ServiceDelivery")
    private String serviceDelivery;
    @Expose
    @SerializedName("ServiceShipping")
    private String serviceShipping;
    @Expose
    @SerializedName("ReceivedFromMylocation")
    private String receivedFromMyLocation;
    @Expose
    @SerializedName("Password")
    private String Password;

    @Expose
    @SerializedName("gender")
    private String gender;
    @Expose
    @SerializedName("google")
    private String google;
    @Expose
    @SerializedName("facebook")
    private String facebook;
    @Expose
    @SerializedName("instagram")
    private String instagram;
    @Expose
    @SerializedName("twitter")
    private String twitter;

    @Expose
    @SerializedName("DescriptionServiceDelivery")
    private List<BulletList> DescriptionServiceDelivery;
    @Expose
    @SerializedName("DescriptionReceivedFromMylocation")
    private List<BulletList> DescriptionReceivedFromMylocation;
    @Expose
    @SerializedName("DescriptionServiceShipping")
    private List<BulletList> DescriptionServiceShipping;
    public ArrayList<RentalProduct> ListProducts = null;

    public String getAbout() {
        return About;
    }

    public String getCdate() {
        return cdate;
    }

    public String getDateEndPlan() {
        return dateEndPlan;
    }

    /**
     * Getters return the stored list references, so a caller's changes to a returned list change
     * this profile.
     */
    public List<BulletList> getDescriptionReceivedFromMylocation() {
        return DescriptionReceivedFromMylocation;
    }

    public List<BulletList> getDescriptionServiceDelivery() {
        return DescriptionServiceDelivery;
    }

    public List<BulletList> getDescriptionServiceShipping() {
        return DescriptionServiceShipping;
    }

    public String getEmail() {
        return Email;
    }

    public String getFacebook() {
        return facebook;
    }

    public String getFullName() {
        return FullName;
    }

    public String getGPS() {
        return GPS;
    }

    public String getGUID() {
        return GUID;
    }

    public String getGender() {
        return gender;
    }

    public String getGoogle() {
        return google;
    }

    public int getId() {
        return Id;
    }

    public String getIdCountrieCities() {
        return IdCountrieCities;
    }

    public String getIdCountrieCitiesText() {
        return IdCountrieCitiesText;
    }

    public int getIdPlans() {
        return IdPlans;
    }

    public String getIdPlansText() {
        return IdPlansText;
    }

    public String getImg() {
        return Img;
    }

    public String getInstagram() {
        return instagram;
    }

    public String getLastUpdate() {
        return LastUpdate;
    }

    /**
     * Returns the field directly; it is null unless set by setListProducts, direct assignment or
     * Gson.
     */
    public ArrayList<RentalProduct> getListProducts() {
        return ListProducts;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getPassword() {
        return Password;
    }

    public double getRating() {
        return Rating;
    }

    public String getReceivedFromMyLocation() {
        return receivedFromMyLocation;
    }

    public String getServiceDelivery() {
        return serviceDelivery;
    }

    public String getServiceShipping() {
        return serviceShipping;
    }

    public double getSitePercentage() {
        return SitePercentage;
    }

    public int getStatus() {
        return Status;
    }

    public String getStatusText() {
        return StatusText;
    }

    public String getTwitter() {
        return twitter;
    }

    public int getTypeMember() {
        return TypeMember;
    }

    public String getTypeMemberText() {
        return TypeMemberText;
    }

    public String getUsername() {
        return Username;
    }

    /**
     * Accessor names repeat the Is prefix because they follow the field names.
     * isIsReceivedFromMylocation reads the boolean flag, not the String receivedFromMyLocation.
     */
    public boolean isIsReceivedFromMylocation() {
        return IsReceivedFromMylocation;
    }

    public boolean isIsServiceDelivery() {
        return IsServiceDelivery;
    }

    public boolean isIsServiceShipping() {
        return IsServiceShipping;
    }

    public void setAbout(String about) {
        About = about;
    }

    public void setCdate(String cdate) {
        this.cdate = cdate;
    }

    public void setDateEndPlan(String dateEndPlan) {
        this.dateEndPlan = dateEndPlan;
    }

    /**
     * Stores the caller's list reference without copying, so later edits to that list show up in
     * the profile.
     */
    public void setDescriptionReceivedFromMylocation(List<BulletList> descriptionReceivedFromMylocation) {
        DescriptionReceivedFromMylocation = descriptionReceivedFromMylocation;
    }

    public void setDescriptionServiceDelivery(List<BulletList> descriptionServiceDelivery) {
        DescriptionServiceDelivery = descriptionServiceDelivery;
    }

    public void setDescriptionServiceShipping(List<BulletList> descriptionServiceShipping) {
        DescriptionServiceShipping = descriptionServiceShipping;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public void setGPS(String GPS) {
        this.GPS = GPS;
    }

    public void setGUID(String GUID) {
        this.GUID = GUID;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGoogle(String google) {
        this.google = google;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setIdCountrieCities(String idCountrieCities) {
        IdCountrieCities = idCountrieCities;
    }

    public void setIdCountrieCitiesText(String idCountrieCitiesText) {
        IdCountrieCitiesText = idCountrieCitiesText;
    }

    /**
     * Sets only the code; IdPlansText is not updated to match.
     */
    public void setIdPlans(int idPlans) {
        IdPlans = idPlans;
    }

    public void setIdPlansText(String idPlansText) {
        IdPlansText = idPlansText;
    }

    public void setImg(String img) {
        Img = img;
    }

    public void setInstagram(String instagram) {
        this.instagram = instagram;
    }

    public void setIsReceivedFromMylocation(boolean isReceivedFromMylocation) {
        IsReceivedFromMylocation = isReceivedFromMylocation;
    }

    public void setIsServiceDelivery(boolean isServiceDelivery) {
        IsServiceDelivery = isServiceDelivery;
    }

    public void setIsServiceShipping(boolean isServiceShipping) {
        IsServiceShipping = isServiceShipping;
    }

    public void setLastUpdate(String lastUpdate) {
        LastUpdate = lastUpdate;
    }

    /**
     * Keeps the given list reference; passing null clears the product list.
     */
    public void setListProducts(ArrayList<RentalProduct> listProducts) {
        ListProducts = listProducts;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public void setRating(double rating) {
        Rating = rating;
    }

    public void setReceivedFromMyLocation(String receivedFromMyLocation) {
        this.receivedFromMyLocation = receivedFromMyLocation;
    }

    public void setServiceDelivery(String serviceDelivery) {
        this.serviceDelivery = serviceDelivery;
    }

    public void setServiceShipping(String serviceShipping) {
        this.serviceShipping = serviceShipping;
    }

    public void setSitePercentage(double sitePercentage) {
        SitePercentage = sitePercentage;
    }

    /**
     * Changes the numeric Status only; StatusText keeps its old value.
     */
    public void setStatus(int status) {
        Status = status;
    }

    public void setStatusText(String statusText) {
        StatusText = statusText;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }

    /**
     * Changes TypeMember only; TypeMemberText is left as it was.
     */
    public void setTypeMember(int typeMember) {
        TypeMember = typeMember;
    }

    public void setTypeMemberText(String typeMemberText) {
        TypeMemberText = typeMemberText;
    }

    /**
     * Like every setter here, assigns the value without trimming or validation.
     */
    public void setUsername(String username) {
        Username = username;
    }
}
