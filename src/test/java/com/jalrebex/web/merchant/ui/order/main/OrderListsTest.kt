/*
 * Drives the merchant app's order tab in Robolectric and checks both the screen and the local
 * merchant server's order records. Each test starts the server and saves a session for shop 10001.
 * It may edit orders in the store first, then launch the home shell and mount the order tab
 * through the React UIManager. It switches among the four list tabs by path, clicks row buttons
 * and dialog answers, and reads the order records after each step. The shell field is set only by
 * orderTab(), so answerDialog() works only after it, and each UI step is followed by
 * AppRunner.settle() before anything is asserted.
 */
package com.jalrebex.web.merchant.ui.order.main

import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.res2.ViewIds
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushInterface
import com.alibaba.fastjson.JSONObject
import com.facebook.react.ReactApplication
import com.facebook.react.bridge.JavaOnlyArray
import com.facebook.react.uimanager.UIManagerModule
import com.jalrebex.web.merchant.AppRunner
import com.jalrebex.web.merchant.ui.home.shell.HomeShellReactActivity
import com.jalrebex.web.merchant.ui.home.shell.view.OrderFragmentHostView
import com.jalrebex.web.merchant.ui.order.main.container.OrderListContainerFragment
import com.jalrebex.web.merchant.ui.order.main.container.getOrderListContainerBinding
import com.jalrebex.web.merchant.ui.order.main.list.inprogress.InProgressOrderListFragment
import com.jalrebex.web.merchant.ui.order.main.list.ready.ReadyOrderListFragment
import com.jalrebex.web.merchant.ui.order.main.list.receive.NewOrderListFragment
import com.jalrebex.web.merchant.ui.order.main.list.reservation.ReservationOrderListFragment
import com.nativebridge.NativeBridgeSpecSpec
import merchantserver.MerchantServer
import merchantserver.MerchantStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.UserSession
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Locale

