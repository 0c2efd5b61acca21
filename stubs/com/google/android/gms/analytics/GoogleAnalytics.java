// Stand-in for com.google.android.gms.analytics.GoogleAnalytics (Google Analytics). Keeps the
// context and the trackers it made.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private final Context context;
    private final List<Tracker> trackers = new ArrayList<>();

    private GoogleAnalytics(Context context) {
        this.context = context;
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        // A new instance replaces the old one when the application context differs, unlike the
        // real process-wide singleton.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new GoogleAnalytics(context.getApplicationContext());
        }
        return instance;
    }

    public Tracker newTracker(int configResId) {
        Tracker tracker = new Tracker(configResId);
        trackers.add(tracker);
        return tracker;
    }

    public Context getContext() {
        return context;
    }

    public List<Tracker> getTrackers() {
        return trackers;
    }
}
