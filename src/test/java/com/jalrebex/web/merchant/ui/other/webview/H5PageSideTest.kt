/*
 * Opens the app's H5 pages from the home screen and plays their script side against the local
 * merchant server. openFromHome() walks the launcher intents once per test instance and caches the
 * last screen in home, then opens WebViewActivity for a path. post() and send() call the page's
 * bridge object through reflection with a JSON message, and reply() parses the answer out of the
 * last script the app evaluated. Loaded URLs are checked against prefix plus the path, and the
 * saved userId 42 is what the chat page URL is expected to carry.
 */
package com.jalrebex.web.merchant.ui.other.webview

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.webkit.WebResourceRequest
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.TextView
import app.activityhelper.ActivityNotifier
import app.datashare.ShareWebViewHost
import app.res2.ViewIds
import app.udesk.UdeskConfigLoader
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.jalrebex.web.merchant.AppRunner
import com.jalrebex.web.merchant.base.common.webview.entity.WebViewViewParams
import com.jalrebex.web.merchant.ui.other.customerservice.udesk.UdeskWebActivity
import merchantserver.MerchantServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import page.PageHost
import res.ResIds
import session.UserSession
import java.io.ByteArrayOutputStream

/**
 * Plays the H5 pages. Robolectric's WebView runs no JS, so this sends what a page's script would
 * ("javascriptBridge".postMessage with {"name", "params", "callback"}) and reads the replies the app
 * evaluates in the page (callback(reply)); for shareCache it also plays the hidden data-share page
 * (its shareWebView answers).
 */
