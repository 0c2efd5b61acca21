/*
 * Holds one category record that Gson reads from or writes to JSON, with each field bound to a
 * fixed key through @SerializedName and reached through plain getters and setters. The numeric
 * fields are boxed Integer, so a key missing from the input leaves them null rather than 0.
 * Callers that unbox getId, getIdCategory or getSort must check for null first.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Category2 {
    @Expose
    @SerializedName("cdate")
    private String cdate;
    @Expose
    @SerializedName("Icon")
    private String icon;
    @Expose
    @SerializedName("Id")
    private Integer id;
    @Expose
    @SerializedName("IdCategory")
    private Integer idCategory;
    @Expose
    @SerializedName("LastUpdate")
    private String lastUpdate;
    @Expose
    @SerializedName("Name")
    private String name;
    @Expose
    @SerializedName("NameEn")
    private String nameEn;
    /**
     * The key is lower-case "sort", like "cdate" above, unlike the capitalised keys around it.
     * Gson matches keys case-sensitively, so "Sort" in the JSON would not bind here.
     */
    @Expose
    @SerializedName("sort")
    private Integer sort;

    public String getCdate() {
        return this.cdate;
    }

    public String getIcon() {
        return this.icon;
    }

    public Integer getId() {
        return this.id;
    }

    public Integer getIdCategory() {
        return this.idCategory;
    }

    public String getLastUpdate() {
        return this.lastUpdate;
    }

    public String getName() {
        return this.name;
    }

    public String getNameEn() {
        return this.nameEn;
    }

    public Integer getSort() {
        return this.sort;
    }

    public void setCdate(String p_cdate) {
        this.cdate = p_cdate;
    }

    public void setIcon(String p_icon) {
        this.icon = p_icon;
    }

    public void setId(Integer p_id) {
        this.id = p_id;
    }

    public void setIdCategory(Integer p_idCategory) {
        this.idCategory = p_idCategory;
    }

    public void setLastUpdate(String p_lastUpdate) {
        this.lastUpdate = p_lastUpdate;
    }

    public void setName(String p_name) {
        this.name = p_name;
    }

    public void setNameEn(String p_nameEn) {
        this.nameEn = p_nameEn;
    }

    public void setSort(Integer p_sort) {
        this.sort = p_sort;
    }

    /**
     * Uses ToStringBuilder's default style, for example
     * unnamed.Category2@<hash>[id=5,name=Tools,nameEn=<null>,...]. Fields appear in append order,
     * not declaration order, and null fields print as <null>.
     */
    @Override
    public String toString() {
        return new ToStringBuilder(this).append("id", this.id).append("name", this.name).append("nameEn", this.nameEn).append("icon", this.icon).append("cdate", this.cdate).append("sort", this.sort).append("idCategory", this.idCategory).append("lastUpdate", this.lastUpdate).toString();
    }
}
