/*
 * Contract for a reporting backend: activity lifecycle hooks plus one method per tracked event,
 * each taking a map of string event parameters. pay() also takes an isPayEvent flag next to its
 * map. other() carries any event that has no method of its own.
 */
package com.minozo.report;

import android.app.Activity;

import java.util.Map;

/**
 * 埋点上报实现，由配置JSON的className指定，ReportFactory通过反射创建
 */
public interface IReport {
    void onCreate(Activity activity);

    void onPause(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onStart(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void fistOpen(Map<String, String> paramsMap);

    void open(Map<String, String> paramsMap);

    void login(Map<String, String> paramsMap);

    void logout(Map<String, String> paramsMap);

    void register(Map<String, String> paramsMap);

    void createRole(Map<String, String> paramsMap);

    void order(Map<String, String> paramsMap);

    void pay(boolean isPayEvent, Map<String, String> paramsMap);

    void other(Map<String, String> paramsMap);
}
