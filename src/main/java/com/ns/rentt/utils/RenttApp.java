/*
 * Starts the app's libraries when the process starts: analytics, crash reporting, image loading,
 * deep linking and messaging. It also keeps the application object as a static instance. Other
 * code reads that instance and the foreground flag through static methods. getTracker builds the
 * analytics tracker lazily from analyticsManager, which onCreate must set first.
 */
package com.ns.rentt.utils;


import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.facebook.FacebookSdk;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ns.rentt.R;

import io.branch.referral.Branch;
import io.intercom.android.sdk.Intercom;

import unnamed.AppInitConfig;
import unnamed.BaseApplication;
import unnamed.CrashReporter;
import unnamed.ImageLoaderInitializer;
import unnamed.ServiceInitializer;

public class RenttApp extends BaseApplication {


    private static RenttApp instance;
    private static GoogleAnalytics analyticsManager;
    private static Tracker tracker;
    private FirebaseAnalytics firebaseAnalytics;
    private static Boolean networkReady = false;
    /**
     * Starts false and is written only through setAppInForeground; isAppInForeground unboxes it,
     * so storing null would make that call throw.
     */
    private static Boolean appInForeground = false;

    public static void setNetworkReady(Boolean boo) {
        networkReady = boo;
    }

    public static RenttApp getInstance() {
        return instance;
    }


    public static void setAppInForeground(Boolean inForeground) {
        appInForeground = inForeground;
    }

    public static boolean isAppInForeground() {
        return appInForeground;
    }

    /**
     * Synchronized so that two first calls at once still build only one tracker; it works only
     * after onCreate has set analyticsManager.
     */
    public synchronized Tracker getTracker() {
        if (tracker == null) {
            tracker = analyticsManager.newTracker(R.xml.settings_global_tracker);
            tracker.enableAdvertisingIdCollection(true);
            tracker.enableAutoActivityTracking(true);
        }
        return tracker;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the libraries start, so getInstance already returns this object to any code
        // they run.
        instance = this;
        Intercom.initialize(this,
                "YOUR_INTERCOM_API_KEY",
                "YOUR_INTERCOM_APP_ID");
        analyticsManager = GoogleAnalytics.getInstance(this);
        FacebookSdk.sdkInitialize(getApplicationContext());
        CrashReporter.a(RenttApp.this);
        ImageLoaderInitializer.a(RenttApp.this);
        ServiceInitializer.a(this, new AppInitConfig());
        Branch.getAutoInstance(this);
        Branch.enablePlayStoreReferrer(1000L);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }
}
