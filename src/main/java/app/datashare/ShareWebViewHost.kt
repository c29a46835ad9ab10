package app.datashare

/** 持有共享 WebView 桥接实例的页面。 */
interface ShareWebViewHost {

    /** 返回共享 WebView 的 ShareWebViewBridge，可能为 null。 */
    fun getBridge(): ShareWebViewBridge?
}
