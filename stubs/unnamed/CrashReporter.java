// Stand-in for a start-up SDK initialiser called once from RenttApp.onCreate with the application
// (CrashReporter.a(app); the SDK behind it is not known: Fabric/Twitter/Facebook-style initialize). It only
// records the application it was initialised with.
package unnamed;

import android.app.Application;

public class CrashReporter {

    private static Application application;

    public static void a(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }
}
