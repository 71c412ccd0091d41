/*
 * Connects this SDK to the LYSDK library in both directions. initSdk registers one listener that
 * turns LYSDK result codes into calls on whatever callbacks SDKManager holds at that moment. The
 * other methods forward requests to LYSDK after asking it whether the matching feature is
 * provided. Results of login, pay, logout and exit reach the game only through the listener that
 * initSdk registers, not through return values.
 */
package com.minozo.overseas.sdk.support;

import android.app.Activity;
import android.content.Context;

import com.minozo.lianyun.ISDKListener;
import com.minozo.lianyun.LYSDK;
import com.minozo.lianyun.PayParams;
import com.minozo.overseas.sdk.SDKManager;
import com.minozo.overseas.sdk.callback.PayCallback;
import com.minozo.overseas.sdk.callback.SdkCallback;
import com.minozo.overseas.sdk.bean.PayResponse;
import com.minozo.overseas.sdk.bean.SDKGameRoleParam;
import com.minozo.overseas.sdk.bean.SDKPayParam;
import com.minozo.overseas.sdk.util.GsonUtil;

import java.util.Map;

/**
 * 调用连云SDK
 */
public class LYSDKBridge {

    public static void initSdk(Context context) {
        LYSDK sdk = LYSDK.getInstance();
        sdk.init(context, new ISDKListener() {
            @Override
            public void onInitResult(int code, String msg) {
                // Only code 8 counts as success; any other code passes msg to SDKManager as a
                // failure.
                if (code == 8) {
                    SDKManager.getInstance().onInitSuccess();
                } else {
                    SDKManager.getInstance().onInitFailed(msg);
                }
            }

            @Override
            public void onLoginResult(int code, Map<String, String> params) {
                // The callback is fetched when the event arrives, not at registration, so one set
                // after initSdk is still reached; when none is set, the result is dropped.
                SdkCallback callback = SDKManager.getInstance().getSdkCallback();
                if (callback == null) {
                    return;
                }
                // Code 1 passes LYSDK's params map straight through with null as the second
                // argument. Otherwise the "msg" entry is used when present and non-null, and a
                // fixed fallback text is used when it is not.
                if (code == 1) {
                    callback.onLoginSuccess(params, null);
                } else {
                    if (params.containsKey("msg") && params.get("msg") != null) {
                        callback.onLoginFailed(params.get("msg"));
                    } else {
                        callback.onLoginFailed("\u5931\u8d25~");
                    }
                }
            }

            @Override
            public void onPayResult(int code, String msg) {
                PayCallback callback = SDKManager.getInstance().getPayCallback();
                if (callback == null) {
                    return;
                }
                // Only code 5 is success; any other code forwards msg as the failure reason.
                if (code == 5) {
                    callback.onPaySuccess();
                } else {
                    callback.onPayFailed(msg);
                }
            }

            @Override
            public void onLogoutResult(int code, String msg) {
                SdkCallback callback = SDKManager.getInstance().getSdkCallback();
                if (callback == null) {
                    return;
                }
                // Only code 3 is success; any other code forwards msg.
                if (code == 3) {
                    callback.onLogoutSuccess();
                } else {
                    callback.onLogoutFailed(msg);
                }
            }

            @Override
            public void onExitResult() {
                // Exit carries no result code and is forwarded whenever a callback is set.
                SdkCallback callback = SDKManager.getInstance().getSdkCallback();
                if (callback == null) {
                    return;
                }
                callback.onExit();
            }
        });
    }

    /**
     * login, logout and exit run the third-party action only when LYSDK reports support for
     * that key. Otherwise onUnsupported lets the caller run its own flow.
     */
    public static void login(UnsupportedCallback callback) {
        LYSDK sdk = LYSDK.getInstance();
        if (sdk.hasThirdUser("login")) {
            sdk.login();
        } else {
            callback.onUnsupported();
        }
    }

    public static void logout(UnsupportedCallback callback) {
        LYSDK sdk = LYSDK.getInstance();
        if (sdk.hasThirdUser("logout")) {
            sdk.logout();
        } else {
            callback.onUnsupported();
        }
    }

    public static void exit(UnsupportedCallback callback) {
        LYSDK sdk = LYSDK.getInstance();
        if (sdk.hasThirdUser("exit")) {
            sdk.exit();
        } else {
            callback.onUnsupported();
        }
    }

    /**
     * Gated by hasThirdInit rather than a hasThirdUser key; it initializes the third-party SDK
     * with the activity, or hands control back through onUnsupported.
     */
    public static void initThirdSdk(Activity activity, UnsupportedCallback callback) {
        LYSDK sdk = LYSDK.getInstance();
        if (sdk.hasThirdInit()) {
            sdk.initSDK(activity);
        } else {
            callback.onUnsupported();
        }
    }

    /**
     * Unlike the other actions this has no fallback: when the "gameAccount" key is not supported,
     * the call does nothing. The role is sent as JSON.
     */
    public static void reportGameAccount(SDKGameRoleParam roleParam) {
        LYSDK sdk = LYSDK.getInstance();
        if (sdk.hasThirdUser("gameAccount")) {
            sdk.gameAccount(GsonUtil.bean2Json(roleParam));
        }
    }

    /**
     * Merges three sources into PayParams. The server's order response supplies order number,
     * amount, currency and goods name. The game's pay request supplies its own order number and
     * goods id. The role supplies id, name, level and zone. It also adds the user id from
     * UserManager and the whole response as JSON. The outcome arrives through onPayResult.
     */
    public static void pay(PayResponse response, SDKPayParam payParam, SDKGameRoleParam roleParam,
                           UnsupportedCallback callback) {
        LYSDK sdk = LYSDK.getInstance();
        if (sdk.hasThirdPay()) {
            PayParams params = new PayParams();
            params.setUserId(UserManager.getInstance().getUserId());//用户ID
            params.setOrderId(response.getOrder_num());
            params.setPrice(response.getAmount());
            params.setPay_currency(response.getPay_currency());
            params.setProductName(response.getGoods_name());
            params.setCpOrderNum(payParam.getCpOrderNum());//外部订单号
            params.setProductId(payParam.getGoodsId());//商品ID
            params.setRoleId(roleParam.getGameRoleId());//角色ID
            params.setRoleName(roleParam.getGameRoleName());//角色名称
            params.setRoleLevel(roleParam.getGameRoleLevel());//角色等级
            params.setServerId(roleParam.getZoneId());//区服ID
            params.setServerName(roleParam.getZoneName());//区服名称
            params.setResponse(GsonUtil.bean2Json(response));
            sdk.pay(params);
        } else {
            callback.onUnsupported();
        }
    }

    /**
     * Lets a caller run its own implementation when LYSDK does not provide the requested feature.
     */
    public interface UnsupportedCallback {
        void onUnsupported();
    }
}
