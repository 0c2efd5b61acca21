// Stand-in for com.google.android.gms.maps.OnMapReadyCallback (Google Maps).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap map);
}
