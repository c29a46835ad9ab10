/*
 * Runs the order screens end to end. Each test saves a session for shop 10001, launches to the
 * React Native home and mounts NativeOrderTabView through UIManagerModule as its JS would, then
 * taps rows and buttons and follows the activities and dialogs that open. Views are found by their
 * shown text through a depth-first search, and rows by climbing up to the RecyclerView's child.
 * Started activities are found by draining Robolectric's queue of started intents until the wanted
 * class or action appears. Results are checked both on screen and on the orders in the server's
 * store, which some tests edit before or during a flow to steer the app.
 */
package com.jalrebex.web.merchant.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.ReactActivity;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.UIManagerModule;
import com.google.android.material.tabs.TabLayout;
import com.ixrotix.panda.android.lib.toolbar.ToolbarExt;
import com.jalrebex.web.merchant.AppRunner;
import com.jalrebex.web.merchant.base.base.activity.base.BaseMvvmActivity;
import com.jalrebex.web.merchant.ui.order.main.detail.OrderDetailActivity;
import com.jalrebex.web.merchant.ui.order.main.detail.entity.OrderDetailViewParams;
import com.jalrebex.web.merchant.ui.order.search.input.OrderInputSearchActivity;
import com.jalrebex.web.merchant.ui.order.search.result.OrderSearchResultActivity;
import com.jalrebex.web.merchant.ui.other.customerservice.udesk.UdeskWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

import app.res2.StringResources;
import app.res2.ViewIds;
import merchantserver.MerchantServer;
import merchantserver.MerchantStore;
import res.ResIds;
import session.UserSession;

