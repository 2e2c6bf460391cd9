/*
 * Wraps the stored Context's PackageManager and AppOpsManager to look up application info, labels
 * and package info by name, and to test whether a package belongs to a uid. Each call fetches the
 * service from the context again, and lookups of unknown package names pass NameNotFoundException
 * to the caller.
 */
package com.google.android.gms.common.packages;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.android.gms.common.util.PlatformVersion;

public class PackageQueries {
    private final Context context;

    public PackageQueries(Context context) {
        this.context = context;
    }

    public ApplicationInfo getApplicationInfo2(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    public CharSequence getApplicationLabel2(String packageName) throws PackageManager.NameNotFoundException {
        // The label comes from ApplicationInfo fetched with flags 0, so an unknown package throws
        // before any label is read.
        return this.context.getPackageManager().getApplicationLabel(this.context.getPackageManager().getApplicationInfo(packageName, 0));
    }

    // Checks through AppOpsManager where available, otherwise through the packages listed for the uid.
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public final boolean isPackageForUid(int uid, String packageName) {
        // Before KitKat the check is a linear scan, and a null name or a null package list for the
        // uid yields false.
        if (!PlatformVersion.isAtLeastKitKat()) {
            String[] packagesForUid = this.context.getPackageManager().getPackagesForUid(uid);
            if (packageName != null) {
                if (packagesForUid != null) {
                    for (String candidate : packagesForUid) {
                        if (packageName.equals(candidate)) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        // checkPackage throws SecurityException when the uid does not own the package, so a normal
        // return means a match.
        try {
            ((AppOpsManager) this.context.getSystemService(Context.APP_OPS_SERVICE)).checkPackage(uid, packageName);
            return true;
        } catch (SecurityException e) {
            return false;
        }
    }

    public PackageInfo getPackageInfo2(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(packageName, flags);
    }
}
