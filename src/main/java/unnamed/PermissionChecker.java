package unnamed;

import android.support.v4.content.ContextCompat;

/**
 * The support library's ContextCompat (getColor, checkSelfPermission).
 */
public class PermissionChecker extends ContextCompat {
}
