package unnamed;

import java.io.Serializable;

/**
 * One of the member's three delivery options (1 receive at my location, 2 shipping, 3 delivery);
 * the id also selects its policy text.
 */
public class DeliveryMethod implements Serializable {
    private int id;
    private String name;
    private boolean checked;

    public DeliveryMethod(int id, String name, boolean checked) {
        this.id = id;
        this.name = name;
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isSelected() {
        return checked;
    }

    public int getPolicy() {
        return id;
    }

    public int getType() {
        return id;
    }
}
