// Stand-in for io.nlopez.smartlocation.SmartLocation (SmartLocation) under its obfuscated name
// (ProductFilterDialog): evl.a(ctx) = with, evl.a = Builder; see LocationProvider.
package unnamed;

import android.content.Context;

public class evl {

    public static LocationProvider a(Context context) {
        return LocationProvider.with(context);
    }

    public static class a extends LocationProvider.Builder {
        public a(Context context) {
            super(context);
        }
    }
}
