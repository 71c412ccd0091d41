/*
 * Plays a game's whole use of the SDK in one Robolectric test that prints each result instead of
 * asserting it. It initializes SDKManager with callbacks, signs in and reports a role through
 * LYSDKBridge, places an order, sets up YLReport with PrintReport and sends a login, checks an
 * email field, then opens customer service and posts a notification. All steps share the one game
 * activity and singletons such as LYSDK and UserManager, so their order matters. The openid param
 * must be set before login, the user and config before customer service, and the sound and
 * executor before notify. The test fails only if a step throws.
 */
package com.sky.trip;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.minozo.lianyun.LYSDK;
import com.minozo.overseas.sdk.SDKManager;
import com.minozo.overseas.sdk.bean.ConfigInfo;
import com.minozo.overseas.sdk.bean.PayResponse;
import com.minozo.overseas.sdk.bean.SDKGameRoleParam;
import com.minozo.overseas.sdk.bean.SDKPayParam;
import com.minozo.overseas.sdk.bean.UserInfo;
import com.minozo.overseas.sdk.callback.PayCallback;
import com.minozo.overseas.sdk.callback.SdkCallback;
import com.minozo.overseas.sdk.support.FormValidator;
import com.minozo.overseas.sdk.support.LYSDKBridge;
import com.minozo.overseas.sdk.support.UserManager;
import com.minozo.overseas.sdk.util.CustomServiceUtil;
import com.minozo.report.IReport;
import com.minozo.report.YLReport;
import com.qk.plugin.customservice.utils.QKResourceUtil;
import com.qk.plugin.customservice.view.QKNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.util.Collections;
import java.util.Map;

