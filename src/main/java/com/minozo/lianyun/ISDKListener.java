/*
 * Result sink for the channel SDK's init, login, pay, logout and exit flows; every call except
 * exit carries a status code.
 */
package com.minozo.lianyun;

import java.util.Map;

/**
 * Receives the results of the channel SDK. The codes are read by LYSDKBridge: init 8, login 1,
 * logout 3 and pay 5 mean success, any other code is a failure.
 */
public interface ISDKListener {
    void onInitResult(int code, String msg);

    void onLoginResult(int code, Map<String, String> params);

    void onPayResult(int code, String msg);

    void onLogoutResult(int code, String msg);

    void onExitResult();
}
