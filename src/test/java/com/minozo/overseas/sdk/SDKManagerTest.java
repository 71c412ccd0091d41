/*
 * Robolectric tests of the SDK flow through SDKManager, LYSDKBridge and LYSDK. Each test gets a
 * fresh activity, has ThirdPay reset to unpaid and runs SDKManager.init again. The callbacks
 * append a label to events, so index 0 holds init's result and later entries show what each call
 * delivered. setUp resets only ThirdPay and the SDKManager callbacks. Other singleton state, such
 * as SDKParams entries, the User instance and UserManager's user, is not reset here and can carry
 * from one test to the next.
 */
package com.minozo.overseas.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;

import com.google.gson.Gson;
import com.minozo.lianyun.IActivityListener;
import com.minozo.lianyun.LYSDK;
import com.minozo.lianyun.SDKParams;
import com.minozo.lianyun.components.User;
import com.minozo.overseas.sdk.bean.PayResponse;
import com.minozo.overseas.sdk.bean.SDKGameRoleParam;
import com.minozo.overseas.sdk.bean.SDKPayParam;
import com.minozo.overseas.sdk.bean.UserInfo;
import com.minozo.overseas.sdk.callback.PayCallback;
import com.minozo.overseas.sdk.callback.SdkCallback;
import com.minozo.overseas.sdk.support.LYSDKBridge;
import com.minozo.overseas.sdk.support.UserManager;
import com.minozo.overseas.sdk.third.ThirdPay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SDKManagerTest {
    /**
     * Ordered log of callback labels; the assertions index into it, with init taking index 0.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * The map from the last onLoginSuccess, kept so the login fields can be checked.
     */
    private Map<String, String> loginParams;
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each test starts unpaid; payIsUnpaidUnlessSetPaid switches it on part-way through.
        ThirdPay.setPaid(false);
        // Running init again replaces the callback that fills this test's events, and init itself
        // adds "initSuccess" before returning.
        SDKManager.getInstance().init(activity, new SdkCallback() {
            public void onInitSuccess() { events.add("initSuccess"); }
            public void onInitFailed(String msg) { events.add("initFailed:" + msg); }
            public void onLoginSuccess(Map<String, String> params, UserInfo userInfo) { loginParams = params; events.add("loginSuccess"); }
            public void onLoginFailed(String msg) { events.add("loginFailed:" + msg); }
            public void onLogoutSuccess() { events.add("logoutSuccess"); }
            public void onLogoutFailed(String msg) { events.add("logoutFailed:" + msg); }
            public void onExit() { events.add("exit"); }
        });
        SDKManager.getInstance().setPayCallback(new PayCallback() {
            public void onPaySuccess() { events.add("paySuccess"); }
            public void onPayFailed(String msg) { events.add("payFailed:" + msg); }
        });
    }

    /**
     * Records "unsupported" when the bridge finds no plugin for a call, so that outcome shows up
     * in events.
     */
    private LYSDKBridge.UnsupportedCallback unsupported() {
        return () -> events.add("unsupported");
    }

    @Test
    public void initReadsConfigAndReachesCallback() {
        // Init already ran in setUp, so there is exactly one success callback and nothing else.
        assertEquals(Collections.singletonList("initSuccess"), events);
        SDKParams params = LYSDK.getInstance().getSDKParams();
        // The same config value reads as text and as an Integer, so the typed getters parse the
        // stored string.
        assertEquals("1", params.getString("pay_type"));
        assertEquals(Integer.valueOf(1), params.getInt("pay_type"));
        // getActivity returns the activity given to SDKManager.init.
        assertSame(activity, params.getActivity());
    }

    @Test
    public void initWithoutActivityFails() {
        // A null activity is reported through onInitFailed, not through the unsupported callback.
        // The check reads index 1 because init already filled index 0.
        LYSDKBridge.initThirdSdk(null, unsupported());
        assertEquals("initFailed:init failed: no activity", events.get(1));
    }

    @Test
    public void sdkParamsTypedGetters() {
        SDKParams params = LYSDK.getInstance().getSDKParams();
        // A missing key gives null from getInt, not a default number.
        assertNull(params.getInt("absent"));
        params.put("flag", "yes");
        // "yes" reads as false and "TRUE" as true, so only the word true counts, in any case.
        assertFalse(params.getBoolean("flag"));
        params.put("flag", "TRUE");
        assertTrue(params.getBoolean("flag"));
        params.put("n", "12a");
        // Non-numeric text throws NumberFormatException instead of returning null.
        assertThrows(NumberFormatException.class, () -> params.getInt("n"));
        params.put("n", "40000");
        assertEquals(Long.valueOf(40000), params.getLong("n"));
        // 40000 fits a long but is above Short's maximum of 32767, so getShort throws.
        assertThrows(NumberFormatException.class, () -> params.getShort("n"));
    }

    @Test
    public void loginSignsInTheConfiguredAccount() {
        // The configured openid is the account that login signs in; without it login fails, as
        // loginFailures shows.
        LYSDK.getInstance().getSDKParams().put("openid", "player-1");
        LYSDKBridge.login(unsupported());
        assertEquals("loginSuccess", events.get(1));
        assertEquals("player-1", loginParams.get("openid"));
        // The login parameters mark the channel as "third" in socialite and carry a non-empty
        // token.
        assertEquals("third", loginParams.get("socialite"));
        assertFalse(loginParams.get("token").isEmpty());
    }

    @Test
    public void loginFailures() {
        // No openid is configured here, so login reports a failure message.
        LYSDKBridge.login(unsupported());
        assertEquals("loginFailed:no account to sign in", events.get(1));
        // Calls the listener directly with code 2, which is not the login success code 1. It lands
        // in onLoginFailed with the default message from getLoginFailData(null).
        LYSDK.getInstance().getListener().onLoginResult(2, LYSDK.getInstance().getLoginFailData(null));
        assertEquals("loginFailed:\u5931\u8d25~", events.get(2));
        // Dropping the User singleton gives a fresh instance with no plugin, so login takes the
        // unsupported path.
        ReflectionHelpers.setStaticField(User.class, "instance", null);
        LYSDKBridge.login(unsupported());
        assertEquals("unsupported", events.get(3));
    }

    @Test
    public void logoutExitAndGameAccount() {
        LYSDKBridge.logout(unsupported());
        LYSDKBridge.exit(unsupported());
        // Logout and exit succeed in call order and "unsupported" never appears, so the user
        // plugin handled both.
        assertEquals(Arrays.asList("initSuccess", "logoutSuccess", "exit"), events);
        SDKGameRoleParam role = new SDKGameRoleParam();
        role.setGameRoleId("r1");
        LYSDKBridge.reportGameAccount(role);
        // Reporting the account logs the role as JSON under the tag ThirdUser; the unset role
        // fields are absent from that JSON.
        assertEquals("gameAccount:{\"gameRoleId\":\"r1\"}", ShadowLog.getLogsForTag("ThirdUser").get(0).msg);
    }

    @Test
    public void payIsUnpaidUnlessSetPaid() {
        PayResponse response = new Gson().fromJson(
                "{\"order_num\":\"ORD-1\",\"amount\":\"6.99\",\"pay_currency\":\"USD\",\"goods_name\":\"Gems\"}", PayResponse.class);
        SDKPayParam payParam = new SDKPayParam();
        payParam.setGoodsId("goods-9");
        SDKGameRoleParam role = new SDKGameRoleParam();
        role.setGameRoleId("r1");
        role.setZoneId("z1");
        // Stores user u1 in UserManager before paying.
        UserManager.getInstance().setUserInfo(new Gson().fromJson("{\"user_id\":\"u1\"}", UserInfo.class));
        LYSDKBridge.pay(response, payParam, role, unsupported());
        // While unpaid, the failure message lists the order number, goods id, amount and currency,
        // role and zone: ORD-1, goods-9, 6.99 USD, r1 and z1.
        assertEquals("payFailed:unpaid order ORD-1 (goods-9, 6.99 USD, role r1 on z1)", events.get(1));
        ThirdPay.setPaid(true);
        LYSDKBridge.pay(response, payParam, role, unsupported());
        assertEquals("paySuccess", events.get(2));
        // getPayParam returns the plugin's map, here only pay_type from the config.
        assertEquals(Collections.singletonMap("pay_type", "1"), LYSDK.getInstance().getPayParam());
    }

    @Test
    public void lifecycleReachesRegisteredListener() {
        List<String> calls = new ArrayList<>();
        LYSDK sdk = LYSDK.getInstance();
        sdk.setActivityCallback(null);
        // With no listener set, forwarding must not throw, and nothing is recorded for this call.
        sdk.onStart();
        // A dynamic proxy records each forwarded method name, so one assertion checks both that
        // every call reaches the listener and the order they arrive in.
        sdk.setActivityCallback((IActivityListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IActivityListener.class}, (proxy, method, args) -> calls.add(method.getName())));
        sdk.onActivityResult(1, 2, new Intent());
        sdk.onBackPressed();
        sdk.onCreate();
        sdk.onStart();
        sdk.onPause();
        sdk.onResume();
        sdk.onNewIntent(new Intent());
        sdk.onStop();
        sdk.onDestroy();
        sdk.onRestart();
        sdk.onRequestPermissionsResult(1, new String[0], new int[0]);
        sdk.onConfigurationChanged(new Configuration());
        assertEquals(Arrays.asList("onActivityResult", "onBackPressed", "onCreate", "onStart", "onPause", "onResume",
                "onNewIntent", "onStop", "onDestroy", "onRestart", "onRequestPermissionsResult",
                "onConfigurationChanged"), calls);
    }

    @Test
    public void runOnMainThreadFromBackground() throws InterruptedException {
        List<Boolean> onMain = new ArrayList<>();
        // Posted from a worker thread, the task must wait for the main looper instead of running
        // on the worker.
        Thread worker = new Thread(() -> LYSDK.getInstance().runOnMainThread(
                () -> onMain.add(Looper.myLooper() == Looper.getMainLooper())));
        worker.start();
        worker.join();
        // join() ensures the worker has finished posting, so an empty list shows the task is
        // queued and has not run inline.
        assertTrue(onMain.isEmpty());
        // Idling the paused main looper runs the queued task, and the recorded true confirms it
        // ran on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(true), onMain);
    }
}
