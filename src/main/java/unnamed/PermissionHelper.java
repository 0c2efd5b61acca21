package unnamed;

import android.content.Context;
import android.support.v4.content.ContextCompat;

/**
 * The support library's ContextCompat; checkPermission is its checkSelfPermission.
 */
public class PermissionHelper extends ContextCompat {
    public static int checkPermission(Context context, String permission) {
        return checkSelfPermission(context, permission);
    }
}
