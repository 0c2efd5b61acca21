/*
 * Holds one interest category for the interests screen: an id, a name and a checked flag, which
 * Gson serializes under the same JSON names as the fields. An instance built from a Category
 * always starts unchecked, while one copied from an InterestCategory keeps its checked state.
 * fromCategories converts a whole list at once.
 */
package unnamed;

import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class InterestCategory2
{
    @Expose
    @SerializedName("categoryId")
    private int categoryId;
    @Expose
    @SerializedName("categoryName")
    private String categoryName;
    @Expose
    @SerializedName("checked")
    private boolean checked;

    public InterestCategory2(Category category)
    {
        categoryId = category.getId();
        categoryName = category.getName();
        checked = false;
    }

    public InterestCategory2(InterestCategory interestCategory)
    {
        categoryId = interestCategory.getCategoryId();
        categoryName = interestCategory.getCategoryName();
        checked = interestCategory.isChecked();
    }

    /**
     * Builds one unchecked entry per category, in input order; an empty list gives an empty
     * result. Each new entry is also logged at error level, and index i is always valid because
     * exactly one entry is added per pass.
     */
    public static ArrayList<InterestCategory2> fromCategories(List<Category> categories)
    {
        ArrayList<InterestCategory2> interestCategories = new ArrayList<>();
        for (int i = 0; i < categories.size(); i++)
        {
            interestCategories.add(new InterestCategory2(categories.get(i)));
            Log.e("categories", "getListOfCategories: " + interestCategories.get(i).toString());
        }

        return interestCategories;
    }

    public int getCategoryId()
    {
        return categoryId;
    }

    public void setChecked(boolean checked)
    {
        this.checked = checked;
    }

    public String getCategoryName()
    {
        return categoryName;
    }

    public boolean isChecked()
    {
        return checked;
    }

    @Override
    public String toString()
    {
        return "InterestCategory{" +
                "categoryId=" + categoryId +
                ", categoryName='" + categoryName + '\'' +
                ", checked=" + checked +
                '}';
    }
}
