// Stand-in for the crash-reporting SDK's report call under its obfuscated name (chl.a(e) =
// FirebaseCrash.report / Crashlytics.logException); reports to the same log as ErrorLogger.
package unnamed;

public class chl {

    public static void a(Throwable throwable) {
        ErrorLogger.logException(throwable);
    }
}
