/*
 * Completion hook with a success path only; no failure comes through it.
 */
package com.minozo.report;

public interface ReportListener {
    void onSuccess();
}
