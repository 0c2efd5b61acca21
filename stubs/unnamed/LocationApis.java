// Stand-in for com.google.android.gms.location.LocationServices (Google Play services), under the
// name BookingLocationPresenter uses. SETTINGS_API.checkLocationSettings looks at Android's
// LocationManager: the providers a request needs (GPS for high accuracy, else GPS or network)
// enabled -> SUCCESS; otherwise RESOLUTION_REQUIRED, whose resolution opens the system location
// settings. The result goes to the callback on the main looper.
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsStatusCodes;

public class LocationApis {

    public static final Object API = "LocationServices.API";
    public static final SettingsApi SETTINGS_API = new SettingsApi();

    public static class SettingsApi {
        public PendingResult<SettingsCheckResult> checkLocationSettings(PlayApiClient client, SettingsCheckRequest request) {
            Context context = client.getContext();
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            boolean gps = manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean network = manager != null && manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            boolean satisfied = true;
            for (LocationRequest locationRequest : request.getLocationRequests()) {
                boolean high = locationRequest.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY;
                if (high ? !gps : !(gps || network)) satisfied = false;
            }
            Status status;
            if (satisfied) {
                status = new Status(LocationSettingsStatusCodes.SUCCESS);
            } else {
                Intent settings = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                status = new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED,
                        PendingIntent.getActivity(context, 0, settings, PendingIntent.FLAG_IMMUTABLE));
            }
            return new PendingResult<>(new SettingsCheckResult(status));
        }
    }

    /** A result that is ready; setResultCallback hands it over on the main looper. */
    public static class PendingResult<R> {
        private final R result;

        PendingResult(R result) {
            this.result = result;
        }

        public void setResultCallback(ResultListener<R> callback) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
        }
    }
}
