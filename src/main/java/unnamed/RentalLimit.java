/*
 * Gson model of a rental limit holding a maximum product count and a price for a period,
 * Serializable and read through plain getters and setters.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Limit the amount of rent
 *
 */
public class RentalLimit implements Serializable {

    /**
     * An int, so an absent key leaves 0; no range check is made.
     */
    @SerializedName("MaxCountProduct")
    @Expose
    private int MaxCountProduct;
    @SerializedName("PriceProductForPeriod")
    @Expose
    private double PriceProductForPeriod;

    public int getMaxCountProduct() {
        return MaxCountProduct;
    }

    public double getPriceProductForPeriod() {
        return PriceProductForPeriod;
    }

    public void setMaxCountProduct(int maxCountProduct) {
        MaxCountProduct = maxCountProduct;
    }

    public void setPriceProductForPeriod(double priceProductForPeriod) {
        PriceProductForPeriod = priceProductForPeriod;
    }

}
