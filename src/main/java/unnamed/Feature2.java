/*
 * Serializable feature entry with id, icon and name, built either from a server
 * RentProduct.ProductFeature or from a free-text label plus a shared icon.
 */
package unnamed;

import java.io.Serializable;

public class Feature2 implements Serializable {
    private String id;
    private String icon;
    private String name;

    public Feature2(RentProduct.ProductFeature productFeature) {
        id = String.valueOf(productFeature.getId());
        icon = productFeature.getIconFeatures();
        name = productFeature.getNameFeatures();
    }

    public Feature2(String label, String iconOtherFeatures) {
        // Free-text features have no server id, so id is left empty.
        id = "";
        icon = iconOtherFeatures;
        name = label;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
