/*
 * Holds the short form of a product listing as Gson binds it from capitalised JSON keys: identity,
 * category, location text, image, prices, rating, counters, and status fields with their display
 * text. All fields are primitives or Strings, so a missing numeric key reads as 0 or 0.0, a
 * missing flag as false and missing text as null. Each of the two flags has two getter names and
 * two setter names that share one field.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductSummary {
    @Expose
    @SerializedName("CountView")
    private int CountView;
    @Expose
    @SerializedName("Distance")
    private double Distance;
    /**
     * GPS arrives as a single String, and nothing in this class splits or parses it.
     */
    @Expose
    @SerializedName("GPS")
    private String GPS;
    @Expose
    @SerializedName("Id")
    private int Id;
    @Expose
    @SerializedName("IdCategory")
    private int IdCategory;
    /**
     * IdCountrieCities is text, not a number, despite the Id prefix. Keep the key spelling exactly
     * as it is, because Gson matches it character for character.
     */
    @Expose
    @SerializedName("IdCountrieCities")
    private String IdCountrieCities;
    @Expose
    @SerializedName("Img")
    private String Img;
    @Expose
    @SerializedName("IsActive")
    private boolean IsActive;
    @Expose
    @SerializedName("IsFavorite")
    private boolean IsFavorite;
    @Expose
    @SerializedName("LastUpdate")
    private String LastUpdate;
    @Expose
    @SerializedName("MinBooking")
    private int MinBooking;
    @Expose
    @SerializedName("Name")
    private String Name;
    /**
     * Price, PriceInsurance, Quantity and MinBooking are int while Distance and Rating are double.
     * A fractional value such as 12.5 under an int key makes the Gson read fail instead of
     * rounding.
     */
    @Expose
    @SerializedName("Price")
    private int Price;
    @Expose
    @SerializedName("PriceInsurance")
    private int PriceInsurance;
    @Expose
    @SerializedName("Quantity")
    private int Quantity;
    @Expose
    @SerializedName("Rating")
    private double Rating;
    /**
     * Status and StatusText are separate keys, and nothing here keeps the text in step with the
     * code. Calling setStatus leaves StatusText as it was, and the same holds for TypeRent and
     * TypeRentText.
     */
    @Expose
    @SerializedName("Status")
    private int Status;
    @Expose
    @SerializedName("StatusText")
    private String StatusText;
    @Expose
    @SerializedName("TypeRent")
    private int TypeRent;
    @Expose
    @SerializedName("TypeRentText")
    private String TypeRentText;

    public int getCountView() {
        return this.CountView;
    }

    public double getDistance() {
        return this.Distance;
    }

    public String getGPS() {
        return this.GPS;
    }

    public int getId() {
        return this.Id;
    }

    public int getIdCategory() {
        return this.IdCategory;
    }

    public String getIdCountrieCities() {
        return this.IdCountrieCities;
    }

    public String getImg() {
        return this.Img;
    }

    public String getLastUpdate() {
        return this.LastUpdate;
    }

    public int getMinBooking() {
        return this.MinBooking;
    }

    public String getName() {
        return this.Name;
    }

    public int getPrice() {
        return this.Price;
    }

    public int getPriceInsurance() {
        return this.PriceInsurance;
    }

    public int getQuantity() {
        return this.Quantity;
    }

    public double getRating() {
        return this.Rating;
    }

    public int getStatus() {
        return this.Status;
    }

    public String getStatusText() {
        return this.StatusText;
    }

    public int getTypeRent() {
        return this.TypeRent;
    }

    public String getTypeRentText() {
        return this.TypeRentText;
    }

    /**
     * isActive and isIsActive both read IsActive, and isFavorite and isIsFavorite both read
     * IsFavorite, so either name returns the same value.
     */
    public boolean isActive() {
        return this.IsActive;
    }

    public boolean isFavorite() {
        return this.IsFavorite;
    }

    public boolean isIsActive() {
        return this.IsActive;
    }

    public boolean isIsFavorite() {
        return this.IsFavorite;
    }

    /**
     * setActive and setIsActive write the same field, so whichever is called last wins. For
     * example, setActive(true) followed by setIsActive(false) leaves isActive() returning false.
     */
    public void setActive(boolean p_active) {
        this.IsActive = p_active;
    }

    public void setCountView(int p_countView) {
        this.CountView = p_countView;
    }

    public void setDistance(double p_distance) {
        this.Distance = p_distance;
    }

    /**
     * Shares IsFavorite with setIsFavorite in the same way, so the last call decides what both
     * favorite getters return.
     */
    public void setFavorite(boolean p_favorite) {
        this.IsFavorite = p_favorite;
    }

    public void setGPS(String p_gps) {
        this.GPS = p_gps;
    }

    public void setId(int p_id) {
        this.Id = p_id;
    }

    public void setIdCategory(int p_idCategory) {
        this.IdCategory = p_idCategory;
    }

    public void setIdCountrieCities(String p_idCountrieCities) {
        this.IdCountrieCities = p_idCountrieCities;
    }

    public void setImg(String p_img) {
        this.Img = p_img;
    }

    public void setIsActive(boolean p_isActive) {
        this.IsActive = p_isActive;
    }

    public void setIsFavorite(boolean p_isFavorite) {
        this.IsFavorite = p_isFavorite;
    }

    public void setLastUpdate(String p_lastUpdate) {
        this.LastUpdate = p_lastUpdate;
    }

    public void setMinBooking(int p_minBooking) {
        this.MinBooking = p_minBooking;
    }

    public void setName(String p_name) {
        this.Name = p_name;
    }

    public void setPrice(int p_price) {
        this.Price = p_price;
    }

    public void setPriceInsurance(int p_priceInsurance) {
        this.PriceInsurance = p_priceInsurance;
    }

    public void setQuantity(int p_quantity) {
        this.Quantity = p_quantity;
    }

    public void setRating(double p_rating) {
        this.Rating = p_rating;
    }

    public void setStatus(int p_status) {
        this.Status = p_status;
    }

    public void setStatusText(String p_statusText) {
        this.StatusText = p_statusText;
    }

    public void setTypeRent(int p_typeRent) {
        this.TypeRent = p_typeRent;
    }

    public void setTypeRentText(String p_typeRentText) {
        this.TypeRentText = p_typeRentText;
    }
}
