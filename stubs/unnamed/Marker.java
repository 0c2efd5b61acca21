// Stand-in for com.google.android.gms.maps.model.Marker (Google Maps): a marker on a CommentRequest
// map, made from a CameraUpdateBuilder (MarkerOptions).
package unnamed;

import com.google.android.gms.maps.model.LatLng;

public class Marker {

    private final CommentRequest map;
    private LatLng position;
    private final String title;

    Marker(CommentRequest map, CameraUpdateBuilder options) {
        this.map = map;
        this.position = options.getPosition();
        this.title = options.getTitle();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void remove() {
        map.getMarkers().remove(this);
    }
}
