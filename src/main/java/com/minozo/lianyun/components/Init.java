/*
 * Wraps the optional channel init plugin in a singleton created on first getInstance. init() asks
 * ComponentFactory for the TYPE_INIT component and stores it. initSDK() then forwards to that
 * plugin, or only logs when none was loaded. init() must run before hasThirdInit or initSDK can
 * see a plugin.
 */
package com.minozo.lianyun.components;

import android.util.Log;

import com.minozo.lianyun.ComponentFactory;
import com.minozo.lianyun.IInit;
import com.minozo.lianyun.LYSDK;

/**
 * 初始化组件，持有ComponentFactory按TYPE_INIT加载的渠道插件
 */
public class Init {
    private static final String TAG = Init.class.getSimpleName();
    private static Init instance;
    private IInit initPlugin;

    private Init() {
    }

    public static Init getInstance() {
        if (instance == null) {
            instance = new Init();
        }
        return instance;
    }

    /**
     * The plugin is null when its class cannot be loaded.
     */
    public void init() {
        initPlugin = (IInit) ComponentFactory.getInstance().initComponent(LYSDK.TYPE_INIT);
    }

    public boolean hasThirdInit() {
        return initPlugin != null;
    }

    public void initSDK() {
        if (initPlugin == null) {
            Log.d(TAG, "initSDK: no init plugin");
            return;
        }
        initPlugin.initSDK();
    }
}
