/*
 * Room entity for the product table: each Product is one row keyed by the string id, and its
 * public fields map to columns of the same names. CartProducts fills rows through the setters and
 * reads them back through the DAO; only price, amount and insurancePrice have getters.
 */
package unnamed;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

@Entity
public class Product {
    public double getPrice() {
        return price;
    }


    /**
     * Primary key: insert skips a product whose id is already stored, and update and delete find
     * their row by this value alone.
     */
    @PrimaryKey
    @NonNull
    public  String  id;

    public String name;

    public String image;

    public int amount;

    public void setPrice(double price) {
        this.price = price;
    }

    public void setMaxAmount(int maxAmount) {
        this.maxAmount = maxAmount;
    }


    public void setId(@NonNull String id) {
        this.id = id;
    }

    /**
     * Stored through bindDouble, while amount and maxAmount are bound as integers through
     * bindLong.
     */
    public double price;

    public int maxAmount;

    public String fromDate;

    public String fromTime;

    public String toDate;

    public String toTime;

    public String deliveryMethodId;

    public int getAmount() {
        return amount;
    }

    public double insurancePrice;

    public void setInsurancePrice(double insurancePrice) {
        this.insurancePrice = insurancePrice;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getInsurancePrice() {
        return insurancePrice;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    public void setDeliveryMethodId(String deliveryMethodId) {
        this.deliveryMethodId = deliveryMethodId;
    }
}
