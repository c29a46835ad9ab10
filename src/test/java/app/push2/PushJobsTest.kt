package app.push2

import android.app.NotificationManager
import android.os.Looper
import app.common.NotificationHelper
import app.config.EventLiveDataRegistry
import app.notification.NotificationChannelConfig
import app.push.PushSettings
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.NotificationMessage
import com.jalrebex.web.merchant.AppRunner
import com.jalrebex.web.merchant.R
import com.jalrebex.web.merchant.ui.other.notification.NotificationDispatchCenterActivity
import com.jalrebex.web.merchant.ui.other.splash.SplashActivity
import merchantserver.MerchantServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import session.UserSession
import sound.MediaPlaybackQueue
import java.time.Duration

/** The push jobs: alias, push message to action, order sounds, notification tap, channels. */
@RunWith(RobolectricTestRunner::class)
class PushJobsTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: MerchantServer
    /** The sound players the app makes, in order. */
    private val players = mutableListOf<ShadowMediaPlayer>()

    @Before
    fun start() {
        server = MerchantServer.start()
        UserSession.getInstance().clear()
        for (sound in listOf(R.raw.new_order, R.raw.meal_time_out)) {
            ShadowMediaPlayer.addMediaInfo(
                DataSource.toDataSource("android.resource://${app.packageName}/$sound"),
                ShadowMediaPlayer.MediaInfo(300, 0)
            )
        }
        ShadowMediaPlayer.setCreateListener { _, shadow -> players.add(shadow) }
    }

    @After
    fun stop() {
        // lets every queued sound finish, so the queue is empty for the next test
        repeat(5) { awaitMain(400) }
        MerchantServer.stop()
    }

    private fun logIn() = server.store().let { store ->
        store.login(store.findAccount("44", "7700900123"), store.shop(10001)).also {
            UserSession.getInstance().setToken(it.token)
            UserSession.getInstance().saveAccountInfo()
        }
    }

    /** Runs the main looper for millis of app time, giving the player thread time to start. */
    private fun awaitMain(millis: Long) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    @Test
    fun aliasIsBoundAfterLoginAndCleanedBeforeLogout() {
        val session = logIn()
        PushAliasManager.syncAlias()
        AppRunner.settle()
        val alias = PushSettings.getInstance().pushAlias
        assertTrue(alias.matches(Regex("[0-9a-f]{32}")))
        assertEquals(alias, JPushInterface.currentAlias(app))
        assertEquals(alias, session.account.getString("pushAlias"))
        assertEquals(JPushInterface.getRegistrationID(app), session.account.getString("pushRegistrationId"))

        var unbound: Boolean? = null
        PushAliasManager.bindAlias { unbound = it }
        AppRunner.settle()
        assertEquals(true, unbound)
        assertNull(session.account.getString("pushAlias"))
    }

    @Test
    fun newOrderPushPlaysItsSoundAndRefreshesTheNewOrders() {
        var refreshes = 0
        EventLiveDataRegistry.getInstance()
            .getEvent("key_has_new_wait_receive_order", Int::class.javaObjectType)
            .observeForever { refreshes++ }
        JPushInterface.deliverMessage(app, CustomMessage().apply {
            messageId = "m1"
            extra = """{"notifyType":"2"}"""
        })
        awaitMain(10)
        assertEquals(1, refreshes)
        assertEquals(R.raw.new_order, players.single().sourceResId)
        assertEquals(ShadowMediaPlayer.State.STARTED, players.single().state)
    }

    @Test
    fun queuedSoundsPlayInTurnAndAnUnqueuedOneIsDroppedWhileOnePlays() {
        MediaPlaybackQueue.play(true, 2)
        MediaPlaybackQueue.play(false, 3)
        MediaPlaybackQueue.play(true, 3)
        awaitMain(10)
        assertEquals(listOf(R.raw.new_order, R.raw.meal_time_out), players.map { it.sourceResId })
        assertEquals(ShadowMediaPlayer.State.STARTED, players[0].state)
        assertEquals(ShadowMediaPlayer.State.PREPARED, players[1].state)
        awaitMain(300)
        awaitMain(10)
        assertEquals(ShadowMediaPlayer.State.END, players[0].state)
        assertEquals(ShadowMediaPlayer.State.STARTED, players[1].state)
    }

    @Test
    fun tappedNotificationOpensTheStartWithItsLinkWhenLoggedOut() {
        val link = "${app.packageName}://order/detail?orderSn=1"
        JPushInterface.deliverNotification(app, NotificationMessage().apply {
            msgId = "m2"
            notificationTitle = "New order"
            notificationContent = "Order 1"
            notificationExtras = """{"notifyType":"0","url":"$link"}"""
        })
        awaitMain(10)
        val manager = app.getSystemService(NotificationManager::class.java)
        shadowOf(manager).allNotifications.single().contentIntent.send()
        awaitMain(10)
        val dispatch = shadowOf(app).nextStartedActivity
        assertEquals(NotificationDispatchCenterActivity::class.java.name, dispatch.component!!.className)

        AppRunner.start(dispatch)
        val start = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, start.component!!.className)
        assertEquals(link, start.getStringExtra("key_deep_link_url_for_start"))
    }

    @Test
    fun keyedChannelIsMadeInItsGroupWithItsSound() {
        NotificationHelper.createChannel(
            app, NotificationChannelConfig("order", "Orders", "shop", "Shop"), R.raw.new_order, "7"
        )
        val channel = app.getSystemService(NotificationManager::class.java).getNotificationChannel("order-7")
        assertEquals("Orders-7", channel.name)
        assertEquals("shop", channel.group)
        assertEquals("android.resource://${app.packageName}/${R.raw.new_order}", channel.sound.toString())
    }
}
