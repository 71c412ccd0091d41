/*
 * Singleton entry point for the customer-service plugin. It holds the session bean that
 * ChatActivity displays and opens the chat. It also ties QKNotification's static context and
 * receiver state to the game activity. onStart sets that state up and onDestroy undoes it. The
 * bean doesn't depend on either call and stays set across both.
 */
package com.qk.plugin.customservice;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.qk.plugin.customservice.view.ChatActivity;
import com.qk.plugin.customservice.view.QKNotification;

/**
 * 客服插件入口
 */
public class QKCustomService {
    private static final String TAG = "QKCustomService";
    private static QKCustomService instance;
    private CustomServiceBean customServiceBean;

    private QKCustomService() {
    }

    public static QKCustomService getInstance() {
        if (instance == null) {
            instance = new QKCustomService();
        }
        return instance;
    }

    public void setCustomServiceBean(CustomServiceBean customServiceBean) {
        this.customServiceBean = customServiceBean;
    }

    public CustomServiceBean getCustomServiceBean() {
        return customServiceBean;
    }

    public void goChatActivity(Activity activity) {
        // Started from an Activity context, so no new-task flag is needed. ChatActivity reads the
        // bean once when it is created, so set the bean before calling this.
        activity.startActivity(new Intent(activity, ChatActivity.class));
    }

    /**
     * The game's activity becomes the context that a notification tap starts the chat from, and
     * the click receiver is registered on its application.
     */
    public void onStart(Activity activity) {
        Log.d(TAG, "onStart");
        QKNotification.mCtx = activity;
        // This flag stops the receiver from being registered twice, since onStart can run on every
        // activity start.
        if (!QKNotification.isAlreadyResgist) {
            QKNotification.registReceiver(activity);
        }
    }

    /**
     * Unregisters the click receiver and drops the activity, so the next notification registers
     * again.
     */
    public void onDestroy(Activity activity) {
        Log.d(TAG, "onDestroy");
        if (QKNotification.isAlreadyResgist) {
            QKNotification.unRegist(activity);
            // The flag is cleared only after unregistering, so the next onStart registers again.
            QKNotification.isAlreadyResgist = false;
        }
        QKNotification.mCtx = null;
    }
}
