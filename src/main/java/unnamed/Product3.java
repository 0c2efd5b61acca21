/*
 * Turns several product shapes (RentalProduct, member listings, group items, summaries and
 * Product2) into one display model used by lists and adapters. Each constructor fills a different
 * set of fields, and any field it skips keeps the Java default of null, 0 or false. The static
 * from* helpers convert whole lists, and two of them keep only active items. Every constructor
 * reads the currency from a string resource through RenttApp.getInstance(), so that instance must
 * be set up before any Product3 is built.
 */
package unnamed;

import com.ns.rentt.R;
import com.ns.rentt.utils.RenttApp;

import java.util.ArrayList;
import java.util.List;

public class Product3 {
    /**
     * No constructor sets this; callers assign it through setPosition.
     */
    private int position;
    /**
     * True only for instances built from Product2, and requiresDelete reports it.
     */
    private boolean available = false;

    private String id;

    private String name;

    private String image;

    private float rating;

    private int price;

    private String typeRentText;

    private boolean favorite;

    private int statusCode;

    private String currency;
    private String statusText;
    private boolean active;
    private String statusColor;
    private int statusValue;
    private boolean unavailable;
    private boolean temporary;
    private String lastUpdate;

    /**
     * Only this constructor sets statusColor, active and temporary. It also derives unavailable
     * from the status: 0 or -1 gives true, 1 or more gives false. The status is copied into both
     * statusCode and statusValue. The int cast on price drops any fractional part.
     */
    public Product3(RentalProduct rentalProduct) {
        this.id = String.valueOf(rentalProduct.getId());
        this.name = rentalProduct.getName();
        this.image = rentalProduct.getImg();
        this.rating = (float) rentalProduct.getRating();
        this.price = (int) rentalProduct.getPrice();
        this.typeRentText = rentalProduct.getTypeRentText();
        this.favorite = rentalProduct.isFavorite();
        this.statusCode = rentalProduct.getStatus();
        this.currency = RenttApp.getInstance().getString(R.string.currency_usa);
        this.statusText =rentalProduct.getStatusText();
        this.active=rentalProduct.isActive();
        this.statusColor=rentalProduct.getStatusColor();
        this.statusValue=rentalProduct.getStatus();
        this.unavailable=rentalProduct.getStatus()<1;
        this.temporary=rentalProduct.isTemporary();
        this.available=false;
        this.lastUpdate=rentalProduct.getLastUpdate();


    }

    /**
     * No status is read here, so isBlocked and isActive stay false and lastUpdate stays null.
     */
    public Product3(MemberProfile.RentalProductListing rentalProductListing) {
        this.id = String.valueOf(rentalProductListing.getId());
        this.name = rentalProductListing.getName();
        this.image = rentalProductListing.getImg();
        this.rating = (float) rentalProductListing.getRating();
        this.price =rentalProductListing.getPrice();
        this.typeRentText = rentalProductListing.getTypeRentText();
        this.favorite = rentalProductListing.isIsFavorite();
        this.currency = RenttApp.getInstance().getString(R.string.currency_usa);
        this.statusText =rentalProductListing.getStatusText();

    }

    /**
     * The status text is set to an empty string rather than left null, so getStatus never returns
     * null for these items.
     */
    public Product3(ProductGroup.RentalProductItem rentalProductItem) {
        this.id = String.valueOf(rentalProductItem.getIdProduct());
        this.name = rentalProductItem.getName();
        this.image = rentalProductItem.getImg();
        this.rating = (float) rentalProductItem.getRating();
        this.price = (int) rentalProductItem.getPrice();
        this.typeRentText = rentalProductItem.getTypeRentText();
        this.favorite = rentalProductItem.isIsFavorite();
        this.currency = RenttApp.getInstance().getString(R.string.currency_usa);
        this.statusText ="";
    }

    public Product3(ProductSummary productSummary) {
        this.id = String.valueOf(productSummary.getId());
        this.name = productSummary.getName();
        this.image = productSummary.getImg();
        this.rating = (float) productSummary.getRating();
        this.price = productSummary.getPrice();
        this.typeRentText = productSummary.getTypeRentText();
        this.favorite = productSummary.isIsFavorite();
        this.currency = RenttApp.getInstance().getString(R.string.currency_usa);
        this.statusText = productSummary.getStatusText();

    }

