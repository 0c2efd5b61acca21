/*
 * A Gson model for a product record. Each field is bound to a capitalised JSON key through
 * SerializedName and marked with Expose, so it is still read and written when Gson is set to
 * handle only exposed fields. Only some fields have getters, and the favorite flag is the only one
 * with a setter. toString lists every field through ToStringBuilder.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Product5 {

    /**
     * The Integer and Boolean fields are boxed, so any key missing from the JSON leaves them null
     * rather than zero or false.
     */
    @Expose
    @SerializedName("Id")
    private Integer id;
    @Expose
    @SerializedName("Name")
    private String name;
    @Expose
    @SerializedName("IdCategory")
    private Integer idCategory;
    @Expose
    @SerializedName("Img")
    private String img;
    @Expose
    @SerializedName("Price")
    private Integer price;
    @Expose
    @SerializedName("PriceInsurance")
    private Integer priceInsurance;
    @Expose
    @SerializedName("MinBooking")
    private Integer minBooking;
    @Expose
    @SerializedName("GPS")
    private String gps;
    @Expose
    @SerializedName("IdCountrieCities")
    private String idCountrieCities;
    @Expose
    @SerializedName("Status")
    private Integer status;
    @Expose
    @SerializedName("LastUpdate")
    private String lastUpdate;
    @Expose
    @SerializedName("IsActive")
    private Boolean isActive;
    @Expose
    @SerializedName("Quantity")
    private Integer quantity;
    /**
     * distance and rating are primitives, so a missing Distance or Rating key leaves 0 instead of
     * null, unlike the boxed fields.
     */
    @Expose
    @SerializedName("Distance")
    private double distance;
    @Expose
    @SerializedName("Rating")
    private float rating;
    @Expose
    @SerializedName("CountView")
    private Integer countView;
    @Expose
    @SerializedName("IsFavorite")
    private Boolean isFavorite;

    public Product5() {
    }

    /**
     * Sets only the id, which is autoboxed. Every other field stays null or zero until something
     * fills it.
     */
    public Product5(int id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Lets the favorite flag change in place after parsing, without building a new product.
     */
    public void setFavorite(Boolean favorite) {
        isFavorite = favorite;
    }

    public  String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public Integer getPrice() {
        return price;
    }

    /**
     * This can return null when IsActive was absent, so a caller that unboxes it into a boolean
     * must handle null first.
     */
    public Boolean getIsActive() {
        return isActive;
    }

    public float getRating() {
        return rating;
    }

    /**
     * This can return null when IsFavorite was absent and setFavorite was never called.
     */
    public Boolean getIsFavorite() {
        return isFavorite;
    }

    public double getDistance() {
        return distance;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("id", id)
                .append("name", name)
                .append("idCategory", idCategory)
                .append("img", img)
                .append("price", price)
                .append("priceInsurance", priceInsurance)
                .append("minBooking", minBooking)
                .append("gPS", gps)
                .append("idCountrieCities", idCountrieCities)
                .append("status", status)
                .append("lastUpdate", lastUpdate)
                .append("isActive", isActive)
                .append("quantity", quantity)
                .append("distance", distance)
                .append("rating", rating)
                .append("countView", countView)
                .append("isFavorite", isFavorite)
                .toString();
    }
}
