/*
 * Holds a flattened, serializable copy of a UserProfile, with display texts and a fixed list of
 * delivery options worked out once in the copying constructor. Getters only read the stored
 * values, and no setters are shown. The no-argument constructor leaves every field at its default
 * value.
 */
package unnamed;

import com.ns.rentt.utils.RenttApp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserProfile2  implements Serializable {
    /**
     * countryCitiesLabel and countryCitiesText are both filled from the same source getter, so
     * they hold the same text.
     */
    private String about, mobile, email, fullName, countryCitiesLabel, plansText, serviceDelivery, serviceShipping,
            receivedFromMyLocation, countryCitiesText, genderText, countryCitiesId;
    private float rating;
    private boolean male, active;
    private List<BulletList> descriptionReceivedFromMyLocation, descriptionServiceDelivery, descriptionServiceShipping;
    private String image;
    private ArrayList<DeliveryMethod> options;

    public UserProfile2() {}

    /**
     * Copies the source profile field by field, so a null userProfile throws at the first line.
     */
    public UserProfile2(UserProfile userProfile) {
        receivedFromMyLocation = userProfile.getReceivedFromMyLocation();
        serviceDelivery = userProfile.getServiceDelivery();
        serviceShipping = userProfile.getServiceShipping();
        descriptionReceivedFromMyLocation = userProfile.getDescriptionReceivedFromMylocation();
        descriptionServiceDelivery = userProfile.getDescriptionServiceDelivery();
        descriptionServiceShipping = userProfile.getDescriptionServiceShipping();

        this.image = userProfile.getImg();
        this.fullName = userProfile.getFullName();
        // The profile counts as active only when its status is 5; any other status gives false.
        this.active = userProfile.getStatus() == 5;
        this.countryCitiesLabel = userProfile.getIdCountrieCitiesText();
        this.rating = (float) userProfile.getRating();
        this.about = userProfile.getAbout();
        this.email = userProfile.getEmail();
        this.mobile = userProfile.getMobile();
        // With a null gender, male stays false and genderText stays null. Otherwise
        // Boolean.parseBoolean is true only for "true" in any letter case; for example, "True"
        // gives male and any other value gives female.
        if(userProfile.getGender() != null) {
            this.male = Boolean.parseBoolean(userProfile.getGender());
            this.genderText = Boolean.parseBoolean(userProfile.getGender()) ?
                    RenttApp.getInstance().getString(R.string.male) :
                    RenttApp.getInstance().getString(R.string.female);
        }
        this.plansText = userProfile.getIdPlansText();
        this.countryCitiesText = userProfile.getIdCountrieCitiesText();
        this.countryCitiesId = userProfile.getIdCountrieCities();
        // Always builds exactly three options in this order: id 1 for receive from my location, id
        // 2 for shipping, and id 3 for delivery. Each option pairs that service's text with its
        // enabled flag.
        options = new ArrayList<>();
        options.add(new DeliveryMethod(1, userProfile.getReceivedFromMyLocation(), userProfile.isIsReceivedFromMylocation()));
        options.add(new DeliveryMethod(2, userProfile.getServiceShipping(), userProfile.isIsServiceShipping()));
        options.add(new DeliveryMethod(3, userProfile.getServiceDelivery(), userProfile.isIsServiceDelivery()));

    }

    public String getReceivedFromMyLocation() {
        return receivedFromMyLocation;
    }

    public String getServiceDelivery() {
        return serviceDelivery;
    }

    public String getServiceShipping() {
        return serviceShipping;
    }

    public List<BulletList> getDescriptionReceivedFromMyLocation() {
        return descriptionReceivedFromMyLocation;
    }

    public List<BulletList> getDescriptionServiceDelivery() {
        return descriptionServiceDelivery;
    }

    public List<BulletList> getDescriptionServiceShipping() {
        return descriptionServiceShipping;
    }

    public String getCountryCitiesId() {
        return countryCitiesId;
    }

    public boolean isMale() {
        return male;
    }

    /**
     * Returns the list this object holds, so changes made by a caller show up in this profile.
     */
    public ArrayList<DeliveryMethod> getOptions() {
        return options;
    }

    public String getImage() {
        return image;
    }

    public String getFullName() {
        return fullName;
    }

    public boolean isActive() {
        return active;
    }

    public String getCountryCitiesLabel() {
        return countryCitiesLabel;
    }

    public float getRating() {
        return rating;
    }

    public String getAbout() {
        return about;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getGenderText() {
        return genderText;
    }

    public String getPlansText() {
        return plansText;
    }

    public String getCountryCitiesText() {
        return countryCitiesText;
    }

}
