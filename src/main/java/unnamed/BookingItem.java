/*
 * Serializable value for one booked item, filled either from a Product or field by field through
 * setters, and read back through getters. The location presenter builds one from a Booking when it
 * turns a single booking into an order request.
 */
package unnamed;

import java.io.Serializable;

public class BookingItem implements Serializable {
    private String code;
    private String name;
    private String category;
    private String imageUrl;
    private String brand;
    private int quantity;
    private String model;
    private String fuelType;
    private String transmission;
    private double dailyRate;
    private double deposit;
    private int seats;

    /**
     * Leaves every field at its default (null, 0 or 0.0); code, name, dailyRate, deposit and seats
     * have no setters, so items built this way keep those defaults.
     */
    public BookingItem() {
    }

    /**
     * Copies Product fields under other names: image becomes code, id becomes category, amount
     * becomes quantity, fromDate, fromTime, toDate and toTime become brand, model, fuelType and
     * transmission, price becomes dailyRate, maxAmount becomes seats, insurancePrice becomes
     * deposit and deliveryMethodId becomes imageUrl.
     */
    public BookingItem(Product product) {
        this.code = product.image;
        this.name = product.name;
        this.category = product.id;
        this.quantity = product.amount;
        this.brand = product.fromDate;
        this.model = product.fromTime;
        this.fuelType = product.toDate;
        this.transmission = product.toTime;
        this.dailyRate = product.price;
        this.seats = product.maxAmount;
        this.deposit = product.insurancePrice;
        this.imageUrl = product.deliveryMethodId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getSeats() {
        return seats;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCode() {
        return code;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getName() {
        return name;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getCategory() {
        return category;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setTransmission(String transmission) {
        this.transmission = transmission;
    }

    public String getBrand() {
        return brand;
    }

    public String getModel() {
        return model;
    }

    public String getFuelType() {
        return fuelType;
    }

    public String getTransmission() {
        return transmission;
    }

    public double getDailyRate() {
        return dailyRate;
    }

    public double getDeposit() {
        return deposit;
    }
}
