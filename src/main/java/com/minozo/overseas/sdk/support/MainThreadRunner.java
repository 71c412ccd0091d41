/*
 * Sends work to the given activity's UI thread; a null activity throws when runOnUiThread is
 * called on it.
 */
package com.minozo.overseas.sdk.support;

import android.app.Activity;

public class MainThreadRunner {
    /**
     * Runs inline when called on the UI thread, otherwise posts to it.
     */
    public static void runOnUiThread(Activity activity, Runnable runnable) {
        activity.runOnUiThread(runnable);
    }
}
