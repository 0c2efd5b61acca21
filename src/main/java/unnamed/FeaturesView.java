/*
 * Screen operations that the features presenter calls while loading features.
 */
package unnamed;

import java.util.ArrayList;

public interface FeaturesView {
    void showLoading();
    void showError(String message);
    void showFeatures(ArrayList<Feature> features);
    void hideLoading();
}
