/*
 * Callbacks the location presenter drives: loading state, field errors, location and profile
 * display, step changes and the outcome of permission and selection.
 */
package unnamed;

import java.util.ArrayList;

public interface BookingLocationView {

    void showLoading();

    void hideLoading();

    void onLocationGranted();

    void showStep(BaseStepFragment fragment);

    void showError(String message);

    void showContactError(String message);

    void showLocations(ArrayList<CategoryItem> locations);

    void showCountError(String message);

    void showNameError(String message);

    void onSelectionCancelled();

    void onSelectionComplete();

    void showDialogMessage(String message);

    void showUserProfile(UserProfile2 userProfile);

    void showProgress();
}
