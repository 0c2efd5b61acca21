package unnamed;

import android.support.v4.content.ContextCompat;

/**
 * The support library's ContextCompat (checkSelfPermission).
 */
public class SelfPermissions extends ContextCompat {
}
