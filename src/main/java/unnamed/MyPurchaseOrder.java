/*
 * Wraps one rental order item in a display-ready record, copying identifiers, counts and status
 * values and deriving date labels, period text and a cancel flag as it does so. All fields are
 * filled once by the private constructor and only read afterwards through getters. Callers build
 * instances through fromList, which keeps the input order and shares one cancel switch across
 * every item.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class MyPurchaseOrder {

    private static final String TAG = "dno";
    private String orderNum;
    private String productName;
    private int amount;
    private String dateOfReservation;
    private String period;
    private String periodType;
    private String status;
    private String statusColor;
    private String fromDateTime;
    private String periodText;
    private String createdDate;
    private boolean cancelable;

    /**
     * Reads every value from the order item once; a null order item throws here, and a null
     * creation or start time is passed straight to the AppUtils helpers.
     */
    private MyPurchaseOrder(RentalOrderItem order, boolean isCancelableEnabled) {
        this.createdDate = order.getCdate();
        this.fromDateTime = order.getFromDateTime();
        this.orderNum = String.valueOf(order.getId());
        this.productName = order.getProductName();
        this.amount = order.getCount();
        this.dateOfReservation = AppUtils.toDateOnlyFromSeconds(order.getFromDateTime());
        // The period type label is derived from the order's creation date, not from its rent type.
        this.periodType = AppUtils.getDayLabel(order.getCdate());
        this.period = String.valueOf(order.getPeriodRent());
        // Joins the rent period count and rent type with a single space; for example, a count of 3
        // and a type of "days" gives "3 days".
        this.periodText = order.getPeriodRent() + " " + order.getTypeRent();
        Log.e(TAG, "MyPurchaseOrder: " + periodType + " : " + period);
        this.status = order.getStatusText();
        this.statusColor = order.getStatusColor();
        // An order is cancelable only when the caller enables cancelling and the order's second
        // status equals 3; if either check fails, the flag is false.
        this.cancelable = isCancelableEnabled && order.getStatus2() == 3;
    }

    /**
     * Builds a new list of the same length as orders, with position i holding the wrapper of
     * orders.get(i); an empty input gives an empty list.
     */
    public static ArrayList<MyPurchaseOrder> fromList(List<RentalOrderItem> orders, boolean isCancelableEnabled) {
        ArrayList<MyPurchaseOrder> result = new ArrayList<>();
        for (int i = 0; i < orders.size(); i++) {
            result.add(new MyPurchaseOrder(orders.get(i), isCancelableEnabled));
        }
        return result;
    }

    public String getFromDateTime() {
        return fromDateTime;
    }

    public String getPeriodText() {
        return periodText;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getProductName() {
        return productName;
    }

    public int getAmount() {
        return amount;
    }

    public String getDateOfReservation() {
        return dateOfReservation;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusColor() {
        return statusColor;
    }

    @Override
    public String toString() {
        return "MyPurchaseOrder{" +
                "orderNum='" + orderNum + '\'' +
                ", productName='" + productName + '\'' +
                ", amount=" + amount +
                ", dateOfReservation='" + dateOfReservation + '\'' +
                ", period=" + period +
                ", periodType='" + periodType + '\'' +
                ", status='" + status + '\'' +
                ", statusColor='" + statusColor + '\'' +
                '}';
    }
}
