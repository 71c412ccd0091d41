/*
 * Routes report events to the reporter objects that ReportFactory built, keyed by class name. Each
 * lifecycle or event method looks the reporter up with getReport and calls the IReport method of
 * the same name. It does nothing when the factory has no reporters or none under that name. The
 * single instance is created on the first getInstance call and holds no state of its own.
 */
package com.minozo.report;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

public class Report {

    private static Report instance;

    public static Report getInstance() {
        if (instance == null) {
            instance = new Report();
        }
        return instance;
    }

    public boolean hasReport() {
        return ReportFactory.getInstance().hasReport();
    }

    public IReport getReport(String className) {
        // Returns null both when the factory has no reporters at all and when the name is not a
        // key in the map, for example a class that failed to instantiate during init.
        if (!hasReport()) {
            return null;
        } else {
            return ReportFactory.getInstance().getReportMap().get(className);
        }
    }

    /**
     * Logs the class name whenever no reporter is found for it.
     */
    public boolean isSupportClass(String className) {
        boolean isSupport = (getReport(className) != null);
        if (!isSupport) {
            Log.d("Report", className + " report is null.....  ");
        }
        return isSupport;
    }

    public void onCreate(String className, Activity activity) {
        IReport report = getReport(className);
        if (report != null) {
            report.onCreate(activity);
        }
    }

    public void onPause(String className, Activity activity) {
        IReport report = getReport(className);
        if (report != null) {
            report.onPause(activity);
        }
    }

    public void onRestart(String className, Activity activity) {
        IReport report = getReport(className);
        if (report != null) {
            report.onRestart(activity);
        }
    }

    public void onResume(String className, Activity activity) {
        IReport report = getReport(className);
        if (report != null) {
            report.onResume(activity);
        }
    }

    public void onStart(String className, Activity activity) {
        IReport report = getReport(className);
        if (report != null) {
            report.onStart(activity);
        }
    }

    public void onStop(String className, Activity activity) {
        IReport report = getReport(className);
        if (report != null) {
            report.onStop(activity);
        }
    }

    public void onDestroy(String className, Activity activity) {
        IReport report = getReport(className);
        if (report != null) {
            report.onDestroy(activity);
        }
    }

    /**
     * The name is looked up the same way as the other events and forwarded to the IReport method
     * of the same name.
     */
    public void fistOpen(String className, Map<String, String> paramsMap) {
        IReport report = getReport(className);
        if (report != null) {
            report.fistOpen(paramsMap);
        }
    }

    public void open(String className, Map<String, String> paramsMap) {
        IReport report = getReport(className);
        if (report != null) {
            report.open(paramsMap);
        }
    }

    public void login(String className, Map<String, String> paramsMap) {
        IReport report = getReport(className);
        if (report != null) {
            report.login(paramsMap);
        }
    }

    public void logout(String className, Map<String, String> paramsMap) {
        IReport report = getReport(className);
        if (report != null) {
            report.logout(paramsMap);
        }
    }

    public void register(String className, Map<String, String> paramsMap) {
        IReport report = getReport(className);
        if (report != null) {
            report.register(paramsMap);
        }
    }

    public void createRole(String className, Map<String, String> paramsMap) {
        IReport report = getReport(className);
        if (report != null) {
            report.createRole(paramsMap);
        }
    }

    public void order(String className, Map<String, String> paramsMap) {
        IReport report = getReport(className);
        if (report != null) {
            report.order(paramsMap);
        }
    }

    /**
     * isPayEvent is passed through untouched for the reporter to interpret.
     */
    public void pay(String className, boolean isPayEvent, Map<String, String> paramsMap) {
        IReport report = getReport(className);
        if (report != null) {
            report.pay(isPayEvent, paramsMap);
        }
    }

    public void other(String className, Map<String, String> paramsMap) {
        IReport report = getReport(className);
        if (report != null) {
            report.other(paramsMap);
        }
    }
}
