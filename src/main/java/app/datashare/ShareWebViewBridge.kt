/*
 * Drives a key-value store on a page inside a WebView. Each item call builds a shareWebView call
 * with escaped string arguments, runs it through evaluateJavascript and passes the result to the
 * caller's callback. attach installs the client and the JS bridge, and loadShareUrl loads the
 * current country's URL, so attach should run first. The bridge and the URL resolver are both
 * created lazily.
 */
package app.datashare

import android.webkit.WebView

import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import app.country.CountryConfigManager
import loader.PageDataLoader
import page.PageHost
import plugin.Plugin
import webbridge.WebViewBridge
import app.webview.DefaultWebViewClient

class ShareWebViewBridge(private val dataShareWebView: WebView, private val baseView: PageHost<*>) {

    /**
     * Built on first access through webBridge, so attach, setForeground and release all share one
     * instance.
     */
    private val jsBridge: Lazy<WebViewBridge> =
        lazy { WebViewBridge(baseView, dataShareWebView, ShareBridgeHandler()) }
    private val urlResolver: Lazy<PageDataLoader> = lazy { PageDataLoader() }

    private val webBridge: WebViewBridge
        get() = jsBridge.value

    private fun getUrlResolver() = urlResolver.value

    private fun evaluateJs(js: String, callJsBack: (String) -> Unit) {
        dataShareWebView.evaluateJavascript("javascript:shareWebView.$js") { result ->
            invokeCallback(callJsBack, result)
        }
    }

    fun getItem(key: String?, callJsBack: (String) -> Unit) =
        evaluateJs("get('${escapeQuotes(key)}')", callJsBack)

    fun hasItem(key: String?, callJsBack: (String) -> Unit) =
        evaluateJs("has('${escapeQuotes(key)}')", callJsBack)

    fun putItem(key: String?, value: String?, callJsBack: (String) -> Unit) {
        // Each argument is escaped before it goes inside single quotes, so a value like it's
        // becomes it\'s and cannot end the JS string early.
        val escapedKey = escapeQuotes(key)
        val escaped = escapeQuotes(value)
        evaluateJs("put('$escapedKey', '$escaped')", callJsBack)
    }

    fun removeItem(key: String?, callJsBack: (String) -> Unit) =
        evaluateJs("remove('${escapeQuotes(key)}')", callJsBack)

    fun removeAll(callJsBack: (String) -> Unit) = evaluateJs("removeAll()", callJsBack)

    /**
     * 绑定 WebViewClient 并安装 JS Bridge
     */
    fun attach(): ShareWebViewBridge {
        dataShareWebView.webViewClient = DefaultWebViewClient(baseView)
        webBridge.attachJsBridge()
        return this
    }

    fun loadShareUrl() {
        val model = CountryConfigManager.getInstance().getCurrentCountry()
        // Nothing loads if resolve returns null, and a missing country passes null to resolve.
        getUrlResolver().resolve(model?.dataShareWebViewUrl)?.let { url ->
            JSHookAop.loadUrl(dataShareWebView, url)
            dataShareWebView.loadUrl(url)
        }
    }

    /**
     * Delegates to the inner webBridge of the lazily built bridge, which creates the bridge if
     * attach has not run yet.
     */
    fun setForeground(isForeground: Boolean) = webBridge.webBridge.setForeground(isForeground)

    fun release() = webBridge.webBridge.release()

    private class ShareBridgeHandler : Plugin

    companion object {

        // 回调异常被吞掉，不影响 WebView 的 JS 执行
        private fun invokeCallback(callJsBack: (String) -> Unit, rawValue: String?) {
            // A null result fails the !! check inside runCatching, so the callback is skipped
            // instead of throwing.
            runCatching { callJsBack(rawValue!!) }
        }

        private fun escapeQuotes(input: String?): String? {
            if (input == null) return input
            val escaped = StringBuilder(input.length + 16)
            for (ch in input) {
                when {
                    ch == '\\' || ch == '\'' || ch == '"' -> escaped.append('\\').append(ch)
                    ch < ' ' || ch == '\u2028' || ch == '\u2029' || ch == '<' || ch == '>' ->
                        escaped.append("\\u%04x".format(ch.code))
                    else -> escaped.append(ch)
                }
            }
            return escaped.toString()
        }
    }
}
