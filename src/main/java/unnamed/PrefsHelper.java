/*
 * Stores app settings and session data in three private SharedPreferences files of the application
 * instance. sharedApp holds the user, filter, auth data, site settings and login flags;
 * sharedOrder holds the current booking; app_data holds counters, location and simple flags.
 * Objects are saved as Gson JSON and read back lazily through static caches. Each save clears its
 * cache, and each getter deserializes once and then returns the cached object. Primitive values
 * skip the cache and are read straight from preferences with fixed defaults.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.ns.rentt.utils.RenttApp;

public class PrefsHelper {
    /**
     * A single Gson instance serializes every cached object type.
     */
    private static Gson gson = new Gson();
    /**
     * Each cache is null until its getter first runs and is reset to null by the matching save, so
     * the next get reloads what was written. A getter returns the cached object itself, so changes
     * made to it are seen by later callers but are not written until it is saved again.
     */
    private static User userCache;
    private static SearchFilter filterCache;
    private static AuthData appDataCache;
    private static SiteSettings siteSettingsCache;
    private static Booking orderCache;




    public static void saveFromCart(int FromCart) {
        // apply writes asynchronously: the in-memory preferences see the value at once, but the
        // file write may finish later.
        RenttApp.getInstance().getSharedPreferences("app_data", Context.MODE_PRIVATE).edit().putInt("FromCart", FromCart).apply();
    }

    public static void saveSiteSettings(SiteSettings custom_site_settings) {
        // Clearing the cache before writing keeps getSiteSettings from returning the object it
        // held before this save.
        siteSettingsCache = null;
        RenttApp.getInstance().getSharedPreferences("sharedApp", Context.MODE_PRIVATE).edit().putString("siteSettings", gson.toJson(custom_site_settings)).apply();
    }

    public static void saveOrder(Booking newOrder) {
        orderCache = null;
        RenttApp.getInstance().getSharedPreferences("sharedOrder", Context.MODE_PRIVATE).edit().putString("OrderData", gson.toJson(newOrder)).apply();
    }

    public static void saveUser(User user) {
        userCache = null;
        RenttApp.getInstance().getSharedPreferences("sharedApp", Context.MODE_PRIVATE).edit().putString("user_data", gson.toJson(user)).apply();
    }

    public static void saveFilter(SearchFilter filter) {
        filterCache = null;
        RenttApp.getInstance().getSharedPreferences("sharedApp", Context.MODE_PRIVATE).edit().putString("filter_data", gson.toJson(filter)).apply();
    }

    public static void saveAppData(AuthData appData) {
        appDataCache = null;
        RenttApp.getInstance().getSharedPreferences("sharedApp", Context.MODE_PRIVATE).edit().putString("app_data_key", gson.toJson(appData)).apply();
    }

    public static void saveUserGps(String user_gps) {
        RenttApp.getInstance().getSharedPreferences("app_data", Context.MODE_PRIVATE).edit().putString("UserGPS", user_gps).apply();
    }

    public static void saveNotificationCount(String toId, int notification_count) {
        // Counts are stored per recipient id, so toId '42' uses the key NotificationCount_42, and
        // an id never saved reads back as 0.
        RenttApp.getInstance().getSharedPreferences("app_data", Context.MODE_PRIVATE).edit().putInt("NotificationCount_" + toId, notification_count).apply();
    }

    public static void saveAppOpened(boolean isOpened) {
        RenttApp.getInstance().getSharedPreferences("app_data", Context.MODE_PRIVATE).edit().putBoolean("is_app_opened_before", isOpened).apply();
    }

    public static boolean isAppOpenedBefore() {
        return RenttApp.getInstance().getSharedPreferences("app_data", Context.MODE_PRIVATE).getBoolean("is_app_opened_before", false);
    }

    public static int getNotificationCount(String toId) {
        return RenttApp.getInstance().getSharedPreferences("app_data", Context.MODE_PRIVATE).getInt("NotificationCount_" + toId, 0);
    }

    public static void saveBadgeCount(String toId, int badge_count) {

        // Badge counts use the same per-id key scheme as notification counts, with the BadgeCount_
        // prefix.
        RenttApp.getInstance().getSharedPreferences("app_data", Context.MODE_PRIVATE).edit().putInt("BadgeCount_" + toId, badge_count).apply();
    }

    public static void saveUserLogin(boolean isLogin) {
        RenttApp.getInstance().getSharedPreferences("sharedApp", Context.MODE_PRIVATE).edit().putBoolean("is_user_login", isLogin).apply();
    }

    public static boolean isUserLoggedIn() {
        return RenttApp.getInstance().getSharedPreferences("sharedApp", Context.MODE_PRIVATE).getBoolean("is_user_login", false);
    }

    /**
     * Returns the same stored is_user_login value as isUserLoggedIn.
     */
    public static boolean isLoggedIn() {
        return isUserLoggedIn();
    }

    /**
     * Whether the app's current locale is Arabic.
     */
    public static boolean isArabic() {
        return "ar".equals(RenttApp.getInstance().getResources().getConfiguration().locale.getLanguage());
    }

    public static int getBadgeCount(String toId) {
        return RenttApp.getInstance().getSharedPreferences("app_data", Context.MODE_PRIVATE).getInt("BadgeCount_" + toId, 0);
    }

    public static void saveSocialLogin(boolean isFacebookLogin) {
        RenttApp.getInstance().getSharedPreferences("sharedApp", Context.MODE_PRIVATE).edit().putBoolean("login_social", isFacebookLogin).apply();
    }

    public static boolean isSocialLogin() {
        return RenttApp.getInstance().getSharedPreferences("sharedApp", Context.MODE_PRIVATE).getBoolean("login_social", false);
    }

    public static User getUser() {
        if (userCache == null) {
            // With nothing stored, getString returns null and Gson returns null for it, so the
            // cache stays null and the next call reads preferences again.
            userCache = gson.fromJson(RenttApp.getInstance().getSharedPreferences("sharedApp", Context.MODE_PRIVATE).getString("user_data", null), User.class);
        }
        return userCache;
    }

    public static SearchFilter getFilter() {
        if (filterCache == null) {
            filterCache = gson.fromJson(RenttApp.getInstance().getSharedPreferences("sharedApp", Context.MODE_PRIVATE).getString("filter_data", null), SearchFilter.class);
        }
        return filterCache;
    }

    public static AuthData getAppData() {
        if (appDataCache == null) {
            appDataCache = gson.fromJson(RenttApp.getInstance().getSharedPreferences("sharedApp", Context.MODE_PRIVATE).getString("app_data_key", null), AuthData.class);
        }
        return appDataCache;
    }

    public static Booking getOrder() {
        if (orderCache == null) {
            orderCache = gson.fromJson(RenttApp.getInstance().getSharedPreferences("sharedOrder", Context.MODE_PRIVATE).getString("OrderData", null), Booking.class);
        }
        return orderCache;
    }

    /**
     * Clears the whole sharedOrder file rather than only OrderData. It uses commit, so the result
     * reports whether the write succeeded.
     */
    public static boolean clearOrder() {
        orderCache = null;
        return RenttApp.getInstance().getSharedPreferences("sharedOrder", Context.MODE_PRIVATE).edit().clear().commit();
    }

    public static String getUserGps() {
        // Defaults to an empty string when no location has been saved.
        return RenttApp.getInstance().getSharedPreferences("app_data", Context.MODE_PRIVATE).getString("UserGPS", "");
    }

    public static SiteSettings getSiteSettings() {
        if (siteSettingsCache == null) {
            siteSettingsCache = gson.fromJson(RenttApp.getInstance().getSharedPreferences("sharedApp", Context.MODE_PRIVATE).getString("siteSettings", null), SiteSettings.class);
        }
        return siteSettingsCache;
    }

    public static int getFromCart() {
        // Returns 0 when saveFromCart has never been called.
        return RenttApp.getInstance().getSharedPreferences("app_data", Context.MODE_PRIVATE).getInt("FromCart", 0);
    }
}
