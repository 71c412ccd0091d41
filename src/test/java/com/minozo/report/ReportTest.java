/*
 * Checks how YLReport dispatches events by class name after init has been given a JSON array of
 * {className, data} entries. Each event is meant to reach only the IReport whose class is named.
 * RecordingReport and its subclass append "SimpleName:event" strings to the shared calls list, so
 * one list shows both which class got each call and in what order. setUp empties that list and
 * nulls ReportFactory's static instance before every test. The successes counter tells whether
 * init ran its callback. The last test covers ReportConstants' manifest debug flag and its class
 * lookup.
 */
package com.minozo.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    /**
     * Static because the library builds the reports from the class names in the config, not the
     * test, so a static list is the only place they can report to.
     */
    private static final List<String> calls = new ArrayList<>();
    /**
     * Nested classes give binary names with a dollar sign, e.g.
     * "com.minozo.report.ReportTest$RecordingReport", and the config has to carry that exact form.
     */
    private static final String FIRST = RecordingReport.class.getName();
    private static final String SECOND = OtherReport.class.getName();
    private static final String MISSING = "com.minozo.report.MissingReport";
    /**
     * Starts at 0 in every test, because JUnit creates a new test instance for each test method.
     */
    private int successes;

    /**
     * pay records its flag and other records the map's toString, so "pay true" and "other
     * {uid=u1}" also prove that the arguments got through.
     */
    public static class RecordingReport implements IReport {
        /**
         * getClass() is the runtime class, so an OtherReport instance records "OtherReport:..."
         * even though it only inherits this method.
         */
        private void record(String event) { calls.add(getClass().getSimpleName() + ":" + event); }
        public void onCreate(Activity activity) { record("onCreate"); }
        public void onPause(Activity activity) { record("onPause"); }
        public void onRestart(Activity activity) { record("onRestart"); }
        public void onResume(Activity activity) { record("onResume"); }
        public void onStart(Activity activity) { record("onStart"); }
        public void onStop(Activity activity) { record("onStop"); }
        public void onDestroy(Activity activity) { record("onDestroy"); }
        public void fistOpen(Map<String, String> paramsMap) { record("fistOpen"); }
        public void open(Map<String, String> paramsMap) { record("open"); }
        public void login(Map<String, String> paramsMap) { record("login"); }
        public void logout(Map<String, String> paramsMap) { record("logout"); }
        public void register(Map<String, String> paramsMap) { record("register"); }
        public void createRole(Map<String, String> paramsMap) { record("createRole"); }
        public void order(Map<String, String> paramsMap) { record("order"); }
        public void pay(boolean isPayEvent, Map<String, String> paramsMap) { record("pay " + isPayEvent); }
        public void other(Map<String, String> paramsMap) { record("other " + paramsMap); }
    }

    /**
     * Adds nothing, so the test can see whether dispatch matches the exact class name rather than
     * instanceof, since OtherReport is also a RecordingReport.
     */
    public static class OtherReport extends RecordingReport {
    }

    @Before
    public void setUp() {
        calls.clear();
        // Without this reset, the report map checked in badConfigAndUnknownNames would also hold
        // the classes loaded by earlier tests.
        ReflectionHelpers.setStaticField(ReportFactory.class, "instance", null);
    }

    private void init(String json) {
        YLReport.getInstance().init(json, () -> successes++);
    }

    @Test
    public void initNamesReportsAndTheirData() {
        // Only the first entry has a data object; its string values are expected back as a
        // Map<String, String>.
        init("[{\"className\":\"" + FIRST + "\",\"data\":{\"app_token\":\"t1\"}},{\"className\":\"" + SECOND + "\"}]");
        assertEquals(1, successes);
        assertTrue(YLReport.getInstance().hasReport());
        assertTrue(YLReport.getInstance().isSupportClass(SECOND));
        assertFalse(YLReport.getInstance().isSupportClass(MISSING));
        // The names are expected in config order.
        assertEquals(Arrays.asList(FIRST, SECOND), YLReport.getInstance().getReportClassList());
        assertEquals(Collections.singletonMap("app_token", "t1"), YLReport.getInstance().getReportData(FIRST));
        // An unlisted name is expected to give an empty map, not null; isEmpty would throw on
        // null.
        assertTrue(YLReport.getInstance().getReportData(MISSING).isEmpty());
    }

    @Test
    public void eventsReachOnlyTheNamedReport() {
        init("[{\"className\":\"" + FIRST + "\"},{\"className\":\"" + SECOND + "\"}]");
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        Map<String, String> params = Collections.singletonMap("uid", "u1");
        YLReport report = YLReport.getInstance();
        // All FIRST events must record only "RecordingReport:..." even though OtherReport extends
        // it, and each must keep its call order.
        report.onCreate(FIRST, activity);
        report.onStart(FIRST, activity);
        report.onResume(FIRST, activity);
        report.onPause(FIRST, activity);
        report.onStop(FIRST, activity);
        report.onRestart(FIRST, activity);
        report.onDestroy(FIRST, activity);
        report.fistOpen(FIRST, params);
        report.open(FIRST, params);
        report.register(FIRST, params);
        report.login(FIRST, params);
        report.createRole(FIRST, params);
        report.order(FIRST, params);
        report.pay(FIRST, true, params);
        report.logout(FIRST, params);
        report.pay(SECOND, false, params);
        report.other(SECOND, params);
        assertEquals(Arrays.asList("RecordingReport:onCreate", "RecordingReport:onStart", "RecordingReport:onResume",
                "RecordingReport:onPause", "RecordingReport:onStop", "RecordingReport:onRestart",
                "RecordingReport:onDestroy", "RecordingReport:fistOpen", "RecordingReport:open",
                "RecordingReport:register", "RecordingReport:login", "RecordingReport:createRole",
                "RecordingReport:order", "RecordingReport:pay true", "RecordingReport:logout",
                "OtherReport:pay false", "OtherReport:other {uid=u1}"), calls);
    }

    @Test
    public void badConfigAndUnknownNames() {
        // Truncated JSON: the callback must not run and no reports may be left.
        init("[{\"className\":");
        assertEquals(0, successes);
        assertFalse(YLReport.getInstance().hasReport());
        assertTrue(YLReport.getInstance().getReportClassList().isEmpty());
        // Expected result: the class list keeps all three names, including the empty and
        // unloadable ones, in order. The factory's map, however, holds an instance only for FIRST.
        init("[{\"className\":\"\"},{\"className\":\"" + MISSING + "\"},{\"className\":\"" + FIRST + "\"}]");
        assertEquals(1, successes);
        assertEquals(Arrays.asList("", MISSING, FIRST), YLReport.getInstance().getReportClassList());
        assertEquals(Collections.singleton(FIRST), ReportFactory.getInstance().getReportMap().keySet());
        // Events for a name with no instance, here one carrying a null activity, must be dropped
        // without throwing and without reaching any report.
        YLReport.getInstance().login(MISSING, Collections.emptyMap());
        YLReport.getInstance().onStart("", null);
        assertTrue(calls.isEmpty());
    }

    @Test
    public void constants() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // There is no meta-data yet, so the flag reads false.
        assertFalse(ReportConstants.getReportDebug(context));
        Bundle metaData = new Bundle();
        // Puts the flag into the application's manifest meta-data through Robolectric's package
        // manager. The true result on the next call shows that the earlier false was not cached.
        metaData.putBoolean("YL_OVERSEAS_DEBUG", true);
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData = metaData;
        assertTrue(ReportConstants.getReportDebug(context));
        assertTrue(ReportConstants.isClassExist(FIRST));
        assertFalse(ReportConstants.isClassExist(MISSING));
    }
}
