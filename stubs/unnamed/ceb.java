// Stand-in for com.google.android.gms.maps.CameraUpdate (Google Maps) under its obfuscated name
// (made by cec).
package unnamed;

import com.google.android.gms.maps.model.LatLng;

public class ceb extends CameraUpdate {

    ceb(LatLng target, Float zoom) {
        super(target, zoom);
    }
}
