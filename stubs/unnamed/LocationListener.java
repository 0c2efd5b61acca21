// Stand-in for io.nlopez.smartlocation.OnLocationUpdatedListener (SmartLocation), under the name the
// code uses; its implementers name the callback onLocationChanged (real: onLocationUpdated).
package unnamed;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
