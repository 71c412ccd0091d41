/*
 * Game-side hooks for init, login, logout and exit results; a login success hands over both the
 * channel's parameters and the server's user.
 */
package com.minozo.overseas.sdk.callback;

import com.minozo.overseas.sdk.bean.UserInfo;

import java.util.Map;

/**
 * 游戏实现的SDK回调
 */
public interface SdkCallback {
    void onInitSuccess();

    void onInitFailed(String msg);

    void onLoginSuccess(Map<String, String> params, UserInfo userInfo);

    void onLoginFailed(String msg);

    void onLogoutSuccess();

    void onLogoutFailed(String msg);

    void onExit();
}
