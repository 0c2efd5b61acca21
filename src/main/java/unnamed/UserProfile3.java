/*
 * A Serializable profile copied field by field from a MemberProfile and read through getters. The
 * no-argument constructor leaves every field at its default.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public class UserProfile3 implements Serializable {
    private String img;
    private float rating;
    private String fullName;
    private boolean isCompany;
    private String cityText;
    private String about;
    /**
     * Serializing this object needs each Product3 in the list to be Serializable too.
     */
    private ArrayList<Product3> products;

    public UserProfile3() {
    }

    public UserProfile3(MemberProfile memberProfile) {
        img = memberProfile.getImg();
        fullName = memberProfile.getFullName();
        // isCompany is true only when the member type equals 5; any other value gives false.
        isCompany = (memberProfile.getTypeMember() == 5);
        cityText = memberProfile.getIdCountrieCitiesText();
        // The rating is narrowed to float when it is copied.
        rating = (float) memberProfile.getRating();
        about = memberProfile.getAbout();
        // Products are converted through Product3.fromItems, so the profile holds its own list
        // instead of the member's.
        products = Product3.fromItems(memberProfile.getListProducts());
    }

    public String getImg() {
        return img;
    }

    public String getFullName() {
        return fullName;
    }

    public boolean isCompany() {
        return isCompany;
    }

    public String getCityText() {
        return cityText;
    }

    public float getRating() {
        return rating;
    }

    public String getAbout() {
        return about;
    }
    public ArrayList<Product3> getProducts() {
        return products;
    }

}
