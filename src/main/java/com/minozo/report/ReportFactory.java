/*
 * Builds and holds the set of reporters described by a JSON config. init parses the JSON into
 * ReportParams, creates one IReport per listed class by reflection, and stores both the parsed
 * list and a name-to-reporter map for Report and YLReport to read. The list answers configuration
 * questions (isSupportReport, getReportData). The map holds only the classes that were actually
 * instantiated (hasReport).
 */
package com.minozo.report;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportFactory {

    private static final String TAG = ReportFactory.class.getSimpleName();
    private List<ReportParams> reportParamsList;
    private Map<String, IReport> reportMap;
    private static ReportFactory instance = null;

    public static ReportFactory getInstance() {
        if (instance == null) {
            instance = new ReportFactory();
        }
        return instance;
    }

    /**
     * The listener is told of success only when parsing finishes. On a parse error the exception
     * is logged, the listener is not called and both fields keep their previous values. JSON that
     * parses to null or an empty list still counts as success and leaves an empty map.
     */
    public void init(String json, ReportListener listener) {
        Log.d(TAG, "json:" + json);
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<List<ReportParams>>() {
            }.getType();
            reportParamsList = gson.fromJson(json, type);
            reportMap = initComponent();
            listener.onSuccess();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "init Exception :" + e);
        }
    }

    public List<ReportParams> getReportParamsList() {
        return reportParamsList;
    }

    public Map<String, IReport> getReportMap() {
        return reportMap;
    }

    public boolean hasReport() {
        if (reportMap != null && reportMap.size() > 0) {
            return true;
        }
        Log.d("Report", "YLReport not has ");
        return false;
    }

    public boolean isSupportReport() {
        if (reportParamsList != null && reportParamsList.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the data of the first entry whose class name matches; with no config or no match, it
     * returns a new empty map.
     */
    public HashMap<String, String> getReportData(String className) {
        if (isSupportReport()) {
            for (ReportParams reportParams : reportParamsList) {
                if (reportParams.getClassName().equals(className)) {
                    return reportParams.getData();
                }
            }
        }
        return new HashMap<>();
    }

    /**
     * Entries with an empty class name are skipped. A class that cannot be loaded, built with its
     * no-argument constructor or cast to IReport is logged and left out, so the map can hold fewer
     * entries than the list. A repeated name keeps the instance created last.
     */
    private Map<String, IReport> initComponent() {
        Map<String, IReport> bcSdkFunctionMap = new HashMap<>();
        if (!isSupportReport()) {
            Log.d(TAG, "initComponent: The config of bcsdk is not support report");
            return bcSdkFunctionMap;
        }
        Log.d(TAG, "initComponent reportParamsList :" + reportParamsList);
        for (ReportParams report : reportParamsList) {
            String reportClassName = report.getClassName();
            if (!TextUtils.isEmpty(reportClassName)) {
                try {
                    IReport bcSdkFunction = (IReport) Class.forName(reportClassName).newInstance();
                    bcSdkFunctionMap.put(reportClassName, bcSdkFunction);
                    Log.d(TAG, "initComponent to :" + reportClassName);
                } catch (Exception e) {
                    Log.w(TAG, "initComponent Exception :" + e);
                }
            }
        }
        return bcSdkFunctionMap;
    }
}
