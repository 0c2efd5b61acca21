package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ns.rentt.R;
import com.ns.rentt.features.login.view.LoginActivity;
import com.ns.rentt.features.splash.view.SplashActivity;
import com.ns.rentt.utils.RenttApp;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Static helpers of the app: session and navigation, keyboard, dates, validation and small
 * conversions.
 */
public class AppUtils {
    private static final String TAG = "AppUtils";

    /** Dates the server sends (cdate, FromDateTime, ToDateTime, off days). */
    private static final String SERVER_DATE_TIME = "yyyy-MM-dd'T'HH:mm:ss";
    /** Dates the pickers build, e.g. "2024-5-1", and date plus time, e.g. "2024-5-1 9:30". */
    private static final String PICKER_DATE = "yyyy-M-d";
    private static final String PICKER_DATE_TIME = "yyyy-M-d H:m";
    private static final String COMPACT_DATE = "yyyyMMdd";

    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    /** Mobile numbers without country code: a 5 followed by 8 digits. */
    private static final Pattern PHONE = Pattern.compile("^5\\d{8}$");
    /** A letter first, then letters, digits, spaces, dots or underscores; 3 to 30 in all. */
    private static final Pattern USERNAME = Pattern.compile("^\\p{L}[\\p{L}\\p{N} ._]{2,29}$");
    private static final int MIN_PASSWORD_LENGTH = 6;

    // ---- session and navigation ----

    /** Forgets the logged-in member: user data, login and social-login flags. */
    public static void logout(Context context) {
        PrefsHelper.saveUserLogin(false);
        PrefsHelper.saveSocialLogin(false);
        PrefsHelper.saveUser(null);
    }

    public static void clearSession(Context context) {
        logout(context);
    }

    public static void clearUserSession(Context context) {
        logout(context);
    }

    /**
     * Restarts from the splash screen as on a first launch, so the splash registers the app again
     * (code -15: the app's own authorisation is no longer accepted).
     */
    public static void goToSplash(Context context) {
        PrefsHelper.saveAppOpened(false);
        startCleared(context, new Intent(context, SplashActivity.class));
    }

    public static void restartApp(Context context) {
        goToSplash(context);
    }

    public static void openStartScreen(Context context) {
        goToSplash(context);
    }

    /** Opens the login screen as the only screen of the task. */
    public static void goToLogin(Context context) {
        startCleared(context, new Intent(context, LoginActivity.class));
    }

    public static void openLoginScreen(Context context) {
        goToLogin(context);
    }

    /**
     * Server codes -15 (the app's authorisation) and -20 (the member's login) end the session: a
     * dialog whose OK logs out and opens the splash or the login screen. False for other codes.
     */
    public static boolean endSessionOnAuthError(Context context, String message, int code) {
        if (code != -15 && code != -20)
            return false;
        DialogHelper.showMessageDialog(context, R.string.failed_token, message, R.string.ok, (dialog, which) -> {
            dialog.dismiss();
            logout(context);
            if (code == -15)
                goToSplash(context);
            else
                goToLogin(context);
        });
        return true;
    }

    private static void startCleared(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) RenttApp.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Switches the app's language, e.g. "en". */
    public static void setLocale(String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = RenttApp.getInstance().getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    // ---- keyboard ----

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(Activity activity, View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Moves the focus to a field (e.g. one just marked with an error) and opens the keyboard. */
    public static void focusField(Activity activity, View field) {
        showKeyboard(activity, field);
    }

    /** Makes a touch anywhere outside a text field, within view, close the keyboard. */
    public static void setupUI(Activity activity, View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener((v, event) -> {
                hideKeyboard(activity);
                return false;
            });
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setupUI(activity, group.getChildAt(i));
            }
        }
    }

    public static void setupTouchToHideKeyboard(Activity activity, View view) {
        setupUI(activity, view);
    }

    // ---- conversions ----

