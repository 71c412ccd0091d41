/*
 * Shows a chat notification. notify stores the target package and context in static fields and
 * downloads the image URL on an AsyncTask. On the main thread it falls back to the bundled
 * qk_kf_head raw resource when no bitmap results. sendNotification registers the static click
 * receiver when the flag is unset. It builds a notification that opens ChatActivity, sets its
 * sound and, from Android O, a channel, then posts it under an increasing id.
 * NotificationClickReceiver reads the static mCtx and appPackageName left by the latest notify
 * call.
 */
package com.qk.plugin.customservice.view;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.qk.plugin.customservice.utils.GBUtils;
import com.qk.plugin.customservice.utils.QKResourceUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class QKNotification {
    /**
     * Notification id. It is incremented after each post, so the first notification gets 0, the
     * next 1, and each new one takes a fresh slot instead of replacing the last.
     */
    public static int index = 0;

    public static String TAG = "NOTI-TAG";
    public static int n = 1;

    /**
     * Context from the most recent notify call; the receiver starts activities and shows toasts
     * with it.
     */
    public static Context mCtx;

    /**
     * Overwritten by every notify call, so a click acts on whichever package was passed most
     * recently, not on the one tied to that notification.
     */
    public static String appPackageName = "";//需要点击跳转的appPackageName app
    static NotificationClickReceiver myReceiver = new NotificationClickReceiver();

    /**
     * Set by registReceiver and checked by sendNotification, which registers only while it is
     * false. unRegist leaves it set.
     */
    public static boolean isAlreadyResgist;

    /**
     * @param appPackageName 点击跳转的应用 packageName
     * @param jshtitle       推送标题
     * @param jshmessage     推送内容
     * @param jshimage       推送图标
     * @param msgId          消息 id
     */
    public static void notify(final Context context, String appPackageName, String jshtitle, String jshmessage, String jshimage, String msgId) {
        QKNotification.appPackageName = appPackageName;
        mCtx = context;
        // doInBackground runs on a worker thread and onPostExecute on the main thread. The params
        // array holds the single jshimage value passed to execute.
        AsyncTask<String, Void, Bitmap> task = new AsyncTask<String, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(String... params) {
                URL imageUrl;
                Bitmap bitmap = null;
                try {
                    // A malformed URL or any IO error returns null, which leads to the local
                    // fallback image.
                    imageUrl = new URL(params[0]);
                    HttpURLConnection conn = (HttpURLConnection) imageUrl
                            .openConnection();
                    conn.setConnectTimeout(6000);//设置超时
                    conn.setDoInput(true);
                    conn.setUseCaches(false);//不缓存
                    conn.connect();
                    int code = conn.getResponseCode();
                    if (code == 200) {//请求成功的时候才取数据没有数据图片加载是本地图片
                        InputStream is = conn.getInputStream();
                        // decodeStream returns null for data it cannot decode, which also triggers
                        // the fallback.
                        bitmap = BitmapFactory.decodeStream(is);
                        is.close();
                    }
                    conn.disconnect();
                } catch (MalformedURLException e) {

                    e.printStackTrace();
                    return null;
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);
                if (bitmap == null) {
                    bitmap = BitmapFactory.decodeResource(context.getResources(), QKResourceUtil.getRawId(context, "qk_kf_head"));
                }
                // Runs on the main thread with either the downloaded or the bundled bitmap.
                sendNotification(context, bitmap, jshtitle, jshmessage, msgId);
            }

        };
        task.execute(jshimage);
    }

    private static void sendNotification(Context context, Bitmap icon, String title, String message, String msgId) {
        // 在Android进行通知处理，首先需要重系统哪里获得通知管理器NotificationManager，它是一个系统Service。
        if (!isAlreadyResgist) {
            registReceiver(context);
        }
        // The REFRESH action matches the receiver's filter, but setClass makes the intent
        // explicit, so the PendingIntent opens ChatActivity.
        Intent intent = new Intent("REFRESH");
        intent.setClass(context, ChatActivity.class);
        // Request code 0 with an equal intent makes every notification share one PendingIntent.
        // FLAG_IMMUTABLE is passed only from Android M, where the flag exists.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        NotificationManager notifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Built without a channel id; the channel is attached further down on Android O and later.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setLargeIcon(icon)
                .setSmallIcon(QKResourceUtil.getDrawableId(context, "ic_launcher"))
                .setAutoCancel(true)
                .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                .setContentTitle("" + title)
                .setContentText(message)
                .setContentIntent(pendingIntent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes audioConfig = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build();
            // The sound points at this package's raw resource "message". From Android O the
            // channel's sound governs instead of this one.
            builder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" +
                    QKResourceUtil.getRawId(context, "message")));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            /**支持android O 及以上对通知渠道的操作**/
            String id = "10086";
            // Android keeps the importance and sound of an existing channel id, so changes to
            // these settings don't reach a channel that was already created on the device.
            NotificationChannel mChannel = new NotificationChannel(id, "gamebox", NotificationManager.IMPORTANCE_MAX);
            mChannel.setDescription("gamebox_notifi");
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                mChannel.setAllowBubbles(true);
            }
            mChannel.setShowBadge(true);
            mChannel.enableVibration(true);
            mChannel.enableLights(true);
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build();
            int messageSound = QKResourceUtil.getRawId(context, "message");
            Uri newDynamicUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + messageSound);
            Log.e("gamebox", "message :" + messageSound);
            Log.e("gamebox", "new_dynamic :" + newDynamicUri);
            Ringtone ringtone = RingtoneManager.getRingtone(context.getApplicationContext(), newDynamicUri);
            // Plays the sound at once, separately from any sound the posted notification itself
            // makes.
            ringtone.play();
            mChannel.setSound(newDynamicUri, attributes);
            notifyManager.createNotificationChannel(mChannel);
            builder.setChannelId(id);
        }
        // Post-increment: this notification uses the current index, and the next one gets index
        // plus one.
        notifyManager.notify(index++, builder.build());
        Log.d("gamebox", "sendNotification af notify:" + message);
    }

    public static void registReceiver(Context context) {
        Log.e("gamebox", "Regeist Receiver");
        IntentFilter intentFilter = new IntentFilter();
        // Registered on the application context, so the receiver is not tied to the lifetime of
        // the context passed in.
        intentFilter.addAction("REFRESH"); // 只有持有相同的action的接受者才能接收此广播

        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from this app. The call that takes
        // flags exists from Android O.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getApplicationContext().registerReceiver(myReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.getApplicationContext().registerReceiver(myReceiver, intentFilter);
        }
        isAlreadyResgist = true;
    }

    public static void unRegist(Context context) {
        // Android throws IllegalArgumentException when unregistering a receiver that is not
        // currently registered.
        context.getApplicationContext().unregisterReceiver(myReceiver);
    }

    // 自定义广播接收者
    public static class NotificationClickReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent data) {
            // 处理接收的 intent
            Log.i("gamebox", "BROADCAST ON RECEIVEE");
            /** 判断是否点击了通知栏 **/
            if (data == null) {
                Toast.makeText(mCtx, "未安装", Toast.LENGTH_LONG).show();
            } else {
                // Starts the received broadcast intent itself as an activity from mCtx.
                mCtx.startActivity(data);
            }
            // With an empty package name, no app is launched. Otherwise that app's launch intent
            // is started only when GBUtils reports it installed.
            if (!QKNotification.appPackageName.equals("")) {
                /** 判断对应的APP是否已安装 **/
                if (GBUtils.getInstance().checkAppInstalled(mCtx, QKNotification.appPackageName)) {
                    PackageManager manager = mCtx.getPackageManager();
                    //跳转应用
                    Intent jumpingApp = manager.getLaunchIntentForPackage(QKNotification.appPackageName);
                    // getLaunchIntentForPackage returns null when the package has no launcher
                    // activity, which shows the same toast as the missing-data branch.
                    if (jumpingApp == null) {
                        Toast.makeText(mCtx, "未安装", Toast.LENGTH_LONG).show();
                    } else {
                        mCtx.startActivity(jumpingApp);
                    }
                }
            }
        }
    }

}
