package webbridge;

import androidx.annotation.NonNull;

import app.deeplink.OpenPageProtocol;
import app.h5.SimpleH5Handler;
import bridgecontext.BridgeContext;
import registry.BridgeRegistry;
import bridgemodule.BridgeModule;
import page.PageHost;

/**
 * Bridge module that registers only the page-opening protocol handler.
 *
 */
public class ProtocolWebBridge extends BridgeModule {

    /**
     * Creates the bridge module for the provided host.
     */
    public ProtocolWebBridge(@NonNull PageHost<?> host) {
        super(host);
    }

    /**
     * Registers H5 bridge services for protocol handling.
     *
     */
    @Override
    public void registerHandlers(@NonNull BridgeRegistry registry) {
        // Only the page-opening protocol is registered. No WebView-bound handlers are exposed
        // through this module.
        registry.register(new OpenPageProtocol(host));
    }

    @NonNull
    public SimpleH5Handler getBridge() {
        // The handler is created once and then cached in bridgeHandler.
        if (bridgeHandler == null) {
            BridgeContext bridgeContext = new BridgeContext(host,this);
            bridgeHandler = new SimpleH5Handler(host,bridgeContext);
        }
        // This throws ClassCastException if bridgeHandler holds a different handler type.
        return (SimpleH5Handler) bridgeHandler;
    }

}
