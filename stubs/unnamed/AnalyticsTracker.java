// Stand-in for com.google.android.gms.analytics.Tracker (Google Analytics): records the screen
// name, the hits sent (see amv, its obfuscated name) and the collection switches turned on.
// a(bool) = enableAdvertisingIdCollection, b(bool) = enableAutoActivityTracking.
package unnamed;

public class AnalyticsTracker extends amv {

    private boolean advertisingIdCollection, autoActivityTracking;

    AnalyticsTracker(int configResId) {
        super(configResId);
    }

    public void setScreenName(String screenName) {
        a(screenName);
    }

    public void send(java.util.Map<String, String> hit) {
        a(hit);
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        advertisingIdCollection = enabled;
    }

    public void enableAutoActivityTracking(boolean enabled) {
        autoActivityTracking = enabled;
    }

    public void a(boolean enabled) {
        enableAdvertisingIdCollection(enabled);
    }

    public void b(boolean enabled) {
        enableAutoActivityTracking(enabled);
    }

    public boolean isAdvertisingIdCollectionEnabled() {
        return advertisingIdCollection;
    }

    public boolean isAutoActivityTrackingEnabled() {
        return autoActivityTracking;
    }
}
