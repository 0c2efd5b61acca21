package unnamed;

import android.support.v4.app.ActivityCompat;

/**
 * The support library's ActivityCompat (requestPermissions, checkSelfPermission).
 */
public class PermissionCompat extends ActivityCompat {
}
