// Stand-in for com.google.android.gms.maps.model.MarkerOptions (Google Maps), under the name the
// code uses: where a marker goes and its title. target(), position() and a() all set the position.
package unnamed;

import com.google.android.gms.maps.model.LatLng;

public class CameraUpdateBuilder {

    private LatLng position;
    private String title;

    public CameraUpdateBuilder position(LatLng latLng) {
        position = latLng;
        return this;
    }

    public CameraUpdateBuilder target(LatLng latLng) {
        return position(latLng);
    }

    public CameraUpdateBuilder a(LatLng latLng) {
        return position(latLng);
    }

    public CameraUpdateBuilder title(String title) {
        this.title = title;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }
}
