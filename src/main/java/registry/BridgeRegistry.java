/*
 * register attaches this registry to the protocol first, so that protocol's handle call receives
 * this same live map of protocols. Keys come from getName; registering a second protocol with the
 * same name replaces the first. Protocols are kept in registration order.
 */
package registry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedHashMap;
import java.util.Map;

import page.PageHost;
import protocol.BaseProtocol;

/**
 * The H5 protocols a page's bridge offers, by name.
 */
public class BridgeRegistry {

    @NonNull
    private final PageHost<?> host;
    private final Map<String, BaseProtocol> protocols = new LinkedHashMap<>();

    public BridgeRegistry(@NonNull PageHost<?> host) {
        this.host = host;
    }

    @NonNull
    public PageHost<?> getHost() {
        return host;
    }

    public void register(@NonNull BaseProtocol protocol) {
        protocol.attach(this);
        protocols.put(protocol.getName(), protocol);
    }

    @Nullable
    public BaseProtocol find(@Nullable String name) {
        // Both a null name and an unknown name give null.
        return protocols.get(name);
    }

    @NonNull
    public Map<String, BaseProtocol> getProtocols() {
        return protocols;
    }
}
