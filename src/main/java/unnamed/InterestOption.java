/*
 * Converts Category2 responses into interest options, one per response in the same order, keeping
 * the name, the parent category id and the id as a string.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class InterestOption {
    private String id;
    private String name;
    private int categoryId;

    public static ArrayList<InterestOption> fromResponses(List<Category2> categories) {
        ArrayList<InterestOption> options = new ArrayList<>();

        for (int i = 0; i < categories.size(); i++) {
            options.add(new InterestOption(categories.get(i)));
        }

        return options;
    }

    public InterestOption(Category2 category) {
        // String.valueOf turns an id of 7 into "7".
        this.id = String.valueOf(category.getId());
        this.name = category.getName();
        this.categoryId = category.getIdCategory();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
