/*
 * Holds one member's profile as Gson reads it from JSON, with a nested listing type for the
 * products that arrive inside the same payload. Each field carries @SerializedName, so Gson reads
 * and writes it under that exact, case-sensitive key rather than the Java name. @Expose keeps the
 * field included when the Gson instance is built to skip unannotated fields. Gson sets the fields
 * directly, not through the setters, so the accessors serve only code that reads or edits the
 * object after parsing. No method checks, converts or copies a value.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A key absent from the JSON leaves its field at the Java default: null for String, List and
 * Object, 0 or 0.0 for numbers and false for booleans. Callers therefore can't tell an absent
 * number or flag from a real zero or false.
 */
public class MemberProfile {

    /**
     * The JSON key comes from the annotation string, so renaming the Java field leaves parsing
     * unchanged, while editing the annotation string changes which key fills the field.
     */
    @SerializedName("About")
    @Expose
    private String About;
    @SerializedName("Email")
    @Expose
    private String Email;
    @SerializedName("FullName")
    @Expose
    private String FullName;
    /**
     * Id is a primitive int, so a missing or null Id reads as 0. A JSON value of 3.0 reads as 3,
     * but 3.5 makes Gson throw and the whole profile fails to parse.
     */
    @SerializedName("Id")
    @Expose
    private int Id;
    /**
     * Kept as a String, so a JSON number here such as 12 arrives as "12". Comparing it with an int
     * id needs a parse first.
     */
    @SerializedName("IdCountrieCities")
    @Expose
    private String IdCountrieCities;
    /**
     * The raw value and this text arrive as two separate keys. Nothing in the class keeps them in
     * step, so calling one setter leaves the other field as it was.
     */
    @SerializedName("IdCountrieCitiesText")
    @Expose
    private String IdCountrieCitiesText;
    @SerializedName("IdPlansText")
    @Expose
    private String IdPlansText;
    @SerializedName("Img")
    @Expose
    private String Img;
    /**
     * This flag and the two service flags below read as false both when the JSON says false and
     * when the key is missing or null.
     */
    @SerializedName("IsReceivedFromMylocation")
    @Expose
    private boolean IsReceivedFromMylocation;
    @SerializedName("IsServiceDelivery")
    @Expose
    private boolean IsServiceDelivery;
    @SerializedName("IsServiceShipping")
    @Expose
    private boolean IsServiceShipping;

    /**
     * Returns the stored list itself, so adding or removing items through the result changes this
     * profile. The result is null when the JSON had no ListProducts key or gave null.
     */
    public List<RentalProductListing> getListProducts() {
        return ListProducts;
    }

    /**
     * Stores the caller's reference without copying, so later changes the caller makes to that
     * list show up through getListProducts.
     */
    public void setListProducts(List<RentalProductListing> listProducts) {
        ListProducts = listProducts;
    }

    /**
     * Gson takes the element type from the field's generic type and builds each entry of the JSON
     * array under this key as a RentalProductListing.
     */
    @SerializedName("ListProducts")
    @Expose
    private List<RentalProductListing> ListProducts;
    @SerializedName("Mobile")
    @Expose
    private String Mobile;
    /**
     * A whole-number JSON value such as 4 reads as 4.0. A missing key reads as 0.0, the same as a
     * real zero rating.
     */
    @SerializedName("Rating")
    @Expose
    private double Rating;
    @SerializedName("TypeMember")
    @Expose
    private int TypeMember;
    /**
     * Same pattern as the location pair: the number and its text are parsed separately, and
     * neither is derived from the other here.
     */
    @SerializedName("TypeMemberText")
    @Expose
    private String TypeMemberText;
    /**
     * Kept as the raw JSON string. No parsing or format check happens in this class, so any date
     * handling belongs to the caller.
     */
    @SerializedName("cdate")
    @Expose
    private String cdate;
    /**
     * Typed as Object, so the runtime type follows the JSON value: a string stays a String, a
     * number becomes a Double, an object becomes a Map and an array becomes a List. Null stays
     * null. Callers must check the type before casting.
     */
    @SerializedName("facebook")
    @Expose
    private Object facebook;
    /**
     * A plain boolean with only two states. A missing key and an explicit false read the same.
     */
    @SerializedName("gender")
    @Expose
    private boolean gender;
    /**
     * Google, instagram and twitter get the same Object handling as facebook, so each may hold a
     * String, a Double, a Map, a List or null depending on the JSON.
     */
    @SerializedName("google")
    @Expose
    private Object google;
    @SerializedName("instagram")
    @Expose
    private Object instagram;
    @SerializedName("twitter")
    @Expose
    private Object twitter;

