/*
 * Reports whether the device runs API level 29 (Android 10) or 33 (Android 13) or newer.
 */
package app.electric;

import android.os.Build;

public class SdkVersions {
    public static boolean isAndroid10OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean isAndroid13OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }
}
