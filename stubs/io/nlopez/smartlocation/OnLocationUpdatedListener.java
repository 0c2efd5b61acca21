// Stand-in for io.nlopez.smartlocation.OnLocationUpdatedListener (SmartLocation).
package io.nlopez.smartlocation;

import android.location.Location;

public interface OnLocationUpdatedListener {
    void onLocationUpdated(Location location);
}