    /**
     *
     * @return
     * The About
     */
    public String getAbout() {
        return About;
    }

    /**
     *
     * @param About
     * The About
     */
    public void setAbout(String About) {
        this.About = About;
    }

    /**
     *
     * @return
     * The Email
     */
    public String getEmail() {
        return Email;
    }

    /**
     *
     * @param Email
     * The Email
     */
    public void setEmail(String Email) {
        this.Email = Email;
    }

    /**
     *
     * @return
     * The FullName
     */
    public String getFullName() {
        return FullName;
    }

    /**
     *
     * @param FullName
     * The FullName
     */
    public void setFullName(String FullName) {
        this.FullName = FullName;
    }

    /**
     *
     * @return
     * The Id
     */
    public int getId() {
        return Id;
    }

    /**
     *
     * @param Id
     * The Id
     */
    public void setId(int Id) {
        this.Id = Id;
    }

    /**
     *
     * @return
     * The IdCountrieCities
     */
    public String getIdCountrieCities() {
        return IdCountrieCities;
    }

    /**
     *
     * @param IdCountrieCities
     * The IdCountrieCities
     */
    public void setIdCountrieCities(String IdCountrieCities) {
        this.IdCountrieCities = IdCountrieCities;
    }

    /**
     *
     * @return
     * The IdCountrieCitiesText
     */
    public String getIdCountrieCitiesText() {
        return IdCountrieCitiesText;
    }

    /**
     *
     * @param IdCountrieCitiesText
     * The IdCountrieCitiesText
     */
    public void setIdCountrieCitiesText(String IdCountrieCitiesText) {
        this.IdCountrieCitiesText = IdCountrieCitiesText;
    }

    /**
     *
     * @return
     * The IdPlansText
     */
    public String getIdPlansText() {
        return IdPlansText;
    }

    /**
     *
     * @param IdPlansText
     * The IdPlansText
     */
    public void setIdPlansText(String IdPlansText) {
        this.IdPlansText = IdPlansText;
    }

    /**
     *
     * @return
     * The Img
     */
    public String getImg() {
        return Img;
    }

    /**
     *
     * @param Img
     * The Img
     */
    public void setImg(String Img) {
        this.Img = Img;
    }

    /**
     *
     * @return
     * The IsReceivedFromMylocation
     */
    public boolean isIsReceivedFromMylocation() {
        // Returns false when the key was missing, not just when the JSON held false.
        return IsReceivedFromMylocation;
    }

    /**
     *
     * @param IsReceivedFromMylocation
     * The IsReceivedFromMylocation
     */
    public void setIsReceivedFromMylocation(boolean IsReceivedFromMylocation) {
        this.IsReceivedFromMylocation = IsReceivedFromMylocation;
    }

    /**
     *
     * @return
     * The IsServiceDelivery
     */
    public boolean isIsServiceDelivery() {
        return IsServiceDelivery;
    }

    /**
     *
     * @param IsServiceDelivery
     * The IsServiceDelivery
     */
    public void setIsServiceDelivery(boolean IsServiceDelivery) {
        this.IsServiceDelivery = IsServiceDelivery;
    }

    /**
     *
     * @return
     * The IsServiceShipping
     */
    public boolean isIsServiceShipping() {
        return IsServiceShipping;
    }

