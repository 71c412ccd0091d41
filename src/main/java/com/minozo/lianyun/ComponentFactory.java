/*
 * Maps the three LYSDK component type constants to fixed class names and builds instances of them
 * by reflection. init must run first to fill the table; until then initComponent returns null for
 * every type. getSDKParams is separate: on each call it wraps the key/value pairs that Constants
 * reads from the properties asset in a new SDKParams.
 */
package com.minozo.lianyun;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps the component types TYPE_LOGIN, TYPE_PAY and TYPE_INIT of LYSDK to class names and
 * instantiates them by reflection.
 */
public class ComponentFactory {
    /**
     * Keyed by TYPE_INIT, TYPE_LOGIN or TYPE_PAY and filled only by loadComponentInfo.
     */
    private final Map<Integer, String> supportedComponents = new HashMap<>();
    private static final String TAG = ComponentFactory.class.getSimpleName();

    private static ComponentFactory instance;

    private ComponentFactory() {
    }

    /**
     * Created lazily on the first call and returned on every later one, so the table filled by
     * init stays in place for later initComponent calls.
     */
    public static ComponentFactory getInstance() {
        if (instance == null) {
            instance = new ComponentFactory();
        }
        return instance;
    }

    public void init(Context context) {
        loadComponentInfo(context);
    }

    private boolean isSupportComponent(int type) {
        return supportedComponents.containsKey(type);
    }

    private String getComponentName(int type) {
        return isSupportComponent(type) ? supportedComponents.get(type) : "";
    }

    public SDKParams getSDKParams(Context context) {
        Map<String, String> configs = Constants.getAssetPropConfig(context);
        return new SDKParams(configs);
    }

    private void loadComponentInfo(Context context) {
        supportedComponents.put(LYSDK.TYPE_INIT, "com.minozo.overseas.sdk.third.ThirdInit");
        supportedComponents.put(LYSDK.TYPE_LOGIN, "com.minozo.overseas.sdk.third.ThirdUser");
        supportedComponents.put(LYSDK.TYPE_PAY, "com.minozo.overseas.sdk.third.ThirdPay");
    }

    /**
     * Builds a new object through the mapped class's no-arg constructor. It returns null when the
     * type is not in the table or when loading or instantiating throws. For example, 2 yields a
     * ThirdPay instance and 7 yields null.
     */
    public Object initComponent(int what) {
        Log.d(TAG, "initComponent type:" + what);

        if (!isSupportComponent(what)) {
            Log.d(TAG, "initComponent: The config of bcsdk is not support plugin type:" + what);
            return null;
        }
        String componentName = getComponentName(what);
        if (!TextUtils.isEmpty(componentName)) {
            try {
                Log.d(TAG, "initComponent to :" + componentName);
                Class<?> thirdClass = Class.forName(componentName);
                return thirdClass.newInstance();
            } catch (Exception e) {
            }
        }
        // Reached after any exception from forName or newInstance, and also when the mapped name
        // is empty.
        Log.e(TAG, "initComponent failed  ...   ");
        return null;
    }
}