@RunWith(RobolectricTestRunner::class)
class H5PageSideTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The URL expected in front of each page path the tests open.
     */
    private val prefix = "http://127.0.0.1:18080/h5/gb"

    @Before
    fun start() {
        AppRunner.saveSession(MerchantServer.start(MerchantServer.DEFAULT_PORT).store(), "7700900123", 10001)
        // userId 42 is saved with the account, and the chat test expects 42 in its URL.
        UserSession.getInstance().apply {
            userId = 42
            saveAccountInfo()
        }
    }

    @After
    fun stop() = MerchantServer.stop()

    @Test
    fun h5PageLoadsItsUrlTitleAndLinks() {
        val page = openFromHome("merchantPromotion?title=Promotions")
        val web = webView(page)
        assertEquals("$prefix/merchantPromotion?title=Promotions", shadowOf(web).lastLoadedUrl)
        // The title query parameter becomes the toolbar's centre text.
        assertEquals("Promotions", page.toolbarExt!!.getCenterView<TextView>()!!.text.toString())
        // tel: links dial instead of loading
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(web, request("tel:+442079460018")))
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // schemeSpecificPart drops the "tel:" scheme, leaving the number alone.
        assertEquals("+442079460018", dial.data!!.schemeSpecificPart)
        // the retry button loads the page again
        shadowOf(web).pushEntryToHistory("about:blank")
        page.findViewById<android.view.View>(ResIds.btn_loading_fail_again).performClick()
        assertEquals("$prefix/merchantPromotion?title=Promotions", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun bridgeAnswersThePageAndOpensPages() {
        val page = openFromHome("orders?disableBack=1")
        // getWebviewInfo: the status bar height in dp
        assertTrue(reply(post(page, "webview/getWebviewInfo", "{}", "onInfo"), "onInfo").containsKey("statusBarHeight"))
        // openPage: an http(s) url opens a web page with it
        post(page, "webview/openPage", """{"url":"$prefix/detail"}""", "onOpen")
        val opened = shadowOf(app).nextStartedActivity
        // An http(s) url opens another WebViewActivity.
        assertEquals(WebViewActivity::class.java.name, opened.component!!.className)
        // a deep link opens its route
        post(page, "deeplink/openPage", """{"url":"${app.packageName}://app/ui/order/search/input/OrderInputSearchActivity"}""", "onDeepLink")
        assertTrue(shadowOf(app).nextStartedActivity.component!!.className.endsWith("OrderInputSearchActivity"))
        // an unknown protocol answers an error
        assertEquals(2, reply(post(page, "webview/none", "{}", "onNone"), "onNone").getIntValue("success"))
        // download: the image goes to the album, and the page's first answer is that it is saved
        val album = ByteArrayOutputStream()
        shadowOf(page.contentResolver).apply {
            setNextDatabaseIdForInserts(0)
            // The output stream registered for this album URI captures what the app writes into
            // the album.
            registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), album)
        }
        val web = shadowOf(webView(page))
        // The script evaluated before the download, so the loop below can see when a new one
        // arrives.
        val before = web.lastEvaluatedJavascript
        send(page, "webview/download", """{"data":"data:image/png;base64,iVBORw0KGgo=","fileType":"png"}""", "onSave")
        // Polls until the page gets a new script, running one main-looper task and sleeping 10 ms
        // each round, so it waits at most about 2 s.
        for (i in 0 until 200) {
            if (web.lastEvaluatedJavascript != before) break
            shadowOf(Looper.getMainLooper()).runOneTask()
            Thread.sleep(10)
        }
        assertEquals(1, reply(web.lastEvaluatedJavascript, "onSave").getIntValue("success"))
        assertEquals(8, album.size())
        // listenBack: with disableBack=1 the page hears the back press instead of closing
        post(page, "webview/listenBack", "{}", "onBack")
        // With listenBack registered and disableBack=1, the back press goes to the page and the
        // screen stays open.
        page.onBackPressedDispatcher.onBackPressed()
        AppRunner.settle()
        assertFalse(page.isFinishing)
        assertEquals(1, reply(shadowOf(webView(page)).lastEvaluatedJavascript, "onBack").getIntValue("success"))
        // back closes the page
        post(page, "webview/back", """{"backNum":1}""", "onClose")
        assertTrue(page.isFinishing)
    }

    @Test
    fun openPageAsksForLoginWhenThePageNeedsIt() {
        val page = openFromHome("orders")
        // Logged out after the page opened, so the new page's needLogin=1 sends the user to login.
        UserSession.getInstance().clear()
        post(page, "webview/openPage", """{"url":"$prefix/detail?needLogin=1"}""", "onOpen")
        assertTrue(shadowOf(app).nextStartedActivity.component!!.className.endsWith("LoginActivity"))
    }

    @Test
    fun shareCacheStoresAndReturnsThroughTheSharedPage() {
        val page = openFromHome("orders")
        // The home screen must host the hidden shared WebView, found by a depth-first search of
        // its views.
        assertTrue(home is ShareWebViewHost)
        val shared = findWebView(home!!.window.decorView) ?: error("the home keeps no shared WebView")
        assertEquals("$prefix/dataShare", shadowOf(shared).lastLoadedUrl)
        post(page, "webview/shareCache", """{"type":"put","key":"shop","data":"{\"id\":7}"}""", "onPut")
        // The quotes inside data are escaped within the single-quoted JS argument: data {"id":7}
        // becomes '{\"id\":7}'.
        assertEquals("javascript:shareWebView.put('shop', '{\\\"id\\\":7}')", shadowOf(shared).lastEvaluatedJavascript)
        // Answers as the shared page would, and the app relays that answer to the calling page.
        shadowOf(shared).lastEvaluatedJavascriptCallback.onReceiveValue("true")
        assertEquals(1, reply(shadowOf(webView(page)).lastEvaluatedJavascript, "onPut").getIntValue("success"))
        post(page, "webview/shareCache", """{"type":"get","key":"shop"}""", "onGet")
        assertEquals("javascript:shareWebView.get('shop')", shadowOf(shared).lastEvaluatedJavascript)
        // The shared page returns the stored text, and the reply carries it as a JSON object under
        // data.
        shadowOf(shared).lastEvaluatedJavascriptCallback.onReceiveValue("""{"id":7}""")
        val got = reply(shadowOf(webView(page)).lastEvaluatedJavascript, "onGet")
        assertEquals(7, got.getJSONObject("data").getIntValue("id"))
    }

    @Test
    fun localPageAndDeepLinkHandOff() {
        // A local asset page opens in LocalHtmlWebViewActivity through the same view params key.
        val local = AppRunner.start(Intent(app, LocalHtmlWebViewActivity::class.java)
            .putExtra("key_view_params", WebViewViewParams("file:///android_asset/web/merchantUserAgreement.html")))
        assertEquals("file:///android_asset/web/merchantUserAgreement.html", shadowOf(webView(local)).lastLoadedUrl)
        // A deep link sent to the open activities starts the route it names.
        ActivityNotifier.notifyActivities("${app.packageName}://app/ui/order/search/input/OrderInputSearchActivity")
        AppRunner.settle()
        assertTrue(shadowOf(app).nextStartedActivity.component!!.className.endsWith("OrderInputSearchActivity"))
    }

    @Test
    fun customerServiceOpensTheServersChatPage() {
        val page = openFromHome("orders")
        // The chat config request runs from the H5 page, and the chat screen it starts is opened
        // from the queue.
        UdeskConfigLoader.requestConfig(page as PageHost<*>)
        AppRunner.settle()
        val udesk = AppRunner.start(shadowOf(app).nextStartedActivity) as UdeskWebActivity
        AppRunner.settle()
        val url = Uri.parse(shadowOf(udesk.findViewById<WebView>(ViewIds.wv_udesk)).lastLoadedUrl)
        assertEquals("/udesk/chat", url.path)
        // The saved userId 42 fills both of these query parameters, and the country comes out as
        // GB.
        assertEquals("42", url.getQueryParameter("uniqueCode"))
        assertEquals("42", url.getQueryParameter("c_cf_userId"))
        assertEquals("GB", url.getQueryParameter("c_cf_country"))
        assertNotNull(url.getQueryParameter("c_cf_appVersion"))
        // a plain file input (no accept type) opens the file picker, and the picked file reaches the page
        val web = udesk.findViewById<WebView>(ViewIds.wv_udesk)
        val picked = mutableListOf<Array<Uri?>?>()
        // A minimal set of chooser params with open mode; each array the app hands back is
        // recorded in picked.
        web.webChromeClient!!.onShowFileChooser(web, { picked.add(it) }, object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("")
            override fun isCaptureEnabled() = false
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT)
        })
        val picker = shadowOf(udesk).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        // The picker returns one content URI, which must reach the page as a one-element array.
        shadowOf(udesk).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://files/menu.pdf")))
        assertEquals("content://files/menu.pdf", picked.single()!!.single().toString())
    }

    /**
     * Cached on the instance; JUnit builds a new instance for each test, so each test walks the
     * launcher once.
     */
    private var home: Activity? = null

    /** From the start: the launcher leads to the home, which opens the H5 page of this path. */
    private fun openFromHome(path: String): WebViewActivity {
        val start = home ?: run {
            // the launcher's screens in turn, up to the home; intents for other apps are passed by
            var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
            var current: Activity? = null
            for (i in 0 until 6) {
                val next = intent ?: break
                if (next.component != null) {
                    current = AppRunner.start(next)
                    AppRunner.settle()
                }
                intent = shadowOf(app).nextStartedActivity
            }
            // The last screen started becomes home; the `!!` fails if no screen of this app was
            // started at all.
            current!!.also { home = it }
        }
        (start as PageHost<*>).navi.navigateTo("/app/ui/other/webview/WebViewActivity", WebViewViewParams(path))
        AppRunner.settle()
        return AppRunner.start(shadowOf(app).nextStartedActivity).also { AppRunner.settle() } as WebViewActivity
    }

    /**
     * Depth-first; returns the first WebView found, or null if there is none.
     */
    private fun findWebView(view: android.view.View): WebView? = when (view) {
        is WebView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }

    private fun webView(page: Activity): WebView = page.findViewById(ResIds.wv_web_view_content)

    /** The page's script: javascriptBridge.postMessage(JSON); returns the last script the app ran in the page. */
    private fun post(page: Activity, name: String, params: String, callback: String): String? {
        send(page, name, params, callback)
        AppRunner.settle()
        return shadowOf(webView(page)).lastEvaluatedJavascript
    }

    /** The page's script without waiting for the app's answers. */
    private fun send(page: Activity, name: String, params: String, callback: String) {
        // The object the app registered under the name "javascriptBridge".
        val bridge = shadowOf(webView(page)).getJavascriptInterface("javascriptBridge")
        // JSONObject(true) keeps name, params and callback in order; JSON.parse nests params as an
        // object, not as a string.
        val message = JSONObject(true).fluentPut("name", name).fluentPut("params", JSON.parse(params)).fluentPut("callback", callback)
        // Called through reflection, made accessible so a non-public bridge class can still be
        // invoked.
        bridge.javaClass.getMethod("postMessage", String::class.java).apply { isAccessible = true }
            .invoke(bridge, message.toJSONString())
    }

    /** The reply in "javascript:callback(reply)". */
    private fun reply(script: String?, callback: String): JSONObject {
        // For "javascript:onInfo({...})" the head is "javascript:onInfo(", and the substring below
        // drops it and the closing ")".
        val head = "javascript:$callback("
        assertTrue("no reply to $callback: $script", script != null && script.startsWith(head))
        return JSON.parseObject(script!!.substring(head.length, script.length - 1))
    }

    /**
     * A main-frame GET from a user gesture with no headers, the request shouldOverrideUrlLoading
     * receives.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }
}
