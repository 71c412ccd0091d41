/*
 * Package presence check. It asks the PackageManager for the package's info with no flags and
 * turns NameNotFoundException into false. On recent Android versions the answer also depends on
 * the app's package-visibility declarations, so a package that is installed but not visible reads
 * as absent.
 */
package com.qk.plugin.customservice.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class GBUtils {
    private static GBUtils instance;

    private GBUtils() {
    }

    public static GBUtils getInstance() {
        if (instance == null) {
            instance = new GBUtils();
        }
        return instance;
    }

    public boolean checkAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
