/*
 * Central entry point for the game: a lazily created singleton. init fills the ComponentFactory
 * table, loads the config into an SDKParams, starts the Init, User and Pay singletons and then
 * stores the listener. The remaining calls (initSDK, login, pay, logout and so on) forward to
 * those singletons. The lifecycle methods forward to an optional IActivityListener and do nothing
 * while none is set. init should come before initSDK: developInfo stays null until init runs, and
 * initSDK then skips recording the activity.
 */
package com.minozo.lianyun;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import com.minozo.lianyun.components.Init;
import com.minozo.lianyun.components.Pay;
import com.minozo.lianyun.components.User;

import java.util.HashMap;
import java.util.Map;

public class LYSDK {
    private static LYSDK instance;
    /**
     * Assigned only at the end of init, so getListener returns null before that and during the
     * three component init calls.
     */
    private ISDKListener listener;
    private SDKParams developInfo;
    private IActivityListener activityCallback;
    /**
     * Created on the first post from a background thread and reused for every later one.
     */
    private Handler mHandler;

    /**
     * These three values are the keys ComponentFactory maps to component classes.
     */
    public static final int TYPE_LOGIN = 1; // 社交SDK类型
    public static final int TYPE_PAY = 2; // 支付SDK类型
    public static final int TYPE_INIT = 3; // 初始化SDK 类型

    public ISDKListener getListener() {
        return listener;
    }

    public static LYSDK getInstance() {
        if (instance == null) {
            instance = new LYSDK();
        }
        return instance;
    }

    public SDKParams getSDKParams() {
        return developInfo;
    }

    public void setActivityCallback(IActivityListener activityCallback) {
        this.activityCallback = activityCallback;
    }

    //SDK初始化，所有sdk都执行一次
    public void init(Context context, ISDKListener listener) {
        // Each call replaces developInfo with a freshly loaded SDKParams, which drops any activity
        // set earlier through initSDK.
        ComponentFactory.getInstance().init(context);
        developInfo = ComponentFactory.getInstance().getSDKParams(context);//获取development配置信息
        Init.getInstance().init();
        User.getInstance().init();
        Pay.getInstance().init();
        this.listener = listener;
    }


    public void runOnMainThread(Runnable runnable) {
        // Off the main thread the runnable is queued on the main looper and runs later. On the
        // main thread it runs synchronously before this method returns.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            if (mHandler == null) {
                mHandler = new Handler(Looper.getMainLooper());
            }
            mHandler.post(runnable);
        } else {
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    //用户登录失败
    public Map<String, String> getLoginFailData(String msg) {
        Map<String, String> data = new HashMap<>();
        data.put("msg", msg);
        return data;
    }

    //用户登录成功
    public Map<String, String> getLoginSuccessData(String openid, String token) {
        Map<String, String> data = new HashMap<>();
        data.put("openid", openid);
        data.put("token", token);
        // Reads the type from User at call time, so it reflects whichever component User holds
        // then.
        data.put("socialite", User.getInstance().getSDKType());
        return data;
    }

    //渠道SDK初始化方法
    public boolean hasThirdInit() {
        return Init.getInstance().hasThirdInit();
    }

    public void initSDK(final Activity activity) {
        // Before init, developInfo is null and the activity is not stored, but Init.initSDK still
        // runs.
        if (developInfo != null) {
            developInfo.setActivity(activity);
        }
        Init.getInstance().initSDK();
    }

    //渠道SDK用户登录方法
    public void login() {
        User.getInstance().login();
    }

    public void gameAccount(String data) {
        User.getInstance().gameAccount(data);
    }

    /**
     * Passes the method-name string straight to User.isSupportMethod.
     */
    public boolean hasThirdUser(String types) {
        return User.getInstance().isSupportMethod(types);
    }

    public void logout() {
        User.getInstance().logout();
    }

    public void exit() {
        User.getInstance().exit();
    }

    //渠道SDK支付方法
    public boolean hasThirdPay() {
        return Pay.getInstance().hasThirdPay();
    }

    public Map<String, String> getPayParam() {
        return Pay.getInstance().getPayParam();
    }

    public void pay(PayParams payParams) {
        Pay.getInstance().pay(payParams);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This and each lifecycle forwarder below are no-ops until setActivityCallback supplies a
        // listener. Passing null to setActivityCallback turns them off again.
        if (activityCallback != null) {
            activityCallback.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onBackPressed() {
        if (activityCallback != null) {
            activityCallback.onBackPressed();
        }
    }

    public void onCreate() {
        if (activityCallback != null) {
            activityCallback.onCreate();
        }
    }

    public void onStart() {
        if (activityCallback != null) {
            activityCallback.onStart();
        }
    }

    public void onPause() {
        if (activityCallback != null) {
            activityCallback.onPause();
        }
    }

    public void onResume() {
        if (activityCallback != null) {
            activityCallback.onResume();
        }
    }

    public void onNewIntent(Intent intent) {
        if (activityCallback != null) {
            activityCallback.onNewIntent(intent);
        }
    }

    public void onStop() {
        if (activityCallback != null) {
            activityCallback.onStop();
        }
    }

    public void onDestroy() {
        if (activityCallback != null) {
            activityCallback.onDestroy();
        }
    }

    public void onRestart() {
        if (activityCallback != null) {
            activityCallback.onRestart();
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (activityCallback != null) {
            activityCallback.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (activityCallback != null) {
            activityCallback.onConfigurationChanged(newConfig);
        }
    }
}
