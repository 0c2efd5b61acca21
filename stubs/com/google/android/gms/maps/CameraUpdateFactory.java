// Stand-in for com.google.android.gms.maps.CameraUpdateFactory (Google Maps).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * Works before any map exists; the SDK's factory throws until Maps is initialized.
 */
public class CameraUpdateFactory {

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(latLng, null);
    }
}
