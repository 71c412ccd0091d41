/*
 * className names the IReport implementation to create and data holds its string settings; Gson
 * leaves either one null when the JSON lacks it.
 */
package com.minozo.report;

import java.util.HashMap;

/**
 * One entry of the report config JSON, filled by Gson.
 */
public class ReportParams {
    private String className;
    private HashMap<String, String> data;

    public String getClassName() {
        return className;
    }

    public HashMap<String, String> getData() {
        return data;
    }
}
