// Stand-in for io.nlopez.smartlocation.SmartLocation (SmartLocation), on Android's LocationManager:
// start(listener) hands the listener the newest last-known location of the enabled providers, then
// (unless one fix was asked for) every update of the most accurate enabled one (GPS, network,
// passive), on the main looper; stop() ends all updates started. The Builder's setOneFix,
// setGpsEnabled and setShowDialog keep the code's own names (the real Builder has logging and
// preInitialize only): setOneFix asks for one fix, the other two change nothing.
package io.nlopez.smartlocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import io.nlopez.smartlocation.location.providers.LocationGooglePlayServicesProvider;

import java.util.ArrayList;
import java.util.List;

public class SmartLocation {

    private static final List<LocationControl> running = new ArrayList<>();

    final Context context;
    final boolean oneFix;
    final boolean logging;

    SmartLocation(Context context, boolean oneFix, boolean logging) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.oneFix = oneFix;
        this.logging = logging;
    }

    public static SmartLocation with(Context context) {
        return new SmartLocation(context, false, false);
    }

    public LocationControl location() {
        return new LocationControl(this, new LocationGooglePlayServicesProvider());
    }

    public LocationControl location(LocationGooglePlayServicesProvider options) {
        return new LocationControl(this, options);
    }

    public static class Builder {
        final Context context;
        boolean logging, oneFix;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder logging(boolean logging) {
            this.logging = logging;
            return this;
        }

        /** The settings prompt is part of LocationGooglePlayServicesProvider here; kept for the chain. */
        public Builder setShowDialog(boolean show) {
            return this;
        }

        /** SmartLocation asks the enabled providers anyway; kept for the chain. */
        public Builder setGpsEnabled(boolean enabled) {
            return this;
        }

        public Builder setOneFix(boolean oneFix) {
            this.oneFix = oneFix;
            return this;
        }

        public SmartLocation build() {
            return new SmartLocation(context, oneFix, logging);
        }
    }

    /** One location request: its options, its listener and the LocationManager listeners it holds. */
    public static class LocationControl {
        private final SmartLocation provider;
        private final LocationGooglePlayServicesProvider options;
        private OnLocationUpdatedListener listener;
        private final List<android.location.LocationListener> updates = new ArrayList<>();
        private final Handler handler = new Handler(Looper.getMainLooper());

        LocationControl(SmartLocation provider, LocationGooglePlayServicesProvider options) {
            this.provider = provider;
            this.options = options;
            options.control = this;
        }

        public void start(OnLocationUpdatedListener listener) {
            this.listener = listener;
            restart();
        }

        public void stop() {
            synchronized (running) {
                for (LocationControl control : new ArrayList<>(running)) control.removeUpdates();
                running.clear();
            }
        }

        /**
         * (Re)starts: last known fix first, then updates unless one fix is enough. Public for
         * LocationGooglePlayServicesProvider (another package).
         */
        public void restart() {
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
            final OnLocationUpdatedListener target = listener;
            handler.post(() -> target.onLocationUpdated(location));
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
