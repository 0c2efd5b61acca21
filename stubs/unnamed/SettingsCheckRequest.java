// Stand-in for com.google.android.gms.location.LocationSettingsRequest (Google Play services), under
// the name BookingLocationPresenter uses: the location requests whose settings are to be checked.
package unnamed;

import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SettingsCheckRequest {

    private final List<LocationRequest> requests;
    private final boolean alwaysShow;

    private SettingsCheckRequest(List<LocationRequest> requests, boolean alwaysShow) {
        this.requests = Collections.unmodifiableList(requests);
        this.alwaysShow = alwaysShow;
    }

    public List<LocationRequest> getLocationRequests() {
        return requests;
    }

    public boolean isAlwaysShow() {
        return alwaysShow;
    }

    public static class Builder {
        private final List<LocationRequest> requests = new ArrayList<>();
        private boolean alwaysShow;

        public Builder addLocationRequest(LocationRequest request) {
            requests.add(request);
            return this;
        }

        public Builder setAlwaysShow(boolean show) {
            alwaysShow = show;
            return this;
        }

        public SettingsCheckRequest build() {
            return new SettingsCheckRequest(new ArrayList<>(requests), alwaysShow);
        }
    }
}
