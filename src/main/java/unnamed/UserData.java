/*
 * Plain mutable holder for a user's email, password, contact address and three consent or
 * preference flags. It has no constructor logic or checks; each field is read and written only
 * through its own getter and setter. Strings stay null and flags false until set.
 */
package unnamed;

public class UserData {

    /**
     * Setters store references as given, with no trimming, format checks or null handling.
     */
    private String email;
    private String password;

    private String phone;
    private String address;
    private String city;
    private String zipCode;

    /**
     * These default to false, so an object that was never filled in reads as not agreed, not
     * subscribed and not remembered.
     */
    private boolean agreedToTerms;
    private boolean subscribed;
    private boolean remembered;

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public void setAgreedToTerms(boolean agreedToTerms) {
        this.agreedToTerms = agreedToTerms;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRemembered(boolean remembered) {
        this.remembered = remembered;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public boolean isAgreedToTerms() {
        return agreedToTerms;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public boolean isRemembered() {
        return remembered;
    }
}