    /**
     *
     * @param IsServiceShipping
     * The IsServiceShipping
     */
    public void setIsServiceShipping(boolean IsServiceShipping) {
        this.IsServiceShipping = IsServiceShipping;
    }

    /**
     *
     * @return
     * The Mobile
     */
    public String getMobile() {
        return Mobile;
    }

    /**
     *
     * @param Mobile
     * The Mobile
     */
    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    /**
     *
     * @return
     * The Rating
     */
    public double getRating() {
        return Rating;
    }

    /**
     *
     * @param Rating
     * The Rating
     */
    public void setRating(double Rating) {
        this.Rating = Rating;
    }

    /**
     *
     * @return
     * The TypeMember
     */
    public int getTypeMember() {
        return TypeMember;
    }

    /**
     *
     * @param TypeMember
     * The TypeMember
     */
    public void setTypeMember(int TypeMember) {
        this.TypeMember = TypeMember;
    }

    /**
     *
     * @return
     * The TypeMemberText
     */
    public String getTypeMemberText() {
        return TypeMemberText;
    }

    /**
     *
     * @param TypeMemberText
     * The TypeMemberText
     */
    public void setTypeMemberText(String TypeMemberText) {
        this.TypeMemberText = TypeMemberText;
    }

    /**
     *
     * @return
     * The cdate
     */
    public String getCdate() {
        return cdate;
    }

    /**
     *
     * @param cdate
     * The cdate
     */
    public void setCdate(String cdate) {
        this.cdate = cdate;
    }

    /**
     *
     * @return
     * The facebook
     */
    public Object getFacebook() {
        // Returns whatever object Gson produced for this key. For example, a JSON number 5 comes
        // back as the Double 5.0, not as an Integer.
        return facebook;
    }

    /**
     *
     * @param facebook
     * The facebook
     */
    public void setFacebook(Object facebook) {
        // Accepts any object. When the profile is written back to JSON, Gson serializes the value
        // by its runtime type rather than the declared Object.
        this.facebook = facebook;
    }

    /**
     *
     * @return
     * The gender
     */
    public boolean isGender() {
        // A missing gender key yields false, so false does not by itself mean the server sent a
        // value.
        return gender;
    }

    /**
     *
     * @param gender
     * The gender
     */
    public void setGender(boolean gender) {
        this.gender = gender;
    }

    /**
     *
     * @return
     * The google
     */
    public Object getGoogle() {
        return google;
    }

    /**
     *
     * @param google
     * The google
     */
    public void setGoogle(Object google) {
        this.google = google;
    }

    /**
     *
     * @return
     * The instagram
     */
    public Object getInstagram() {
        return instagram;
    }

    /**
     *
     * @param instagram
     * The instagram
     */
    public void setInstagram(Object instagram) {
        this.instagram = instagram;
    }

    /**
     *
     * @return
     * The twitter
     */
    public Object getTwitter() {
        return twitter;
    }

    /**
     *
     * @param twitter
     * The twitter
     */
    public void setTwitter(Object twitter) {
        this.twitter = twitter;
    }


    /**
     * Static nested, so Gson can create instances without an enclosing MemberProfile. It shares
     * many keys with ProductGroup.RentalProductItem but is a separate class, so a change to one
     * type does not reach the other.
     */
    public static class RentalProductListing {