/**
 * The order screens of issue 11 (detail, history, search, pay-in-store) from the app's start: a
 * saved session of the owner of shop 10001, the launcher, the React Native home whose JS (played
 * here) mounts the order tab, then taps on the screens the app opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class OrderScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private MerchantStore store;
    /**
     * Set by orderTab and null before it runs; the pay-in-store test reads the recorded JS module
     * calls from it.
     */
    private ReactContext reactContext;
    /**
     * The React home launched by orderTab; visibleTexts reads its screen.
     */
    private ReactActivity shell;

    @Before
    public void logIn() {
        // The server is started before the session is saved, since saveSession writes into its
        // store.
        store = MerchantServer.start(MerchantServer.DEFAULT_PORT).store();
        AppRunner.saveSession(store, "7700900123", 10001);
    }

    @After
    public void stopServer() {
        MerchantServer.stop();
    }

    /** Launches the app to the React Native home and mounts NativeOrderTabView as its JS does. */
    private View orderTab() {
        shell = (ReactActivity) AppRunner.launch(2);
        reactContext = shell.getReactInstanceManager().getCurrentReactContext();
        UIManagerModule uiManager = reactContext.getNativeModule(UIManagerModule.class);
        // The view gets tag 2 under the root view's tag. The settle lets the hosted fragment
        // attach before the focus command is sent.
        uiManager.createView(2, "NativeOrderTabView", shell.getReactActivityDelegate().getReactRootView().getRootViewTag());
        AppRunner.settle();
        // setFocused true resumes the hosted order fragment, so its tabs and lists can be driven.
        uiManager.dispatchViewManagerCommand(2, "setFocused", JavaOnlyArray.of(true));
        AppRunner.settle();
        return uiManager.resolveView(2);
    }

    private static void showTab(View orderTab, int position) {
        ((TabLayout) orderTab.findViewById(ViewIds.tl_order)).getTabAt(position).view.performClick();
        AppRunner.settle();
    }

    private static void click(View view) {
        view.performClick();
        AppRunner.settle();
    }

    /** The shown view whose text is this one, or null. */
    private static View withText(View view, String text) {
        // Hidden subtrees are skipped entirely, so a match under a hidden parent is not found.
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        // The search is depth-first in child order, and the first match wins; the instanceof check
        // in the condition ends the loop at once for leaf views.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The list row that shows this text. */
    private static View row(View root, String text) {
        // Fails with the text itself as the message when no shown view carries it.
        View view = withText(root, text);
        assertTrue(text, view != null);
        // Climbs until the parent is a RecyclerView, so the result is the item view the list
        // holds, and its buttons can be found by id.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Taps a button of the dialog on screen. */
    private static void clickInDialog(int id) {
        // Uses the dialog Robolectric last saw shown.
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    /** The next activity the app started with this class name or action; those before it are passed over. */
    private Intent started(String classOrAction) {
        // Each getNextStartedActivity call removes an intent from the queue, so the intents passed
        // over are gone for later calls. Because && binds tighter than ||, an intent with no
        // component can still match by its action, such as ACTION_DIAL.
        for (Intent intent = shadowOf(app).getNextStartedActivity(); intent != null; intent = shadowOf(app).getNextStartedActivity()) {
            if (classOrAction.equals(intent.getAction())
                || intent.getComponent() != null && classOrAction.equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError("not started: " + classOrAction);
    }

    private Activity open(Class<? extends Activity> screen) {
        // AppRunner.start turns the matched intent into a running activity, and settle lets it
        // finish loading.
        Activity activity = AppRunner.start(started(screen.getName()));
        AppRunner.settle();
        return activity;
    }

    private static String toastText() {
        // Toasts use a custom view, so the text is read from its m_base_tv_msg child.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(ResIds.m_base_tv_msg)).getText().toString();
    }

    private static JSONObject order(JSONArray orders, String orderSn) {
        // Linear search by orderSn that fails with the sn as its message when the order is absent.
        for (JSONObject order : MerchantStore.objects(orders)) {
            if (order.getString("orderSn").equals(orderSn)) {
                return order;
            }
        }
        throw new AssertionError(orderSn);
    }

    @Test
    public void aNewOrderIsAcceptedFromItsDetailAndTheListsFollow() {
        View orderTab = orderTab();
        View newOrder = row(orderTab, "Amelia Hart");
        // The row's list is kept so the test can later check that the order has left it.
        RecyclerView newList = (RecyclerView) newOrder.getParent();
        click(newOrder);
        BaseMvvmActivity<?, ?> detail = (BaseMvvmActivity<?, ?>) open(OrderDetailActivity.class);
        List<String> texts = AppRunner.visibleTexts(detail);
        assertTrue(texts.toString(), texts.contains("Amelia Hart") && texts.contains("Falafel bowl"));

        // the customer through the shop's relay line and the order's extension, then the dialer
        click(detail.findViewById(ViewIds.iv_call_customer));
        clickInDialog(ViewIds.tv_positive);
        assertEquals("tel:+44 20 7946 0018", started(Intent.ACTION_DIAL).getData().toString());

        // accepting starts the preparing countdown
        click(detail.findViewById(ViewIds.tv_prominent_operate_btn));
        // Accepting moves GL2406110001 to merchantOrderStatus 2 on the server.
        assertEquals(2, order(store.orders, "GL2406110001").getIntValue("merchantOrderStatus"));
        String countdown = ((TextView) detail.findViewById(ViewIds.ocdv_out_meal_time).findViewById(ViewIds.tv_count_down)).getText().toString();
        // The pattern accepts any time from 14:00 to 15:59.
        assertTrue(countdown, countdown.matches("1[45]:\\d\\d"));

        // help: customer service opens the Udesk page
        click(detail.getToolbarExt().getRightView());
        clickInDialog(ViewIds.tv_first_option_content);
        started(UdeskWebActivity.class.getName());

        // back on the lists the order has left the new ones
        click(detail.getToolbarExt().getLeftView());
        assertNull(withText(newList, "Amelia Hart"));
    }

    @Test
    public void theHistoryShowsOneDayAtATimeAndOpensAnOrder() {
        // The two orders get today's time and a time three days back, so the history's one-day
        // filter separates them.
        Calendar daysAgo = Calendar.getInstance();
        daysAgo.add(Calendar.DAY_OF_MONTH, -3);
        order(store.orders, "GL2406110006").put("createTime", System.currentTimeMillis());
        order(store.orders, "GL2406100007").put("createTime", daysAgo.getTimeInMillis());
        View orderTab = orderTab();
        showTab(orderTab, 4);
        // By default only today's order is shown.
        assertTrue(AppRunner.visibleTexts(shell).toString(), withText(orderTab, "#GL2406110006") != null && withText(orderTab, "#GL2406100007") == null);

        click(orderTab.findViewById(ViewIds.ll_tab_calendar));
        View calendar = shadowOf(app).getLatestPopupWindow().getContentView();
        // When three days back falls in the previous month, for example when today is the 2nd, the
        // calendar is moved back one month first.
        if (daysAgo.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) {
            click(calendar.findViewById(ViewIds.iv_last_month));
        }
        // The day cell is found by its day-of-month number shown as text.
        click(withText(calendar.findViewById(ViewIds.calendarView), String.valueOf(daysAgo.get(Calendar.DAY_OF_MONTH))));
        assertNull(withText(orderTab, "#GL2406110006"));

        click(row(orderTab, "#GL2406100007"));
        // The row's intent carries OrderDetailViewParams with the sn of the tapped order.
        OrderDetailViewParams params = started(OrderDetailActivity.class.getName()).getParcelableExtra("key_view_params");
        assertEquals("GL2406100007", params.getOrderSn());
    }

    @Test
    public void theHistorysSearchFindsOrdersActsOnThemAndSaysWhenNothingMatches() {
        View orderTab = orderTab();
        showTab(orderTab, 4);
        // The search entry is the right view of the order tab's toolbar.
        click(((ToolbarExt) orderTab.findViewById(ViewIds.toolbar_ext_main_view)).<View>getRightView());
        Activity input = open(OrderInputSearchActivity.class);
        ((EditText) input.findViewById(ViewIds.et_input_keyword)).setText("Amelia");
        click(input.findViewById(ViewIds.tv_search));
        Activity result = open(OrderSearchResultActivity.class);
        // The keyword matches the customer name, and the result lists the order by its sn.
        assertTrue(AppRunner.visibleTexts(result).contains("GL2406110001"));

        View found = result.findViewById(ViewIds.rv_order_result);
        // The button on the result row acts directly, without opening the detail.
        TextView action = row(found, "GL2406110001").findViewById(ViewIds.tv_prominent_operate_btn);
        String before = action.getText().toString();
        click(action);
        assertEquals(2, order(store.orders, "GL2406110001").getIntValue("merchantOrderStatus"));
        // The row is looked up again after the tap, and its button label must have changed with
        // the new status.
        assertNotEquals(before, ((TextView) row(found, "GL2406110001").findViewById(ViewIds.tv_prominent_operate_btn)).getText().toString());

        ((EditText) input.findViewById(ViewIds.et_input_keyword)).setText("no such order");
        click(input.findViewById(ViewIds.tv_search));
        Activity none = open(OrderSearchResultActivity.class);
        // A keyword that matches nothing shows the has_no_order string.
        assertTrue(AppRunner.visibleTexts(none).contains(none.getString(StringResources.has_no_order)));
    }

    @Test
    public void payInStoreRefundsAfterConfirmingUnlessTheServerRefusesAndOpensTheRnDetail() {
        View orderTab = orderTab();
        showTab(orderTab, 5);
        RecyclerView list = orderTab.findViewById(ViewIds.rv_pay_in_store_order);
        List<String> texts = AppRunner.visibleTexts(shell);
        // The row shows its sn and its amount as formatted money.
        assertTrue(texts.toString(), texts.contains("PP2406110001") && texts.contains("£77.20"));

        click(row(list, "PP2406110001").findViewById(ViewIds.tv_pay_in_store_apply_refund));
        clickInDialog(ViewIds.tv_positive);
        // A confirmed refund sets orderStatus 2 on the server.
        assertEquals(2, order(store.payInStoreOrders, "PP2406110001").getIntValue("orderStatus"));

        // the refund period of PP2406110002 ends while the list is open
        order(store.payInStoreOrders, "PP2406110002").put("createTime", System.currentTimeMillis() - 8 * 86_400_000L);
        // Scrolls so that the second row is laid out and can be found by its text.
        list.scrollToPosition(1);
        AppRunner.settle();
        click(row(list, "PP2406110002").findViewById(ViewIds.tv_pay_in_store_apply_refund));
        clickInDialog(ViewIds.tv_positive);
        // The server's refusal appears as a toast, and the order keeps orderStatus 1.
        assertEquals("The refund period of this order has ended.", toastText());
        assertEquals(1, order(store.payInStoreOrders, "PP2406110002").getIntValue("orderStatus"));

        // Tapping the row itself starts no activity; it sends an appToRnPage event for the React
        // Native detail, read from the last recorded JS module call.
        click(row(list, "PP2406110002"));
        ReactContext.JSModuleCall call = reactContext.getJSModuleCalls().get(reactContext.getJSModuleCalls().size() - 1);
        assertEquals("appToRnPage", call.args.get(0));
        assertEquals("order/pp-detail", ((ReadableMap) call.args.get(1)).getString("route"));
    }
}