    public static Bundle toBundle(Map<String, String> params) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        return bundle;
    }

    public static Map<String, Object> toMap(Bundle bundle) {
        Map<String, Object> map = new HashMap<>();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                map.put(key, bundle.get(key));
            }
        }
        return map;
    }

    /** 5 gives "05". */
    public static String formatTwoDigits(int value) {
        return String.format(Locale.ENGLISH, "%02d", value);
    }

    // ---- dates ----

    private static Date parse(String pattern, String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        format.setLenient(false);
        try {
            return format.parse(text.trim());
        } catch (ParseException e) {
            Log.e(TAG, "unparsable date: " + text);
            return null;
        }
    }

    private static String format(String pattern, Date date) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.ENGLISH).format(date);
    }

    /**
     * Parses a server date, "yyyy-MM-dd'T'HH:mm:ss"; a space for the T, a date alone, fractions of
     * a second and a zone suffix are accepted too. Null when unparsable.
     */
    public static Date parseDateTime(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        String value = text.trim().replace(' ', 'T');
        if (value.length() == 10) {
            return parse("yyyy-MM-dd", value);
        }
        if (value.length() == 16) {
            value += ":00";
        }
        if (value.length() > 19) {
            value = value.substring(0, 19);
        }
        return parse(SERVER_DATE_TIME, value);
    }

    /** Server date as "yyyy-MM-dd". */
    public static String formatDate(String serverDate) {
        return format("yyyy-MM-dd", parseDateTime(serverDate));
    }

    /** Server date as "yyyy-MM-dd HH:mm". */
    public static String formatDateTime(String serverDate) {
        return format("yyyy-MM-dd HH:mm", parseDateTime(serverDate));
    }

    /** Date part of a server date, "yyyy-MM-dd" (seconds and time dropped). */
    public static String toDateOnlyFromSeconds(String serverDate) {
        return format("yyyy-MM-dd", parseDateTime(serverDate));
    }

    /** Time part of a server date, "HH:mm". */
    public static String toTimeOnly(String serverDate) {
        return format("HH:mm", parseDateTime(serverDate));
    }

    /** Week-day name of a server date, e.g. "Monday". */
    public static String getDayLabel(String serverDate) {
        return format("EEEE", parseDateTime(serverDate));
    }

    /** "yyyy-M-d H:m" (picker date and time) in epoch milliseconds; 0 when unparsable. */
    public static long toMillis(String dateTime) {
        Date date = parse(PICKER_DATE_TIME, dateTime);
        return date == null ? 0 : date.getTime();
    }

    /** "yyyy-M-d" (picker date) in epoch milliseconds; 0 when unparsable. */
    public static long parseToLong(String date) {
        Date parsed = parse(PICKER_DATE, date);
        return parsed == null ? 0 : parsed.getTime();
    }

    /** A picker date "yyyy-M-d" as a Date at midnight. */
    public static Date toDateOnly(String date) {
        return parse(PICKER_DATE, date);
    }

    public static Date getCurrentDate() {
        return new Date();
    }

    private static Date startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /** True when the day of first is not after the day of second; false if either is null. */
    public static boolean isNotAfterDay(Date first, Date second) {
        if (first == null || second == null) {
            return false;
        }
        return !startOfDay(first).after(startOfDay(second));
    }

    /** Picker dates "yyyy-M-d": true when the first day is strictly before the second. */
    public static boolean isFirstDayBefore(String first, String second) {
        Date from = toDateOnly(first), to = toDateOnly(second);
        return from != null && to != null && from.before(to);
    }

    /** Dates "yyyyMMdd": true when the first is not after the second. */
    public static boolean isYyyyMmDdNotAfter(String first, String second) {
        Date from = parse(COMPACT_DATE, first), to = parse(COMPACT_DATE, second);
        return from != null && to != null && !from.after(to);
    }

    public static boolean isDayNotAfter(String first, String second) {
        return isYyyyMmDdNotAfter(first, second);
    }

    private static boolean isWithin(Date date, long span) {
        return date != null && Math.abs(System.currentTimeMillis() - date.getTime()) <= span;
    }

    /** Within 24 hours of now, either way. */
    public static boolean isWithinDay(Date date) {
        return isWithin(date, DAY_MS);
    }

    public static boolean isWithinWeek(Date date) {
        return isWithin(date, 7 * DAY_MS);
    }

    public static boolean isWithinMonth(Date date) {
        return isWithin(date, 30 * DAY_MS);
    }

    // ---- validation ----

    /** Local mobile number: starts with 5 and has 9 digits. */
    public static boolean isValidPhone(String phone) {
        return phone != null && PHONE.matcher(phone.trim()).matches();
    }

    public static boolean isValidUsername(String name) {
        return name != null && USERNAME.matcher(name.trim()).matches();
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /** At least 6 characters. */
    public static boolean isValidPassword(String password) {
        return password != null && password.length() >= MIN_PASSWORD_LENGTH;
    }

    public static boolean isEqual(String first, String second) {
        return TextUtils.equals(first, second);
    }

    // ---- misc ----

    /** HMAC-SHA256 of data under key, as lower-case hex; "" when either is missing. */
    public static String hmacSha256(String key, String data) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(data)) {
            return "";
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            Log.e(TAG, "hmacSha256", e);
            return "";
        }
    }

    /** Great-circle distance in km between two points given in degrees. */
    public static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * Key of the conversation between two members: both ids joined by "_", the smaller first, so
     * both sides get the same key (e.g. "12_34").
     */
    public static String combineKeys(String first, String second) {
        boolean swap;
        try {
            swap = Long.parseLong(first) > Long.parseLong(second);
        } catch (NumberFormatException e) {
            swap = first.compareTo(second) > 0;
        }
        return swap ? second + "_" + first : first + "_" + second;
    }

    /** The conversation the member takes part in, or null. */
    public static ChatMessage findGroup(List<ChatMessage> chats, String memberId) {
        int index = indexOfGroup(chats, memberId);
        return index == -1 ? null : chats.get(index);
    }

    /** Index of the conversation the member takes part in, or -1. */
    public static int indexOfGroup(List<ChatMessage> chats, String memberId) {
        for (int i = 0; i < chats.size(); i++) {
            ChatMessage chat = chats.get(i);
            if (chat != null && (memberId.equals(chat.senderUid) || memberId.equals(chat.receiverUid))) {
                return i;
            }
        }
        return -1;
    }

    /** Whether a product with this id is already in the list. */
    public static boolean containsStatus(List<Product5> items, Integer id) {
        for (Product5 item : items) {
            if (item != null && item.getId() != null && item.getId().equals(id)) {
                return true;
            }
        }
        return false;
    }

    /** Index of the "no result" placeholder (id -1), or -1. */
    public static int indexOfUnassigned(List<Product5> items) {
        for (int i = 0; i < items.size(); i++) {
            Product5 item = items.get(i);
            if (item != null && item.getId() != null && item.getId() == -1) {
                return i;
            }
        }
        return -1;
    }
}
