/*
 * Checks whether a class is present by delegating to ReportConstants.isClassExist.
 */
package com.minozo.overseas.sdk.common;

import com.minozo.report.ReportConstants;

public class ClassUtil {
    public static boolean hasClass(String className) {
        return ReportConstants.isClassExist(className);
    }
}
