package app.webview

import android.webkit.WebViewClient

/**
 * The customer-service chat page's client: the WebView's default handling, every page's link
 * loaded inside the WebView. DefaultWebViewClient builds on it.
 */
open class UdeskWebViewClient : WebViewClient()
