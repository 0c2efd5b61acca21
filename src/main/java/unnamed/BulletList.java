/*
 * Holds a title and description lines that Gson fills from JSON, and turns the lines into one
 * bulleted text block on request.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BulletList implements Serializable {

    @SerializedName("Title")
    @Expose
    private String Title;
    @SerializedName("Description")
    @Expose
    private List<String> Description;

    private String body;

    /**
     * Rebuilds the text on every call and caches it in body: for ["a","b"] it returns "- a\n-
     * b\n", and a null or empty list gives "".
     */
    public String getBody() {
        StringBuilder strings = new StringBuilder();
        if (Description!=null)
            for (String s : Description) {
                    strings.append("-" + " ").append(s).append("\n");
            }
        body = strings.toString();
        return body;
    }

    public List<String> getDescription() {
        return Description;
    }

    public String getTitle() {
        return Title;
    }

    public void setDescription(List<String> description) {
        Description = description;
    }

    public void setTitle(String title) {
        Title = title;
    }

}
