/*
 * Reports whether the device's SDK level is KitKat or newer, read from Build.VERSION.
 */
package com.google.android.gms.common.util;

import android.os.Build;

/**
 * Checks of the platform version the code runs on.
 */
public final class PlatformVersion {
    public static boolean isAtLeastKitKat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}
