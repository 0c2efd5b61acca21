// Stand-in for com.google.android.gms.maps.GoogleMap (Google Maps), under the name the code uses:
// keeps the markers, the camera, the map type, the layers switched on and the UiSettings. Moving
// the camera calls the camera-idle listener (posted on the main looper, after the move, like the
// SDK). hideMarker() and b() = clear; obfuscated: a() = getCameraPosition, c() = getUiSettings,
// a(options) = addMarker, a(update) = moveCamera, b(update) = animateCamera, a(int) = setMapType,
// a(bool) = setBuildingsEnabled, b(bool) = setTrafficEnabled, c(bool) = setMyLocationEnabled,
// a(listener) = setOnCameraIdleListener.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class CommentRequest {

    /** GoogleMap.OnCameraIdleListener; ProductFormController names its method onMapCameraChanged. */
    public interface MapCameraListener {
        default void onCameraIdle() {
            onMapCameraChanged();
        }

        default void onMapCameraChanged() {
        }
    }

    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f);
    private int mapType = 1;
    private boolean myLocationEnabled, trafficEnabled, buildingsEnabled = true;
    private MapCameraListener cameraIdleListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public CameraPosition a() {
        return getCameraPosition();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public UiSettings c() {
        return getUiSettings();
    }

    public Marker addMarker(CameraUpdateBuilder options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public Marker a(CameraUpdateBuilder options) {
        return addMarker(options);
    }

    /** The markers on the map now, oldest first. */
    public List<Marker> getMarkers() {
        return markers;
    }

    public void clear() {
        markers.clear();
    }

    public void hideMarker() {
        clear();
    }

    public void b() {
        clear();
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.applyTo(camera);
        handler.post(() -> {
            if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
        });
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void a(CameraUpdate update) {
        moveCamera(update);
    }

    public void b(CameraUpdate update) {
        animateCamera(update);
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    public void a(int type) {
        setMapType(type);
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void c(boolean enabled) {
        setMyLocationEnabled(enabled);
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void b(boolean enabled) {
        setTrafficEnabled(enabled);
    }

    public void setBuildingsEnabled(boolean enabled) {
        buildingsEnabled = enabled;
    }

    public boolean isBuildingsEnabled() {
        return buildingsEnabled;
    }

    public void a(boolean enabled) {
        setBuildingsEnabled(enabled);
    }

    public void setOnCameraIdleListener(MapCameraListener listener) {
        cameraIdleListener = listener;
    }

    public void a(MapCameraListener listener) {
        setOnCameraIdleListener(listener);
    }
}
