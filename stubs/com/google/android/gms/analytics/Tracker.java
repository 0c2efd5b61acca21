// Stand-in for com.google.android.gms.analytics.Tracker (Google Analytics): records the screen
// name, the hits sent and the collection switches turned on. Every hit sent is kept (with the
// screen name set at the time under "&cd"), nothing leaves the device.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    private final int configResId;
    private String screenName;
    private final List<Map<String, String>> hits = new ArrayList<>();
    private boolean advertisingIdCollection, autoActivityTracking;

    Tracker(int configResId) {
        this.configResId = configResId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<>(hit);
        if (screenName != null && !sent.containsKey("&cd")) sent.put("&cd", screenName);
        hits.add(sent);
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        advertisingIdCollection = enabled;
    }

    public void enableAutoActivityTracking(boolean enabled) {
        autoActivityTracking = enabled;
    }

    public boolean isAdvertisingIdCollectionEnabled() {
        return advertisingIdCollection;
    }

    public boolean isAutoActivityTrackingEnabled() {
        return autoActivityTracking;
    }

    public String getScreenName() {
        return screenName;
    }

    /** The hits sent so far, oldest first. */
    public List<Map<String, String>> getSentHits() {
        return new ArrayList<>(hits);
    }

    /** The XML configuration resource the tracker was made from. */
    public int getConfigResId() {
        return configResId;
    }
}
