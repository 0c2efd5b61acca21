/*
 * Gson model of one product promotion: ids for the promotion and its product, a link, a title and
 * description each with an En variant, an image address, a last-update string and a published
 * flag. The getters and setters only read and write the fields.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductPromotion {

    /**
     * IdProduct below is a separate JSON key and is never derived from Id.
     */
    @SerializedName("Id")
    @Expose
    private int Id;
    @SerializedName("IdProduct")
    @Expose
    private int IdProduct;
    @SerializedName("Link")
    @Expose
    private String Link;
    @SerializedName("Title")
    @Expose
    private String Title;
    /**
     * Kept apart from Title; nothing here picks one over the other.
     */
    @SerializedName("TitleEn")
    @Expose
    private String TitleEn;
    @SerializedName("Description")
    @Expose
    private String Description;
    @SerializedName("DescriptionEn")
    @Expose
    private String DescriptionEn;
    /**
     * Held as a string; no URL parsing or validation happens here.
     */
    @SerializedName("ImageURL")
    @Expose
    private String ImageURL;
    @SerializedName("LastUpdate")
    @Expose
    private String LastUpdate;
    /**
     * A primitive boolean, so an absent key reads as false.
     */
    @SerializedName("IsPublished")
    @Expose
    private boolean IsPublished;

    public String getDescription() {
        return Description;
    }

    public String getDescriptionEn() {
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

    public String getTitle() {
        return Title;
    }

    public String getTitleEn() {
        return TitleEn;
    }

    /**
     * Named isPublished while both the field and the JSON key are IsPublished.
     */
    public boolean isPublished() {
        return IsPublished;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setDescriptionEn(String descriptionEn) {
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

    public void setLastUpdate(String lastUpdate) {
        LastUpdate = lastUpdate;
    }

    public void setLink(String link) {
        Link = link;
    }

    /**
     * Sets the same IsPublished flag that isPublished returns.
     */
    public void setPublished(boolean published) {
        IsPublished = published;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setTitleEn(String titleEn) {
        TitleEn = titleEn;
    }

}
