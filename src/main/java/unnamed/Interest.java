/*
 * Gson model of one interest record, shaped like the category model but with a second flag,
 * IsInterests; the getters and setters read and write the fields with no checks.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Interest {

    @SerializedName("Id")
    @Expose
    private int Id;
    @SerializedName("Name")
    @Expose
    private String Name;
    @SerializedName("NameEn")
    @Expose
    private String NameEn;
    /**
     * Stored as the raw JSON string, not parsed as a date.
     */
    @SerializedName("LastUpdate")
    @Expose
    private String LastUpdate;
    @SerializedName("IsActive")
    @Expose
    private boolean IsActive;
    /**
     * A separate flag from IsActive; neither value is derived from the other.
     */
    @SerializedName("IsInterests")
    @Expose
    private boolean IsInterests;

    public int getId() {
        return Id;
    }

    public String getLastUpdate() {
        return LastUpdate;
    }

    public String getName() {
        return Name;
    }

    public String getNameEn() {
        return NameEn;
    }

    /**
     * Reads IsInterests; this getter and its setter drop the extra "Is" found in the JSON key.
     */
    public boolean isInterests() {
        return IsInterests;
    }

    public boolean isIsActive() {
        return IsActive;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setInterests(boolean interests) {
        IsInterests = interests;
    }

    public void setIsActive(boolean isActive) {
        IsActive = isActive;
    }

    public void setLastUpdate(String lastUpdate) {
        LastUpdate = lastUpdate;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setNameEn(String nameEn) {
        NameEn = nameEn;
    }

}
