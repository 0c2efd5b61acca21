// Stand-in for com.google.android.gms.maps.CameraUpdate (Google Maps) under the name
// BookingLocationPresenter uses (made by MapCameraUpdates).
package unnamed;

import com.google.android.gms.maps.model.LatLng;

public class MapCameraUpdate extends CameraUpdate {

    MapCameraUpdate(LatLng target, Float zoom) {
        super(target, zoom);
    }
}
