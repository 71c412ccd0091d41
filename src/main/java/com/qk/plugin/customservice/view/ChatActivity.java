/*
 * Builds the whole screen in code as one TextView filled from the current session bean, which it
 * reads once in onCreate. With a bean the text has two lines, e.g. "name (u1)" and then "hero (n1)
 * @ S1". Unset fields print as "null". A later change to the bean doesn't show until the activity
 * is created again.
 */
package com.qk.plugin.customservice.view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.qk.plugin.customservice.CustomServiceBean;
import com.qk.plugin.customservice.QKCustomService;

/**
 * 客服会话页面。没有客服服务器，只显示打开它的会话：玩家和角色
 */
public class ChatActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView sessionTv = new TextView(this);
        CustomServiceBean bean = QKCustomService.getInstance().getCustomServiceBean();
        // Opened from a notification before initCustomService, there is no session to show.
        if (bean != null) {
            sessionTv.setText(bean.getUsername() + " (" + bean.getUid() + ")\n"
                    + bean.getNickName() + " (" + bean.getNickNameId() + ") @ " + bean.getRoleServerName());
        }
        setContentView(sessionTv);
    }
}
