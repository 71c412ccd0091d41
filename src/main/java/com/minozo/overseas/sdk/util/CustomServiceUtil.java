/*
 * Drives the optional Quick customer-service plugin: starting it, configuring it with the
 * logged-in user and game role, opening its chat screen and stopping it. Every plugin call is
 * posted through MainThreadRunner. Each call is made only after isQKAvailable finds the plugin
 * class at runtime, so the methods can be called when the plugin is not bundled. initCustomService
 * supplies the bean that carries the app id and the user and role data.
 */
package com.minozo.overseas.sdk.util;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.qk.plugin.customservice.CustomServiceBean;
import com.qk.plugin.customservice.QKCustomService;
import com.minozo.overseas.sdk.bean.SDKGameRoleParam;
import com.minozo.overseas.sdk.bean.UserInfo;
import com.minozo.overseas.sdk.common.ClassUtil;
import com.minozo.overseas.sdk.support.MainThreadRunner;
import com.minozo.overseas.sdk.support.UserManager;

/**
 * Quick 客服插件
 */
public class CustomServiceUtil {
    private static final String TAG = "QKCustomServiceUtil";

    /**
     * Checks for the plugin class by name through ClassUtil on every call rather than caching the
     * answer.
     */
    private static boolean isQKAvailable() {
        return ClassUtil.hasClass("com.qk.plugin.customservice.QKCustomService");
    }

    public static void startCustomService(final Activity activity) {
        MainThreadRunner.runOnUiThread(activity, new Runnable() {
            @Override
            public void run() {
                // Start and stop skip silently when the plugin is absent, while init and open show
                // a toast instead.
                if (isQKAvailable()) {
                    Log.d(TAG, "onStart~");
                    QKCustomService.getInstance().onStart(activity);
                }
            }
        });
    }

    public static void initCustomService(final Activity activity, final SDKGameRoleParam roleParam) {
        Log.d(TAG, "initQKCustomService~");
        // User info and the app id are read on the calling thread before posting. An empty app id
        // ends the call without touching the plugin or showing a toast.
        final UserInfo userInfo = UserManager.getInstance().getUserInfo();//获取登录信息
        final String appId = UserManager.getInstance().getConfig().getQuick_app_id();//获取appid

        if (TextUtils.isEmpty(appId)) {
            Log.d(TAG, "QKCustomService appId 为空~");
            return;
        }

        MainThreadRunner.runOnUiThread(activity, new Runnable() {
            @Override
            public void run() {
                if (isQKAvailable()) {
                    CustomServiceBean customServiceBean = new CustomServiceBean();
                    // Fields with no source here (balance, VIP level, channel code, icon) are sent
                    // as empty strings, and the zone id fills the server-name field.
                    customServiceBean.setUid(userInfo.getUser_id());
                    customServiceBean.setUsername(userInfo.getAccount());
                    customServiceBean.setUserBalance("");
                    customServiceBean.setNickNameId(roleParam.getGameRoleId());
                    customServiceBean.setNickName(roleParam.getGameRoleName());
                    customServiceBean.setRoleServerName(roleParam.getZoneId());
                    customServiceBean.setAppId(appId);
                    customServiceBean.setVipLevel("");
                    customServiceBean.setChannelCode("");
                    customServiceBean.setIconUrl("");
                    QKCustomService.getInstance().setCustomServiceBean(customServiceBean);
                } else {
                    ToastUtil.show(activity, "Quick Resources not introduced~");
                }
            }
        });
    }

    public static void stopCustomService(final Activity activity) {
        MainThreadRunner.runOnUiThread(activity, new Runnable() {
            @Override
            public void run() {
                if (isQKAvailable()) {
                    Log.d(TAG, "onDestroy~");
                    QKCustomService.getInstance().onDestroy(activity);
                }
            }
        });
    }

    public static void openCustomService(final Activity activity) {
        Log.d(TAG, "goQKCustomService~");
        MainThreadRunner.runOnUiThread(activity, new Runnable() {
            @Override
            public void run() {
                if (isQKAvailable()) {
                    // Opens the plugin's chat screen on top of this activity.
                    QKCustomService.getInstance().goChatActivity(activity);
                } else {
                    ToastUtil.show(activity, "Quick Resources not introduced~");
                }
            }
        });
    }
}
