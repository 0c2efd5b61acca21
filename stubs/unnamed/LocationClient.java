// Stand-in for io.nlopez.smartlocation.SmartLocation (SmartLocation) under the name the booking and
// product-details presenters use: Builder/LocationClientBuilder(ctx)[.setGpsEnabled][.setOneFix]
// .build() gives a LocationClient; see LocationProvider for the work.
package unnamed;

import android.content.Context;

public class LocationClient extends LocationProvider {

    LocationClient(Context context, boolean oneFix) {
        super(context, oneFix, false);
    }

    public static class Builder {
        private final Context context;
        private boolean oneFix;

        public Builder(Context context) {
            this.context = context;
        }

        /** SmartLocation asks the enabled providers anyway; kept for the chain. */
        public Builder setGpsEnabled(boolean enabled) {
            return this;
        }

        public Builder setOneFix(boolean oneFix) {
            this.oneFix = oneFix;
            return this;
        }

        public LocationClient build() {
            return new LocationClient(context, oneFix);
        }
    }

    public static class LocationClientBuilder extends Builder {
        public LocationClientBuilder(Context context) {
            super(context);
        }
    }
}
