/*
 * Carries one booking as a Serializable value that pairs a product's display data and its
 * ProductDetails with the chosen quantity, the distance, the booking user and a selected time. The
 * constructor fills every field except user and selectedTime, which stay null until setUser and
 * setSelectedTime run, so any code reading getUser or getSelectedTime depends on that call order.
 * Java serialization of a Booking also writes the nested UserInfo and ProductDetails, both of
 * which implement Serializable.
 */
package unnamed;

import java.io.Serializable;

public class Booking implements Serializable {
    private String id;
    private String name;
    private String categoryName;
    private String img;
    private String description;
    private String cityName;
    private String notes;
    private String phone;
    private String location;
    private int quantity;
    private String selectedTime;
    private UserInfo user;
    private double distance;


    public double getDistance() {
        return distance;
    }

    public ProductDetails getDetail() {
        return detail;
    }

    private ProductDetails detail;

    public void setUser(UserInfo user) {
        this.user = user;
    }

    public void setSelectedTime(String selectedTime) {
        this.selectedTime = selectedTime;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getSelectedTime() {
        return selectedTime;
    }


    public UserInfo getUser() {
        return user;
    }

    public String getLocation() {
        return location;
    }

    public String getPhone() {
        return phone;
    }

    public String getId() {
        return id;
    }


    public String getName() {
        return name;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getImg() {
        return img;
    }

    public String getDescription() {
        return description;
    }

    public String getCityName() {
        return cityName;
    }

    public String getNotes() {
        return notes;
    }


    /**
     * Stores each argument as given, with no null or range checks; detail sits between location
     * and quantity in the parameter list, unlike the field order, so arguments must be passed in
     * this order.
     */
    public Booking(String id, String name, String categoryName, String img, String description, String cityName,
                   String notes, String phone, String location, ProductDetails detail, int quantity, double distance) {

        this.id = id;
        this.name = name;
        this.categoryName = categoryName;
        this.img = img;
        this.description = description;
        this.cityName = cityName;
        this.notes = notes;
        this.phone = phone;
        this.location = location;
        this.detail = detail;
        this.quantity = quantity;
        this.distance = distance;
    }
}
