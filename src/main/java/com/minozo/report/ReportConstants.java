/*
 * Shared helpers and map-key names for reporting: a runtime test for whether a class is present, a
 * debug flag read from the app manifest's meta-data, and string keys used in report parameter
 * maps.
 */
package com.minozo.report;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public class ReportConstants {
    //埋点打印日志
    private static final String REPORT_DEBUG = "YL_OVERSEAS_DEBUG";

    /**
     * Any exception, including ClassNotFoundException, yields false; when the class is found,
     * Class.forName also initializes it.
     */
    public static boolean isClassExist(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Reads the boolean under the REPORT_DEBUG meta-data key of this app. A missing key gives
     * false, and failures such as absent meta-data are logged and also give false.
     */
    public static boolean getReportDebug(Context context) {
        boolean debug = false;
        try {
            debug = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getBoolean(REPORT_DEBUG);
        } catch (Exception e) {
            Log.e("ReportConstants", "getReportDebug Exception");
        }
        return debug;
    }

    public static final String DEVICE_ID = "deviceId";//设备标识
    public static final String EVENT = "event";//事件名称
    public static final String EVENT_ADJUST = "event_adjust";//adjust事件标识
    public static final String UID = "uid";//用户ID
    public static final String ACCOUNT = "account";
    public static final String ACCOUNT_TYPE = "account_type";
    public static final String ORDER_ID = "order_id";
    public static final String CP_ORDER_ID = "cp_order_id";
    public static final String AMOUNT = "amount";
    public static final String GOODS_ID = "goods_id";
    public static final String SERVER_ID = "server_id";
    public static final String SERVER_NAME = "server_name";
    public static final String ROLE_ID = "role_id";
    public static final String ROLE_NAME = "role_name";
    public static final String ROLE_LEVEL = "role_level";
    /**
     * PAY_CURRENCY and CURRENCY hold the same key, so either constant reads and writes the same
     * map entry.
     */
    public static final String PAY_CURRENCY = "currency";
    public static final String PAY_TYPE = "pay_type";
    public static final String CURRENCY = "currency";
}
