/*
 * Drives the native merchant home through Robolectric against a local MerchantServer. Setup saves
 * a session for shop 10001 and launches to the React Native shell. It then calls the NativeBridge
 * deeplink/openPage handler with a Base64 JSON route, so the shell starts HomeContainerActivity,
 * and taps the toolbar's left view to open the drawer. Each test taps views through click, which
 * settles pending work and returns the next started activity intent. The tests then check the
 * server's store, the UserSession singleton and the services that were started or stopped.
 */
package com.jalrebex.web.merchant.ui.home.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.ReactContext;
import com.jalrebex.web.merchant.AppRunner;
import com.jalrebex.web.merchant.R;
import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams;
import com.jalrebex.web.merchant.base.common.webview.entity.WebViewViewParams;
import com.jalrebex.web.merchant.common.service.MerchantPollingService;
import com.jalrebex.web.merchant.ui.home.main.entity.HelpCenterContentBean;
import com.jalrebex.web.merchant.ui.home.menu.HomeMenuFragment;
import com.jalrebex.web.merchant.ui.home.shell.HomeShellReactActivity;
import com.jalrebex.web.merchant.ui.order.main.container.OrderListContainerFragment;
import com.jalrebex.web.merchant.ui.other.customerservice.udesk.entity.UdeskWebViewParams;
import com.jalrebex.web.merchant.ui.other.react.entity.NormalReactViewParams;
import com.jalrebex.web.merchant.widget.dialog.options.DefaultBottomOptionsListDialog;
import com.nativebridge.NativeBridgeSpecSpec;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import app.api.HelpCenterApi;
import app.config.ActivityStack;
import app.res2.StringResources;
import app.res2.ViewIds;
import merchantserver.MerchantServer;
import merchantserver.MerchantStore;
import session.UserSession;