/**
 * The order tab from the start, logged in as the owner of shop 10001: launcher, home shell, the
 * order tab as its JS mounts it, then the four live lists and their action buttons against the
 * merchant server stand-in. The screen is tall enough to show every row of a list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class OrderListsTest {

    /**
     * A getter rather than a stored value, so each use reads the application Robolectric currently
     * holds.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set in logIn(); tests edit its orders, shop and printers before calling orderTab() so the
     * lists load the edited data.
     */
    private lateinit var store: MerchantStore
    /**
     * Set only by orderTab(); answerDialog() reads it, so calling that helper before orderTab()
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var shell: HomeShellReactActivity

    @Before
    fun logIn() {
        // Each test gets a fresh server on DEFAULT_PORT, which stop() shuts down after the test.
        store = MerchantServer.start(MerchantServer.DEFAULT_PORT).store()
        AppRunner.saveSession(store, "7700900123", 10001)
    }

    @After
    fun stop() = MerchantServer.stop()

    /**
     * Throws NoSuchElementException when no order in the store has that order number, which fails
     * the test at once.
     */
    private fun order(orderSn: String): JSONObject =
        MerchantStore.objects(store.orders).first { it.getString("orderSn") == orderSn }

    /** From the launcher to the home shell; its JS then mounts the order tab and focuses it. */
    private fun orderTab(): OrderListContainerFragment {
        // The cast fails with ClassCastException if launching ends on any other screen.
        shell = AppRunner.launch(2) as HomeShellReactActivity
        // Fails with a NullPointerException if the shell has not yet created a React context.
        val react = (app as ReactApplication).reactNativeHost.reactInstanceManager.currentReactContext!!
        val uiManager = react.getNativeModule(UIManagerModule::class.java)
        // The same tag 2 is used for createView, the command and resolveView, so all three address
        // the one order-tab view, placed under the shell's root view tag.
        uiManager.createView(2, "NativeOrderTabView", shell.reactActivityDelegate.reactRootView!!.rootViewTag)
        // Only after the focus command and a settle does the host view hold a fragment, which is
        // why the return reads it last.
        uiManager.dispatchViewManagerCommand(2, "setFocused", JavaOnlyArray.of(true))
        AppRunner.settle()
        // The cast and `!!` fail if the view under tag 2 is not an order-tab host or has not
        // attached its fragment yet.
        return (uiManager.resolveView(2) as OrderFragmentHostView).hostedFragment!!
    }

    /** NativeBridge.postMessage as the JS of the home calls it when the shop opens or closes. */
    private fun businessStatus(status: Int) {
        val react = (app as ReactApplication).reactNativeHost.reactInstanceManager.currentReactContext!!
        // For status 1 the JSON text is {"businessStatus":1}; NO_WRAP keeps the Base64 output on
        // one line. The tests use 1 where the shop closes and 0 where it opens again.
        val params = Base64.encodeToString("""{"businessStatus":$status}""".toByteArray(), Base64.NO_WRAP)
        (react.getNativeModule("NativeBridge") as NativeBridgeSpecSpec).postMessage("reactNative", "changeBusinessStatus", params) { }
        AppRunner.settle()
    }

    /**
     * Reified so filterIsInstance can test for T at run time. The click goes to the tab title's
     * parent view, the tab item itself. single() throws if the container holds no child fragment
     * of type T, or more than one.
     */
    private inline fun <reified T : Fragment> OrderListContainerFragment.list(path: String): T {
        (findOrderTab(path)!!.parent as View).performClick()
        AppRunner.settle()
        return childFragmentManager.fragments.filterIsInstance<T>().single()
    }

    private fun OrderListContainerFragment.tabTitle(path: String): String =
        findOrderTab(path)!!.findViewById<TextView>(ViewIds.tv_tab_title).text.toString()

    /**
     * isShown is false when the badge or any of its ancestors is hidden, so this checks what the
     * user sees, not only the badge's own visibility.
     */
    private fun OrderListContainerFragment.badge(path: String): Boolean =
        findOrderTab(path)!!.findViewById<View>(ViewIds.iv_badge).isShown

    /**
     * Depth-first walk that returns TextViews in child order; views that are neither a TextView
     * nor a ViewGroup contribute nothing.
     */
    private fun textViews(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Only shown views count, so text in hidden parts of a row never matches a list check.
     */
    private fun texts(list: Fragment) = textViews(list.requireView()).filter { it.isShown }.map { it.text.toString() }

    /** The list row that shows this text. */
    private fun row(list: Fragment, rowText: String): View {
        // Takes the first shown TextView whose text equals rowText exactly, then climbs until its
        // parent is the RecyclerView, which makes the result the row's item view. A view outside
        // any RecyclerView reaches the root and fails the cast.
        var row: View = textViews(list.requireView()).first { it.isShown && it.text.toString() == rowText }
        while (row.parent !is RecyclerView) {
            row = row.parent as View
        }
        return row
    }

    /** Clicks a button of the list row that shows this text. */
    private fun click(list: Fragment, rowText: String, button: Int = ViewIds.tv_prominent_operate_btn) {
        // findViewById runs inside the row only, so a button of the same id in another row is
        // never clicked; by default the row's prominent action button is used.
        row(list, rowText).findViewById<View>(button).performClick()
        AppRunner.settle()
    }

    /** Clicks a button of the dialog the home shell shows under this tag. */
    private fun answerDialog(tag: String, button: Int) {
        // Dialogs are looked up on the shell's fragment manager by tag; the `!!` fails if no
        // dialog with that tag is showing.
        shell.supportFragmentManager.findFragmentByTag(tag)!!.requireView().findViewById<View>(button).performClick()
        AppRunner.settle()
    }

    /**
     * The paths findOrderTab matches; list(), tabTitle() and badge() take them to pick a tab.
     */
    private val new = "/app/ui/order/main/list/receive/NewOrderListFragment"
    private val preparing = "/app/ui/order/main/list/inprogress/InProgressOrderListFragment"
    private val ready = "/app/ui/order/main/list/ready/ReadyOrderListFragment"
    private val reservations = "/app/ui/order/main/list/reservation/ReservationOrderListFragment"

    @Test
    fun theTabHostCountsEachListAndShowsTheBannerTheMarqueeAndThePayInStoreTab() {
        val tabs = orderTab()
        // Each tab title ends in " · N", where N is that list's count; this counts 2 new, 1
        // preparing, 2 ready and 2 reserved orders.
        assertTrue(tabs.tabTitle(new).endsWith(" · 2"))
        assertTrue(tabs.tabTitle(preparing).endsWith(" · 1"))
        assertTrue(tabs.tabTitle(ready).endsWith(" · 2"))
        assertTrue(tabs.tabTitle(reservations).endsWith(" · 2"))
        val binding = tabs.getOrderListContainerBinding()
        assertTrue(binding.homeBanner.root.isShown)
        assertTrue(textViews(binding.messageMarquee).any { it.isShown && it.text.toString() == "Service notice" })
        // Six tabs are expected in the bar, while the other tests use four of them.
        assertEquals(6, binding.orderTabs.tabCount)
    }

    @Test
    fun aNewOrderIsAcceptedIntoPreparationAndANewOnePushedShowsTheBadge() {
        val tabs = orderTab()
        val list = tabs.list<NewOrderListFragment>(new)
        assertTrue(texts(list).containsAll(listOf("Amelia Hart", "Oliver Green")))
        click(list, "Oliver Green")
        // Accepting moves the order to merchantOrderStatus 2, the status the preparing list holds.
        assertEquals(2, order("GL2406110002").getIntValue("merchantOrderStatus"))
        assertFalse(texts(list).contains("Oliver Green"))
        // The count follows the list: 2 new orders less the one accepted leaves 1.
        assertTrue(tabs.tabTitle(new).endsWith(" · 1"))
        // a new order arrives by push: the badge shows and the list reloads with it
        order("GL2406110006").put("merchantOrderStatus", 1)
        JPushInterface.deliverMessage(app, CustomMessage().apply {
            messageId = "m1"
            // The push carries only an extra; the list reload that follows reads its data from the
            // server.
            extra = """{"notifyType":"2"}"""
        })
        AppRunner.settle()
        assertTrue(tabs.badge(new))
        assertTrue(texts(list).contains("James Wood"))
        // the JS closes the shop: no count, no badge; it opens it again: the list reloads its count
        businessStatus(1)
        assertFalse(tabs.badge(new) || tabs.tabTitle(new).contains(" · "))
        businessStatus(0)
        // Reopening brings back the count: 1 left after accepting, plus the pushed order, gives 2.
        assertTrue(tabs.tabTitle(new).endsWith(" · 2"))
        // The order accepted earlier now appears in the preparing list.
        assertTrue(texts(tabs.list<InProgressOrderListFragment>(preparing)).contains("A32"))
    }

    @Test
    fun aPreparingOrderCountsDownShowsTheBadgeWhenLateAndIsMarkedReady() {
        // readyBy 30 s from now, so the countdown starts on time and becomes late within the 40 s
        // the test idles.
        order("GL2406110003").put("readyBy", System.currentTimeMillis() + 30_000)
        val tabs = orderTab()
        val list = tabs.list<InProgressOrderListFragment>(preparing)
        assertTrue(texts(list).contains("A29"))
        val countdown = list.requireView().findViewById<View>(ViewIds.ocdv_out_meal_time)
        // Snapshot of the countdown's texts, compared after time passes to show it changed.
        val before = textViews(countdown).joinToString { it.text }
        assertFalse(tabs.badge(preparing))
        // Advances the main looper clock by 40 s, 10 s past readyBy, running the countdown's
        // posted updates.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40))
        assertNotEquals(before, textViews(countdown).joinToString { it.text })
        assertTrue(tabs.badge(preparing))
        click(list, "A29")
        // Marking ready moves the order to status 3, the status the ready list holds.
        assertEquals(3, order("GL2406110003").getIntValue("merchantOrderStatus"))
        assertFalse(texts(list).contains("A29"))
        assertTrue(texts(tabs.list<ReadyOrderListFragment>(ready)).contains("A29"))
    }

    @Test
    fun aReadyOrderIsHandedOverAndThePlatformDriverIsUrged() {
        // Status 3 before launch puts this order in the ready list next to the two already there.
        order("GL2406110003").put("merchantOrderStatus", 3)
        val tabs = orderTab()
        val list = tabs.list<ReadyOrderListFragment>(ready)
        // The list's texts serve as the failure message, so a failing run shows what the list
        // held.
        assertTrue(texts(list).toString(), texts(list).containsAll(listOf("A25", "A27", "A29")))
        click(list, "A25")
        // Handing over moves the order to status 4, which takes it out of the ready list.
        assertEquals(4, order("GL2406110005").getIntValue("merchantOrderStatus"))
        assertFalse(texts(list).contains("A25"))
        // the driver is on the way: contact or urge; urging reaches the server
        click(list, "A29")
        // The first option of the bottom option dialog urges the driver; the server counts it in
        // urgeCount.
        answerDialog("CommonBottomOptionDialog", ViewIds.tv_first_option_content)
        assertEquals(1, order("GL2406110003").getIntValue("urgeCount"))
    }

    @Test
    fun aReloadedReadyListShowsTheDriverTipOnlyOnThePlatformDeliveryRow() {
        order("GL2406110003").put("merchantOrderStatus", 3)
        // Delivery status 0 and a fresh createTime shape what the reloaded row shows for this
        // order.
        order("GL2406110003").put("merchantOrderDeliveryStatus", 0)
        order("GL2406110003").put("createTime", System.currentTimeMillis())
        val list = orderTab().list<ReadyOrderListFragment>(ready)
        // autoRefresh() reloads the list, so the row is drawn from the edited store and not from
        // the first load.
        list.getRefreshLayout().autoRefresh()
        AppRunner.settle()
        // Rows are read in the order A29, A27, A25, so tips[0] is the edited order's tip.
        val tips = listOf("A29", "A27", "A25").map { row(list, it).findViewById<TextView>(ViewIds.tv_operate_left_desc) }
        assertEquals("Waiting for a driver to accept", tips[0].text.toString())
        // Only the edited order shows the driver tip; the other two rows hide theirs.
        assertEquals(listOf(true, false, false), tips.map { it.isShown })
    }

    @Test
    fun reservationsOfADayAreAllConfirmedThenOneStartsPreparing() {
        // 24 × 3,600,000 ms is one day; the second reservation is one minute later, so both
        // usually fall on the same date.
        val tomorrow = System.currentTimeMillis() + 24 * 3600_000L
        order("GL2406110008").put("outMealTime", tomorrow)
        order("GL2406110009").put("outMealTime", tomorrow + 60_000)
        val tabs = orderTab()
        val list = tabs.list<ReservationOrderListFragment>(reservations)
        // Formatted as yyyy-MM-dd with Locale.US, the text the reservation list shows as the day
        // header the test clicks.
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(tomorrow)
        // The day starts collapsed, so its orders are not shown until cl_date is clicked.
        assertFalse(texts(list).contains("Lucy Evans"))
        click(list, day, ViewIds.cl_date)
        assertTrue(texts(list).containsAll(listOf("Lucy Evans", "Ben Carter")))
        click(list, day, ViewIds.tv_operate_all_order)
        // Confirming the whole day sets confirmStatus 2 on its orders.
        assertEquals(2, order("GL2406110008").getIntValue("confirmStatus"))
        // the reload keeps the day open
        click(list, "Lucy Evans")
        // The row's prominent button starts preparing, moving the reservation to status 2.
        assertEquals(2, order("GL2406110008").getIntValue("merchantOrderStatus"))
        assertFalse(texts(list).contains("Lucy Evans"))
        // pulled down, the preparing list shows it
        val preparingList = tabs.list<InProgressOrderListFragment>(preparing)
        preparingList.getRefreshLayout().autoRefresh()
        AppRunner.settle()
        // The preparing list holds the older data until the refresh, so it must reload before the
        // reservation appears.
        assertTrue(texts(preparingList).contains("R03"))
    }

    @Test
    fun acceptingWhileClosedAsksFirstAndAnOfflinePrinterOffersARetry() {
        // businessStatus 1 marks the shop closed, so accepting first shows a prompt; deviceStatus
        // 0 on every printer makes printing fail.
        store.shop(10001).put("businessStatus", 1)
        MerchantStore.objects(store.printers).forEach { it.put("deviceStatus", 0) }
        val tabs = orderTab()
        val list = tabs.list<NewOrderListFragment>(new)
        click(list, "Amelia Hart")
        // Still 1 after the click, because the order changes only once the prompt is answered.
        assertEquals(1, order("GL2406110001").getIntValue("merchantOrderStatus"))
        answerDialog("BottomPromptDialog", ViewIds.tv_positive)
        assertEquals(2, order("GL2406110001").getIntValue("merchantOrderStatus"))
        // Accepted but not queued for printing, since the printers are offline; the second prompt
        // offers the retry.
        assertEquals(0, order("GL2406110001").getIntValue("printQueued"))
        answerDialog("BottomPromptDialog", ViewIds.tv_positive)
        // The retry queues the print, so printQueued becomes 1.
        assertEquals(1, order("GL2406110001").getIntValue("printQueued"))
    }
}
