/*
 * Public entry point for reporting. init hands the JSON config to ReportFactory, and the query
 * methods read the factory's parsed config. Each event method passes the class name through to
 * Report, which finds the matching reporter. Calls made before init, or for names with no
 * reporter, do nothing.
 */
package com.minozo.report;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YLReport {
    private static YLReport instance;

    public static YLReport getInstance() {
        if (instance == null) {
            instance = new YLReport();
        }
        return instance;
    }
    public void init(String json, ReportListener listener) { ReportFactory.getInstance().init(json,listener); }
    public boolean hasReport(){ return Report.getInstance().hasReport();}
    public boolean isSupportClass(String className) { return Report.getInstance().isSupportClass(className);}
    /**
     * Names come from the parsed config in JSON order, so they include entries whose class failed
     * to load; isSupportClass tells whether a name actually has a reporter. Before init the list
     * is empty.
     */
    public List<String> getReportClassList() {
        List<String> reportClassList = new ArrayList<>();
        if (ReportFactory.getInstance().isSupportReport()) {
            List<ReportParams> reportParamsList = ReportFactory.getInstance().getReportParamsList();
            for (ReportParams reportParams : reportParamsList) {
                reportClassList.add(reportParams.getClassName());
            }
        }
        return reportClassList;
    }

    /**
     * Returns the configured data for that class, or a new empty map when none is configured.
     */
    public HashMap<String, String> getReportData(String className) {

        return ReportFactory.getInstance().getReportData(className);
    }

    public void onCreate(String className, Activity activity) { Report.getInstance().onCreate(className,activity);}

    public void onResume(String className, Activity activity) { Report.getInstance().onResume(className,activity); }

    public void onPause(String className, Activity activity) { Report.getInstance().onPause(className,activity); }

    public void onRestart(String className, Activity activity) { Report.getInstance().onRestart(className,activity); }

    public void onStart(String className, Activity activity) { Report.getInstance().onStart(className,activity); }

    public void onStop(String className, Activity activity) { Report.getInstance().onStop(className,activity); }

    public void onDestroy(String className, Activity activity) { Report.getInstance().onDestroy(className,activity); }

    public void fistOpen(String className, Map<String,String> paramsMap) { Report.getInstance().fistOpen(className, paramsMap); }

    public void open(String className, Map<String,String> paramsMap) { Report.getInstance().open(className, paramsMap);}

    public void login(String className, Map<String, String> paramsMap) { Report.getInstance().login(className, paramsMap); }

    public void logout(String className, Map<String, String> paramsMap) { Report.getInstance().logout(className, paramsMap); }

    public void register(String className, Map<String, String> paramsMap) { Report.getInstance().register(className, paramsMap); }

    public void createRole(String className, Map<String, String> paramsMap) { Report.getInstance().createRole(className, paramsMap); }

    public void order(String className, Map<String, String> paramsMap) { Report.getInstance().order(className, paramsMap);}

    /**
     * isPayEvent is forwarded unchanged through Report to the reporter.
     */
    public void pay(String className, boolean isPayEvent, Map<String, String> paramsMap) {Report.getInstance().pay(className, isPayEvent, paramsMap);}

    public void other(String className, Map<String, String> paramsMap) { Report.getInstance().other(className, paramsMap); }

}
