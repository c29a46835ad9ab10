package app.webview2

/**
 * Told when the page asks to close its window (window.close()).
 */
fun interface WebViewListener {
    fun onCloseWindow()
}
