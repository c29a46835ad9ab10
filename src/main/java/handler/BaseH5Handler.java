package handler;


import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalrebex.web.merchant.base.common.webview.entity.BaseH5ResponseModel;
import com.jalrebex.web.merchant.base.common.webview.entity.ProtocolModel;
import com.jalrebex.web.merchant.base.common.webview.protocol.error.H5ProtocolException;

import java.util.LinkedHashMap;
import java.util.Map;

import deeplink.DeepLinkChecker;
import h5protocol.ErrorCode;
import page.PageHost;
import protocol.BaseProtocol;
import registry.BridgeRegistry;

/**
 * Dispatches the page's messages to the registered protocols. A message is JSON:
 * {"name": "module/action", "params": {...}, "callback": "pageFunction"}; a deep link posted by the
 * app goes to "deeplink/openPage".
 */
public abstract class BaseH5Handler {

    public static final String DEEPLINK_OPEN_PAGE = "deeplink/openPage";

    @NonNull
    private final PageHost<?> pageHost;
    @NonNull
    private final BridgeRegistry registry;
    /**
     * The protocols that answered a call, by name.
     */
    private final Map<String, BaseProtocol> protocols = new LinkedHashMap<>();

    protected BaseH5Handler(@NonNull PageHost<?> pageHost, @NonNull BridgeRegistry registry) {
        this.pageHost = pageHost;
        this.registry = registry;
    }

    /**
     * The bridge context the handler runs in; its getHost() is the page.
     */
    @NonNull
    public BridgeRegistry getPageHost() {
        return registry;
    }

    @NonNull
    public Map<String, BaseProtocol> getProtocols() {
        return protocols;
    }

    /**
     * A message from the app: a deep link opens its page, anything else is handled as the page's.
     */
    public void postMessage(@Nullable String message) {
        if (DeepLinkChecker.isDeepLink(message)) {
            JSONObject params = new JSONObject();
            params.put("url", message);
            dispatch(new ProtocolModel(DEEPLINK_OPEN_PAGE, params.toJSONString(), null));
        } else {
            handleJsMessage(message);
        }
    }

    public void handleJsMessage(@Nullable String message) {
        ProtocolModel model;
        try {
            JSONObject json = JSON.parseObject(message);
            model = new ProtocolModel(json.getString("name"), json.getString("params"), json.getString("callback"));
        } catch (RuntimeException e) {
            onError(new H5ProtocolException(e, ErrorCode.PROTOCOL_PARAMS_ERROR));
            return;
        }
        dispatch(model);
    }

    private void dispatch(@NonNull ProtocolModel model) {
        BaseProtocol protocol = registry.find(model.getName());
        if (protocol == null) {
            onError(new H5ProtocolException(ErrorCode.PROTOCOL_PARAMS_ERROR).setCallBackName(model.getCallback()));
            return;
        }
        try {
            onResponse(handleProtocol(protocol, model));
        } catch (Throwable t) {
            onError(t);
        }
    }

    /**
     * Hands the error on as an H5ProtocolException.
     */
    protected void handleThrowable(@NonNull Throwable throwable, @NonNull Consumer<H5ProtocolException> consumer) {
        if (throwable instanceof H5ProtocolException) {
            consumer.accept((H5ProtocolException) throwable);
        } else {
            consumer.accept(new H5ProtocolException(throwable, ErrorCode.EXECUTE_SERVICE_CATCH_ERROR));
        }
    }

    public void setForeground(boolean foreground) {
    }

    public void release() {
        protocols.clear();
    }

    protected abstract void onError(@NonNull Throwable throwable);

    @NonNull
    protected abstract BaseH5ResponseModel handleProtocol(@NonNull BaseProtocol protocol, @NonNull ProtocolModel protocolModel) throws H5ProtocolException;

    protected void onResponse(@NonNull BaseH5ResponseModel resultModel) {
    }
}
