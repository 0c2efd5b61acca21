// Stand-in for io.nlopez.smartlocation.location.providers.LocationGooglePlayServicesProvider
// (SmartLocation): the location provider's settings (high accuracy: GPS only; otherwise every
// enabled provider). When the location-settings screen it may send the user to (request code
// 20001) comes back with RESULT_OK, the request it serves starts again. setHighAccuracy and
// setEnabled keep the code's own names (no such members in the real provider).
package io.nlopez.smartlocation.location.providers;

import android.app.Activity;
import android.content.Intent;

import io.nlopez.smartlocation.SmartLocation;

public class LocationGooglePlayServicesProvider {

    public static final int REQUEST_CHECK_SETTINGS = 20001;

    private boolean checkSettings, highAccuracy, enabled = true;
    /** The request this provider serves; set by SmartLocation.LocationControl (another package). */
    public SmartLocation.LocationControl control;

    public void setCheckLocationSettings(boolean check) {
        checkSettings = check;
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
}
