package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.jalrebex.web.merchant.ui.other.react.entity.params.TrackEventRNParamsModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import albedor.PageTracker;
import app.bridge.SlsTrackHandler;
import app.tracking.PageViewCommitter;
import crash.CrashReporter;
import merchantserver.LogEndpoints;
import merchantserver.MerchantServer;
import session.UserSession;

/**
 * Analytics and reports as they reach the server stand-in: SLS logs from RN and from Sensors events,
 * page views with their source chain, and crash reports.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsJobsTest {

    @Before
    public void startServer() {
        MerchantServer.start();
    }

    @After
    public void stopServer() {
        MerchantServer.stop();
    }

    /** Waits (the producer sends every 3 s) for a log of the event store that matches. */
    private static JSONObject awaitLog(Predicate<JSONObject> match) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (JSONObject log : LogEndpoints.logs("app_event")) {
                if (match.test(log)) {
                    return log;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no such log reached the server: " + LogEndpoints.logs("app_event"));
    }

    @Test
    public void rnSlsLogReachesTheLogServiceWithTheCommonFields() throws InterruptedException {
        TrackEventRNParamsModel model = new TrackEventRNParamsModel();
        model.setEventName("rn_order_tab_click");
        model.setParams(Collections.singletonMap("tab", "new"));
        new SlsTrackHandler().sendLog(model, false);

        JSONObject log = awaitLog(l -> "rn_order_tab_click".equals(l.getString("event_name")));
        assertEquals("new", log.getString("tab"));
        assertEquals(UserSession.getInstance().getDeviceId(), log.getString("device_id"));
        assertEquals("GB", log.getString("country_code"));
    }

    @Test
    public void sensorsEventFlaggedForAliIsCopiedToTheLogService() throws InterruptedException {
        SensorsTracker.getInstance().track2("order_accept_click", p -> p.put("order_id", "42"));

        JSONObject log = awaitLog(l -> "order_accept_click".equals(l.getString("event")));
        JSONObject properties = JSONObject.parseObject(log.getString("properties"));
        assertEquals("42", properties.getString("order_id"));
        assertEquals(UserSession.getInstance().getDeviceId(), properties.getString("bu_device_id"));
    }

    @Test
    public void pageViewsCarryTheirSourcePage() throws InterruptedException {
        PageTracker tracker = PageTracker.getInstance();
        tracker.setPageCallback(new PageViewCommitter());
        Object home = new Object();
        Object detail = new Object();
        PageTracker.createBuilder(home, "home").build();
        PageTracker.createBuilder(detail, "order_detail").build();

        tracker.trackPageAppear(home);
        tracker.trackPageDisappear(home);
        tracker.trackPageAppear(detail);

        JSONObject homeView = awaitLog(l -> "home".equals(l.getString("page_name")));
        JSONObject detailView = awaitLog(l -> "order_detail".equals(l.getString("page_name")));
        assertEquals("3", detailView.getString("event_type"));
        assertEquals("home", detailView.getString("source_page_name"));
        assertEquals(homeView.getString("pv_id"), detailView.getString("source_pv_id"));
    }

    @Test
    public void crashIsReportedToTheFirebaseTrackerWithUserAndSession() {
        // the Firebase tracker is registered at start by androidx.startup (the manifest)
        UserSession.getInstance().setUserId(77L);

        CrashReporter.getInstance().reportCrash(new IllegalStateException("boom"));

        List<ShadowLog.LogItem> reports = ShadowLog.getLogsForTag("FirebaseCrashlytics");
        assertTrue(reports.size() >= 1);
        ShadowLog.LogItem report = reports.get(reports.size() - 1);
        assertEquals("boom", report.throwable.getMessage());
        assertTrue(report.msg.contains("user 77"));
        assertTrue(report.msg.contains(UserSession.getInstance().getSessionId()));
    }
}
