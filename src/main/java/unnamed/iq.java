package unnamed;

import android.content.Context;
import android.support.v4.content.ContextCompat;

/**
 * The support library's ContextCompat under its shortened name: c = getColor,
 * b = checkSelfPermission.
 */
public class iq extends ContextCompat {
    public static int c(Context context, int colorRes) {
        return getColor(context, colorRes);
    }

    public static int b(Context context, String permission) {
        return checkSelfPermission(context, permission);
    }
}
