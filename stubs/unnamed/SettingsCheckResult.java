// Stand-in for com.google.android.gms.location.LocationSettingsResult (Google Play services), under
// the name BookingLocationPresenter uses: the Status of a location-settings check.
package unnamed;

import com.google.android.gms.common.api.Status;

public class SettingsCheckResult {

    private final Status status;

    SettingsCheckResult(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
