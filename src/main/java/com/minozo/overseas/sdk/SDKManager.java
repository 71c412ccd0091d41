/*
 * Game-facing singleton that keeps the activity and the game's callbacks for the bridge to reach
 * later. init() stores both, then calls LYSDKBridge.initSdk and initThirdSdk in that order. The
 * init result reaches the game through onInitSuccess or onInitFailed, and both skip a null
 * callback. The pay callback is set separately and read back through getPayCallback.
 */
package com.minozo.overseas.sdk;

import android.app.Activity;
import android.util.Log;

import com.minozo.overseas.sdk.callback.PayCallback;
import com.minozo.overseas.sdk.callback.SdkCallback;
import com.minozo.overseas.sdk.support.LYSDKBridge;

/**
 * 游戏调用的SDK入口
 */
public class SDKManager {
    private static final String TAG = "SDKManager";
    private static SDKManager instance;
    private Activity activity;
    private SdkCallback sdkCallback;
    private PayCallback payCallback;

    private SDKManager() {
    }

    public static SDKManager getInstance() {
        if (instance == null) {
            instance = new SDKManager();
        }
        return instance;
    }

    /**
     * Starts the channel SDK with the game's activity. A channel without an init plugin counts as
     * initialised.
     */
    public void init(Activity activity, SdkCallback callback) {
        // Both fields are stored before the bridge runs, because the unsupported path calls
        // onInitSuccess on this instance right away. That call needs sdkCallback already in place,
        // which is why the test sees "initSuccess" as soon as init returns.
        this.activity = activity;
        this.sdkCallback = callback;
        LYSDKBridge.initSdk(activity);
        LYSDKBridge.initThirdSdk(activity, new LYSDKBridge.UnsupportedCallback() {
            @Override
            public void onUnsupported() {
                onInitSuccess();
            }
        });
    }

    public void onInitSuccess() {
        Log.d(TAG, "onInitSuccess");
        if (sdkCallback != null) {
            sdkCallback.onInitSuccess();
        }
    }

    public void onInitFailed(String msg) {
        Log.d(TAG, "onInitFailed:" + msg);
        if (sdkCallback != null) {
            sdkCallback.onInitFailed(msg);
        }
    }

    public Activity getActivity() {
        return activity;
    }

    public SdkCallback getSdkCallback() {
        return sdkCallback;
    }

    public PayCallback getPayCallback() {
        return payCallback;
    }

    public void setPayCallback(PayCallback payCallback) {
        this.payCallback = payCallback;
    }
}