        @SerializedName("CountView")
        @Expose
        private int CountView;
        /**
         * A double, so an integer JSON value such as 3 reads as 3.0, and a missing key reads as
         * 0.0.
         */
        @SerializedName("Distance")
        @Expose
        private double Distance;
        @SerializedName("GPS")
        @Expose
        private String GPS;
        /**
         * The listing's own id comes from the key "Id". JSON that names it "IdProduct" instead
         * leaves this field at 0.
         */
        @SerializedName("Id")
        @Expose
        private int Id;
        @SerializedName("IdCategory")
        @Expose
        private int IdCategory;
        @SerializedName("IdCountrieCities")
        @Expose
        private String IdCountrieCities;
        @SerializedName("Img")
        @Expose
        private String Img;
        @SerializedName("IsActive")
        @Expose
        private boolean IsActive;
        @SerializedName("IsFavorite")
        @Expose
        private boolean IsFavorite;
        @SerializedName("LastUpdate")
        @Expose
        private String LastUpdate;
        /**
         * An int, so a missing value reads as 0 and a fractional JSON value makes parsing fail.
         */
        @SerializedName("MinBooking")
        @Expose
        private int MinBooking;
        @SerializedName("Name")
        @Expose
        private String Name;
        /**
         * Price and PriceInsurance are ints here. A JSON value of 150.0 reads as 150, but 150.5
         * makes Gson throw and the enclosing profile fails to parse.
         */
        @SerializedName("Price")
        @Expose
        private int Price;
        @SerializedName("PriceInsurance")
        @Expose
        private int PriceInsurance;
        @SerializedName("Quantity")
        @Expose
        private int Quantity;
        @SerializedName("Rating")
        @Expose
        private double Rating;
        /**
         * Status, StatusColor and StatusText arrive as three separate keys. No code here derives
         * the color or the text from the number, so setting one leaves the others unchanged.
         */
        @SerializedName("Status")
        @Expose
        private int Status;
        @SerializedName("StatusColor")
        @Expose
        private String StatusColor;
        @SerializedName("StatusText")
        @Expose
        private String StatusText;
        /**
         * TypeRent and TypeRentText are likewise independent. A missing TypeRent reads as 0 while
         * the text may still be present.
         */
        @SerializedName("TypeRent")
        @Expose
        private int TypeRent;
        @SerializedName("TypeRentText")
        @Expose
        private String TypeRentText;

        /**
         *
         * @return
         * The CountView
         */
        public int getCountView() {
            return CountView;
        }

        /**
         *
         * @param CountView
         * The CountView
         */
        public void setCountView(int CountView) {
            this.CountView = CountView;
        }

        /**
         *
         * @return
         * The Distance
         */
        public double getDistance() {
            // Returns 0.0 both when the JSON gave zero and when it had no Distance key.
            return Distance;
        }

        /**
         *
         * @param Distance
         * The Distance
         */
        public void setDistance(double Distance) {
            this.Distance = Distance;
        }

        /**
         *
         * @return
         * The GPS
         */
        public String getGPS() {
            return GPS;
        }

        /**
         *
         * @param GPS
         * The GPS
         */
        public void setGPS(String GPS) {
            this.GPS = GPS;
        }

        /**
         *
         * @return
         * The Id
         */
        public int getId() {
            return Id;
        }

        /**
         *
         * @param Id
         * The Id
         */
        public void setId(int Id) {
            this.Id = Id;
        }

        /**
         *
         * @return
         * The IdCategory
         */
        public int getIdCategory() {
            return IdCategory;
        }

        /**
         *
         * @param IdCategory
         * The IdCategory
         */
        public void setIdCategory(int IdCategory) {
            this.IdCategory = IdCategory;
        }

        /**
         *
         * @return
         * The IdCountrieCities
         */
        public String getIdCountrieCities() {
            return IdCountrieCities;
        }

        /**
         *
         * @param IdCountrieCities
         * The IdCountrieCities
         */
        public void setIdCountrieCities(String IdCountrieCities) {
            this.IdCountrieCities = IdCountrieCities;
        }

        /**
         *
         * @return
         * The Img
         */
        public String getImg() {
            return Img;
        }

        /**
         *
         * @param Img
         * The Img
         */
        public void setImg(String Img) {
            this.Img = Img;
        }

        /**
         *
         * @return
         * The IsActive
         */
        public boolean isIsActive() {
            return IsActive;
        }

