/*
 * Applies one fixed WebView setup: touch focus, overlaid scrollbars that never fade, and settings
 * for JavaScript, wide viewport, file access, DOM storage, UTF-8 text and hidden zoom controls.
 */
package app.webview2

import android.annotation.SuppressLint
import android.view.View
import android.webkit.WebView

class WebViewConfigurer {

    @SuppressLint("SetJavaScriptEnabled")
    fun configure(webView: WebView) {
        webView.requestFocusFromTouch()
        webView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        webView.isScrollbarFadingEnabled = false

        val settings = webView.settings
        settings.setJavaScriptEnabled(true)
        settings.setJavaScriptCanOpenWindowsAutomatically(true)
        settings.setUseWideViewPort(true)
        // With the wide viewport on, overview mode starts pages zoomed out to fit their content
        // width.
        settings.setLoadWithOverviewMode(true)
        settings.setAllowFileAccess(true)
        settings.setNeedInitialFocus(true)
        settings.setDefaultTextEncodingName("UTF-8")
        settings.setDisplayZoomControls(false)
        settings.setLoadsImagesAutomatically(true)
        settings.setDomStorageEnabled(true)
    }
}
