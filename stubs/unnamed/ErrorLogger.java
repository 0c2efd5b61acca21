// Stand-in for the crash-reporting SDK's exception logger (Crashlytics.logException, or
// FirebaseCrash.report): keeps every non-fatal exception reported to it, in order,
// and prints each exception's stack trace. log(e) is the code's other name for it.
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ErrorLogger {

    private static final String TAG = "CrashReport";
    private static final List<Throwable> exceptions = Collections.synchronizedList(new ArrayList<>());

    public static void logException(Throwable throwable) {
        exceptions.add(throwable);
        Log.w(TAG, "non-fatal: " + throwable);
        if (throwable != null) throwable.printStackTrace();
    }

    public static void log(Throwable throwable) {
        logException(throwable);
    }

    /** The exceptions reported so far, oldest first. */
    public static List<Throwable> getLoggedExceptions() {
        return new ArrayList<>(exceptions);
    }
}
