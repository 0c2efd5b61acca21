/*
 * Gson model of one notice: an id, icon, note text, color, creation string, viewed flag and a link
 * pair, read and written through plain getters and setters.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Notice {

    /**
     * Boxed Integer, so a notice whose JSON lacks "Id" has a null id, and unboxing getId to an int
     * would throw NullPointerException.
     */
    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("Icon")
    @Expose
    private String icon;
    @SerializedName("Note")
    @Expose
    private String note;
    @SerializedName("Color")
    @Expose
    private String color;
    @SerializedName("cdate")
    @Expose
    private String cdate;
    /**
     * Boxed Boolean, so isView can be null as well as true or false.
     */
    @SerializedName("IsView")
    @Expose
    private Boolean isView;

    /**
     * Starts as "", so when Gson builds the object and the key is absent, getLinkTableName returns
     * "" instead of null; LinkValue has no such default.
     */
    @SerializedName("LinkTableName")
    @Expose
    private String LinkTableName  ="";
    @SerializedName("LinkValue")
    @Expose
    private String LinkValue;


    public String getCdate() {
        return cdate;
    }

    public String getColor() {
        return color;
    }

    public String getIcon() {
        return icon;
    }

    public Integer getId() {
        return id;
    }

    public Boolean getIsView() {
        return isView;
    }

    public String getLinkTableName() {
        return LinkTableName;
    }

    public String getLinkValue() {
        return LinkValue;
    }

    public String getNote() {
        return note;
    }

    public void setCdate(String cdate) {
        this.cdate = cdate;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsView(Boolean isView) {
        this.isView = isView;
    }

    public void setLinkTableName(String linkTableName) {
        LinkTableName = linkTableName;
    }

    public void setLinkValue(String linkValue) {
        LinkValue = linkValue;
    }

    public void setNote(String note) {
        this.note = note;
    }



}
