package unnamed;

import java.io.Serializable;

/**
 * One entry of a pop-up choice list (category, sort order, time slot, place): an id and a label.
 */
public class Category4 implements Serializable {
    private int id;
    private String name;

    public Category4(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