        /**
         *
         * @param IsActive
         * The IsActive
         */
        public void setIsActive(boolean IsActive) {
            this.IsActive = IsActive;
        }

        /**
         *
         * @return
         * The IsFavorite
         */
        public boolean isIsFavorite() {
            return IsFavorite;
        }

        /**
         *
         * @param IsFavorite
         * The IsFavorite
         */
        public void setIsFavorite(boolean IsFavorite) {
            this.IsFavorite = IsFavorite;
        }

        /**
         *
         * @return
         * The LastUpdate
         */
        public String getLastUpdate() {
            return LastUpdate;
        }

        /**
         *
         * @param LastUpdate
         * The LastUpdate
         */
        public void setLastUpdate(String LastUpdate) {
            this.LastUpdate = LastUpdate;
        }

        /**
         *
         * @return
         * The MinBooking
         */
        public int getMinBooking() {
            return MinBooking;
        }

        /**
         *
         * @param MinBooking
         * The MinBooking
         */
        public void setMinBooking(int MinBooking) {
            this.MinBooking = MinBooking;
        }

        /**
         *
         * @return
         * The Name
         */
        public String getName() {
            return Name;
        }

        /**
         *
         * @param Name
         * The Name
         */
        public void setName(String Name) {
            this.Name = Name;
        }

        /**
         *
         * @return
         * The Price
         */
        public int getPrice() {
            // Returns the whole-number price exactly as parsed. No rounding or currency handling
            // happens in this class.
            return Price;
        }

        /**
         *
         * @param Price
         * The Price
         */
        public void setPrice(int Price) {
            this.Price = Price;
        }

        /**
         *
         * @return
         * The PriceInsurance
         */
        public int getPriceInsurance() {
            return PriceInsurance;
        }

        /**
         *
         * @param PriceInsurance
         * The PriceInsurance
         */
        public void setPriceInsurance(int PriceInsurance) {
            this.PriceInsurance = PriceInsurance;
        }

        /**
         *
         * @return
         * The Quantity
         */
        public int getQuantity() {
            return Quantity;
        }

        /**
         *
         * @param Quantity
         * The Quantity
         */
        public void setQuantity(int Quantity) {
            this.Quantity = Quantity;
        }

        /**
         *
         * @return
         * The Rating
         */
        public double getRating() {
            // Defaults to 0.0 when the key was absent, the same value as a real zero rating.
            return Rating;
        }

        /**
         *
         * @param Rating
         * The Rating
         */
        public void setRating(double Rating) {
            this.Rating = Rating;
        }

        /**
         *
         * @return
         * The Status
         */
        public int getStatus() {
            return Status;
        }

        /**
         *
         * @param Status
         * The Status
         */
        public void setStatus(int Status) {
            this.Status = Status;
        }

        /**
         *
         * @return
         * The StatusColor
         */
        public String getStatusColor() {
            return StatusColor;
        }

        /**
         *
         * @param StatusColor
         * The StatusColor
         */
        public void setStatusColor(String StatusColor) {
            this.StatusColor = StatusColor;
        }

        /**
         *
         * @return
         * The StatusText
         */
        public String getStatusText() {
            return StatusText;
        }

        /**
         *
         * @param StatusText
         * The StatusText
         */
        public void setStatusText(String StatusText) {
            this.StatusText = StatusText;
        }

        /**
         *
         * @return
         * The TypeRent
         */
        public int getTypeRent() {
            return TypeRent;
        }

        /**
         *
         * @param TypeRent
         * The TypeRent
         */
        public void setTypeRent(int TypeRent) {
            this.TypeRent = TypeRent;
        }

        /**
         *
         * @return
         * The TypeRentText
         */
        public String getTypeRentText() {
            return TypeRentText;
        }

        /**
         *
         * @param TypeRentText
         * The TypeRentText
         */
        public void setTypeRentText(String TypeRentText) {
            // Changes only the text. TypeRent keeps its earlier value.
            this.TypeRentText = TypeRentText;
        }
    }

}
