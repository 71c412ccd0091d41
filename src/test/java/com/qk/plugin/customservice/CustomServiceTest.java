/*
 * Tests the customer-service plugin. CustomServiceUtil.initCustomService builds a
 * CustomServiceBean from UserManager's user info and the role, and openCustomService starts
 * ChatActivity. QKNotification.notify posts a notification whose large icon is fetched from a URL,
 * and a tap on it is handled by a "REFRESH" broadcast receiver. setUp signs in user u1 and resets
 * QKNotification's static counters. It also registers the "message" sound with ShadowMediaPlayer,
 * makes AsyncTasks run inline and starts a local HttpServer, which tearDown stops. notifyAndWait
 * and tapsStarted idle the main looper, so posted work and receivers have run before anything is
 * asserted.
 */
package com.qk.plugin.customservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.minozo.overseas.sdk.bean.ConfigInfo;
import com.minozo.overseas.sdk.bean.SDKGameRoleParam;
import com.minozo.overseas.sdk.bean.UserInfo;
import com.minozo.overseas.sdk.support.UserManager;
import com.minozo.overseas.sdk.util.CustomServiceUtil;
import com.qk.plugin.customservice.utils.QKResourceUtil;
import com.qk.plugin.customservice.view.ChatActivity;
import com.qk.plugin.customservice.view.QKNotification;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class CustomServiceTest {
    private Activity activity;
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // setup() takes the activity through create, start and resume, so it can post
        // notifications and start activities.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserManager.getInstance().setUserInfo(new Gson().fromJson(
                "{\"user_id\":\"u1\",\"account\":\"player\"}", UserInfo.class));
        // These statics outlive a single test. notifyPostsTheFetchedImage expects its two
        // notifications at ids 0 and 1, which relies on index starting from 0.
        QKNotification.index = 0;
        QKNotification.isAlreadyResgist = false;
        Uri sound = Uri.parse("android.resource://" + activity.getPackageName() + "/"
                + QKResourceUtil.getRawId(activity, "message"));
        // MediaInfo(200, 0) gives the sound a 200 ms duration with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, sound), new ShadowMediaPlayer.MediaInfo(200, 0));
        // Any AsyncTask started by the code under test then runs on the calling thread and is done
        // before the looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // A 5-by-7 image, so an icon width of 5 shows that the fetched image was used rather than
        // the fallback one.
        BufferedImage image = new BufferedImage(5, 7, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        // Port 0 lets the system choose a free port; url() reads it back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/head.png", exchange -> {
            // The content length is the exact PNG byte count, sent before the body.
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.createContext("/missing.png", exchange -> {
            // -1 sends no body; the 404 drives the fallback case.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private SDKGameRoleParam role() {
        SDKGameRoleParam role = new SDKGameRoleParam();
        role.setGameRoleId("r1");
        role.setGameRoleName("Knight");
        role.setZoneId("z1");
        role.setZoneName("Zone One");
        return role;
    }

    /**
     * The first argument is empty and "m1" is the message id. Idling runs the queued main-thread
     * work, and the last entry of the posted list is returned.
     */
    private Notification notifyAndWait(String image) {
        QKNotification.notify(activity, "", "Support", "Hello", image, "m1");
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> posted = shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications();
        return posted.get(posted.size() - 1);
    }

    @Test
    public void initAndOpenShowTheSession() {
        // A non-empty quick_app_id, in contrast with emptyAppIdPostsNothing.
        UserManager.getInstance().setConfig(new Gson().fromJson("{\"quick_app_id\":\"qk-1\"}", ConfigInfo.class));
        CustomServiceUtil.initCustomService(activity, role());
        CustomServiceBean bean = QKCustomService.getInstance().getCustomServiceBean();
        // Fields map as user_id to uid, account to username and zone id (not zone name) to
        // roleServerName.
        assertEquals("u1", bean.getUid());
        assertEquals("player", bean.getUsername());
        assertEquals("z1", bean.getRoleServerName());
        CustomServiceUtil.openCustomService(activity);
        // getNextStartedActivity removes the intent that openCustomService started. Building
        // ChatActivity from it hands the activity the same extras.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), started.getComponent().getClassName());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, started).setup().get();
        TextView session = (TextView) ((ViewGroup) chat.findViewById(android.R.id.content)).getChildAt(0);
        // Format "account (uid)\nroleName (roleId) @ zoneId", here "player (u1)\nKnight (r1) @
        // z1".
        assertEquals("player (u1)\nKnight (r1) @ z1", session.getText().toString());
    }

    @Test
    public void emptyAppIdPostsNothing() {
        // QKCustomService is a singleton, so a bean left by an earlier test is cleared first. With
        // an empty quick_app_id it must stay null even after the looper runs.
        QKCustomService.getInstance().setCustomServiceBean(null);
        UserManager.getInstance().setConfig(new Gson().fromJson("{\"quick_app_id\":\"\"}", ConfigInfo.class));
        CustomServiceUtil.initCustomService(activity, role());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(QKCustomService.getInstance().getCustomServiceBean());
    }

    @Test
    public void startAndStopRegisterTheClickReceiver() {
        Application app = RuntimeEnvironment.getApplication();
        CustomServiceUtil.startCustomService(activity);
        // start keeps the activity in QKNotification.mCtx and registers exactly one REFRESH
        // receiver. stop clears mCtx and unregisters the receiver.
        assertSame(activity, QKNotification.mCtx);
        assertEquals(1, shadowOf(app).getReceiversForIntent(new Intent("REFRESH")).size());
        CustomServiceUtil.stopCustomService(activity);
        assertNull(QKNotification.mCtx);
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent("REFRESH")).isEmpty());
    }

    @Test
    public void notifyPostsTheFetchedImage() {
        Notification first = notifyAndWait(url("/head.png"));
        Notification second = notifyAndWait(url("/head.png"));
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        // Two notify calls post two separate notifications, at ids 0 and 1.
        assertSame(first, shadowOf(manager).getNotification(0));
        assertSame(second, shadowOf(manager).getNotification(1));
        assertEquals(5, first.getLargeIcon().getBitmap().getWidth());
        assertEquals("Support", first.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Hello", first.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("10086", first.getChannelId());
        Intent tap = shadowOf(first.contentIntent).getSavedIntent();
        assertEquals("REFRESH", tap.getAction());
        assertEquals(ChatActivity.class.getName(), tap.getComponent().getClassName());
        // The tap intent wraps a REFRESH intent aimed at ChatActivity, and it must be created with
        // FLAG_IMMUTABLE.
        assertTrue(first.contentIntent.isImmutable());
        Application app = RuntimeEnvironment.getApplication();
        // notify registers the receiver without startCustomService, and the second notify must not
        // add another.
        assertEquals(1, shadowOf(app).getReceiversForIntent(new Intent("REFRESH")).size());
        // With no app package, or one that is not installed, a tap starts only the REFRESH intent.
        assertEquals(List.of("REFRESH"), tapsStarted(app, ""));
        assertEquals(List.of("REFRESH"), tapsStarted(app, "com.not.installed"));
        ComponentName game = new ComponentName("com.other.game", "com.other.game.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Gives com.other.game a MAIN/LAUNCHER activity, so the package manager can resolve a
        // launch for it. The tap then also starts that component.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(game);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(game, launcher);
        assertEquals(List.of(game.flattenToString(), "REFRESH"), tapsStarted(app, game.getPackageName()));
    }

    /**
     * Sends a notification tap's broadcast and lists what notify's context started: the action of
     * the tap's intent, or the component of a launched app, the latest first.
     */
    private List<String> tapsStarted(Application app, String appPackageName) {
        // The tap handling reads this static, so each call chooses which app a tap tries to
        // launch.
        QKNotification.appPackageName = appPackageName;
        // setPackage limits delivery to this app's receivers, here the one that notify registered.
        app.sendBroadcast(new Intent("REFRESH").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        List<String> started = new ArrayList<>();
        // Drains every started intent, so the next call starts from an empty list. Intents with a
        // component are listed as "pkg/class", e.g. "com.other.game/com.other.game.Main"; others
        // are listed by their action.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            started.add(intent.getComponent() == null ? intent.getAction() : intent.getComponent().flattenToString());
        }
        return started;
    }

    @Test
    public void notifyFallsBackToTheHeadImage() {
        // An empty string, a string that is no URL and a 404 all give the bundled head image,
        // expected 48 pixels wide.
        assertEquals(48, notifyAndWait("").getLargeIcon().getBitmap().getWidth());
        assertEquals(48, notifyAndWait("no address").getLargeIcon().getBitmap().getWidth());
        assertEquals(48, notifyAndWait(url("/missing.png")).getLargeIcon().getBitmap().getWidth());
    }
}
