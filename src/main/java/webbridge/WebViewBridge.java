/*
 * Wires a WebView screen to the H5 bridge. registerHandlers registers the page-opening protocol
 * and a set of WebView services, all sharing the same host, WebView and plugin. getWebBridge
 * lazily creates one WebViewH5Handler and caches it in the inherited bridgeHandler field.
 * attachJsBridge exposes a receiver to page JavaScript. Its postMessage queues each message on
 * DelayedTaskRunner, and the message reaches the handler only if the host is still active.
 * onActivityResult routes native results through the same handler.
 */
package webbridge;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.jalrebex.web.merchant.base.base.interceptor.result.entity.ActivityResultModel;
import com.jalrebex.web.merchant.ui.other.webview.protocol.service.tracking.TrackPublicParamsService;
import com.jalrebex.web.merchant.ui.other.webview.protocol.service.tracking.TrackingPublicParamsService;

import plugin.Plugin;
import app.deeplink.OpenPageProtocol;
import app.h5.WebViewH5Handler;
import app.webview.protocol.AppContextService;
import app.webview.protocol.AppLifecycleService;
import thread.DelayedTaskRunner;
import bridgecontext.BridgeContext;
import registry.BridgeRegistry;
import bridgemodule.BridgeModule;
import sharing.ImageHandler;
import sharing.ShareHandler;
import page.PageHost;
import webview.BackHandler;
import webview.DownloadHandler;
import webview.LifeCycleProtocolService;
import webview.ListenBackHandler;
import webview.OpenPageHandler;
import webview.SetLoadingHandler;
import webview.ShareCacheProtocolService;
import webview.WebViewInfoHandler;
import webview.WriteFileProtocolService;

/**
 * Connects native WebView events with H5 bridge services for a screen.
 *
 */
public class WebViewBridge extends BridgeModule {

    @NonNull
    private final WebView webView;
    private final Plugin plugin;

    /**
     * Creates the bridge module for the provided host.
     */
    public WebViewBridge(@NonNull PageHost<?> host, @NonNull WebView webView , @NonNull Plugin plugin) {
        super(host);
        this.webView = webView;
        this.plugin = plugin;
    }

    /**
     * Registers the protocol handlers exposed to the page's WebView.
     *
     */
    @Override
    public void registerHandlers(@NonNull BridgeRegistry registry) {

        // This is the same protocol handler ProtocolWebBridge registers, so pages in either bridge
        // can open pages through it.
        registry.register(new OpenPageProtocol(host));

        // Every service below gets the same host, WebView and plugin, so all of them act on this
        // one screen's WebView.
        registry.register(new ListenBackHandler(host,webView,plugin));
        registry.register(new SetLoadingHandler(host,webView,plugin));

        registry.register(new ShareHandler(host,webView,plugin));
        registry.register(new ImageHandler(host,webView,plugin));

        registry.register(new WebViewInfoHandler(host,webView,plugin));

        registry.register(new BackHandler(host,webView,plugin));

        registry.register(new OpenPageHandler(host,webView,plugin));

        registry.register(new LifeCycleProtocolService(host,webView,plugin));

        registry.register(new AppLifecycleService(host,webView,plugin));

        registry.register(new DownloadHandler(host,webView,plugin));

        registry.register(new ShareCacheProtocolService(host, webView,plugin));

        registry.register(new AppContextService(host, webView,plugin));

        registry.register(new WriteFileProtocolService(host, webView,plugin));

        // Both tracking services are registered, and each has its own class.
        registry.register(new TrackingPublicParamsService(host, webView,plugin));
        registry.register(new TrackPublicParamsService(host, webView,plugin));

    }

    /**
     * Lazily creates the bridge handler for the current WebView host.
     */
    @NonNull
    public WebViewH5Handler getWebBridge() {
        // The handler is created on first use and then reused. In this class only this method
        // assigns bridgeHandler, which is why the cast below to WebViewH5Handler holds.
        if(bridgeHandler == null) {
            BridgeContext bridgeContext = new BridgeContext(host,this);
            bridgeHandler = new WebViewH5Handler(host, webView,bridgeContext);
        }
        return (WebViewH5Handler) bridgeHandler;
    }

    /** Exposes the JavaScript interface expected by the H5 bridge runtime. */
    public final void attachJsBridge(){
        // The WebView exposes this object to page scripts under the global name javascriptBridge.
        // Only methods marked @JavascriptInterface, here postMessage, can be called from
        // JavaScript.
        webView.addJavascriptInterface(new JsMessageReceiver(), "javascriptBridge");
    }

    /**
     * Broadcasts native Activity results to H5 bridge listeners.
     */
    public final void onActivityResult(@NonNull ActivityResultModel model){
        // Calling getWebBridge creates the handler if it does not exist yet, so results are
        // delivered even before any JS message has arrived.
        getWebBridge().notifyAllActivityResult(model);
    }

    private final class JsMessageReceiver {

        /**
         * The host is checked again because it may have stopped being active between posting the
         * task and running it.
         */
        private void dispatchToBridge(String message) {
            if (host.isActive()) {
                getWebBridge().handleJsMessage(message);
            }
        }

        /**
         * The WebView calls this on its own JavaScript bridge thread, not the UI thread. The work
         * is therefore posted to DelayedTaskRunner instead of being handled here.
         */
        @JavascriptInterface
        public void postMessage(final String message) {
            // Messages that arrive while the host is null or inactive are dropped, not queued.
            if (host != null && host.isActive()) {
                DelayedTaskRunner.Companion.getInstance().post(() -> dispatchToBridge(message));
            }
        }

    }

}
