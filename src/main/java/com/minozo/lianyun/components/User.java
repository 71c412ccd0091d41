/*
 * Singleton front for the channel account plugin loaded under TYPE_LOGIN. After init(), each call
 * forwards to the plugin. With no plugin, the actions only log, getSDKType returns null and
 * isSupportMethod returns false. The test resets the static instance, and the User it then gets
 * has no plugin until init() runs again.
 */
package com.minozo.lianyun.components;

import android.util.Log;

import com.minozo.lianyun.ComponentFactory;
import com.minozo.lianyun.IUser;
import com.minozo.lianyun.LYSDK;

/**
 * 用户组件，持有ComponentFactory按TYPE_LOGIN加载的渠道插件
 */
public class User {
    private static final String TAG = User.class.getSimpleName();
    private static User instance;
    private IUser userPlugin;

    private User() {
    }

    public static User getInstance() {
        if (instance == null) {
            instance = new User();
        }
        return instance;
    }

    /**
     * The plugin is null when its class cannot be loaded.
     */
    public void init() {
        userPlugin = (IUser) ComponentFactory.getInstance().initComponent(LYSDK.TYPE_LOGIN);
    }

    public boolean isSupportMethod(String methodName) {
        // Short-circuits on a missing plugin, so an unloaded channel reports every method as
        // unsupported instead of throwing.
        return userPlugin != null && userPlugin.isSupportMethod(methodName);
    }

    public String getSDKType() {
        if (userPlugin == null) {
            Log.d(TAG, "getSDKType: no user plugin");
            // Null, not an empty string, marks the missing plugin, so callers must handle null.
            return null;
        }
        return userPlugin.getSDKType();
    }

    public void login() {
        if (userPlugin == null) {
            Log.d(TAG, "login: no user plugin");
            return;
        }
        userPlugin.login();
    }

    public void logout() {
        if (userPlugin == null) {
            Log.d(TAG, "logout: no user plugin");
            return;
        }
        userPlugin.logout();
    }

    public void exit() {
        if (userPlugin == null) {
            Log.d(TAG, "exit: no user plugin");
            return;
        }
        userPlugin.exit();
    }

    public void gameAccount(String data) {
        if (userPlugin == null) {
            Log.d(TAG, "gameAccount: no user plugin");
            return;
        }
        userPlugin.gameAccount(data);
    }
}
