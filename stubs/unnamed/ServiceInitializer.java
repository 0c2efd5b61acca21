// Stand-in for the SDK bootstrap RenttApp.onCreate calls as ServiceInitializer.a(app, kit) -
// io.fabric.sdk.android.Fabric.with(context, kits...). It records the context and the kits it
// was started with.
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ServiceInitializer {

    private static Context context;
    private static final List<Object> kits = new ArrayList<>();

    public static void a(Context ctx, Object... startedKits) {
        context = ctx;
        kits.addAll(Arrays.asList(startedKits));
    }

    public static Context getContext() {
        return context;
    }

    public static List<Object> getKits() {
        return new ArrayList<>(kits);
    }
}