    /**
     * Because the price is boxed, calling intValue on a null price throws; a price of 12.9 becomes
     * 12. A null favorite flag is treated as false.
     */
    public Product3(Product2 product2) {
        this.id = String.valueOf(product2.getId());
        this.name = product2.getName();
        this.image = product2.getImg();
        this.rating = product2.getRating();
        this.price = product2.getPrice().intValue();
        this.typeRentText = product2.getTypeRentText();
        this.favorite = Boolean.TRUE.equals(product2.getIsFavorite());
        this.currency = RenttApp.getInstance().getString(R.string.currency_usa);
        this.statusText =product2.getStatusText();
        available = true;
        this.lastUpdate=product2.getLastUpdate();

    }

    /**
     * Keeps the input order and drops every summary whose isActive is false.
     */
    public static ArrayList<Product3> fromActiveItems(ArrayList<ProductSummary> productSummaries) {
        ArrayList<Product3> products = new ArrayList<>();
        for (ProductSummary productSummary : productSummaries) {
            if (productSummary.isActive()) products.add(new Product3(productSummary));
        }
        return products;
    }

    public static ArrayList<Product3> fromItems(List<MemberProfile.RentalProductListing> rentalProductListings) {
        ArrayList<Product3> products = new ArrayList<>();
        for (MemberProfile.RentalProductListing listing : rentalProductListings) {
            products.add(new Product3(listing));
        }
        return products;
    }


    /**
     * Keeps only items whose getIsActive is Boolean.TRUE, so null counts as inactive. For example,
     * flags of true, null and false produce one product.
     */
    public static ArrayList<Product3> fromAvailable(ArrayList<Product2> product2s) {
        ArrayList<Product3> products = new ArrayList<>();
        for (Product2 p : product2s) {
            if (Boolean.TRUE.equals(p.getIsActive())) {
                products.add(new Product3(p));
            }
        }
        return products;
    }

    public static ArrayList<Product3> fromDetails(ArrayList<RentalProduct> rentalProducts) {
        ArrayList<Product3> products = new ArrayList<>();
        for (RentalProduct rentalProduct : rentalProducts) {
            products.add(new Product3(rentalProduct));
        }
        return products;
    }

    /**
     * Unlike fromAvailable, this converts every Product2 with no filtering on the active flag.
     */
    public static ArrayList<Product3> fromRentals(ArrayList<Product2> product2s) {
        ArrayList<Product3> products = new ArrayList<>();
        for (Product2 product2 : product2s) {
            products.add(new Product3(product2));
        }
        return products;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Besides position, favorite is the only field that can change after construction.
     */
    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isTemporary() {
        return temporary;
    }

    public boolean isUnavailable() {
        return unavailable;
    }

    public String getStatusColor() {
        return statusColor;
    }

    public boolean isActive() {
        return active;
    }

    public int getPosition() {
        return position;
    }

    public boolean isAvailable() {
        return available;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getImage() {
        return image;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public float getRating() {
        return rating;
    }

    public int getPrice() {
        return price;
    }

    public String getTypeRentText() {
        return typeRentText;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public String getCurrency() {
        return currency;
    }

    @Override
    public String toString() {
        return "Product{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", image='" + image + '\'' +
                ", rate=" + rating +
                ", price=" + price +
                ", bookingPeriod='" + typeRentText + '\'' +
                ", favorite=" + favorite +
                ", currency='" + currency + '\'' +
                '}';
    }

    // Names used by the my-listings adapter.
    public String getTitle() {
        return name;
    }

    public String getImageUrl() {
        return image;
    }

    public String getPeriod() {
        return typeRentText;
    }

    public String getStatus() {
        return statusText;
    }

    /** Status below 1: drawn greyed out and not swipeable. */
    public boolean isBlocked() {
        return unavailable;
    }

    /** Wanted requests (built from Product2) only offer deletion. */
    public boolean requiresDelete() {
        // Depends only on how the instance was built, not on any of its values.
        return available;
    }

    /** Same as fromRentals (name used by ProductSearchPresenter). */
    public static ArrayList<Product3> fromList(ArrayList<Product2> product2s) {
        return fromRentals(product2s);
    }
}
