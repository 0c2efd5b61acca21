/*
 * Gson model for a category with an integer Id and a Name, read from JSON keys with those
 * capitalized names.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Category3 {
    @Expose
    @SerializedName("Id")
    private int Id;
    @Expose
    @SerializedName("Name")
    private String Name;

    public int getId() {
        return Id;
    }


    public String getName() {
        return Name;
    }
}
