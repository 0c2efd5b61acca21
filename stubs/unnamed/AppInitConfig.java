// Stand-in for the kit handed to ServiceInitializer.a(app, kit) in RenttApp - most likely
// com.crashlytics.android.Crashlytics (a Fabric kit). Carries nothing: reports go to ErrorLogger.
package unnamed;

public class AppInitConfig {
}
