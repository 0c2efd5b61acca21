/*
 * Static values fixed at class load. androidId calls RenttApp.getInstance(), so first access must
 * come after that instance exists.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.provider.Settings;

import com.ns.rentt.utils.RenttApp;

public class DeviceInfo {
    public static final String deviceModel = Build.MODEL;
    public static final String appVersion = String.valueOf(13);

    @SuppressLint("HardwareIds")
    public static final String androidId = Settings.Secure.getString(RenttApp.getInstance().getContentResolver(),
            Settings.Secure.ANDROID_ID);
}
