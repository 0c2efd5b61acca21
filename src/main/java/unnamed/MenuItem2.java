/*
 * Gson model of one menu entry: an icon given as text plus a numeric icon type, a title and
 * description, and link data split into a value, a table name and a numeric link type. The getters
 * and setters only read and write the fields.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MenuItem2 {

    @SerializedName("IconImg")
    @Expose
    private String IconImg;
    /**
     * Stored as an int from the JSON; its values are not interpreted here.
     */
    @SerializedName("TypeIconImg")
    @Expose
    private int TypeIconImg;
    @SerializedName("Title")
    @Expose
    private String Title;
    @SerializedName("Description")
    @Expose
    private String Description;
    /**
     * Read together with LinkTableName; the class keeps both as plain strings.
     */
    @SerializedName("LinkValue")
    @Expose
    private String LinkValue;
    @SerializedName("LinkTableName")
    @Expose
    private String LinkTableName;
    /**
     * The JSON key is lower-case "typeLink", unlike the capitalised keys above, and Gson matches
     * keys by exact spelling.
     */
    @SerializedName("typeLink")
    @Expose
    private int typeLink;

    public String getDescription() {
        return Description;
    }

    public String getIconImg() {
        return IconImg;
    }

    public String getLinkTableName() {
        return LinkTableName;
    }

    public String getLinkValue() {
        return LinkValue;
    }

    public String getTitle() {
        return Title;
    }

    public int getTypeIconImg() {
        return TypeIconImg;
    }

    public int getTypeLink() {
        return typeLink;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setIconImg(String iconImg) {
        IconImg = iconImg;
    }

    public void setLinkTableName(String linkTableName) {
        LinkTableName = linkTableName;
    }

    public void setLinkValue(String linkValue) {
        LinkValue = linkValue;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setTypeIconImg(int typeIconImg) {
        TypeIconImg = typeIconImg;
    }

    public void setTypeLink(int typeLink) {
        this.typeLink = typeLink;
    }

}
