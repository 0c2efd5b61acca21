package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of the welcome tour, built from a ProductPromotion of getWelcomeScreen.
 */
public class Feature implements Serializable {
    private String image;
    private String title;
    private String description;

    public Feature(ProductPromotion promotion) {
        image = promotion.getImageURL();
        title = promotion.getTitle();
        description = promotion.getDescription();
    }

    public static ArrayList<Feature> fromPromotions(List<ProductPromotion> promotions) {
        ArrayList<Feature> features = new ArrayList<>();
        if (promotions != null) {
            for (ProductPromotion promotion : promotions) {
                features.add(new Feature(promotion));
            }
        }
        return features;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