/**
 * The game's part, played under Robolectric: run with `mvn -q test -Dtest=Example`.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    /** The game's own report, named in the report config JSON. */
    public static class PrintReport implements IReport {
        /**
         * Prints the value's toString: the default object form for an Activity, or e.g. "{uid=u1}"
         * for a map.
         */
        private void print(String event, Object value) { System.out.println("report " + event + ": " + value); }
        public void onCreate(Activity activity) { print("onCreate", activity); }
        public void onPause(Activity activity) { print("onPause", activity); }
        public void onRestart(Activity activity) { print("onRestart", activity); }
        public void onResume(Activity activity) { print("onResume", activity); }
        public void onStart(Activity activity) { print("onStart", activity); }
        public void onStop(Activity activity) { print("onStop", activity); }
        public void onDestroy(Activity activity) { print("onDestroy", activity); }
        public void fistOpen(Map<String, String> paramsMap) { print("fistOpen", paramsMap); }
        public void open(Map<String, String> paramsMap) { print("open", paramsMap); }
        public void login(Map<String, String> paramsMap) { print("login", paramsMap); }
        public void logout(Map<String, String> paramsMap) { print("logout", paramsMap); }
        public void register(Map<String, String> paramsMap) { print("register", paramsMap); }
        public void createRole(Map<String, String> paramsMap) { print("createRole", paramsMap); }
        public void order(Map<String, String> paramsMap) { print("order", paramsMap); }
        public void pay(boolean isPayEvent, Map<String, String> paramsMap) { print("pay " + isPayEvent, paramsMap); }
        public void other(Map<String, String> paramsMap) { print("other", paramsMap); }
    }

    @Test
    public void playTheGame() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // Each callback only prints, so the console shows which init, login, logout and exit
        // outcomes SDKManager passed on.
        SDKManager.getInstance().init(game, new SdkCallback() {
            public void onInitSuccess() { System.out.println("init: success"); }
            public void onInitFailed(String msg) { System.out.println("init: failed " + msg); }
            public void onLoginSuccess(Map<String, String> params, UserInfo userInfo) { System.out.println("login: success " + params); }
            public void onLoginFailed(String msg) { System.out.println("login: failed " + msg); }
            public void onLogoutSuccess() { System.out.println("logout: success"); }
            public void onLogoutFailed(String msg) { System.out.println("logout: failed " + msg); }
            public void onExit() { System.out.println("exit"); }
        });
        SDKManager.getInstance().setPayCallback(new PayCallback() {
            public void onPaySuccess() { System.out.println("pay: success"); }
            public void onPayFailed(String msg) { System.out.println("pay: failed " + msg); }
        });
        // Passed to login and pay, and printed when this channel cannot perform the requested
        // method.
        LYSDKBridge.UnsupportedCallback unsupported = () -> System.out.println("unsupported by this channel");

        // The stand-in channel signs in the account that its "openid" param names.
        LYSDK.getInstance().getSDKParams().put("openid", "player-1");
        LYSDKBridge.login(unsupported);
        // Set directly, because initCustomService below builds its bean from this user info, and
        // with an empty quick_app_id it builds none.
        UserManager.getInstance().setUserInfo(new Gson().fromJson("{\"user_id\":\"u1\",\"account\":\"player-1\"}", UserInfo.class));
        UserManager.getInstance().setConfig(new Gson().fromJson("{\"quick_app_id\":\"qk-1\"}", ConfigInfo.class));

        SDKGameRoleParam role = new SDKGameRoleParam();
        role.setGameRoleId("r1");
        role.setGameRoleName("Knight");
        role.setGameRoleLevel("10");
        role.setZoneId("z1");
        role.setZoneName("Zone One");
        LYSDKBridge.reportGameAccount(role);
        // ThirdUser.gameAccount logs "gameAccount:" plus the data under the "ThirdUser" tag.
        // get(0) throws if reportGameAccount logged nothing there.
        System.out.println("role reported to the channel: " + ShadowLog.getLogsForTag("ThirdUser").get(0).msg);

        // Gson fills the server order from these JSON field names.
        PayResponse order = new Gson().fromJson(
                "{\"order_num\":\"ORD-1\",\"amount\":\"6.99\",\"pay_currency\":\"USD\",\"goods_name\":\"Gems\"}", PayResponse.class);
        SDKPayParam payParam = new SDKPayParam();
        payParam.setCpOrderNum("cp-1");
        payParam.setGoodsId("goods-9");
        // Combines the server order, the game's own order number and goods id, and the role.
        // Nothing here calls ThirdPay.setPaid, so its paid flag stays false and it answers with
        // the unpaid result.
        LYSDKBridge.pay(order, payParam, role, unsupported);

        // The data object gives PrintReport the pair key=k1. The callback prints the configured
        // class list.
        YLReport.getInstance().init("[{\"className\":\"" + PrintReport.class.getName() + "\",\"data\":{\"key\":\"k1\"}}]",
                () -> System.out.println("report: configured " + YLReport.getInstance().getReportClassList()));
        // Dispatched by class name to PrintReport, which prints "report login: {uid=u1}".
        YLReport.getInstance().login(PrintReport.class.getName(), Collections.singletonMap("uid", "u1"));

        TextView errorTv = new TextView(game);
        // The printed result and errorTv's text show how FormValidator judges an address with
        // nothing after the @.
        boolean emailOk = FormValidator.checkEmailInput("player@", new View(game), errorTv);
        System.out.println("email check: " + emailOk + " " + errorTv.getText());

        CustomServiceUtil.initCustomService(game, role);
        CustomServiceUtil.openCustomService(game);
        // This would throw if openCustomService had started nothing. CustomServiceTest expects
        // ChatActivity here.
        System.out.println("customer service opened: " + shadowOf(game).getNextStartedActivity().getComponent().getClassName());

        // The host's part: Robolectric's media player plays only sounds that it is told of.
        Uri sound = Uri.parse("android.resource://" + game.getPackageName() + "/" + QKResourceUtil.getRawId(game, "message"));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(game, sound), new ShadowMediaPlayer.MediaInfo(200, 0));
        // Runs any AsyncTask on the calling thread, so the notification exists once the looper is
        // idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // An empty image string makes notify use the bundled head image, as CustomServiceTest
        // checks.
        QKNotification.notify(game, "", "Support", "Your ticket was answered", "", "m1");
        shadowOf(Looper.getMainLooper()).idle();
        // Reads id 0. CustomServiceTest links the first id to QKNotification.index starting at 0,
        // which this test does not reset.
        Notification posted = shadowOf(game.getSystemService(NotificationManager.class)).getNotification(0);
        System.out.println("notification: " + posted.extras.getCharSequence(Notification.EXTRA_TITLE) + " / "
                + posted.extras.getCharSequence(Notification.EXTRA_TEXT) + " on channel " + posted.getChannelId());
    }
}
