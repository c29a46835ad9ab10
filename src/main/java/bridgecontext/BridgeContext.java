package bridgecontext;

import androidx.annotation.NonNull;

import bridgemodule.BridgeModule;
import page.PageHost;
import registry.BridgeRegistry;

/**
 * The registry of one bridge module: built with the module's protocols registered.
 */
public class BridgeContext extends BridgeRegistry {

    public BridgeContext(@NonNull PageHost<?> host, @NonNull BridgeModule module) {
        super(host);
        module.registerHandlers(this);
    }
}
