// Stand-in for com.google.android.gms.maps.CameraUpdateFactory (Google Maps) under the name
// BookingLocationPresenter uses.
package unnamed;

import com.google.android.gms.maps.model.LatLng;

public class MapCameraUpdates {

    public static MapCameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new MapCameraUpdate(latLng, zoom);
    }
}
