package com.minozo.lianyun;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps component type ids to class names and instantiates them by reflection. Keys 1, 2 and 3
 * match TYPE_LOGIN, TYPE_PAY and TYPE_INIT in LYSDK.
 */
public class ComponentFactory {
    private final Map<Integer, String> supportedComponents = new HashMap<>();
    private static final String TAG = ComponentFactory.class.getSimpleName();

    private static ComponentFactory instance;

    private ComponentFactory() {
    }

    public static ComponentFactory getInstance() {
        if (instance == null) {
            instance = new ComponentFactory();
        }
        return instance;
    }

    /**
     * Must run before initComponent. Until then the map is empty and every type yields null.
     */
    public void init(Context context) {
        loadComponentInfo(context);
    }

    private boolean isSupportComponent(int type) {
        return supportedComponents.containsKey(type);
    }

    private String getComponentName(int type) {
        return isSupportComponent(type) ? supportedComponents.get(type) : "";
    }

    public SDKParams getSDKParams2(Context context) {
        SDKParams sdkParams = null;
        // A missing properties file gives an empty map, so the params are never null here.
        Map<String, String> configs = Constants.getAssetPropConfig(context);
        sdkParams = new SDKParams(configs);
        return sdkParams;
    }

    private void loadComponentInfo(Context context) {
        supportedComponents.put(3, "com.minozo.overseas.sdk.third.ThirdInit");
        supportedComponents.put(1, "com.minozo.overseas.sdk.third.ThirdUser");
        supportedComponents.put(2, "com.minozo.overseas.sdk.third.ThirdPay");
    }

    public Object initComponent(int what) {
        Log.d(TAG, "initComponent type:" + what);

        if (!isSupportComponent(what)) {
            Log.d(TAG, "initComponent: The config of bcsdk is not support plugin type:" + what);
            return null;
        }
        String componentPart = getComponentName(what);
        if (!TextUtils.isEmpty(componentPart)) {
            try {
                Log.d(TAG, "initComponent to :" + componentPart);
                // The class must be loadable and have an accessible no-arg constructor. Any
                // failure is swallowed and ends at the log and null below.
                Class<?> thirdClass = Class.forName(componentPart);
                return thirdClass.newInstance();
            } catch (Exception e) {
            }
        }
        Log.e(TAG, "initComponent failed  ...   ");
        return null;
    }
}
