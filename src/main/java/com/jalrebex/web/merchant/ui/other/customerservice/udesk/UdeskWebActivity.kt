/*
 * Shows the Udesk customer service web page whose URL comes from the activity's view params.
 * bindData sets up the WebView, attaches a chrome client that sets the toolbar title and can
 * navigate back, and then loads the URL. When the result for request code 101 arrives and its
 * first entry is granted, the pending web permission request is granted and the page is loaded
 * again. On any other result for that code, the request is denied.
 */
package com.jalrebex.web.merchant.ui.other.customerservice.udesk

import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.TextView
import android.webkit.WebView
import app.res2.LayoutIds
import app.res2.ViewIds
import app.webview.UdeskWebViewClient
import app.webview2.FileChooserChromeClient
import app.webview2.WebViewConfigurer
import com.alibaba.android.arouter.facade.annotation.Route
import com.jalrebex.web.merchant.base.base.activity.base.BaseAnalyticsActivity
import com.jalrebex.web.merchant.ui.other.customerservice.udesk.entity.UdeskWebViewParams
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop

/**
 * Udesk客服WebView页面
 *
 * 加载Udesk客服页面URL，并在获得授权后处理网页的权限请求
 */
@Route(path = "/app/ui/other/customerservice/udesk/UdeskWebActivity")
class UdeskWebActivity :
    BaseAnalyticsActivity<UdeskWebViewParams, UdeskWebViewModel>() {

    /**
     * Lazy, so the view lookup waits until first use, after the content view has been set.
     */
    private val webViewLazy: WebView by lazy { findView(ViewIds.wv_udesk) }

    private lateinit var udeskWebHelper: WebViewConfigurer

    private lateinit var udeskWebChromeClientV2: FileChooserChromeClient

    override fun showTitleBar(argsBundle: Bundle) {
        // Posting defers the status bar styling until the toolbar has run its queued work.
        toolbarExt?.post {
            toolbarExt?.postStatusBarStyle(window, true)
        }
    }

    override fun getContentViewResId(): Int {
        return LayoutIds.activity_udesk_web
    }

    override fun getViewCode(): Int {
        return 20022
    }

    override fun getViewModelClass(): Class<UdeskWebViewModel> {
        return UdeskWebViewModel::class.java
    }

    override fun initListener(argsBundle: Bundle) {

    }

    override fun initVariable(argsBundle: Bundle) {
        udeskWebHelper = WebViewConfigurer()
    }

    override fun bindData(argsBundle: Bundle) {
        // Uses udeskWebHelper, which initVariable must have assigned first; reading a lateinit
        // field before that throws.
        udeskWebHelper.configure(webViewLazy)
        // The first callback closes the page through navigateBack; the second copies each non-null
        // page title into the toolbar's center TextView.
        udeskWebChromeClientV2 = FileChooserChromeClient(
            this,
            listener = { navigateBack() },
            titleListener = { title ->
                if (title != null) {
                    toolbarExt?.getCenterView<TextView>()?.text = title
                }
            }
        )
        webViewLazy.webChromeClient = udeskWebChromeClientV2
        webViewLazy.webViewClient = UdeskWebViewClient()
        loadPageUrl()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 101 && grantResults.isNotEmpty()
            && grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            // With no pending request nothing is granted, but the page is still reloaded.
            udeskWebChromeClientV2.permissionRequest?.run {
                grant(resources)
            }
            loadPageUrl()
        } else if (requestCode == 101) {
            // A denied permission denies the web request, so the page does not wait for ever.
            udeskWebChromeClientV2.permissionRequest?.deny()
        }
    }

    private fun loadPageUrl() {
        val url = viewParams.url
        // The Sensors Data hook gets the same URL right before the WebView itself loads it.
        JSHookAop.loadUrl(webViewLazy, url)
        webViewLazy.loadUrl(url)
    }

    companion object
}
