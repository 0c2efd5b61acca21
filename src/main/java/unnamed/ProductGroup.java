/*
 * Holds a titled group of rental product items as Gson reads it from JSON, with a nested item type
 * for the entries of the group's list. Gson fills each field from the exact, case-sensitive key in
 * its @SerializedName, and @Expose keeps the field when unannotated fields are excluded. The
 * accessors only read or replace fields and do not validate or convert any value.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Missing keys leave Id and type at 0 and Title and ListProducts at null. Code walking the list
 * must therefore handle null as well as an empty list.
 */
public class ProductGroup {

    @SerializedName("Id")
    @Expose
    private int Id;
    /**
     * Gson reads the element type from the generic field type and builds each array entry as a
     * RentalProductItem.
     */
    @SerializedName("ListProducts")
    @Expose
    private List<RentalProductItem> ListProducts;
    @SerializedName("Title")
    @Expose
    private String Title;
    /**
     * The key is the lowercase "type", unlike the capitalised keys around it. JSON that sends
     * "Type" would not fill this field, and it would stay 0.
     */
    @SerializedName("type")
    @Expose
    private int type;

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
     * The ListProducts
     */
    public List<RentalProductItem> getListProducts() {
        // Returns the held list reference, so edits through it change this group.
        return ListProducts;
    }

    /**
     *
     * @param ListProducts
     * The ListProducts
     */
    public void setListProducts(List<RentalProductItem> ListProducts) {
        // Stores the given reference without copying, so the caller and this group then share one
        // list.
        this.ListProducts = ListProducts;
    }

    /**
     *
     * @return
     * The Title
     */
    public String getTitle() {
        return Title;
    }

    /**
     *
     * @param Title
     * The Title
     */
    public void setTitle(String Title) {
        this.Title = Title;
    }

    /**
     *
     * @return
     * The type
     */
    public int getType() {
        return type;
    }

    /**
     *
     * @param type
     * The type
     */
    public void setType(int type) {
        this.type = type;
    }


    /**
     * Static nested, so Gson creates it without a ProductGroup instance. Its product id comes from
     * the key "IdProduct" rather than "Id", so JSON carrying only "Id" leaves that field at 0.
     */
    public static class RentalProductItem {

        @SerializedName("CountView")
        @Expose
        private int CountView;
        @SerializedName("GPS")
        @Expose
        private String GPS;
        @SerializedName("IdCategory")
        @Expose
        private int IdCategory;
        /**
         * A String, so a JSON number such as 7 arrives as "7".
         */
        @SerializedName("IdCountrieCities")
        @Expose
        private String IdCountrieCities;
        @SerializedName("IdProduct")
        @Expose
        private int IdProduct;
        @SerializedName("Img")
        @Expose
        private String Img;
        @SerializedName("IsFavorite")
        @Expose
        private boolean IsFavorite;
        @SerializedName("LastUpdate")
        @Expose
        private String LastUpdate;
        @SerializedName("MinBooking")
        @Expose
        private int MinBooking;
        @SerializedName("Name")
        @Expose
        private String Name;
        /**
         * Price and PriceInsurance are doubles here. A JSON value of 150.5 is kept as is, and 150
         * reads as 150.0.
         */
        @SerializedName("Price")
        @Expose
        private double Price;
        @SerializedName("PriceInsurance")
        @Expose
        private double PriceInsurance;
        @SerializedName("Quantity")
        @Expose
        private int Quantity;
        @SerializedName("Rating")
        @Expose
        private double Rating;
        /**
         * An int that defaults to 0 when absent. Nothing in this class interprets its value.
         */
        @SerializedName("TypeAction")
        @Expose
        private int TypeAction;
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
         * The IsFavorite
         */
        public boolean isIsFavorite() {
            // Returns false both for an explicit false and for a missing key.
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
        public double getPrice() {
            // Returns the double as parsed, with no rounding applied here.
            return Price;
        }

        /**
         *
         * @param Price
         * The Price
         */
        public void setPrice(double Price) {
            this.Price = Price;
        }

        /**
         *
         * @return
         * The PriceInsurance
         */
        public double getPriceInsurance() {
            return PriceInsurance;
        }

        /**
         *
         * @param PriceInsurance
         * The PriceInsurance
         */
        public void setPriceInsurance(double PriceInsurance) {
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
         * The TypeAction
         */
        public int getTypeAction() {
            return TypeAction;
        }

        /**
         *
         * @param TypeAction
         * The TypeAction
         */
        public void setTypeAction(int TypeAction) {
            this.TypeAction = TypeAction;
        }

        /**
         *
         * @return
         * The TypeRent
         */
        public int getTypeRent() {
            // A missing TypeRent reads as 0, even when TypeRentText is present.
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
            // Changes only the text. TypeRent is not updated to match, and setting TypeRent does
            // not update this text either.
            this.TypeRentText = TypeRentText;
        }
    }

}
