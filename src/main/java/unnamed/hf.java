package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

/**
 * The support library's ActivityCompat under its shortened name: a = requestPermissions,
 * b = checkSelfPermission.
 */
public class hf extends ActivityCompat {
    public static void a(Activity activity, String[] permissions, int requestCode) {
        requestPermissions(activity, permissions, requestCode);
    }

    public static int b(Context context, String permission) {
        return checkSelfPermission(context, permission);
    }
}
