/*
 * Carries one classified entry between JSON and Java objects. Every field has @Expose and an
 * explicit @SerializedName, so Gson reads and writes each one under exactly the key shown.
 * toString renders all thirteen fields as text.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class ClassifiedItem {
    /**
     * Keys are matched case-sensitively, so names such as "IdCategoryText" and the lower-case
     * "cdate" below must match the server's spelling exactly. On a mismatch the field keeps its
     * default: 0 for an int, null for an object.
     */
    @Expose
    @SerializedName("IdCategoryText")
    private String idCategoryText;
    @Expose
    @SerializedName("IdCategory")
    private int idCategory;
    @Expose
    @SerializedName("IdMember")
    private int idMember;
    @Expose
    @SerializedName("Name")
    private String name;
    @Expose
    @SerializedName("Id")
    private int id;
    @Expose
    @SerializedName("Description")
    private String description;
     @Expose
    @SerializedName("Img")
    private String img;
    @Expose
    @SerializedName("Status")
    private int status;
    /**
     * Boxed Boolean, unlike the int fields. When the key is absent this stays null instead of
     * false, so any caller that unboxes it must handle null first.
     */
    @Expose
    @SerializedName("IsActive")
    private Boolean isActive;
    /**
     * Creation and update dates are kept as raw strings and are never parsed in this class.
     */
    @Expose
    @SerializedName("cdate")
    private String cdate;
    @Expose
    @SerializedName("IdCountrieCitiesText")
    private String idCountrieCitiesText;
    @Expose
    @SerializedName("IdCountrieCities")
    private int idCountrieCities;
    @Expose
    @SerializedName("LastUpdate")
    private String lastUpdate;

    public String getCdate() {
        return cdate;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public int getIdCategory() {
        return idCategory;
    }

    public String getIdCategoryText() {
        return idCategoryText;
    }

    public int getIdCountrieCities() {
        return idCountrieCities;
    }

    public String getIdCountrieCitiesText() {
        return idCountrieCitiesText;
    }

    public int getIdMember() {
        return idMember;
    }

    public String getImg() {
        return img;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public void setCdate(String cdate) {
        this.cdate = cdate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdCategory(int idCategory) {
        this.idCategory = idCategory;
    }

    public void setIdCategoryText(String idCategoryText) {
        this.idCategoryText = idCategoryText;
    }

    public void setIdCountrieCities(int idCountrieCities) {
        this.idCountrieCities = idCountrieCities;
    }

    public void setIdCountrieCitiesText(String idCountrieCitiesText) {
        this.idCountrieCitiesText = idCountrieCitiesText;
    }

    public void setIdMember(int idMember) {
        this.idMember = idMember;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Uses the commons-lang3 default style: full class name, identity hash, then bracketed
        // name=value pairs in the append order below, which differs from the declaration order.
        // Nulls print as <null>, for example unnamed.ClassifiedItem@<hex
        // hash>[id=7,idMember=3,name=<null>,...].
        return new ToStringBuilder(this)
                .append("id",id)
                .append("idMember",idMember)
                .append("name",name)
                .append("idCategory",idCategory)
                .append("idCategoryText",idCategoryText)
                .append("img",img)
                .append("description",description)
                .append("status",status)
                .append("cdate",cdate)
                .append("isActive",isActive)
                .append("lastUpdate",lastUpdate)
                .append("idCountrieCities",idCountrieCities)
                .append("idCountrieCitiesText",idCountrieCitiesText)

                .toString();
    }
}
