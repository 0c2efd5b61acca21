/*
 * Gson model of an order's money totals, held as doubles in a Serializable class; the getters and
 * setters only read and write them.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderTotals  implements Serializable {

    /**
     * Stored as received; nothing here checks it against the sum of the product, delivery and
     * insurance prices.
     */
    @SerializedName("TotalPayment")
    @Expose
    private double TotalPayment;
    /**
     * Doubles carry binary rounding, so adding 0.1 and 0.2 gives 0.30000000000000004 if callers
     * sum these values.
     */
    @SerializedName("TotalPriceProduct")
    @Expose
    private double totalPriceProduct;
    @SerializedName("TotalPriceDelivery")
    @Expose
    private double totalPriceDelivery;
    /**
     * An absent key leaves 0.0, the default for a primitive double.
     */
    @SerializedName("TotalPriceInsurance")
    @Expose
    private double totalPriceInsurance;

    public double getTotalPayment() {
        return TotalPayment;
    }

    public double getTotalPriceDelivery() {
        return totalPriceDelivery;
    }

    public double getTotalPriceInsurance() {
        return totalPriceInsurance;
    }

    public double getTotalPriceProduct() {
        return totalPriceProduct;
    }

    public void setTotalPayment(double totalPayment) {
        TotalPayment = totalPayment;
    }

    public void setTotalPriceDelivery(double totalPriceDelivery) {
        this.totalPriceDelivery = totalPriceDelivery;
    }

    public void setTotalPriceInsurance(double totalPriceInsurance) {
        this.totalPriceInsurance = totalPriceInsurance;
    }

    public void setTotalPriceProduct(double totalPriceProduct) {
        this.totalPriceProduct = totalPriceProduct;
    }

}
