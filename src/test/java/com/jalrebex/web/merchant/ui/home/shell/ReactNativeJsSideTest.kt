/*
 * Exercises the React Native shell from the native side by making the calls its JS would make:
 * NativeBridge.postMessage with Base64 JSON params, and UIManagerModule commands that mount
 * NativeOrderTabView. A local MerchantServer is started and a session saved before each test, and
 * the server is stopped after. post wraps postAsync, which settles the looper and collects the
 * callback answers; most answers are JSON carrying success 1, read with fastjson. Tests check the
 * JS module calls recorded on the ReactContext, started activities and the UserSession singleton.
 */
package com.jalrebex.web.merchant.ui.home.shell

import android.app.Activity
import android.content.Intent
import android.util.Base64
import com.alibaba.fastjson.JSON
import com.facebook.react.ReactActivity
import com.facebook.react.ReactApplication
import com.facebook.react.ReactRootView
import com.facebook.react.bridge.JavaOnlyArray
import com.facebook.react.bridge.ReactContext
import com.facebook.react.uimanager.UIManagerModule
import com.jalrebex.web.merchant.AppRunner
import com.jalrebex.web.merchant.ui.home.shell.entity.HomeShellReactViewParams
import com.jalrebex.web.merchant.ui.home.shell.view.OrderFragmentHostView
import com.jalrebex.web.merchant.ui.order.main.container.OrderListContainerFragment
import com.jalrebex.web.merchant.ui.other.react.NormalReactActivity
import com.nativebridge.NativeBridgeSpecSpec
import merchantserver.MerchantServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import session.UserSession

/**
 * Plays the JS side of the React Native pages. No JS bundle runs here (React Native is a
 * stand-in), so this calls what the JS would: NativeBridge.postMessage for each handler, and it
 * mounts NativeOrderTabView.
 */
@RunWith(RobolectricTestRunner::class)
class ReactNativeJsSideTest {

