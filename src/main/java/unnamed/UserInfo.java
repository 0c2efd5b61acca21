/*
 * Serializable, mutable holder for the booking user's name, mobile number, city id, notes and
 * location, each set through its own setter.
 */
package unnamed;

import java.io.Serializable;

public class UserInfo implements Serializable {
    private String userName;
    private String mobile;
    private String cityId;
    private String cityName;
    private String notes;
    private String location;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    @Override
    public String toString() {
        // Single-quotes every value except cityId, and null fields print as null, so a user named
        // Sam with no mobile yields userName='Sam', mobile='null'.
        return "UserInfo{" +
                "userName='" + userName + '\'' +
                ", mobile='" + mobile + '\'' +
                ", cityId=" + cityId +
                ", cityName='" + cityName + '\'' +
                ", notes='" + notes + '\'' +
                ", location='" + location + '\'' +
                '}';
    }
}
