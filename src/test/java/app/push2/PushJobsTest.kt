/*
 * Robolectric tests of the app's push handling: the push alias bound at login and cleared at
 * logout, a custom message that plays a sound and reloads new orders, the sound queue's order,
 * notification taps routed through the dispatch activity, and the service notification and a keyed
 * channel. Before each test a server starts, the user session and the static activity stack are
 * cleared, and both order sounds get media info. Every media player the app creates is recorded in
 * players, in creation order, for the tests to inspect. Teardown lets queued sounds finish before
 * stopping the server.
 */
package app.push2

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.util.Base64
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.common.NotificationHelper
import app.config.ActivityStack
import app.country.CountryConfigManager
import app.notification.NotificationChannelConfig
import app.push.PushSettings
import app.res2.ViewIds
import app.serverconfig.ServerConfig
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.NotificationMessage
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.facebook.react.ReactApplication
import com.facebook.react.bridge.JavaOnlyArray
import com.facebook.react.uimanager.UIManagerModule
import com.jalrebex.web.merchant.AppRunner
import com.jalrebex.web.merchant.ComposeNodes.click
import com.jalrebex.web.merchant.ComposeNodes.type
import com.jalrebex.web.merchant.R
import com.jalrebex.web.merchant.base.base.activity.base.BaseMvvmActivity
import com.jalrebex.web.merchant.common.service.MerchantPollingService
import com.jalrebex.web.merchant.ui.account.login.main.LoginActivity
import com.jalrebex.web.merchant.ui.home.shell.HomeShellReactActivity
import com.jalrebex.web.merchant.ui.home.shell.view.OrderFragmentHostView
import com.jalrebex.web.merchant.ui.order.main.container.OrderListContainerFragment
import com.jalrebex.web.merchant.ui.order.search.input.OrderInputSearchActivity
import com.jalrebex.web.merchant.ui.other.notification.NotificationDispatchCenterActivity
import com.nativebridge.NativeBridgeSpecSpec
import merchantserver.MerchantServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import session.UserSession
import sound.MediaPlaybackQueue
import java.time.Duration

