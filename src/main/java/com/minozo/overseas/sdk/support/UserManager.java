/*
 * Process-wide store for the logged-in user and the server config, created on first getInstance
 * and shared by every caller. Setting the user info to null clears the login, and getUserId then
 * returns null. Neither setter copies the object it stores.
 */
package com.minozo.overseas.sdk.support;

import com.minozo.overseas.sdk.bean.ConfigInfo;
import com.minozo.overseas.sdk.bean.UserInfo;

/**
 * 保存登录用户信息和SDK配置
 */
public class UserManager {
    private static UserManager instance;
    private UserInfo userInfo;
    private ConfigInfo config;

    private UserManager() {
    }

    public static UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Null until user info is set.
     */
    public String getUserId() {
        return userInfo == null ? null : userInfo.getUser_id();
    }

    public ConfigInfo getConfig() {
        return config;
    }

    public void setConfig(ConfigInfo config) {
        this.config = config;
    }
}