    /**
     * A getter, so each use reads the current Robolectric application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        // The session is saved before any activity starts, so the shell finds a logged-in user.
        AppRunner.saveSession(MerchantServer.start(MerchantServer.DEFAULT_PORT).store(), "7700900123", 10001)
    }

    @After
    fun stop() = MerchantServer.stop()

    @Test
    fun homeShellOpensFromTheStart() {
        val shell = AppRunner.launch(2) as HomeShellReactActivity
        // The launched shell's root view props carry main-tabs as their url.
        assertEquals("main-tabs", rootView(shell).appProperties!!.getString("url"))
        val intent = Intent(app, HomeShellReactActivity::class.java)
            .putExtra("key_view_params", HomeShellReactViewParams().apply { orderTabViewPath = "new" })
        // A second shell gets a new intent with orderTabViewPath "new". It opens no page; the
        // intent is forwarded to JS as an appToRnPage event of type tab and route orderTab, read
        // from the last recorded JS module call.
        Robolectric.buildActivity(HomeShellReactActivity::class.java, intent).setup().newIntent(intent)
        val call = reactContext().jsModuleCalls.last()
        assertEquals(listOf("appToRnPage", "tab", "orderTab"), listOf(call.args[0],
            (call.args[1] as com.facebook.react.bridge.ReadableMap).getString("type"),
            (call.args[1] as com.facebook.react.bridge.ReadableMap).getString("route")))
        // The first back press leaves the shell running; only the second one finishes it.
        shell.onBackPressedDispatcher.onBackPressed()
        assertTrue(!shell.isFinishing)
        shell.onBackPressedDispatcher.onBackPressed()
        assertTrue(shell.isFinishing)
    }

    @Test
    fun orderTabMountsAndTakesFocus() {
        val shell = shell()
        val uiManager = reactContext().getNativeModule(UIManagerModule::class.java)
        // The new view gets tag 2 under the shell's root tag, and the same tag is used to resolve
        // it and to send it commands.
        uiManager.createView(2, "NativeOrderTabView", rootView(shell).rootViewTag)
        AppRunner.settle()
        val host = uiManager.resolveView(2) as OrderFragmentHostView
        assertTrue(host.hostedFragment is OrderListContainerFragment)
        // setFocused true moves the hosted order fragment to resumed; the array holds the
        // command's arguments as JS would send them.
        uiManager.dispatchViewManagerCommand(2, "setFocused", JavaOnlyArray.of(true))
        assertTrue(host.hostedFragment!!.isResumed)
    }

    @Test
    fun nativeBridgeAnswersEachHandler() {
        val shell = shell()
        // changeBusinessStatus writes the given value, here 2, into UserSession.
        ok(post("reactNative", "changeBusinessStatus", """{"businessStatus":2}"""))
        assertEquals(2, UserSession.getInstance().businessStatus)
        assertEquals(1, json(post("user", "getUserInfo")).getIntValue("isLogin"))
        ok(post("tracking", "sendEvent", """{"eventName":"rn_click","eventType":2,"params":{"a":1}}"""))
        ok(post("tracking", "sendSLS", """{"eventName":"rn_log","params":{"a":1}}"""))
        assertTrue(json(post("tracking", "getPublicParams")).containsKey("publicParams"))
        ok(post("reactNative", "extra"))
        // Some handlers answer in their own shape, such as code here and data below, instead of
        // success.
        assertEquals(1, json(post("location", "currentPosition")).getIntValue("code"))
        // The request goes to the local server, and data holds the response body as a string, so
        // it is parsed a second time to reach resultCode.
        val answer = json(post("network", "request", """{"url":"/api/app/merchant/web/business/status","method":"GET"}"""))
        assertEquals(1000, JSON.parseObject(answer.getString("data")).getIntValue("resultCode"))
        // openPage opens the RN page of its path; back from it pops it again
        ok(post("reactNative", "openPage", """{"url":"/order/detail"}"""))
        // The page's url prop is the openPage path without its leading slash: /order/detail
        // becomes order/detail.
        val page = AppRunner.start(shadowOf(app).nextStartedActivity) as NormalReactActivity
        assertEquals("order/detail", rootView(page).appProperties!!.getString("url"))
        // back with num 1 finishes the top React Native page.
        ok(post("reactNative", "back", """{"num":1}"""))
        assertTrue(page.isFinishing)
        ok(post("deeplink", "openPage", """{"url":"${app.packageName}://app/ui/order/search/input/OrderInputSearchActivity"}"""))
        assertTrue(shadowOf(app).nextStartedActivity.component!!.className.endsWith("OrderInputSearchActivity"))
        // logout clears the session; login then opens the login page and answers with the login
        // it leaves when it returns
        ok(post("user", "logout"))
        // After logout the token is the empty string.
        assertEquals("", UserSession.getInstance().token)
        val answers = mutableListOf<String>()
        // login answers only when the login activity returns a result, so this collects answers in
        // a list instead of using post, which needs exactly one answer at once.
        postAsync("user", "login", "{}", answers)
        val login = shadowOf(shell).nextStartedActivityForResult
        assertTrue(login.intent.component!!.className.endsWith("LoginActivity"))
        // A new session is saved before the result arrives, and the reply must carry this new
        // token.
        val token = AppRunner.saveSession(MerchantServer.current().store(), "7700900123", 10001)
        shadowOf(shell).receiveResult(login.intent, Activity.RESULT_OK, null)
        val reply = json(answers.single())
        assertEquals(1, reply.getIntValue("isLogin"))
        assertEquals(token, reply.getString("token"))
    }

    /**
     * Starts a shell with default params and settles it, so the React context exists for the
     * bridge helpers.
     */
    private fun shell(): HomeShellReactActivity = AppRunner.start(
        Intent(app, HomeShellReactActivity::class.java).putExtra("key_view_params", HomeShellReactViewParams())
    ).also { AppRunner.settle() } as HomeShellReactActivity

    /**
     * The non-null assertion throws if the React instance has no context yet.
     */
    private fun reactContext(): ReactContext =
        (app as ReactApplication).reactNativeHost.reactInstanceManager.currentReactContext!!

    private fun rootView(activity: ReactActivity): ReactRootView = activity.reactActivityDelegate.reactRootView!!

    /** NativeBridge.postMessage as the JS calls it: params are Base64 JSON; the answer comes through the callback. */
    private fun postAsync(module: String, action: String, params: String, answers: MutableList<String>) {
        val bridge = reactContext().getNativeModule("NativeBridge") as NativeBridgeSpecSpec
        // Params are Base64-encoded with NO_WRAP as the JS sends them; the callback's first
        // argument is the answer string.
        bridge.postMessage(module, action, Base64.encodeToString(params.toByteArray(), Base64.NO_WRAP)) { args ->
            answers.add(args[0] as String)
        }
        // Settling lets handlers that answer from a later looper task do so before this returns.
        AppRunner.settle()
    }

    /**
     * single() fails unless exactly one answer arrived by the time settle returned.
     */
    private fun post(module: String, action: String, params: String = "{}"): String =
        mutableListOf<String>().also { postAsync(module, action, params, it) }.single()

    private fun json(text: String) = JSON.parseObject(text)

    /** The default answer: success 1. */
    private fun ok(text: String) = assertEquals(1, json(text).getIntValue("success"))
}
