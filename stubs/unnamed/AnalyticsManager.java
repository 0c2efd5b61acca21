// Stand-in for com.google.android.gms.analytics.GoogleAnalytics: a(Context) = getInstance,
// a(xmlRes) = newTracker. Keeps the context and the trackers it made.
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsManager {

    private static AnalyticsManager instance;

    private final Context context;
    private final List<AnalyticsTracker> trackers = new ArrayList<>();

    private AnalyticsManager(Context context) {
        this.context = context;
    }

    public static synchronized AnalyticsManager a(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new AnalyticsManager(context.getApplicationContext());
        }
        return instance;
    }

    public AnalyticsTracker a(int configResId) {
        AnalyticsTracker tracker = new AnalyticsTracker(configResId);
        trackers.add(tracker);
        return tracker;
    }

    public Context getContext() {
        return context;
    }

    public List<AnalyticsTracker> getTrackers() {
        return trackers;
    }
}
