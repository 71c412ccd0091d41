/*
 * Callback set for the game activity's lifecycle and results; the test shows LYSDK forwarding each
 * of these twelve calls, in the order invoked, to the listener given to setActivityCallback, and
 * not failing when none is set.
 */
package com.minozo.lianyun;

import android.content.Intent;
import android.content.res.Configuration;

/**
 * Lifecycle calls that LYSDK forwards from the game's activity.
 */
public interface IActivityListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onBackPressed();

    void onCreate();

    void onStart();

    void onPause();

    void onResume();

    void onNewIntent(Intent intent);

    void onStop();

    void onDestroy();

    void onRestart();

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onConfigurationChanged(Configuration newConfig);
}