/**
 * The native home from the app's start: a saved session opens the React Native home, whose JS side
 * opens the native home by its route; then the drawer's status switch, side menu and logout.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Robolectric's application: cast to ReactApplication in setup to reach the React instance,
     * and shadowed to read started activity and service intents.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Server-side data the tests read and change directly, such as a shop's businessStatus,
     * sessions and accounts.
     */
    private MerchantStore store;
    /**
     * Session token saved in setup; the logout test expects the store to have no session for it
     * afterwards, and the invalid-token test revokes it on the server only.
     */
    private String token;
    /**
     * The native home reached through the deeplink; click and the assertions look up views in it.
     */
    private HomeContainerActivity home;

    @Before
    public void openTheNativeHomeFromTheStart() {
        // The server must be started first, because saveSession writes into the store it returns.
        store = MerchantServer.start(MerchantServer.DEFAULT_PORT).store();
        token = AppRunner.saveSession(store, "7700900123", 10001);
        // getCurrentReactContext is read next, so the React shell has to be running before the
        // bridge is called.
        assertTrue(AppRunner.launch(2) instanceof HomeShellReactActivity);
        // the JS side of the RN home opens the native home by its route, as deeplink/openPage does
        ReactContext context = ((ReactApplication) app).getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        // The route uses the app's package name as its scheme. It is wrapped as JSON under url and
        // Base64-encoded with NO_WRAP for postMessage, which gets a callback that does nothing.
        String params = "{\"url\":\"" + app.getPackageName() + "://app/ui/home/main/HomeContainerActivity\"}";
        ((NativeBridgeSpecSpec) context.getNativeModule("NativeBridge")).postMessage("deeplink", "openPage",
                Base64.encodeToString(params.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP), args -> { });
        // The deeplink only records a start intent; AppRunner.follow turns it into the running
        // activity, cast to the home.
        home = (HomeContainerActivity) AppRunner.follow(shadowOf(app).getNextStartedActivity(), 1);
        // Opens the drawer before every test, so the menu entries the tests tap are shown.
        home.getToolbarExt().<View>getLeftView().performClick();
    }

    @After
    public void stopServer() {
        // Stops the server after each test, so the next setup can start it again on DEFAULT_PORT.
        MerchantServer.stop();
    }

    /**
     * Taps a view of the home, runs pending work via settle, then pops the next started activity
     * intent. The result is null when nothing was started, and it is an earlier intent if one was
     * never consumed.
     */
    private Intent click(int id) {
        home.findViewById(id).performClick();
        AppRunner.settle();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Reads the parcelable under key_view_params. The params type's class loader is set first so
     * unparcelling can resolve app classes; the cast throws if the stored object is of another
     * type.
     */
    private static <T extends BaseViewParams> T params(Intent intent, Class<T> type) {
        intent.setExtrasClassLoader(type.getClassLoader());
        return type.cast(intent.getParcelableExtra("key_view_params"));
    }

    /**
     * Asserts that the intent targets a WebViewActivity and returns the URL from its
     * WebViewViewParams; callers check only the URL's tail.
     */
    private static String webUrl(Intent intent) {
        assertTrue(intent.getComponent().getClassName().endsWith("WebViewActivity"));
        return params(intent, WebViewViewParams.class).getUrl();
    }

    @Test
    public void statusSwitchClosesTheShopOnTheServerAndOnScreenAndThePollingServiceRuns() {
        // The label shows the opening string before the tap. After it, both the server's shop
        // record and the session read businessStatus 1, and the label shows the closed string.
        TextView status = home.findViewById(ViewIds.tv_merchant_business_status);
        assertEquals(app.getString(StringResources.merchant_status_opening), status.getText().toString());
        click(ViewIds.iv_merchant_business_status);
        assertEquals(1, store.shop(10001).getIntValue("businessStatus"));
        assertEquals(1, UserSession.getInstance().getBusinessStatus());
        assertEquals(app.getString(StringResources.merchant_status_closed), status.getText().toString());

        // The status change also started MerchantPollingService. It is built from that intent and
        // given one start command so that its foreground notification can be checked.
        Intent polling = shadowOf(app).getNextStartedService();
        assertEquals(MerchantPollingService.class.getName(), polling.getComponent().getClassName());
        MerchantPollingService service = Robolectric.buildService(MerchantPollingService.class, polling).create().startCommand(0, 1).get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
    }

    @Test
    public void aRecreatedHomeKeepsOneSideMenuAndOneOrderList() {
        // After recreation each count must be exactly one, so fragments restored from saved state
        // are not added a second time.
        home.recreate();
        AppRunner.settle();
        // The old reference points to the destroyed instance, so the new one is taken from the top
        // of ActivityStack.
        HomeContainerActivity again = (HomeContainerActivity) ActivityStack.getInstance().getTopActivity();
        assertEquals(1, again.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomeMenuFragment).count());
        assertEquals(1, again.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof OrderListContainerFragment).count());
    }

    @Test
    public void sideMenuEntriesOpenTheirPages() {
        // shop type 1: no marketing entry; two invitations wait
        assertEquals(View.GONE, home.findViewById(ViewIds.ctdl_marketing).getVisibility());
        // The badge text 2 matches the two invitations waiting in the server data.
        assertEquals("2", ((TextView) home.findViewById(ViewIds.tv_event_num)).getText().toString());
        assertTrue(click(ViewIds.ctdl_printer_setting).getComponent().getClassName().endsWith("PrinterSettingActivity"));
        assertTrue(click(ViewIds.ctdl_scan_voucher).getComponent().getClassName().endsWith("ScanVoucherCodeActivity"));
        // Help opens the customer-service web activity, whose own params type carries an http URL.
        Intent udesk = click(ViewIds.ctdl_help);
        assertTrue(udesk.getComponent().getClassName().endsWith("UdeskWebActivity"));
        assertTrue(params(udesk, UdeskWebViewParams.class).getUrl().startsWith("http"));
        assertTrue(webUrl(click(ViewIds.ctdl_operation_manual)).endsWith("/help-center?platform=4&immerse=1"));
        assertTrue(webUrl(click(ViewIds.ctdl_recruitment)).endsWith("/special-dish-campaign/list?immerse=1"));
        assertTrue(webUrl(click(ViewIds.cl_event_registration)).endsWith("/event-registration"));
        assertTrue(webUrl(click(ViewIds.ctdl_business_analysis)).endsWith("/merchant-mobile/gb/business-analysis"));
        assertTrue(webUrl(click(ViewIds.ctdl_finance_management)).endsWith("/merchant-mobile/gb/finance"));
        // Message center opens a React Native page, identified by the path in
        // NormalReactViewParams rather than by a URL.
        assertEquals("messageCenter", params(click(ViewIds.cl_message_center), NormalReactViewParams.class).getPath());
        // Language starts no activity; a bottom options dialog appears as a child fragment of the
        // menu fragment in fl_menu.
        click(ViewIds.ctdl_language);
        assertTrue(home.getSupportFragmentManager().findFragmentById(ViewIds.fl_menu).getChildFragmentManager().getFragments()
                .stream().anyMatch(f -> f instanceof DefaultBottomOptionsListDialog));
    }

    @Test
    public void logoutEndsOnTheLoginScreenWithTheSessionGone() {
        // Logout first asks for confirmation in a BottomPromptDialog; only its positive button
        // carries out the logout.
        click(ViewIds.tv_logout);
        home.getSupportFragmentManager().findFragmentByTag("BottomPromptDialog").requireView().findViewById(R.id.tv_positive).performClick();
        AppRunner.settle();
        Intent login = shadowOf(app).getNextStartedActivity();
        assertTrue(login.getComponent().getClassName().endsWith("LoginActivity"));
        // The login intent carries the reason: logout_manual here, and invalid_token and
        // kp_info_changed in the tests below.
        assertEquals("logout_manual", login.getStringExtra("key_login_source"));
        assertNull(store.session(token));
        assertFalse(UserSession.getInstance().isLoggedIn());
        // Logging out also stops the polling service that the status switch started.
        assertEquals(MerchantPollingService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void anInvalidTokenEndsOnTheLoginScreen() {
        // The token is revoked on the server only, so the app keeps its session until its next
        // call. The status tap is that call, and its rejection sends the app to login.
        store.logout(token);
        Intent login = click(ViewIds.iv_merchant_business_status);
        assertTrue(login.getComponent().getClassName().endsWith("LoginActivity"));
        assertEquals("invalid_token", login.getStringExtra("key_login_source"));
        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void aChangedMainAccountEndsOnTheLoginScreenWithItsPrompt() {
        // Changes the account value of the logged-in account record, so the next server call is
        // reported as kp_info_changed and the home also shows a prompt dialog.
        store.findAccount("44", "7700900123").put("account", "7700900999");
        Intent login = click(ViewIds.iv_merchant_business_status);
        assertTrue(login.getComponent().getClassName().endsWith("LoginActivity"));
        assertEquals("kp_info_changed", login.getStringExtra("key_login_source"));
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("BottomPromptDialog"));
    }

    @Test
    public void theHelpCentreAnswerIsReadUnderEitherEnvelope() {
        // Two response shapes are parsed. With code 1 and a data object, the bean is ok and
        // carries isShowHelpCenter. With resultCode 500 and a message, the bean is not ok, the
        // message becomes its error and isShowHelpCenter stays 0.
        HelpCenterContentBean bean = HelpCenterApi.parseHelpCenterResponse("{\"code\":1,\"data\":{\"isShowHelpCenter\":1}}");
        assertTrue(bean.isLogicOk());
        assertEquals(1, bean.getIsShowHelpCenter());
        HelpCenterContentBean failed = HelpCenterApi.parseHelpCenterResponse("{\"resultCode\":500,\"message\":\"down\"}");
        assertFalse(failed.isLogicOk());
        assertEquals("down", failed.getErrorMsg());
        assertEquals(0, failed.getIsShowHelpCenter());
    }
}
