/*
 * Flattens a server RentProduct, or a smaller Product4, into one Serializable model for the
 * product screens. The RentProduct constructor parses the GPS pair and copies scalar fields. It
 * takes currency and unit labels from app string resources, builds a per-day price summary, and
 * converts nested features, comments and delivery methods into Feature2, Comment and
 * DeliveryMethod2 lists. The Product4 and no-arg constructors fill far less, so after them most
 * collection getters return null, while getPrices returns an empty list. The only setters change
 * checked and isFavorite.
 */
package unnamed;

import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ns.rentt.utils.RenttApp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class ProductDetails implements Serializable {
    private String id;
    private String gps;
    /**
     * Both stay 0.0 when the product has no GPS string.
     */
    private double latitude = 0.0;
    private double longitude = 0.0;
    private String description;
    private int priceInsurance;
    private String nameCity;
    private String minBooking;
    private String typeRentLabel;
    private int quantity;
    private double distance;
    private String currency;
    private String typeRentText;
    private ArrayList<String> images;
    private String priceUnit;
    private boolean hasPrices;
    private String priceText;
    /**
     * Created here so it is never null; it is filled only when the day prices add up to a positive
     * sum.
     */
    private List<Integer> prices = new ArrayList<>();
    private String fullNameMember;
    private String idMember;
    private String imgMember;
    private List<String> otherFeatures;
    private List<Feature2> features;
    private List<Feature2> featureDetails;
    private ArrayList<Comment> comments;
    private int commentCount;
    private String shareUrl;
    private List<DeliveryMethod2> deliveryMethods;

    private String name;
    private int price;
    private boolean isFavorite;
    private int rentRange;

    private int typeRent;
    private int idCategory;
    private int idCountrieCities;
    private float rating;


    private String img;
    private String nameCategory;
    @Expose
    @SerializedName("checked")
    private int checked = 0;
    private boolean isActive;
    private boolean available;

    /**
     * Only the field initializers apply: prices is an empty list, the coordinates and checked are
     * zero, and every other field is null, zero or false.
     */
    public ProductDetails() {
    }

    public String getDescription() {
        return description;
    }

    public int getPriceInsurance() {
        return priceInsurance;
    }

    public String getNameCity() {
        return nameCity;
    }

    public String getMinBooking() {
        return minBooking;
    }

    public int getQuantity() {
        return quantity;
    }

    public double getDistance() {
        return distance;
    }

    public boolean hasPrices() {
        return hasPrices;
    }

    public String getFullNameMember() {
        return fullNameMember;
    }

    public String getIdMember() {
        return idMember;
    }

    public List<Feature2> getFeatures() {
        return features;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getIdCountrieCities() {
        return idCountrieCities;
    }

    public ProductDetails(RentProduct rentProduct) {

        gps = rentProduct.getGPS();
        if (rentProduct.getGPS() != null) {
            // GPS is expected as lat|lon, and StringTokenizer skips empty tokens, so "24.7|46.6"
            // and "24.7||46.6" both give 24.7 and 46.6; extra tokens are ignored, fewer than two
            // throw NoSuchElementException, and non-numbers throw NumberFormatException.
            StringTokenizer tokenizer = new StringTokenizer(rentProduct.getGPS(), "|");
            latitude = Double.parseDouble(tokenizer.nextToken());
            longitude = Double.parseDouble(tokenizer.nextToken());
        }
        rentRange = rentProduct.getRentRange();
        img = rentProduct.getImg();
        imgMember = rentProduct.getImgMember();
        id = String.valueOf(rentProduct.getId());
        nameCategory = rentProduct.getNameCategory();
        idCategory = rentProduct.getIdCategory();
        isActive = rentProduct.isActive();
        name = rentProduct.getName();
        // The city id arrives as a String and must parse as an int, or construction fails with
        // NumberFormatException.
        idCountrieCities = Integer.parseInt(rentProduct.getIdCountrieCities());
        // images is a new list holding the source's entries, so adding to or removing from it does
        // not change the RentProduct's list.
        images = new ArrayList<>();
        images.addAll(rentProduct.getListImage());
        isFavorite = rentProduct.isIsFavorite();
        rating = (float) rentProduct.getRating();
        price = rentProduct.getPrice();
        typeRent = rentProduct.getTypeRent();
        // Labels come from the app's string resources at construction time, so they follow the
        // locale active then.
        currency = RenttApp.getInstance().getString(R.string.label_current);
        typeRentText = rentProduct.getTypeRentText();

        description = rentProduct.getDescription();
        priceInsurance = rentProduct.getPriceInsurance();
        nameCity = rentProduct.getNameCity();
        minBooking = String.valueOf(rentProduct.getMinBooking());
        // Uses the same source as typeRentText, so both getters return the same text.
        typeRentLabel = rentProduct.getTypeRentText();
        quantity = rentProduct.getQuantity();
        distance = rentProduct.getDistance();

        priceUnit = RenttApp.getInstance().getString(R.string.label_unit_day);
        // The sum only decides whether any day price is set: for example 0, 50 and five zeros give
        // 50, so hasPrices is true.
        int i = rentProduct.getPrice1() + rentProduct.getPrice2() + rentProduct.getPrice3() + rentProduct.getPrice4() + rentProduct.getPrice5() + rentProduct.getPrice6() + rentProduct.getPrice7();
        hasPrices = i > 0;
        if (hasPrices) {
            // Builds one line per positive price, in the order today, tomorrow, then Saturday
            // through Wednesday, each as label : price currency. Every line but the seventh ends
            // with a newline, so with only the second price at 50 the text is the tomorrow label,
            // " : 50 ", the currency and a trailing newline.
            priceText = (rentProduct.getPrice1() > 0 ? (RenttApp.getInstance().getString(R.string.label_today) + " : " + rentProduct.getPrice1() + " " + RenttApp.getInstance().getString(R.string.label_current) + "\n") : "") + (rentProduct.getPrice2() > 0 ? (RenttApp.getInstance().getString(R.string.label_tomorrow) + " : " + rentProduct.getPrice2() + " " + RenttApp.getInstance().getString(R.string.label_current) + "\n") : "") + (rentProduct.getPrice3() > 0 ? (RenttApp.getInstance().getString(R.string.label_saturday) + " : " + rentProduct.getPrice3() + " " + RenttApp.getInstance().getString(R.string.label_current) + "\n") : "") + (rentProduct.getPrice4() > 0 ? (RenttApp.getInstance().getString(R.string.label_sunday) + " : " + rentProduct.getPrice4() + " " + RenttApp.getInstance().getString(R.string.label_current) + "\n") : "")
                    + (rentProduct.getPrice5() > 0 ? (RenttApp.getInstance().getString(R.string.label_monday) + " : " + rentProduct.getPrice5() + " " + RenttApp.getInstance().getString(R.string.label_current) + "\n") : "") + (rentProduct.getPrice6() > 0 ? (RenttApp.getInstance().getString(R.string.label_tuesday) + " : " + rentProduct.getPrice6() + " " + RenttApp.getInstance().getString(R.string.label_current) + "\n") : "") + (rentProduct.getPrice7() > 0 ? (RenttApp.getInstance().getString(R.string.label_wednesday) + " : " + rentProduct.getPrice7() + " " + RenttApp.getInstance().getString(R.string.label_current)) : "");
            // All seven values go in, zeros included, so index 0 is today and index 6 is the
            // Wednesday slot, matching the text above.
            prices.add(rentProduct.getPrice1());
            prices.add(rentProduct.getPrice2());
            prices.add(rentProduct.getPrice3());
            prices.add(rentProduct.getPrice4());
            prices.add(rentProduct.getPrice5());
            prices.add(rentProduct.getPrice6());
            prices.add(rentProduct.getPrice7());
        }

        fullNameMember = rentProduct.getFullNameMember();
        idMember = String.valueOf(rentProduct.getIdMember());
        otherFeatures = new ArrayList<>();
        features = new ArrayList<>();
        featureDetails = new ArrayList<>();
        // Each server feature becomes two separate Feature2 objects, one in features and one in
        // featureDetails.
        for (RentProduct.ProductFeature productFeature : rentProduct.getListFeatures()) {
            features.add(new Feature2(productFeature));
            featureDetails.add(new Feature2(productFeature));
        }
        // Free-text features come after the server ones in features, share one icon, and are also
        // kept as raw strings. For example, 2 server features and 1 free-text one give features 3,
        // featureDetails 2 and otherFeatures 1.
        for (String otherFeature : rentProduct.getListOtherFeatures()) {
            features.add(new Feature2(otherFeature, rentProduct.getIconOtherFeatures()));
            otherFeatures.add(otherFeature);
        }
        Log.e("ProductDetail: ", "" + features.size());
        comments = new ArrayList<>();
        for (RentProduct.ProductComment productComment : rentProduct.getListComments()) {
            comments.add(new Comment(productComment));
        }
        // Equals the number of comments converted above.
        commentCount = comments.size();
        shareUrl = ShareUtils.buildProductShareUrl(rentProduct.getId());
        deliveryMethods = new ArrayList<>();
        for (RentProduct.DeliveryMethod deliveryMethod : rentProduct.getListDeliveryMethod()) {
            deliveryMethods.add(new DeliveryMethod2(deliveryMethod));
        }
        // Status 0 or 1 marks the product available; any other status value makes it unavailable.
        available = rentProduct.getStatus() == 1 || rentProduct.getStatus() == 0;
    }

    /**
     * Fills only id, name, category, active flag, city, description, image and the two resource
     * labels. gps stays null with coordinates at 0.0, all lists except prices stay null, price,
     * rating and quantity stay 0, and isFavorite, hasPrices and available stay false.
     */
    public ProductDetails(Product4 product) {
        img = product.getImage();
        id = String.valueOf(product.getProductId());
        nameCategory = product.getCategoryName();
        idCategory = product.getCategoryId();
        isActive = product.getActive();
        name = product.getName();
        idCountrieCities = product.getCityId();
        currency = RenttApp.getInstance().getString(R.string.label_current);
        description = product.getDescription();
        nameCity = product.getCityName();
        priceUnit = RenttApp.getInstance().getString(R.string.label_unit_day);
    }

    public String getImgMember() {
        return imgMember;
    }

    public int getRentRange() {
        return rentRange;
    }

    public String getGps() {
        return gps;
    }

    public List<Integer> getPrices() {
        return prices;
    }

    public List<String> getOtherFeatures() {
        return otherFeatures;
    }


    public String getImg() {

        return img;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getTypeRent() {
        return typeRent;
    }

    public String getNameCategory() {
        return nameCategory;
    }

    public int getIdCategory() {
        return idCategory;
    }

    public String getId() {
        return id;
    }

    public boolean isActive() {
        return isActive;
    }

    public List<DeliveryMethod2> getDeliveryMethods() {
        return deliveryMethods;
    }

    public ArrayList<Comment> getComments() {
        return comments;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getPriceText() {
        return priceText;
    }

    public String getTypeRentLabel() {
        return typeRentLabel;
    }

    public String getName() {
        return name;
    }

    public ArrayList<String> getImages() {

        return images;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public float getRating() {
        return rating;
    }

    public int getPrice() {
        return price;
    }

    public String getCurrency() {
        return currency;
    }

    public String getTypeRentText() {
        return typeRentText;
    }

    public int getChecked() {
        return checked;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    // Names used by the booking step and the product form.
    public String getTitle() {
        return name;
    }

    /**
     * getInsurance and getImageUrl return the same fields as getPriceInsurance and getImg.
     */
    public int getInsurance() {
        return priceInsurance;
    }

    public String getImageUrl() {
        return img;
    }
}
