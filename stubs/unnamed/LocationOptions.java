// Stand-in for io.nlopez.smartlocation.location.providers.LocationGooglePlayServicesProvider
// (SmartLocation), under the name the code uses: the location provider's settings (high accuracy:
// GPS only; otherwise every enabled provider). When the location-settings screen it may send the
// user to (request code 20001) comes back with RESULT_OK, the request it serves starts again.
// a(bool) = setCheckLocationSettings, a(requestCode, resultCode, data) = onActivityResult.
package unnamed;

import android.app.Activity;
import android.content.Intent;

public class LocationOptions {

    public static final int REQUEST_CHECK_SETTINGS = 20001;

    private boolean checkSettings, highAccuracy, enabled = true;
    LocationProvider.LocationControl control;

    public void setCheckSettings(boolean check) {
        checkSettings = check;
    }

    public void a(boolean check) {
        setCheckSettings(check);
    }

    public boolean isCheckSettings() {
        return checkSettings;
    }

    public void setHighAccuracy(boolean highAccuracy) {
        this.highAccuracy = highAccuracy;
    }

    public boolean isHighAccuracy() {
        return highAccuracy;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CHECK_SETTINGS && resultCode == Activity.RESULT_OK && control != null) {
            control.restart();
        }
    }

    public void a(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }
}
