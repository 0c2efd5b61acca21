/*
 * Gson model of one rental product: ids, name, rent type, quantity, minimum booking, prices,
 * flags, category, status, image, rating, view count, location and update time, plus Distance and
 * a StatusColor field with no JSON annotation. The JSON supplies numeric codes with text labels
 * beside them; the getters and setters only read and write the fields.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RentalProduct {

    @SerializedName("Id")
    @Expose
    private int Id;
    /**
     * Held as a String, not an int like the other ids, so whatever text the JSON sends is kept as
     * is.
     */
    @SerializedName("IdCountrieCities")
    @Expose
    private String IdCountrieCities;
    @SerializedName("Name")
    @Expose
    private String Name;
    /**
     * A numeric code paired with TypeRentText below; this class never maps one to the other.
     */
    @SerializedName("TypeRent")
    @Expose
    private int TypeRent;
    /**
     * A double, so fractional quantities such as 2.5 are kept.
     */
    @SerializedName("Quantity")
    @Expose
    private double Quantity;
    /**
     * Stored only; no booking is checked against this minimum here.
     */
    @SerializedName("MinBooking")
    @Expose
    private int MinBooking;
    @SerializedName("Price")
    @Expose
    private double Price;
    /**
     * A separate amount from Price; no total is computed here.
     */
    @SerializedName("PriceInsurance")
    @Expose
    private double PriceInsurance;
    @SerializedName("IsActive")
    @Expose
    private boolean IsActive;
    /**
     * Primitive booleans, so an absent key reads as false.
     */
    @SerializedName("IsFavorite")
    @Expose
    private boolean IsFavorite;
    @SerializedName("IsTemporary")
    @Expose
    private boolean IsTemporary;
    @SerializedName("IdCategory")
    @Expose
    private int IdCategory;
    /**
     * Numeric status code; StatusText and StatusColor are set independently and never derived from
     * it.
     */
    @SerializedName("Status")
    @Expose
    private int Status;
    @SerializedName("Img")
    @Expose
    private String Img;
    @SerializedName("Rating")
    @Expose
    private double Rating;
    @SerializedName("CountView")
    @Expose
    private int CountView;
    /**
     * Kept as one raw string; no coordinates are parsed here.
     */
    @SerializedName("GPS")
    @Expose
    private String GPS;
    @SerializedName("LastUpdate")
    @Expose
    private String LastUpdate;
    @SerializedName("StatusText")
    @Expose
    private String StatusText;
    @SerializedName("TypeRentText")
    @Expose
    private String TypeRentText;
    // Extra value
    @SerializedName("Distance")
    @Expose
    private double Distance;

    private String StatusColor;

    public int getCountView() {
        return CountView;
    }

    /**
     * Returns the value read from the "Distance" key or the last value passed to setDistance,
     * whichever came later.
     */
    public double getDistance() {
        return Distance;
    }

    public String getGPS() {
        return GPS;
    }

    public int getId() {
        return Id;
    }

    public int getIdCategory() {
        return IdCategory;
    }

    public String getIdCountrieCities() {
        return IdCountrieCities;
    }

    public String getImg() {
        return Img;
    }

    public String getLastUpdate() {
        return LastUpdate;
    }

    public int getMinBooking() {
        return MinBooking;
    }

    public String getName() {
        return Name;
    }

    public double getPrice() {
        return Price;
    }

    public double getPriceInsurance() {
        return PriceInsurance;
    }

    public double getQuantity() {
        return Quantity;
    }

    public double getRating() {
        return Rating;
    }

    public int getStatus() {
        return Status;
    }

    public String getStatusColor() {
        return StatusColor;
    }

    public String getStatusText() {
        return StatusText;
    }

    public int getTypeRent() {
        return TypeRent;
    }

    public String getTypeRentText() {
        return TypeRentText;
    }

    /**
     * This getter and its setter drop the "Is" prefix that the field and JSON key carry.
     */
    public boolean isActive() {
        return IsActive;
    }

    public boolean isFavorite() {
        return IsFavorite;
    }

    public boolean isTemporary() {
        return IsTemporary;
    }

    public void setActive(boolean active) {
        IsActive = active;
    }

    public void setCountView(int countView) {
        CountView = countView;
    }

    /**
     * Overwrites whatever Distance Gson read from the JSON.
     */
    public void setDistance(double distance) {
        Distance = distance;
    }

    public void setFavorite(boolean favorite) {
        IsFavorite = favorite;
    }

    public void setGPS(String gps) {
        GPS = gps;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setIdCategory(int idCategory) {
        IdCategory = idCategory;
    }

    public void setIdCountrieCities(String idCountrieCities) {
        IdCountrieCities = idCountrieCities;
    }

    public void setImg(String img) {
        Img = img;
    }

    public void setLastUpdate(String lastUpdate) {
        LastUpdate = lastUpdate;
    }

    public void setMinBooking(int minBooking) {
        MinBooking = minBooking;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public void setPriceInsurance(double priceInsurance) {
        PriceInsurance = priceInsurance;
    }

    public void setQuantity(double quantity) {
        Quantity = quantity;
    }

    public void setRating(double rating) {
        Rating = rating;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setStatusColor(String statusColor) {
        StatusColor = statusColor;
    }

    public void setStatusText(String statusText) {
        StatusText = statusText;
    }

    public void setTemporary(boolean temporary) {
        IsTemporary = temporary;
    }

    public void setTypeRent(int typeRent) {
        TypeRent = typeRent;
    }

    public void setTypeRentText(String typeRentText) {
        TypeRentText = typeRentText;
    }

}
