/*
 * Holds one interest category for a selectable list, copying the id, the name and the checked flag
 * from an Interest response. fromResponses builds one entry per response in the same order, and
 * toRequests turns entries into InterestCategory2 objects for saving. checked is the only field
 * that changes after construction, through setChecked.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class InterestCategory {
    private int categoryId;
    private String categoryName;
    private boolean checked;

    public InterestCategory(Interest interest) {
        this.categoryId = interest.getId();
        this.categoryName = interest.getName();
        this.checked = interest.isInterests();
    }

    /**
     * Logs each converted entry as it goes; an empty input gives an empty list.
     */
    public static ArrayList<InterestCategory> fromResponses(List<Interest> interests) {
        ArrayList<InterestCategory> interestCategories = new ArrayList<>();

        for (int i = 0; i < interests.size(); i++) {
            interestCategories.add(new InterestCategory(interests.get(i)));
            Log.e("categories", "getListOfCategories: " + interestCategories.get(i).toString());
        }

        return interestCategories;
    }

    /**
     * The output matches the input in order and size, with one request object per entry.
     */
    public static ArrayList<InterestCategory2> toRequests(List<InterestCategory> categories) {
        ArrayList<InterestCategory2> requests = new ArrayList<>();

        for (int i = 0; i < categories.size(); i++) {
            requests.add(new InterestCategory2(categories.get(i)));
        }

        return requests;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public String toString() {
        return "InterestCategory{" +
                "categoryId=" + categoryId +
                ", categoryName='" + categoryName + '\'' +
                ", checked=" + checked +
                '}';
    }
}
