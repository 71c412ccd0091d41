/*
 * Channel account plugin covering login, logout, exit, role reporting and a check of which methods
 * it supports.
 */
package com.minozo.lianyun;

/**
 * 渠道用户插件，由ComponentFactory按TYPE_LOGIN加载
 */
public interface IUser {
    boolean isSupportMethod(String methodName);

    String getSDKType();

    void login();

    void logout();

    void exit();

    void gameAccount(String data);
}
