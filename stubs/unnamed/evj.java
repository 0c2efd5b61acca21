// Stand-in for io.nlopez.smartlocation.OnLocationUpdatedListener (SmartLocation) under its
// obfuscated name: a(location) = onLocationUpdated.
package unnamed;

import android.location.Location;

public interface evj extends LocationListener {

    void a(Location location);

    @Override
    default void onLocationChanged(Location location) {
        a(location);
    }
}
