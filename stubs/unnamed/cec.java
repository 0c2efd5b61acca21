// Stand-in for com.google.android.gms.maps.CameraUpdateFactory (Google Maps) under its obfuscated
// name: a(latLng, zoom) = newLatLngZoom.
package unnamed;

import com.google.android.gms.maps.model.LatLng;

public class cec {

    public static ceb a(LatLng latLng, float zoom) {
        return new ceb(latLng, zoom);
    }
}
