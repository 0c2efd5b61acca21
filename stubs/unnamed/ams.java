// Stand-in for com.google.android.gms.analytics.HitBuilders under its obfuscated name:
// ams.c = ScreenViewBuilder, a() = build().
package unnamed;

import java.util.Map;

public class ams {

    public static class c extends AnalyticsEvent.ScreenViewBuilder {
        public Map<String, String> a() {
            return build();
        }
    }
}
