/*
 * Holds one banner record for Gson binding. The fields marked @Expose are read and written under
 * the JSON keys shown. The other fields are plain properties: a Gson instance built with
 * excludeFieldsWithoutExposeAnnotation skips them, so they change only through their setters.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BannerItem {

    /**
     * Starts as "" rather than null, so it stays an empty string when the JSON has no such key.
     * Gson builds this class through its implicit no-arg constructor, so field initialisers run
     * before parsing.
     */
    @Expose
    @SerializedName("LinkTableName")
    private String LinkTableName ="";
    @Expose
    @SerializedName("Link")
    private String Link;
    @Expose
    @SerializedName("Title")
    private String Title;

    @Expose
    @SerializedName("Id")
    private int Id;
    private int IdProduct;
    @Expose
    @SerializedName("ImageURL")
    private String ImageURL;
    private boolean IsPublished;
    private String Description;
    private String LastUpdate;
    /**
     * Typed as Object, so whatever value type a parser stores here has to be checked by the caller
     * before any cast.
     */
    private Object TitleEn;
    private Object DescriptionEn;
    public String getDescription() {
        return Description;
    }

    public Object getDescriptionEn() {
        return DescriptionEn;
    }

    public int getId() {
        return Id;
    }

    public int getIdProduct() {
        return IdProduct;
    }

    public String getImageURL() {
        return ImageURL;
    }

    public String getLastUpdate() {
        return LastUpdate;
    }

    public String getLink() {
        return Link;
    }

    public String getLinkTableName() {
        return LinkTableName;
    }

    public String getTitle() {
        return Title;
    }

    public Object getTitleEn() {
        return TitleEn;
    }

    public boolean isIsPublished() {
        return IsPublished;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setDescriptionEn(Object descriptionEn) {
        DescriptionEn = descriptionEn;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setIdProduct(int idProduct) {
        IdProduct = idProduct;
    }

    public void setImageURL(String imageURL) {
        ImageURL = imageURL;
    }

    public void setIsPublished(boolean isPublished) {
        IsPublished = isPublished;
    }

    public void setLastUpdate(String lastUpdate) {
        LastUpdate = lastUpdate;
    }

    public void setLink(String link) {
        Link = link;
    }

    public void setLinkTableName(String linkTableName) {
        LinkTableName = linkTableName;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setTitleEn(Object titleEn) {
        TitleEn = titleEn;
    }
}