/** The push jobs from the app's start: alias, push message to action, order sounds, notification tap, channels. */
@RunWith(RobolectricTestRunner::class)
class PushJobsTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Assigned in start before each test.
     */
    private lateinit var server: MerchantServer
    /** The sound players the app makes, in order. */
    private val players = mutableListOf<ShadowMediaPlayer>()

    @Before
    fun start() {
        server = MerchantServer.start()
        // Only tests that call savedSession start logged in.
        UserSession.getInstance().clear()
        // the app's activity stack is static: the screens of earlier tests would stay on it
        ActivityStack.getInstance().activities.clear()
        // Each sound is registered under the android.resource URI the app plays it from, lasting
        // SOUND_MILLIS with no prepare delay.
        for (sound in listOf(R.raw.new_order, R.raw.meal_time_out)) {
            ShadowMediaPlayer.addMediaInfo(
                DataSource.toDataSource("android.resource://${app.packageName}/$sound"),
                ShadowMediaPlayer.MediaInfo(SOUND_MILLIS, 0)
            )
        }
        // The listener fills this instance's list; JUnit makes a new instance for each test.
        ShadowMediaPlayer.setCreateListener { _, shadow -> players.add(shadow) }
    }

    @After
    fun stop() {
        // lets every queued sound finish, so the queue is empty for the next test
        repeat(5) { awaitMain(SOUND_MILLIS.toLong()) }
        // Runs after the five rounds of SOUND_MILLIS, 50 s of app time in all.
        MerchantServer.stop()
    }

    /** A saved session of the owner of shop 10001, as a login left it. */
    private fun savedSession() = AppRunner.saveSession(server.store(), "7700900123", 10001)

    /** Runs the main looper for millis of app time, giving the player thread time to start. */
    private fun awaitMain(millis: Long) {
        // idle runs what the main looper already holds. The 100 ms real sleep lets the player
        // thread post its work. idleFor then advances the paused clock, firing the delayed tasks
        // due within millis.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    @Test
    fun aliasIsBoundAfterALoginFromTheStartAndCleanedAtLogout() {
        // Sets the server config from the first country config before launch.
        val country = CountryConfigManager.getInstance().countryConfigs[0]
        ServerConfig.instance.apply {
            countryCode = country.countryCode
            areaCode = country.areaCode
            countryModelJson = JSON.toJSONString(country)
        }
        val login = AppRunner.launch(4)
        click(login, "Account")
        type(login, 0, "7700900123")
        type(login, 1, "Greenleaf2024")
        click(login, "Log in")
        AppRunner.follow(shadowOf(app).nextStartedActivity, 1)
        val account = server.store().findAccount("44", "7700900123")
        val alias = PushSettings.getInstance().pushAlias
        // The alias is 32 lowercase hex characters, and JPush and the server account both hold it,
        // along with the registration id.
        assertTrue(alias.matches(Regex("[0-9a-f]{32}")))
        assertEquals(alias, JPushInterface.currentAlias(app))
        assertEquals(alias, account.getString("pushAlias"))
        assertEquals(JPushInterface.getRegistrationID(app), account.getString("pushRegistrationId"))

        // the JS opens the native home; its side menu logs out after the confirmation
        js("deeplink", "openPage", """{"url":"${app.packageName}://app/ui/home/main/HomeContainerActivity"}""")
        val home = AppRunner.follow(shadowOf(app).nextStartedActivity, 1) as BaseMvvmActivity<*, *>
        // The toolbar's left view opens the side menu. The last DialogFragment is taken as the
        // logout confirmation, and its positive button is tapped.
        home.toolbarExt!!.getLeftView<View>()!!.performClick()
        AppRunner.settle()
        home.findViewById<View>(ViewIds.tv_logout).performClick()
        AppRunner.settle()
        (home as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
            .requireView().findViewById<View>(ViewIds.tv_positive).performClick()
        AppRunner.settle()
        // After logout both the server account and JPush have no alias.
        assertNull(account.getString("pushAlias"))
        assertNull(JPushInterface.currentAlias(app))
    }

    @Test
    fun newOrderPushPlaysItsSoundAndReloadsTheNewOrdersWithTheirBadge() {
        savedSession()
        val shell = AppRunner.launch(2) as HomeShellReactActivity
        val uiManager = react().getNativeModule(UIManagerModule::class.java)!!
        uiManager.createView(2, "NativeOrderTabView", shell.reactActivityDelegate.reactRootView!!.rootViewTag)
        AppRunner.settle()
        uiManager.dispatchViewManagerCommand(2, "setFocused", JavaOnlyArray.of(true))
        // Tag 2 resolves to the host view made above; its hosted fragment is the order list
        // container.
        val orders = (uiManager.resolveView(2) as OrderFragmentHostView).hostedFragment as OrderListContainerFragment
        val badge = orders.findOrderTab("/app/ui/order/main/list/receive/NewOrderListFragment")!!
            .findViewById<View>(ViewIds.iv_badge)
        assertEquals(View.GONE, badge.visibility)

        // A copy of the first order with a new orderSn is added, so the reload after the push
        // finds one more order to show.
        server.store().orders.add(JSONObject(server.store().orders.getJSONObject(0))
            .fluentPut("orderSn", "GL2406119999").fluentPut("consigneeName", "Noah Push"))
        // A custom message with notifyType "2" is the new-order case: it must start exactly one
        // player, with R.raw.new_order.
        JPushInterface.deliverMessage(app, CustomMessage().apply {
            messageId = "m1"
            extra = """{"notifyType":"2"}"""
        })
        AppRunner.settle()
        assertEquals(R.raw.new_order, players.single().sourceResId)
        assertEquals(ShadowMediaPlayer.State.STARTED, players.single().state)
        assertTrue(AppRunner.visibleTexts(shell).contains("Noah Push"))
        assertEquals(View.VISIBLE, badge.visibility)
    }

    @Test
    fun queuedSoundsPlayInTurnAndAnUnqueuedOneIsDroppedWhileOnePlays() {
        // Traced by the assertions: play(true, 2) plays new_order. play(false, 3) arrives while
        // that plays and makes no player. play(true, 3) waits with meal_time_out prepared.
        MediaPlaybackQueue.play(true, 2)
        MediaPlaybackQueue.play(false, 3)
        MediaPlaybackQueue.play(true, 3)
        awaitMain(10)
        assertEquals(listOf(R.raw.new_order, R.raw.meal_time_out), players.map { it.sourceResId })
        assertEquals(ShadowMediaPlayer.State.STARTED, players[0].state)
        assertEquals(ShadowMediaPlayer.State.PREPARED, players[1].state)
        // After SOUND_MILLIS the first sound completes; the extra 10 ms lets the queue start the
        // waiting one.
        awaitMain(SOUND_MILLIS.toLong())
        awaitMain(10)
        assertEquals(ShadowMediaPlayer.State.END, players[0].state)
        assertEquals(ShadowMediaPlayer.State.STARTED, players[1].state)
    }

    @Test
    fun tappedNotificationOpensItsPageOnTopOfTheHome() {
        savedSession()
        AppRunner.launch(2)
        val page = AppRunner.follow(tap("${app.packageName}://app/ui/order/search/input/OrderInputSearchActivity"), 2)
        assertEquals(OrderInputSearchActivity::class.java, page.javaClass)
    }

    @Test
    fun tappedNotificationOpensTheLoginWithItsLinkWhenLoggedOut() {
        // Logged out, the dispatch passes the link in the key_deep_link_url_for_start extra, and
        // following that start reaches LoginActivity.
        val link = "${app.packageName}://order/detail?orderSn=1"
        AppRunner.start(tap(link))
        AppRunner.settle()
        val start = shadowOf(app).nextStartedActivity
        assertEquals(link, start.getStringExtra("key_deep_link_url_for_start"))
        assertEquals(LoginActivity::class.java, AppRunner.follow(start, 4).javaClass)
    }

    @Test
    fun theHomeShowsTheServiceNotificationAndAKeyedChannelIsMadeInItsGroupWithItsSound() {
        savedSession()
        AppRunner.launch(2)
        // Builds the service from the intent the home started and runs create and startCommand, so
        // it posts its foreground notification.
        val service = Robolectric.buildService(MerchantPollingService::class.java, shadowOf(app).nextStartedService)
            .create().startCommand(0, 1).get()
        val manager = app.getSystemService(NotificationManager::class.java)
        val shown = shadowOf(service).lastForegroundNotification
        assertEquals("merchant_polling_service", shown.channelId)
        assertEquals(app.getString(R.string.notification_service_explain), shown.extras.getString(Notification.EXTRA_TEXT))

        // Id "order" with key "7" gives channel id "order-7" and name "Orders-7", in group "shop",
        // with the raw sound's URI.
        NotificationHelper.createChannel(
            app, NotificationChannelConfig("order", "Orders", "shop", "Shop"), R.raw.new_order, "7"
        )
        val channel = manager.getNotificationChannel("order-7")
        assertEquals("Orders-7", channel.name)
        assertEquals("shop", channel.group)
        assertEquals("android.resource://${app.packageName}/${R.raw.new_order}", channel.sound.toString())
    }

    /** Pushes a notification with this link and taps it: the intent that the tap starts. */
    private fun tap(link: String): Intent {
        // notifyType "0" with a url; the title "New order" is how the posted notification is found
        // below.
        JPushInterface.deliverNotification(app, NotificationMessage().apply {
            msgId = "m2"
            notificationTitle = "New order"
            notificationContent = "Order 1"
            notificationExtras = """{"notifyType":"0","url":"$link"}"""
        })
        awaitMain(10)
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .single { it.extras.getString(Notification.EXTRA_TITLE) == "New order" }.contentIntent.send()
        awaitMain(10)
        return shadowOf(app).nextStartedActivity.also {
            // Every tap must go through NotificationDispatchCenterActivity, checked before the
            // intent is returned.
            assertEquals(NotificationDispatchCenterActivity::class.java.name, it.component!!.className)
        }
    }

    /**
     * The application's current React context; the !! fails the test if React has not created it
     * yet.
     */
    private fun react() = (app as ReactApplication).reactNativeHost.reactInstanceManager.currentReactContext!!

    /** NativeBridge.postMessage as the JS calls it: params are Base64 JSON. */
    private fun js(module: String, action: String, params: String) {
        (react().getNativeModule("NativeBridge") as NativeBridgeSpecSpec)
            .postMessage(module, action, Base64.encodeToString(params.toByteArray(), Base64.NO_WRAP)) { }
        AppRunner.settle()
    }

    /**
     * SOUND_MILLIS is 10 s.
     */
    private companion object {
        /** Long enough that a sound still plays through AppRunner.settle. */
        const val SOUND_MILLIS = 10_000
    }
}
