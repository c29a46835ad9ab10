/*
 * WebViewClient for a PageHost page that adds three opt-in features, each off until its setter is
 * called. It can answer client-certificate requests with a key and chain built from
 * MerchantAbcConfig, serve resources from a WebCacheInterceptor, and route navigations through an
 * InterceptorChain matched against the host activity. Every navigation is also tracked as a
 * web_browse event before any routing decision. Load errors and HTTP errors are logged and then
 * passed to the superclass unchanged. Whatever a feature does not handle falls through to
 * UdeskWebViewClient.
 */
package app.webview

import analytics.SensorsTracker
import analytics.TrackProperties
import android.app.Activity
import android.util.Log
import android.webkit.ClientCertRequest
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import app.config.MerchantAbcConfig
import app.intercept.InterceptorChain
import page.PageHost
import com.ixrotix.panda.android.lib.s.SBuilder
import com.ixrotix.panda.android.lib.ssl.socket.factory.SSLBuilder
import com.ixrotix.panda.android.lib.tool.ExceptionUtils
import com.ixrotix.panda.android.lib.tool.StringUtils
import java.security.PrivateKey
import java.security.cert.X509Certificate
import kotlin.jvm.internal.Ref
import webcache.WebCacheInterceptor

/**
  * 描述：默认 WebViewClient 实现
  * */
open class DefaultWebViewClient constructor(baseView: PageHost<*>) : UdeskWebViewClient() {
    /**
     * This must also be an Activity, because handleUrlByInterceptor casts it; the init block only
     * reports a mismatch and does not reject it.
     */
    private val baseView: PageHost<*>

    // 使用Lazy延迟初始化WebCacheInterceptor，只有在需要时才创建
    private val resourceHandlerLazy = lazy { createResourceHandler() }
    /**
     * The cache interceptor is built on first access, which happens only after resource
     * interception is enabled and a request arrives.
     */
    private val resourceHandler: WebCacheInterceptor get() = resourceHandlerLazy.value

    /**
     * These feature flags start false. The setters at the end can flip them at any time, and each
     * callback reads the current value.
     */
    private var clientCertEnabled = false
    private var urlInterceptEnabled = false
    private var resourceInterceptEnabled = false

    private var urlInterceptor: InterceptorChain? = null

    init {
        this.baseView = baseView
        if (baseView !is Activity) {
            ExceptionUtils.reportError(TAG, "baseView 参数一定是 Activity 类型")
        }
    }

    /**
     * Synchronized so that concurrent first calls create a single InterceptorChain, which later
     * calls reuse.
     */
    @Synchronized
    private fun getUrlInterceptor(): InterceptorChain = urlInterceptor ?: InterceptorChain().also { urlInterceptor = it }

    private fun createResourceHandler(): WebCacheInterceptor = WebCacheInterceptor()

    /**
     * Empty or null input yields an empty string. Otherwise the result stays empty unless
     * SBuilder's callback delivers a value.
     */
    private fun resolveCertValue(s: String?): String {
        if (StringUtils.isEmpty(s)) return ""
        val result = Ref.ObjectRef<String>().apply { element = "" }
        SBuilder().c(s) { value -> result.element = value }
        return result.element
    }

    private fun handleUrlByInterceptor(url: String): Boolean {
        val findInterceptor = getUrlInterceptor().findInterceptor(url)
        // A null interceptor, or one that does not match, means the URL is not handled here.
        return findInterceptor?.matchesActivity(baseView as Activity) == true
    }

    private fun proceedWithClientCert(view: WebView?, request: ClientCertRequest) {
        val sslBuilder: SSLBuilder = SSLBuilder()
        val config = MerchantAbcConfig
        // vha falls back to an empty string when null; vhb and vhc pass through resolveCertValue
        // first.
        val cpcc = sslBuilder.cpcc(config.model.vha ?: "", resolveCertValue(config.model.vhb), resolveCertValue(config.model.vhc))
        if (cpcc != null) {
            request.proceed(cpcc.first as PrivateKey?, cpcc.second as Array<X509Certificate>)
        } else {
            // No key pair could be built, so the superclass decides how to answer the request.
            super.onReceivedClientCertRequest(view, request)
        }
    }

    private fun fillBrowseParams(request: WebResourceRequest?, properties: TrackProperties) {
        properties.put("scene", 2)
        properties.put("url", request?.url)
    }

    override fun onReceivedClientCertRequest(webView: WebView?, request: ClientCertRequest) {
        if (clientCertEnabled) {
            proceedWithClientCert(webView, request)
        } else {
            super.onReceivedClientCertRequest(webView, request)
        }
    }

    override fun onReceivedError(webView: WebView?, webResourceRequest: WebResourceRequest?, webResourceError: WebResourceError?) {
        val url = webResourceRequest?.url
        val isMainFrame = webResourceRequest?.isForMainFrame
        val errorCode = webResourceError?.errorCode
        val errorDescription = webResourceError?.description
        Log.e(TAG, "onReceivedError url=$url isMainFrame=$isMainFrame code=$errorCode desc=$errorDescription")
        super.onReceivedError(webView, webResourceRequest, webResourceError)
    }

    override fun onReceivedHttpError(webView: WebView?, webResourceRequest: WebResourceRequest?, webResourceResponse: WebResourceResponse?) {
        val url = webResourceRequest?.url
        val isMainFrame = webResourceRequest?.isForMainFrame
        val statusCode = webResourceResponse?.statusCode
        val reasonPhrase = webResourceResponse?.reasonPhrase
        Log.e(TAG, "onReceivedHttpError url=$url isMainFrame=$isMainFrame status=$statusCode reason=$reasonPhrase")
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse)
    }

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        // Only a non-null cached response short-circuits the request; a miss falls through to the
        // superclass.
        if (resourceInterceptEnabled) {
            resourceHandler.shouldInterceptRequest(request)?.let { return it }
        }
        return super.shouldInterceptRequest(view, request)
    }

    /**
     * The tracking call runs on every navigation, before and regardless of the routing result,
     * which let discards.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean = SensorsTracker.getInstance().track2("web_browse") { fillBrowseParams(request, it) }.let {
        when {
            urlInterceptEnabled -> if (baseView.isActive && request?.url != null) {
                // A matching interceptor consumes the load; otherwise the superclass decides.
                handleUrlByInterceptor(request.url.toString()) || super.shouldOverrideUrlLoading(view, request)
            } else {
                // inactive page or missing url: the load is consumed
                true
            }
            else -> super.shouldOverrideUrlLoading(view, request)
        }
    }

    fun setUrlInterceptEnabled(enabled: Boolean) { urlInterceptEnabled = enabled }
    fun setClientCertEnabled(enabled: Boolean) { clientCertEnabled = enabled }
    fun setResourceInterceptEnabled(enabled: Boolean) { resourceInterceptEnabled = enabled }

    companion object {
        private const val TAG = "DefaultWebViewClient"
    }
}
