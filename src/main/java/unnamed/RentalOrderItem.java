/*
 * Holds one rental order line read from JSON by Gson. Every field carries @Expose and a
 * @SerializedName equal to its own name. The class adds nothing beyond plain accessors, so each
 * value comes back exactly as it was parsed or set.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RentalOrderItem {

    /**
     * Rating and the total price below are parsed as doubles. A missing key leaves 0.0.
     */
    @Expose
    @SerializedName("ProductRating")
    private double ProductRating;
    @Expose
    @SerializedName("ProductName")
    private String ProductName;
    /**
     * The text and colour strings arrive beside the numeric Status, and nothing here derives one
     * from the other. If only one is changed through its setter, they no longer agree.
     */
    @Expose
    @SerializedName("StatusText")
    private String StatusText;
    @Expose
    @SerializedName("Status")
    private int Status;
    @Expose
    @SerializedName("TypeUserStatus")
    private int TypeUserStatus;
    /**
     * Status, Status2 and TypeUserStatus are independent ints with no shared rule in this class.
     * An absent key leaves each at 0, which looks the same as a sent 0.
     */
    @Expose
    @SerializedName("Status2")
    private int Status2;
    @Expose
    @SerializedName("TypeRent")
    private String TypeRent;
    @Expose
    @SerializedName("IdProduct")
    private int IdProduct;
    @Expose
    @SerializedName("ProductImg")
    private String ProductImg;
    /**
     * Both ends of the rental range stay unparsed strings, and no order between them is checked.
     */
    @Expose
    @SerializedName("FromDateTime")
    private String FromDateTime;
    @Expose
    @SerializedName("ToDateTime")
    private String ToDateTime;
    @Expose
    @SerializedName("PriceTotal")
    private double PriceTotal;
    @Expose
    @SerializedName("IdOrder")
    private int IdOrder;
    @Expose
    @SerializedName("DeliveryMethodsText")
    private String DeliveryMethodsText;
    @Expose
    @SerializedName("Id")
    private int Id;
    @Expose
    @SerializedName("DeliveryMethods")
    private int DeliveryMethods;
    /**
     * Lower-case key, unlike its neighbours. Gson matches keys case-sensitively, so the JSON must
     * spell it exactly "cdate".
     */
    @Expose
    @SerializedName("cdate")
    private String cdate;
    @Expose
    @SerializedName("PeriodRent")
    private int PeriodRent;
    /**
     * Count and PeriodRent take any int. No range check is made here, so zero or negative values
     * pass through unchanged.
     */
    @Expose
    @SerializedName("Count")
    private int Count;
    @Expose
    @SerializedName("StatusColor")
    private String StatusColor;

    public String getCdate() {
        return cdate;
    }

    public int getCount() {
        return Count;
    }

    public int getDeliveryMethods() {
        return DeliveryMethods;
    }

    public String getDeliveryMethodsText() {
        return DeliveryMethodsText;
    }

    public String getFromDateTime() {
        return FromDateTime;
    }

    public int getId() {
        return Id;
    }

    public int getIdOrder() {
        return IdOrder;
    }

    public int getIdProduct() {
        return IdProduct;
    }

    public int getPeriodRent() {
        return PeriodRent;
    }

    public double getPriceTotal() {
        return PriceTotal;
    }

    public String getProductImg() {
        return ProductImg;
    }

    public String getProductName() {
        return ProductName;
    }

    public double getProductRating() {
        return ProductRating;
    }

    public int getStatus() {
        return Status;
    }

    public int getStatus2() {
        return Status2;
    }

    public String getStatusColor() {
        return StatusColor;
    }

    public String getStatusText() {
        return StatusText;
    }

    public String getToDateTime() {
        return ToDateTime;
    }

    public String getTypeRent() {
        return TypeRent;
    }

    public int getTypeUserStatus() {
        return TypeUserStatus;
    }

    /**
     * this. is required here because the parameter has exactly the field's name. The other setters
     * assign without it because their capitalised fields differ in case from the lower-case
     * parameters.
     */
    public void setCdate(String cdate) {
        this.cdate = cdate;
    }

    public void setCount(int count) {
        Count = count;
    }

    public void setDeliveryMethods(int deliveryMethods) {
        DeliveryMethods = deliveryMethods;
    }

    public void setDeliveryMethodsText(String deliveryMethodsText) {
        DeliveryMethodsText = deliveryMethodsText;
    }

    public void setFromDateTime(String fromDateTime) {
        FromDateTime = fromDateTime;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setIdOrder(int idOrder) {
        IdOrder = idOrder;
    }

    public void setIdProduct(int idProduct) {
        IdProduct = idProduct;
    }

    public void setPeriodRent(int periodRent) {
        PeriodRent = periodRent;
    }

    public void setPriceTotal(double priceTotal) {
        PriceTotal = priceTotal;
    }

    public void setProductImg(String productImg) {
        ProductImg = productImg;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public void setProductRating(double productRating) {
        ProductRating = productRating;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setStatus2(int status2) {
        Status2 = status2;
    }

    public void setStatusColor(String statusColor) {
        StatusColor = statusColor;
    }

    public void setStatusText(String statusText) {
        StatusText = statusText;
    }

    public void setToDateTime(String toDateTime) {
        ToDateTime = toDateTime;
    }

    public void setTypeRent(String typeRent) {
        TypeRent = typeRent;
    }

    public void setTypeUserStatus(int typeUserStatus) {
        TypeUserStatus = typeUserStatus;
    }
}
