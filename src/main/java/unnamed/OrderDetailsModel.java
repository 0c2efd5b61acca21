/*
 * Flattens a RentalOrder into display-ready values for an order details screen: ids, count and
 * cost become strings, the start and end timestamps are each split into a date text and a time
 * text, and the rent period is joined into one label. The GPS strings are parsed into text parts
 * and doubles, and the order's own location takes precedence over the seller's for gps, latitude
 * and longitude. An instance is filled once by the copying constructor and then only read through
 * getters; the no-argument constructor leaves every field at its default.
 */
package unnamed;

import java.util.StringTokenizer;

public class OrderDetailsModel {

    private int deliveryMethods;
    private String note;
    private String idCountrieCitiesText;
    private String idCountrieCities;
    private String productImg;
    private int idProduct;
    private String sellerLatitudeText;
    private String sellerLongitudeText;
    /**
     * Holds the latitude from the order's GPS when present, else from the seller's GPS, else 0.0;
     * longitude follows the same rule.
     */
    private double latitude;
    private double longitude;
    /**
     * The raw "latitude|longitude" string that latitude and longitude were parsed from, or null
     * when neither source had one.
     */
    private String gps;
    private String latitudeText;
    private String longitudeText;
    private int status, status2;


    private boolean sales, allowRating, allowEdit;

    private String orderId,
            statusText,
            deliveryMethodsText,
            id,
            productName,
            count,
            statusColor,
            finalCost,
            rentPeriod,
            fromDate,
            fromTime,
            toDate,
            toTime,
            memberImg,
            memberName,
            memberId;
    private String paymentMethodText;
    private float memberRating;

    /**
     * Leaves strings null, numbers zero and flags false, unlike the copying constructor.
     */
    public OrderDetailsModel() {
    }

    public OrderDetailsModel(RentalOrder rentalOrder) {
        this.deliveryMethods = rentalOrder.getDeliveryMethods();
        this.note = rentalOrder.getNote();
        this.idCountrieCitiesText = rentalOrder.getIdCountrieCitiesText();
        this.idCountrieCities = rentalOrder.getIdCountrieCities();
        this.productImg = rentalOrder.getProductImg();
        this.idProduct = rentalOrder.getIdProduct();

        // GPS values come as "latitude|longitude"; the order's own GPS overrides the seller's
        if (rentalOrder.getGPSSeller() != null && !rentalOrder.getGPSSeller().isEmpty()) {
            // A non-empty value without a | separator makes the second nextToken throw
            // NoSuchElementException, and non-numeric parts make parseDouble throw
            // NumberFormatException; for example "24.71|46.67" gives sellerLatitudeText "24.71"
            // and latitude 24.71.
            StringTokenizer st = new StringTokenizer(rentalOrder.getGPSSeller(), "|");
            this.sellerLatitudeText = st.nextToken();
            this.sellerLongitudeText = st.nextToken();
            this.gps = rentalOrder.getGPSSeller();
            this.latitude = Double.parseDouble(sellerLatitudeText);
            this.longitude = Double.parseDouble(sellerLongitudeText);
        }
        // Runs after the seller block, so when both strings are set, gps, latitude and longitude
        // end up taken from the order while the seller text fields still keep the seller's parts.
        if (rentalOrder.getGPS() != null && !rentalOrder.getGPS().isEmpty()) {
            StringTokenizer st = new StringTokenizer(rentalOrder.getGPS(), "|");
            this.latitudeText = st.nextToken();
            this.longitudeText = st.nextToken();
            this.gps = rentalOrder.getGPS();
            this.latitude = Double.parseDouble(latitudeText);
            this.longitude = Double.parseDouble(longitudeText);
        }
        this.status = rentalOrder.getStatus();
        this.status2 = rentalOrder.getStatus2();
        // String.valueOf stores these ids, the count and the final cost as text, so their getters
        // hand display-ready strings to the screen.
        this.orderId = String.valueOf(rentalOrder.getIdOrder());
        this.statusText = rentalOrder.getStatusText();
        this.deliveryMethodsText = rentalOrder.getDeliveryMethodsText();
        this.id = String.valueOf(rentalOrder.getId());
        this.productName = rentalOrder.getProductName();
        this.count = String.valueOf(rentalOrder.getCount());
        this.finalCost = String.valueOf(rentalOrder.getFinalCost());
        // Joined with a single space, so a period of 3 and a type of "Days" give "3 Days".
        this.rentPeriod = rentalOrder.getPeriodRent() + " " + rentalOrder.getTypeRent();
        // The same start timestamp feeds both AppUtils helpers, once for the date part and once
        // for the time part; the end timestamp is split the same way.
        this.fromDate = AppUtils.toDateOnlyFromSeconds(rentalOrder.getFromDateTime());
        this.fromTime = AppUtils.toTimeOnly(rentalOrder.getFromDateTime());
        this.toDate = AppUtils.toDateOnlyFromSeconds(rentalOrder.getToDateTime());
        this.toTime = AppUtils.toTimeOnly(rentalOrder.getToDateTime());
        this.memberImg = rentalOrder.getMemberImg();
        this.memberName = rentalOrder.getMemberName();
        this.memberId = String.valueOf(rentalOrder.getIdMember());
        this.memberRating = rentalOrder.getMemberRating();
        this.statusColor = rentalOrder.getStatusColor();
        this.allowRating = rentalOrder.isAllowRating();
        this.allowEdit = rentalOrder.isAllowEdit();
        this.sales = rentalOrder.isSales();
        this.paymentMethodText = rentalOrder.getPaymentMethodText();

    }

    /**
     * Returns the display text of the country/city, not the idCountrieCities value stored beside
     * it.
     */
    public String getCountryCitiesText() {
        return idCountrieCitiesText;
    }


    public int getStatus() {
        return status;
    }

    public int getProductId() {
        return idProduct;
    }

    /**
     * This is 0.0 when neither GPS string was present; check getGps for null to tell a missing
     * location from a stored coordinate.
     */
    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getGps() {
        return gps;
    }

    public String getNote() {
        return note;
    }

    /**
     * Filled only from the seller's GPS, even when the order's GPS overrides latitude and
     * longitude.
     */
    public String getSellerLatitudeText() {
        return sellerLatitudeText;
    }

    public String getSellerLongitudeText() {
        return sellerLongitudeText;
    }

    public String getLatitudeText() {
        return latitudeText;
    }

    public String getLongitudeText() {
        return longitudeText;
    }

    public int getDeliveryMethods() {
        return deliveryMethods;
    }

    public String getPaymentMethodText() {
        return paymentMethodText;
    }


    public boolean isSales() {
        return sales;
    }

    public boolean isAllowRating() {
        return allowRating;
    }

    public boolean isAllowEdit() {
        return allowEdit;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getStatusColor() {
        return statusColor;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getDeliveryMethodsText() {
        return deliveryMethodsText;
    }


    public String getId() {
        return id;
    }

    public String getProductName() {
        return productName;
    }

    public String getCount() {
        return count;
    }

    public String getFinalCost() {
        return finalCost;
    }

    public String getRentPeriod() {
        return rentPeriod;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getFromTime() {
        return fromTime;
    }

    public String getToDate() {
        return toDate;
    }

    public String getToTime() {
        return toTime;
    }

    public String getMemberImg() {
        return memberImg;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberId() {
        return memberId;
    }

    public float getMemberRating() {
        return memberRating;
    }
}
