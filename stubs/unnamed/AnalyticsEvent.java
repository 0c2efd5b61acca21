// Stand-in for com.google.android.gms.analytics.HitBuilders (Google Analytics): builders of the
// parameter map of one hit. ScreenViewBuilder is the real name; Builder, ScreenHitBuilder and
// ScreenBuilder are the code's other names for it.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsEvent {

    public static class ScreenViewBuilder {
        private final Map<String, String> params = new HashMap<>();

        public ScreenViewBuilder() {
            params.put("&t", "screenview");
        }

        public ScreenViewBuilder set(String name, String value) {
            params.put(name, value);
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(params);
        }
    }

    public static class Builder extends ScreenViewBuilder {
    }

    public static class ScreenHitBuilder extends ScreenViewBuilder {
    }

    public static class ScreenBuilder extends ScreenViewBuilder {
    }
}
