// Stand-in for com.google.android.gms.maps.model.Marker (Google Maps): a marker on a GoogleMap,
// made from a MarkerOptions.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public class Marker {

    private final GoogleMap map;
    private LatLng position;
    /**
     * Fixed at creation here; the SDK's Marker also has setTitle.
     */
    private final String title;

    public Marker(GoogleMap map, MarkerOptions options) {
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
