/*
 * Reads facts about the app's own package, and checks whether other packages are installed,
 * through the PackageManager of the given Context. The metadata and own-package lookups catch
 * NameNotFoundException, log it through XLog and fall back to null, 0 or "". The install check
 * turns the same exception into 0. Both version getters share one private lookup of the app's own
 * package.
 */
package com.core.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageUtil {
    /**
     * The application's meta-data string of that name in the manifest, or null.
     */
    public static String getAppMetadata(Context context, String name) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString(name);
        } catch (PackageManager.NameNotFoundException e) {
            XLog.e("e: " + e);
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getOwnPackageInfo(context);
        // A failed lookup gives 0 here rather than an exception or null.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getOwnPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    /**
     * 1 when the package is installed, else 0.
     */
    public static int isApkInstalled(Context context, String packageName) {
        try {
            // Flags of 0 ask for no extra details, because only whether the lookup throws matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return 1;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private static PackageInfo getOwnPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            XLog.e("e: " + e);
            return null;
        }
    }
}
