/*
 * Gson model of one category record: each field takes the JSON key named in its @SerializedName,
 * and the getters and setters only read and write those fields with no checks.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Category {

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
     * Kept as the raw JSON string; no date parsing or format check is done here.
     */
    @SerializedName("LastUpdate")
    @Expose
    private String LastUpdate;
    @SerializedName("IsActive")
    @Expose
    private boolean IsActive;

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
     * The getter is named isIsActive because the field is IsActive.
     */
    public boolean isIsActive() {
        return IsActive;
    }

    public void setId(int id) {
        Id = id;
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
