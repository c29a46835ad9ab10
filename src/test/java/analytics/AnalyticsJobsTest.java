/*
 * Robolectric tests that start the app with a session saved in the test server's store and a
 * connected Wi-Fi network, drive it, then check what arrives at the server's log endpoints or in
 * Robolectric's log, toast and process shadows. The app talks to the server and to its uploaders
 * on other threads, so results are read by polling through await rather than checked right after
 * the action. Setup runs before each test and saves the session before the test launches the app.
 * Teardown stops the server after each test.
 */
package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;
import android.util.Base64;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.facebook.react.ReactActivity;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.uimanager.UIManagerModule;
import com.jalrebex.web.merchant.AppRunner;
import com.jalrebex.web.merchant.ui.home.shell.HomeShellReactActivity;
import com.nativebridge.NativeBridgeSpecSpec;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.Calendar;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import app.res2.ViewIds;
import merchantserver.LogEndpoints;
import merchantserver.MerchantServer;
import merchantserver.MerchantStore;
import res.AppStrings;
import session.UserSession;

/**
 * Analytics and reports from the app's start with a saved session: the Sensors events (at the
 * server's Sensors receiver and copied to the log service), the page views with their source chain,
 * and an uncaught crash.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsJobsTest {

    /**
     * The Robolectric application; its shadow grants permissions and records the activities the
     * app starts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void savedSessionOnWifi() {
        // Saves the session for shop 10001 into the store of a freshly started server, before the
        // test launches the app.
        AppRunner.saveSession(MerchantServer.start().store(), "7700900123", 10001);
        // a device on Wi-Fi with the manifest's normal permissions granted, as at install
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE);
        // Registers a connected Wi-Fi NetworkInfo with the ConnectivityManager shadow, so the app
        // sees a working network.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Each test's server comes from savedSessionOnWifi and is stopped here, whatever the test's
     * outcome.
     */
    @After
    public void stopServer() {
        MerchantServer.stop();
    }

    /** Waits for an item that matches to reach the server. */
    private static JSONObject await(Supplier<List<JSONObject>> received, Predicate<JSONObject> match) throws InterruptedException {
        // Polls at most 100 rounds with a 100 ms sleep, about 10 s in all, and calls the supplier
        // again each round so items that arrive late are seen. The first matching item wins.
        for (int i = 0; i < 100; i++) {
            for (JSONObject item : received.get()) {
                if (match.test(item)) {
                    return item;
                }
            }
            Thread.sleep(100);
        }
        // On timeout the failure lists everything the server received, to show what did arrive.
        throw new AssertionError("not at the server: " + received.get());
    }

    private static JSONObject awaitLog(String key, String value) throws InterruptedException {
        // Matches app_event logs whose key field equals value; a log without the key gives null
        // from getString, which value.equals treats as no match.
        return await(() -> LogEndpoints.logs("app_event"), l -> value.equals(l.getString(key)));
    }

    /**
     * Depth-first search for the first view with this id that isShown, meaning it and all its
     * ancestors are visible, so a hidden view with the same id is passed over; returns null when
     * none matches.
     */
    private static View firstShown(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = firstShown(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void acceptingAnOrderFromHomeReachesSensorsAndTheLogServiceWithThePageChain() throws InterruptedException {
        ReactActivity home = (ReactActivity) AppRunner.launch(2);
        // the JS side mounts the order tab and focuses it (see ReactNativeJsSideTest)
        UIManagerModule ui = home.getReactInstanceManager().getCurrentReactContext().getNativeModule(UIManagerModule.class);
        ui.createView(2, "NativeOrderTabView", home.getReactActivityDelegate().getReactRootView().getRootViewTag());
        AppRunner.settle();
        ui.dispatchViewManagerCommand(2, "setFocused", JavaOnlyArray.of(true));
        AppRunner.settle();
        // A null from firstShown makes this click throw, which fails the test when the button is
        // not on screen.
        firstShown(home.getWindow().getDecorView(), ViewIds.tv_prominent_operate_btn).performClick();
        for (int i = 0; i < 4; i++) {
            AppRunner.settle(); // Sensors sends what it holds every 15 s
        }

        JSONObject accept = await(LogEndpoints::sensorsEvents, e -> "order_accept_click".equals(e.getString("event")));
        JSONObject properties = accept.getJSONObject("properties");
        assertEquals(UserSession.getInstance().getDeviceId(), properties.getString("bu_device_id"));
        // The copy at the log service holds properties as a JSON string, so it is parsed again
        // before the order ids are compared.
        JSONObject copy = JSONObject.parseObject(awaitLog("event", "order_accept_click").getString("properties"));
        assertEquals(properties.getString("order_ID"), copy.getString("order_ID"));

        // Page views are found by their page_name values. The checks trace the chain: home's
        // source_page_name, list's source_pv_id equal to home's pv_id, and the click event
        // carrying home's pv_id.
        JSONObject homeView = awaitLog("page_name", "\u9996\u9875");
        JSONObject listView = awaitLog("page_name", "\u8ba2\u5355\u5217\u8868");
        assertEquals("\u542f\u52a8\u9875", homeView.getString("source_page_name"));
        assertEquals(homeView.getString("pv_id"), listView.getString("source_pv_id"));
        assertEquals(UserSession.getInstance().getDeviceId(), listView.getString("device_id"));
        assertEquals("GB", listView.getString("country_code"));
        assertEquals(homeView.getString("pv_id"), properties.getString("pv_id"));
    }

    @Test
    public void anRnPageOpenedFromHomeLogsItsPathToTheLogService() throws InterruptedException {
        ReactActivity home = (ReactActivity) AppRunner.launch(2);
        NativeBridgeSpecSpec bridge = (NativeBridgeSpecSpec) home.getReactInstanceManager().getCurrentReactContext().getNativeModule("NativeBridge");
        // Params are JSON, Base64-encoded with NO_WRAP so no line break is added; the result
        // callback is ignored.
        bridge.postMessage("reactNative", "openPage", Base64.encodeToString("{\"url\":\"/order/detail\"}".getBytes(), Base64.NO_WRAP), args -> { });
        AppRunner.settle();
        AppRunner.follow(shadowOf(app).getNextStartedActivity(), 1);

        // pd_response_object is itself a JSON string. Its rnPath is the url without the leading
        // slash: "/order/detail" becomes "order/detail".
        JSONObject log = await(() -> LogEndpoints.logs("app_log"), l -> "pd_delivery_rn_path".equals(l.getString("pd_keyword")));
        assertEquals("order/detail", JSONObject.parseObject(log.getString("pd_response_object")).getString("rnPath"));
        // The log time is checked only by its leading year digits.
        assertTrue(log.getString("pd_log_time").startsWith(String.valueOf(Calendar.getInstance().get(Calendar.YEAR))));
    }

    @Test
    public void anUncaughtCrashIsReportedToastedAndEndsTheSession() {
        Activity home = AppRunner.launch(2);
        assertTrue(home instanceof HomeShellReactActivity);
        // the process kill is the platform's (Robolectric records it); the JVM's exit that follows is refused
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // Calls the installed default handler directly on the test thread instead of throwing,
            // so the test keeps control afterwards.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        } finally {
            // Cleared in finally, so later tests run without the manager even when the handler
            // throws.
            System.setSecurityManager(null);
        }

        List<ShadowLog.LogItem> reports = ShadowLog.getLogsForTag("FirebaseCrashlytics");
        // The last report under this tag is taken, as earlier items may come from other code.
        ShadowLog.LogItem report = reports.get(reports.size() - 1);
        assertEquals("boom", report.throwable.getMessage());
        assertTrue(report.msg.contains(UserSession.getInstance().getSessionId()));
        assertEquals(app.getString(AppStrings.m_base_app_crash_info), ShadowToast.getTextOfLatestToast());
        assertTrue(home.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
