// Stand-in for io.nlopez.smartlocation.SmartLocation (SmartLocation), under the name the code uses,
// on Android's LocationManager: start(listener) hands the listener the newest last-known location
// of the enabled providers, then (unless one fix was asked for) every update of the most accurate
// enabled one (GPS, network, passive), on the main looper; stop() ends all updates started. Code names: with/from/a(ctx) = with;
// location/locationControl/connect/a() = location(); locationControl/withOptions/setOptions/
// a(options) = location(provider); start/a(listener)/requestLocation = start; stop/disconnect/a() =
// stop. Builder/LocationProviderBuilder = SmartLocation.Builder (a(bool) = logging, a() = build).
package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationProvider {

    private static final List<LocationControl> running = new ArrayList<>();

    final Context context;
    final boolean oneFix;
    final boolean logging;

    LocationProvider(Context context, boolean oneFix, boolean logging) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.oneFix = oneFix;
        this.logging = logging;
    }

    public static LocationProvider with(Context context) {
        return new LocationProvider(context, false, false);
    }

    public static LocationProvider from(Context context) {
        return with(context);
    }

    public static LocationProvider a(Context context) {
        return with(context);
    }

    public LocationControl location() {
        return new LocationControl(this, new LocationOptions());
    }

    public LocationControl locationControl() {
        return location();
    }

    public LocationControl connect() {
        return location();
    }

    public LocationControl a() {
        return location();
    }

    public LocationControl locationControl(LocationOptions options) {
        return new LocationControl(this, options);
    }

    public LocationControl withOptions(LocationOptions options) {
        return locationControl(options);
    }

    public LocationControl setOptions(LocationOptions options) {
        return locationControl(options);
    }

    public LocationControl setResolver(LocationOptions options) {
        return locationControl(options);
    }

    public LocationControl a(LocationOptions options) {
        return locationControl(options);
    }

    public static class Builder {
        final Context context;
        boolean logging, oneFix;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setLogging(boolean logging) {
            this.logging = logging;
            return this;
        }

        public Builder a(boolean logging) {
            return setLogging(logging);
        }

        /** The settings prompt is part of LocationOptions here; kept for the chain. */
        public Builder setShowDialog(boolean show) {
            return this;
        }

        public LocationProvider build() {
            return new LocationProvider(context, oneFix, logging);
        }

        public LocationProvider a() {
            return build();
        }
    }

    public static class LocationProviderBuilder extends Builder {
        public LocationProviderBuilder(Context context) {
            super(context);
        }
    }

    /** One location request: its options, its listener and the LocationManager listeners it holds. */
    public static class LocationControl {
        private final LocationProvider provider;
        private final LocationOptions options;
        private LocationListener listener;
        private final List<android.location.LocationListener> updates = new ArrayList<>();
        private final Handler handler = new Handler(Looper.getMainLooper());

        LocationControl(LocationProvider provider, LocationOptions options) {
            this.provider = provider;
            this.options = options;
            options.control = this;
        }

        public void start(LocationListener listener) {
            this.listener = listener;
            restart();
        }

        public void a(LocationListener listener) {
            start(listener);
        }

        public void requestLocation(LocationListener listener) {
            start(listener);
        }

        public void stop() {
            synchronized (running) {
                for (LocationControl control : new ArrayList<>(running)) control.removeUpdates();
                running.clear();
            }
        }

        public void disconnect() {
            stop();
        }

        public void a() {
            stop();
        }

        /** (Re)starts: last known fix first, then updates unless one fix is enough. */
        void restart() {
            removeUpdates();
            if (listener == null || !options.isEnabled()) return;
            LocationManager manager = (LocationManager) provider.context.getSystemService(Context.LOCATION_SERVICE);
            if (manager == null) return;
            List<String> enabled = manager.getProviders(true);
            // Updates come from one provider, the most accurate enabled one (GPS only for high accuracy).
            String source = null;
            for (String name : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER,
                    LocationManager.PASSIVE_PROVIDER}) {
                if (source == null && enabled.contains(name)
                        && (!options.isHighAccuracy() || LocationManager.GPS_PROVIDER.equals(name))) source = name;
            }
            if (source == null) return;
            Location best = null;
            try {
                for (String name : enabled) {
                    if (options.isHighAccuracy() && !name.equals(source)) continue;
                    Location last = manager.getLastKnownLocation(name);
                    if (last != null && (best == null || last.getTime() > best.getTime())) best = last;
                }
                if (best != null) deliver(best);
                if (best != null && provider.oneFix) return;
                android.location.LocationListener update = new android.location.LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        deliver(location);
                        if (provider.oneFix) removeUpdates();
                    }

                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {
                    }

                    @Override
                    public void onProviderEnabled(String provider) {
                    }

                    @Override
                    public void onProviderDisabled(String provider) {
                    }
                };
                manager.requestLocationUpdates(source, 1000L, 0f, update, Looper.getMainLooper());
                updates.add(update);
                synchronized (running) {
                    running.add(this);
                }
            } catch (SecurityException noPermission) {
                removeUpdates();
            }
        }

        private void deliver(Location location) {
            final LocationListener target = listener;
            handler.post(() -> target.onLocationChanged(location));
        }

        private void removeUpdates() {
            LocationManager manager = (LocationManager) provider.context.getSystemService(Context.LOCATION_SERVICE);
            for (android.location.LocationListener update : updates) {
                if (manager != null) manager.removeUpdates(update);
            }
            updates.clear();
        }
    }
}
