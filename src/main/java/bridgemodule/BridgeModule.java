package bridgemodule;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import handler.BaseH5Handler;
import page.PageHost;
import registry.BridgeRegistry;

/**
 * A page's H5 bridge: registers its protocols and keeps the handler that dispatches the page's
 * messages to them.
 */
public abstract class BridgeModule {

    @NonNull
    protected final PageHost<?> host;
    @Nullable
    protected BaseH5Handler bridgeHandler;

    protected BridgeModule(@NonNull PageHost<?> host) {
        this.host = host;
    }

    public abstract void registerHandlers(@NonNull BridgeRegistry registry);
}
