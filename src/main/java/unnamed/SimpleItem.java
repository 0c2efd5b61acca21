/*
 * Holds a small named, priced item that Gson binds from the keys Id, Name, Price, ShowName and
 * img. Name and ShowName are separate keys, and neither is derived from the other. Price and Id
 * are int, so a missing key reads as 0.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SimpleItem {
    @Expose
    @SerializedName("Id")
    private int Id;
    @Expose
    @SerializedName("Name")
    private String Name;
    @Expose
    @SerializedName("Price")
    private int Price;
    @Expose
    @SerializedName("ShowName")
    private String ShowName;
    /**
     * The key is lower-case "img", unlike the capitalised keys above and the Img key the other
     * classes use. Gson matches keys case-sensitively, so "Img" in the JSON would leave this field
     * null.
     */
    @Expose
    @SerializedName("img")
    private String img;

    public int getId() {
        return this.Id;
    }

    public String getImg() {
        return this.img;
    }

    public String getName() {
        return this.Name;
    }

    public int getPrice() {
        return this.Price;
    }

    public String getShowName() {
        return this.ShowName;
    }

    public void setId(int p_id) {
        this.Id = p_id;
    }

    public void setImg(String p_img) {
        this.img = p_img;
    }

    public void setName(String p_name) {
        this.Name = p_name;
    }

    public void setPrice(int p_price) {
        this.Price = p_price;
    }

    public void setShowName(String p_showName) {
        this.ShowName = p_showName;
    }
}
