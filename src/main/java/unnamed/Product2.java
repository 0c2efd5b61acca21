/*
 * Gson model of one product list entry. Each field is bound to a JSON key through @SerializedName,
 * so renaming a Java field leaves parsing unchanged. Boxed Double and Boolean fields stay null
 * when their key is absent, while the primitives Id and Rating fall back to 0. Only some fields
 * have getters; toString exposes the rest for logging.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Product2 {


    @Expose
    @SerializedName("Id")
    private int Id;
    @Expose
    @SerializedName("Name")
    private String Name;
    @Expose
    @SerializedName("StatusText")
    private String StatusText;
    @Expose
    @SerializedName("IdCategory")
    private Double IdCategory;
    @Expose
    @SerializedName("Img")
    private String Img;
    /**
     * Starts at 0.0, so getPrice is non-null when the JSON has no Price key; an explicit JSON null
     * still sets it to null.
     */
    @Expose
    @SerializedName("Price")
    private Double Price = 0.0;
    @Expose
    @SerializedName("PriceInsurance")
    private Double PriceInsurance;
    @Expose
    @SerializedName("MinBooking")
    private Double MinBooking;
    @Expose
    @SerializedName("GPS")
    private String GPS;
    @Expose
    @SerializedName("IdCountrieCities")
    private String IdCountrieCities;
    @Expose
    @SerializedName("Status")
    private Double Status;
    @Expose
    @SerializedName("LastUpdate")
    private String LastUpdate;
    @Expose
    @SerializedName("IsActive")
    private Boolean IsActive;
    @Expose
    @SerializedName("Quantity")
    private Double Quantity;
    @Expose
    @SerializedName("Rating")
    private float Rating;
    @Expose
    @SerializedName("Distance")
    private Double Distance;
    @Expose
    @SerializedName("CountView")
    private Double CountView;

    /**
     * Follows the same default rule as Price: false unless the JSON supplies the key.
     */
    @Expose
    @SerializedName("IsFavorite")
    private Boolean IsFavorite = false;


    /**
     * The Java name is lowercase, but the JSON key is still TypeRent; the value is read as a
     * Double.
     */
    @Expose
    @SerializedName("TypeRent")
    private Double typeRent;


    @Expose
    @SerializedName("TypeRentText")
    private String typeRentText;

    public String getStatusText() {
        return StatusText;
    }

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }


    public String getImg() {
        return Img;
    }


    public Double getPrice() {
        return Price;
    }


    public String getLastUpdate() {
        return LastUpdate;
    }


    /**
     * Returns the boxed value, which is null when IsActive was absent, so unboxing it into a
     * boolean would throw NullPointerException.
     */
    public Boolean getIsActive() {
        return IsActive;
    }


    public float getRating() {
        return Rating;
    }


    public Boolean getIsFavorite() {
        return IsFavorite;
    }

    public String getTypeRentText() {
        return typeRentText;
    }

    /**
     * Produces the class name and hash code followed by name=value pairs in the order appended;
     * StatusText is the one field not listed.
     */
    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("id", Id)
                .append("name", Name)
                .append("idCategory", IdCategory)
                .append("img", Img)
                .append("price", Price)
                .append("priceInsurance", PriceInsurance)
                .append("minBooking", MinBooking)
                .append("gPS", GPS)
                .append("idCountrieCities", IdCountrieCities)
                .append("status", Status)
                .append("lastUpdate", LastUpdate)
                .append("isActive", IsActive)
                .append("quantity", Quantity)
                .append("rating", Rating)
                .append("distance", Distance)
                .append("countView", CountView)
                .append("isFavorite", IsFavorite)
                .append("typeRent", typeRent)
                .append("typeRentText", typeRentText)
                .toString();
    }


}
