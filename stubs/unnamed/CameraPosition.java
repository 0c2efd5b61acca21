// Stand-in for com.google.android.gms.maps.model.CameraPosition (Google Maps): where the map camera
// looks (target) and its zoom; a and b are their obfuscated names.
package unnamed;

import com.google.android.gms.maps.model.LatLng;

public final class CameraPosition {

    public final LatLng target;
    public final float zoom;
    public final LatLng a;
    public final float b;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
        this.a = target;
        this.b = zoom;
    }

    @Override
    public String toString() {
        return "CameraPosition{target=" + target + ", zoom=" + zoom + "}";
    }
}
