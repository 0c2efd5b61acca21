package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RentalOrder {

    /**
     * Typed as Object, so Gson picks the Java type from the JSON shape: a String for a string, a
     * Double for any number (3 becomes 3.0), a List for an array, a Map for an object, or null.
     * Check the type before casting.
     */
    @SerializedName("CommentProductInOrder")
    @Expose
    private Object CommentProductInOrder;
    /**
     * Declared int, so a fractional JSON number such as 1.5 makes Gson throw JsonSyntaxException,
     * and the whole order fails to parse.
     */
    @SerializedName("Count")
    @Expose
    private int Count;
    @SerializedName("DeliveryMethods")
    @Expose
    private int DeliveryMethods;
    @SerializedName("DeliveryMethodsText")
    @Expose
    private String DeliveryMethodsText;
    @SerializedName("DeliveryNextDay")
    @Expose
    private boolean DeliveryNextDay;
    /**
     * FinalCost and PriceTotal are separate keys, and nothing here computes one from the other. As
     * doubles they carry binary rounding: 0.1 + 0.2 gives 0.30000000000000004, so round before
     * showing or comparing amounts.
     */
    @SerializedName("FinalCost")
    @Expose
    private double FinalCost;
    /**
     * FromDateTime and ToDateTime are kept as raw strings and never parsed here. A bad format only
     * shows up where a caller parses them. Comparing them as strings orders them correctly only if
     * the format is fixed-width.
     */
    @SerializedName("FromDateTime")
    @Expose
    private String FromDateTime;
    @SerializedName("GPS")
    @Expose
    private String GPS;
    @SerializedName("GPSSeller")
    @Expose
    private String GPSSeller;
    @SerializedName("Id")
    @Expose
    private int Id;
    /**
     * This id is a String, unlike the int ids around it, so "07" and "7" stay distinct values.
     */
    @SerializedName("IdCountrieCities")
    @Expose
    private String IdCountrieCities;
    @SerializedName("IdCountrieCitiesText")
    @Expose
    private String IdCountrieCitiesText;
    @SerializedName("IdMember")
    @Expose
    private int IdMember;
    @SerializedName("IdOrder")
    @Expose
    private int IdOrder;
    @SerializedName("IdProduct")
    @Expose
    private int IdProduct;
    @SerializedName("IsSales")
    @Expose
    private boolean IsSales;
    @SerializedName("MemberImg")
    @Expose
    private String MemberImg;
    @SerializedName("MemberName")
    @Expose
    private String MemberName;
    /**
     * A float, while every other rating in these classes is a double. A float holds about 7
     * significant digits.
     */
    @SerializedName("MemberRating")
    @Expose
    private float MemberRating;
    @SerializedName("Mobile")
    @Expose
    private String Mobile;
    @SerializedName("Note")
    @Expose
    private String Note;
    @SerializedName("NoteStatus")
    @Expose
    private String NoteStatus;
    @SerializedName("PaymentMethod")
    @Expose
    private int PaymentMethod;
    @SerializedName("PaymentMethodText")
    @Expose
    private String PaymentMethodText;
    @SerializedName("PeriodRent")
    @Expose
    private int PeriodRent;
    @SerializedName("PriceTotal")
    @Expose
    private double PriceTotal;
    @SerializedName("ProductImg")
    @Expose
    private String ProductImg;
    @SerializedName("ProductName")
    @Expose
    private String ProductName;
    @SerializedName("ProductRating")
    @Expose
    private double ProductRating;
    @SerializedName("RatingCustomerInOrder")
    @Expose
    private double RatingCustomerInOrder;
    @SerializedName("RatingProductInOrder")
    @Expose
    private double RatingProductInOrder;
    @SerializedName("RatingSellerInOrder")
    @Expose
    private double RatingSellerInOrder;
    /**
     * Declared int, so a fractional value such as 2.5 in the response fails the parse instead of
     * being rounded.
     */
    @SerializedName("SitePercentage")
    @Expose
    private int SitePercentage;
    @SerializedName("Status")
    @Expose
    private int Status;
    /**
     * Status, Status2, StatusColor and StatusText each come from their own key. A setter changes
     * only its own field, so after setStatus the text and color still describe the value the
     * server sent.
     */
    @SerializedName("Status2")
    @Expose
    private int Status2;
    @SerializedName("StatusColor")
    @Expose
    private String StatusColor;
    @SerializedName("StatusText")
    @Expose
    private String StatusText;
    @SerializedName("ToDateTime")
    @Expose
    private String ToDateTime;
    /**
     * A String here, while both nested product classes declare TypeRent as int. The same key name
     * is parsed as different types in different classes.
     */
    @SerializedName("TypeRent")
    @Expose
    private String TypeRent;
    @SerializedName("TypeUserStatus")
    @Expose
    private int TypeUserStatus;
    @SerializedName("cdate")
    @Expose
    private String cdate;
    /**
     * AllowEdit and AllowRating only hold the flags as received. Nothing in this class sends a
     * changed value back anywhere.
     */
    @SerializedName("AllowEdit")
    @Expose
    private boolean AllowEdit;
    @SerializedName("AllowRating")
    @Expose
    private boolean AllowRating;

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
     * The CommentProductInOrder
     */
    public Object getCommentProductInOrder() {
        return CommentProductInOrder;
    }

    /**
     *
     * @param CommentProductInOrder
     * The CommentProductInOrder
     */
    public void setCommentProductInOrder(Object CommentProductInOrder) {
        this.CommentProductInOrder = CommentProductInOrder;
    }

    /**
     *
     * @return
     * The Count
     */
    public int getCount() {
        return Count;
    }

    /**
     *
     * @param Count
     * The Count
     */
    public void setCount(int Count) {
        this.Count = Count;
    }

    /**
     *
     * @return
     * The DeliveryMethods
     */
    public int getDeliveryMethods() {
        return DeliveryMethods;
    }

    /**
     *
     * @param DeliveryMethods
     * The DeliveryMethods
     */
    public void setDeliveryMethods(int DeliveryMethods) {
        this.DeliveryMethods = DeliveryMethods;
    }

    /**
     *
     * @return
     * The DeliveryMethodsText
     */
    public String getDeliveryMethodsText() {
        return DeliveryMethodsText;
    }

    /**
     *
     * @param DeliveryMethodsText
     * The DeliveryMethodsText
     */
    public void setDeliveryMethodsText(String DeliveryMethodsText) {
        this.DeliveryMethodsText = DeliveryMethodsText;
    }

    /**
     *
     * @return
     * The DeliveryNextDay
     */
    public boolean isDeliveryNextDay() {
        return DeliveryNextDay;
    }

    /**
     *
     * @param DeliveryNextDay
     * The DeliveryNextDay
     */
    public void setDeliveryNextDay(boolean DeliveryNextDay) {
        this.DeliveryNextDay = DeliveryNextDay;
    }

    /**
     *
     * @return
     * The FinalCost
     */
    public double getFinalCost() {
        return FinalCost;
    }

    /**
     *
     * @param FinalCost
     * The FinalCost
     */
    public void setFinalCost(double FinalCost) {
        this.FinalCost = FinalCost;
    }

    /**
     *
     * @return
     * The FromDateTime
     */
    public String getFromDateTime() {
        return FromDateTime;
    }

    /**
     *
     * @param FromDateTime
     * The FromDateTime
     */
    public void setFromDateTime(String FromDateTime) {
        this.FromDateTime = FromDateTime;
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
     * The GPSSeller
     */
    public String getGPSSeller() {
        return GPSSeller;
    }

    /**
     *
     * @param GPSSeller
     * The GPSSeller
     */
    public void setGPSSeller(String GPSSeller) {
        this.GPSSeller = GPSSeller;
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
     * The IdMember
     */
    public int getIdMember() {
        return IdMember;
    }

    /**
     *
     * @param IdMember
     * The IdMember
     */
    public void setIdMember(int IdMember) {
        this.IdMember = IdMember;
    }

    /**
     *
     * @return
     * The IdOrder
     */
    public int getIdOrder() {
        return IdOrder;
    }

    /**
     *
     * @param IdOrder
     * The IdOrder
     */
    public void setIdOrder(int IdOrder) {
        this.IdOrder = IdOrder;
    }

    /**
     *
     * @return
     * The IdProduct
     */
    public int getIdProduct() {
        return IdProduct;
    }

    /**
     *
     * @param IdProduct
     * The IdProduct
     */
    public void setIdProduct(int IdProduct) {
        this.IdProduct = IdProduct;
    }

    /**
     *
     * @return
     * The IsSales
     */
    public boolean isSales() {
        // These accessors drop the "Is" prefix of the field. Gson reads and writes the field
        // directly, so accessor names have no effect on the JSON mapping.
        return IsSales;
    }

    /**
     *
     * @param IsSales
     * The IsSales
     */
    public void setSales(boolean IsSales) {
        this.IsSales = IsSales;
    }

    /**
     *
     * @return
     * The MemberImg
     */
    public String getMemberImg() {
        return MemberImg;
    }

    /**
     *
     * @param MemberImg
     * The MemberImg
     */
    public void setMemberImg(String MemberImg) {
        this.MemberImg = MemberImg;
    }

    /**
     *
     * @return
     * The MemberName
     */
    public String getMemberName() {
        return MemberName;
    }

    /**
     *
     * @param MemberName
     * The MemberName
     */
    public void setMemberName(String MemberName) {
        this.MemberName = MemberName;
    }

    /**
     *
     * @return
     * The MemberRating
     */
    public float getMemberRating() {
        return MemberRating;
    }

    /**
     *
     * @param MemberRating
     * The MemberRating
     */
    public void setMemberRating(float MemberRating) {
        this.MemberRating = MemberRating;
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
     * The Note
     */
    public String getNote() {
        return Note;
    }

    /**
     *
     * @param Note
     * The Note
     */
    public void setNote(String Note) {
        this.Note = Note;
    }

    /**
     *
     * @return
     * The NoteStatus
     */
    public String getNoteStatus() {
        return NoteStatus;
    }

    /**
     *
     * @param NoteStatus
     * The NoteStatus
     */
    public void setNoteStatus(String NoteStatus) {
        this.NoteStatus = NoteStatus;
    }

    /**
     *
     * @return
     * The PaymentMethod
     */
    public int getPaymentMethod() {
        return PaymentMethod;
    }

    /**
     *
     * @param PaymentMethod
     * The PaymentMethod
     */
    public void setPaymentMethod(int PaymentMethod) {
        this.PaymentMethod = PaymentMethod;
    }

    /**
     *
     * @return
     * The PaymentMethodText
     */
    public String getPaymentMethodText() {
        return PaymentMethodText;
    }

    /**
     *
     * @param PaymentMethodText
     * The PaymentMethodText
     */
    public void setPaymentMethodText(String PaymentMethodText) {
        this.PaymentMethodText = PaymentMethodText;
    }

    /**
     *
     * @return
     * The PeriodRent
     */
    public int getPeriodRent() {
        return PeriodRent;
    }

    /**
     *
     * @param PeriodRent
     * The PeriodRent
     */
    public void setPeriodRent(int PeriodRent) {
        this.PeriodRent = PeriodRent;
    }

    /**
     *
     * @return
     * The PriceTotal
     */
    public double getPriceTotal() {
        return PriceTotal;
    }

    /**
     *
     * @param PriceTotal
     * The PriceTotal
     */
    public void setPriceTotal(double PriceTotal) {
        this.PriceTotal = PriceTotal;
    }

    /**
     *
     * @return
     * The ProductImg
     */
    public String getProductImg() {
        return ProductImg;
    }

    /**
     *
     * @param ProductImg
     * The ProductImg
     */
    public void setProductImg(String ProductImg) {
        this.ProductImg = ProductImg;
    }

    /**
     *
     * @return
     * The ProductName
     */
    public String getProductName() {
        return ProductName;
    }

    /**
     *
     * @param ProductName
     * The ProductName
     */
    public void setProductName(String ProductName) {
        this.ProductName = ProductName;
    }

    /**
     *
     * @return
     * The ProductRating
     */
    public double getProductRating() {
        return ProductRating;
    }

    /**
     *
     * @param ProductRating
     * The ProductRating
     */
    public void setProductRating(double ProductRating) {
        this.ProductRating = ProductRating;
    }

    /**
     *
     * @return
     * The RatingCustomerInOrder
     */
    public double getRatingCustomerInOrder() {
        return RatingCustomerInOrder;
    }

    /**
     *
     * @param RatingCustomerInOrder
     * The RatingCustomerInOrder
     */
    public void setRatingCustomerInOrder(double RatingCustomerInOrder) {
        this.RatingCustomerInOrder = RatingCustomerInOrder;
    }

    /**
     *
     * @return
     * The RatingProductInOrder
     */
    public double getRatingProductInOrder() {
        return RatingProductInOrder;
    }

    /**
     *
     * @param RatingProductInOrder
     * The RatingProductInOrder
     */
    public void setRatingProductInOrder(double RatingProductInOrder) {
        this.RatingProductInOrder = RatingProductInOrder;
    }

    /**
     *
     * @return
     * The RatingSellerInOrder
     */
    public double getRatingSellerInOrder() {
        return RatingSellerInOrder;
    }

    /**
     *
     * @param RatingSellerInOrder
     * The RatingSellerInOrder
     */
    public void setRatingSellerInOrder(double RatingSellerInOrder) {
        this.RatingSellerInOrder = RatingSellerInOrder;
    }

    /**
     *
     * @return
     * The SitePercentage
     */
    public int getSitePercentage() {
        return SitePercentage;
    }

    /**
     * @param SitePercentage
     * The SitePercentage
     */
    public void setSitePercentage(int SitePercentage) {
        this.SitePercentage = SitePercentage;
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
     * The Status2
     */
    public int getStatus2() {
        return Status2;
    }

    /**
     *
     * @param Status2
     * The Status2
     */
    public void setStatus2(int Status2) {
        this.Status2 = Status2;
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
     * The ToDateTime
     */
    public String getToDateTime() {
        return ToDateTime;
    }

    /**
     *
     * @param ToDateTime
     * The ToDateTime
     */
    public void setToDateTime(String ToDateTime) {
        this.ToDateTime = ToDateTime;
    }

    /**
     *
     * @return
     * The TypeRent
     */
    public String getTypeRent() {
        return TypeRent;
    }

    /**
     *
     * @param TypeRent
     * The TypeRent
     */
    public void setTypeRent(String TypeRent) {
        this.TypeRent = TypeRent;
    }

    /**
     *
     * @return
     * The TypeUserStatus
     */
    public int getTypeUserStatus() {
        return TypeUserStatus;
    }

    /**
     *
     * @param TypeUserStatus
     * The TypeUserStatus
     */
    public void setTypeUserStatus(int TypeUserStatus) {
        this.TypeUserStatus = TypeUserStatus;
    }

    /**
     * *
     * @return
     * The AllowEdit
     */
    public boolean isAllowEdit() {
        return AllowEdit;
    }

    /**
     * *
     * @param AllowEdit
     * The AllowEdit
     */
    public void setAllowEdit(boolean AllowEdit) {
        this.AllowEdit = AllowEdit;
    }

    /**
     * *
     * @return
     * The AllowRating
     */
    public boolean isAllowRating() {
        return AllowRating;
    }

    /**
     * *
     * @param AllowRating
     * The AllowRating
     */
    public void setAllowRating(boolean AllowRating) {
        this.AllowRating = AllowRating;
    }

}
