/*
 * Holds the full record of one product as Gson binds it. It has the summary fields plus a
 * description, owner details, city and category names in two forms, seven numbered price fields,
 * and nested lists of comments, delivery methods, features, image strings and extra feature
 * strings. Three static nested classes are the element types of the object lists. Two fields carry
 * no @Expose, so they are skipped whenever the Gson instance excludes unannotated fields; all
 * other fields map to fixed keys. Getters return stored references, so callers share the lists
 * instead of getting copies.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RentProduct {
    @Expose
    @SerializedName("CountView")
    private int CountView;
    @Expose
    @SerializedName("Description")
    private String Description;
    @Expose
    @SerializedName("Distance")
    private double Distance;
    /**
     * FullNameMember and ImgMember are their own keys, stored as sent; nothing here looks them up
     * from IdMember.
     */
    @Expose
    @SerializedName("FullNameMember")
    private String FullNameMember;
    @Expose
    @SerializedName("GPS")
    private String GPS;
    private String IconOtherFeatures;
    @Expose
    @SerializedName("Id")
    private int Id;
    @Expose
    @SerializedName("IdCategory")
    private int IdCategory;
    /**
     * IdCountrieCities is text, not an int like the other ids, and it is stored independently of
     * NameCity and NameEnCity.
     */
    @Expose
    @SerializedName("IdCountrieCities")
    private String IdCountrieCities;
    @Expose
    @SerializedName("IdMember")
    private int IdMember;
    @Expose
    @SerializedName("Img")
    private String Img;
    @Expose
    @SerializedName("ImgMember")
    private String ImgMember;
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
     * Category and city names each come as two keys, one plain and one with En. All four are
     * stored as sent; none is derived from IdCategory or IdCountrieCities.
     */
    @Expose
    @SerializedName("NameCategory")
    private String NameCategory;
    @Expose
    @SerializedName("NameCity")
    private String NameCity;
    @Expose
    @SerializedName("NameEnCategory")
    private String NameEnCategory;
    @Expose
    @SerializedName("NameEnCity")
    private String NameEnCity;
    /**
     * OtherFeatures is a single String while listOtherFeatures is a list of Strings. They are
     * separate keys, and nothing here builds one from the other.
     */
    @Expose
    @SerializedName("OtherFeatures")
    private String OtherFeatures;
    /**
     * Price is its own key, separate from Price1 through Price7; no method here derives one from
     * the others.
     */
    @Expose
    @SerializedName("Price")
    private int Price;
    /**
     * Price1 through Price7 are seven independent int keys, each 0 when absent. Because the fields
     * are int, a fractional value under any of them makes the Gson read fail.
     */
    @Expose
    @SerializedName("Price1")
    private int Price1;
    @Expose
    @SerializedName("Price2")
    private int Price2;
    @Expose
    @SerializedName("Price3")
    private int Price3;
    @Expose
    @SerializedName("Price4")
    private int Price4;
    @Expose
    @SerializedName("Price5")
    private int Price5;
    @Expose
    @SerializedName("Price6")
    private int Price6;
    @Expose
    @SerializedName("Price7")
    private int Price7;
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
     * RentRange carries no annotations, like IconOtherFeatures. It is bound to JSON only when the
     * Gson instance keeps unannotated fields; otherwise it holds 0 until setRentRange is called.
     */
    private int RentRange;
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
    /**
     * The five list fields stay null, not empty, when their keys are missing, so code that
     * iterates them must check for null first. These keys start lower-case, unlike the scalar keys
     * above, and Gson matches case exactly.
     */
    @Expose
    @SerializedName("listComments")
    private List<ProductComment> listComments;
    @Expose
    @SerializedName("listDeliveryMethod")
    private List<DeliveryMethod> listDeliveryMethod;
    @Expose
    @SerializedName("listFeatures")
    private List<ProductFeature> listFeatures;
    /**
     * listImage holds one String per image entry and is kept apart from the single Img field;
     * neither fills the other.
     */
    @Expose
    @SerializedName("listImage")
    private List<String> listImage;
    @Expose
    @SerializedName("listOtherFeatures")
    private List<String> listOtherFeatures;

    public int getCountView() {
        return this.CountView;
    }

    public String getDescription() {
        return this.Description;
    }

    public double getDistance() {
        return this.Distance;
    }

    public String getFullNameMember() {
        return this.FullNameMember;
    }

    public String getGPS() {
        return this.GPS;
    }

    public String getIconOtherFeatures() {
        return this.IconOtherFeatures;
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

    public int getIdMember() {
        return this.IdMember;
    }

    public String getImg() {
        return this.Img;
    }

    public String getImgMember() {
        return this.ImgMember;
    }

    public String getLastUpdate() {
        return this.LastUpdate;
    }

    /**
     * Returns the stored list itself, so adding or removing elements through it changes this
     * object's list. The same holds for the other four list getters.
     */
    public List<ProductComment> getListComments() {
        return this.listComments;
    }

    public List<DeliveryMethod> getListDeliveryMethod() {
        return this.listDeliveryMethod;
    }

    public List<ProductFeature> getListFeatures() {
        return this.listFeatures;
    }

    public List<String> getListImage() {
        return this.listImage;
    }

    public List<String> getListOtherFeatures() {
        return this.listOtherFeatures;
    }

    public int getMinBooking() {
        return this.MinBooking;
    }

    public String getName() {
        return this.Name;
    }

    public String getNameCategory() {
        return this.NameCategory;
    }

    public String getNameCity() {
        return this.NameCity;
    }

    public String getNameEnCategory() {
        return this.NameEnCategory;
    }

    public String getNameEnCity() {
        return this.NameEnCity;
    }

    public String getOtherFeatures() {
        return this.OtherFeatures;
    }

    public int getPrice() {
        return this.Price;
    }

    public int getPrice1() {
        return this.Price1;
    }

    public int getPrice2() {
        return this.Price2;
    }

    public int getPrice3() {
        return this.Price3;
    }

    public int getPrice4() {
        return this.Price4;
    }

    public int getPrice5() {
        return this.Price5;
    }

    public int getPrice6() {
        return this.Price6;
    }

    public int getPrice7() {
        return this.Price7;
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

    public int getRentRange() {
        return this.RentRange;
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
     * isActive and isIsActive both read IsActive, and the two favorite getters both read
     * IsFavorite, so either name gives the same value.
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
     * setActive and setIsActive write the same field. For example, setIsActive(true) followed by
     * setActive(false) leaves both getters returning false.
     */
    public void setActive(boolean p_active) {
        this.IsActive = p_active;
    }

    public void setCountView(int p_countView) {
        this.CountView = p_countView;
    }

    public void setDescription(String p_description) {
        this.Description = p_description;
    }

    public void setDistance(double p_distance) {
        this.Distance = p_distance;
    }

    public void setFavorite(boolean p_favorite) {
        this.IsFavorite = p_favorite;
    }

    public void setFullNameMember(String p_fullNameMember) {
        this.FullNameMember = p_fullNameMember;
    }

    public void setGPS(String p_gps) {
        this.GPS = p_gps;
    }

    public void setIconOtherFeatures(String p_iconOtherFeatures) {
        this.IconOtherFeatures = p_iconOtherFeatures;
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

    public void setIdMember(int p_idMember) {
        this.IdMember = p_idMember;
    }

    public void setImg(String p_img) {
        this.Img = p_img;
    }

    public void setImgMember(String p_imgMember) {
        this.ImgMember = p_imgMember;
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

    /**
     * Stores the caller's list reference without copying it, so later changes the caller makes to
     * that list show through getListComments. The other list setters behave the same way.
     */
    public void setListComments(List<ProductComment> p_listComments) {
        this.listComments = p_listComments;
    }

    public void setListDeliveryMethod(List<DeliveryMethod> p_listDeliveryMethod) {
        this.listDeliveryMethod = p_listDeliveryMethod;
    }

    public void setListFeatures(List<ProductFeature> p_listFeatures) {
        this.listFeatures = p_listFeatures;
    }

    public void setListImage(List<String> p_listImage) {
        this.listImage = p_listImage;
    }

    public void setListOtherFeatures(List<String> p_listOtherFeatures) {
        this.listOtherFeatures = p_listOtherFeatures;
    }

    public void setMinBooking(int p_minBooking) {
        this.MinBooking = p_minBooking;
    }

    public void setName(String p_name) {
        this.Name = p_name;
    }

    public void setNameCategory(String p_nameCategory) {
        this.NameCategory = p_nameCategory;
    }

    public void setNameCity(String p_nameCity) {
        this.NameCity = p_nameCity;
    }

    public void setNameEnCategory(String p_nameEnCategory) {
        this.NameEnCategory = p_nameEnCategory;
    }

    public void setNameEnCity(String p_nameEnCity) {
        this.NameEnCity = p_nameEnCity;
    }

    public void setOtherFeatures(String p_otherFeatures) {
        this.OtherFeatures = p_otherFeatures;
    }

    public void setPrice(int p_price) {
        this.Price = p_price;
    }

    public void setPrice1(int p_price1) {
        this.Price1 = p_price1;
    }

    public void setPrice2(int p_price2) {
        this.Price2 = p_price2;
    }

    public void setPrice3(int p_price3) {
        this.Price3 = p_price3;
    }

    public void setPrice4(int p_price4) {
        this.Price4 = p_price4;
    }

    public void setPrice5(int p_price5) {
        this.Price5 = p_price5;
    }

    public void setPrice6(int p_price6) {
        this.Price6 = p_price6;
    }

    public void setPrice7(int p_price7) {
        this.Price7 = p_price7;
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

    public void setRentRange(int p_rentRange) {
        this.RentRange = p_rentRange;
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

    public static class DeliveryMethod {
        @SerializedName("Id")
        private int IdX;
        @SerializedName("Name")
        private String NameX;
        private boolean isActive;

        public int getIdX() {
            return this.IdX;
        }

        public String getNameX() {
            return this.NameX;
        }

        /**
         * Only the isIsActive name exists here; unlike the outer class, there is no plain isActive
         * getter.
         */
        public boolean isIsActive() {
            return this.isActive;
        }

        public void setIdX(int p_idX) {
            this.IdX = p_idX;
        }

        public void setIsActive(boolean p_isActive) {
            this.isActive = p_isActive;
        }

        public void setNameX(String p_nameX) {
            this.NameX = p_nameX;
        }
    }

    public static class ProductComment {
        private String Comment;
        private String FullNameMember;
        private int IdMember;
        /**
         * IdProduct is stored as sent, and nothing here checks it against the enclosing product's
         * Id.
         */
        private int IdProduct;
        private String ImgMember;
        /**
         * Each comment carries its own double Rating, separate from the outer product's Rating;
         * nothing here averages the comments into it.
         */
        private double Rating;
        private String cdate;

        public String getCdate() {
            return this.cdate;
        }

        public String getComment() {
            return this.Comment;
        }

        public String getFullNameMember() {
            return this.FullNameMember;
        }

        public int getIdMember() {
            return this.IdMember;
        }

        public int getIdProduct() {
            return this.IdProduct;
        }

        public String getImgMember() {
            return this.ImgMember;
        }

        public double getRating() {
            return this.Rating;
        }

        public void setCdate(String p_cdate) {
            this.cdate = p_cdate;
        }

        public void setComment(String p_comment) {
            this.Comment = p_comment;
        }

        public void setFullNameMember(String p_fullNameMember) {
            this.FullNameMember = p_fullNameMember;
        }

        public void setIdMember(int p_idMember) {
            this.IdMember = p_idMember;
        }

        public void setIdProduct(int p_idProduct) {
            this.IdProduct = p_idProduct;
        }

        public void setImgMember(String p_imgMember) {
            this.ImgMember = p_imgMember;
        }

        public void setRating(double p_rating) {
            this.Rating = p_rating;
        }
    }

    /**
     * Element type of listFeatures, bound by field name like ProductComment. It keeps Id,
     * IdFeatures and IdProducts as three separate ints, alongside an icon string and the feature
     * name in plain and En form.
     */
    public static class ProductFeature {
        private String IconFeatures;
        private int Id;
        private int IdFeatures;
        private int IdProducts;
        private String NameEnFeatures;
        private String NameFeatures;

        public String getIconFeatures() {
            return this.IconFeatures;
        }

        public int getId() {
            return this.Id;
        }

        public int getIdFeatures() {
            return this.IdFeatures;
        }

        public int getIdProducts() {
            return this.IdProducts;
        }

        public String getNameEnFeatures() {
            return this.NameEnFeatures;
        }

        public String getNameFeatures() {
            return this.NameFeatures;
        }

        public void setIconFeatures(String p_iconFeatures) {
            this.IconFeatures = p_iconFeatures;
        }

        public void setId(int p_id) {
            this.Id = p_id;
        }

        public void setIdFeatures(int p_idFeatures) {
            this.IdFeatures = p_idFeatures;
        }

        public void setIdProducts(int p_idProducts) {
            this.IdProducts = p_idProducts;
        }

        public void setNameEnFeatures(String p_nameEnFeatures) {
            this.NameEnFeatures = p_nameEnFeatures;
        }

        public void setNameFeatures(String p_nameFeatures) {
            this.NameFeatures = p_nameFeatures;
        }
    }
}
