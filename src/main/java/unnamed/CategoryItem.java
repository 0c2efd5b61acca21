package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Node of the countries/cities tree (getCountrieCities): a country holds its cities as children.
 */
public class CategoryItem implements Serializable {
    @Expose
    @SerializedName(value = "Id", alternate = {"id"})
    private int id;
    @Expose
    @SerializedName(value = "Name", alternate = {"name"})
    private String name;
    @Expose
    @SerializedName(value = "children", alternate = {"Children", "ListCities"})
    private List<CategoryItem> children;

    /** The id as text, as the pickers keep it (e.g. "3"). */
    public String getId() {
        return String.valueOf(id);
    }

    public String getName() {
        return name;
    }

    public List<CategoryItem> getChildren() {
        return children == null ? new ArrayList<>() : children;
    }
}
