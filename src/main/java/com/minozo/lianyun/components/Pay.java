/*
 * Singleton front for the channel payment plugin that ComponentFactory loads under TYPE_PAY.
 * init() must run first. Until then, or when loading yields null, getPayParam returns an empty map
 * and pay() only logs, so callers never need a null check.
 */
package com.minozo.lianyun.components;

import android.util.Log;

import com.minozo.lianyun.ComponentFactory;
import com.minozo.lianyun.IPay;
import com.minozo.lianyun.LYSDK;
import com.minozo.lianyun.PayParams;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付组件，持有ComponentFactory按TYPE_PAY加载的渠道插件
 */
public class Pay {
    private static final String TAG = Pay.class.getSimpleName();
    private static Pay instance;
    private IPay payPlugin;

    private Pay() {
    }

    public static Pay getInstance() {
        if (instance == null) {
            instance = new Pay();
        }
        return instance;
    }

    /**
     * The plugin is null when its class cannot be loaded.
     */
    public void init() {
        payPlugin = (IPay) ComponentFactory.getInstance().initComponent(LYSDK.TYPE_PAY);
    }

    public boolean hasThirdPay() {
        return payPlugin != null;
    }

    public Map<String, String> getPayParam() {
        if (payPlugin == null) {
            Log.d(TAG, "getPayParam: no pay plugin");
            // A new map on every call, so entries a caller adds don't show up in later calls.
            return new HashMap<>();
        }
        return payPlugin.getPayParam();
    }

    public void pay(PayParams params) {
        if (payPlugin == null) {
            Log.d(TAG, "pay: no pay plugin");
            return;
        }
        payPlugin.pay(params);
    }
}
