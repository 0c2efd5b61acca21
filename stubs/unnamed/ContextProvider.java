// Stand-in for com.facebook.FacebookSdk: a(ctx) = sdkInitialize, f() = getApplicationContext.
// Keeps the application context it was initialised with.
package unnamed;

import android.content.Context;

public class ContextProvider {

    private static Context applicationContext;

    public static void a(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static Context f() {
        return applicationContext;
    }
}
