package protocol;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrebex.web.merchant.base.common.webview.entity.BaseH5ResponseModel;
import com.jalrebex.web.merchant.base.common.webview.entity.ProtocolModel;
import com.jalrebex.web.merchant.base.common.webview.protocol.error.H5ProtocolException;

import java.util.Map;

import h5protocol.ErrorCode;
import page.PageHost;
import registry.BridgeRegistry;

/**
 * One H5 protocol ("module/action") of a page's bridge. A subclass names itself by overriding one
 * of getName, getProtocolName or getPath, and answers a call by overriding one of handle,
 * handleProtocol, buildResponse or execute with the protocols of its bridge.
 */
public abstract class BaseProtocol {

    @NonNull
    protected final PageHost<?> page;
    /**
     * Callback name of the page's latest call; later replies (events) go to it.
     */
    @Nullable
    protected String pending;
    @Nullable
    private BridgeRegistry registry;

    protected BaseProtocol(@NonNull PageHost<?> page) {
        this.page = page;
    }

    @NonNull
    public String getName() {
        return getProtocolName();
    }

    @NonNull
    public String getProtocolName() {
        return getPath();
    }

    @NonNull
    public String getPath() {
        return getClass().getName();
    }

    @Nullable
    public String getCallbackName() {
        return pending;
    }

    public void attach(@NonNull BridgeRegistry registry) {
        this.registry = registry;
    }

    /**
     * Answers one call of the page: the call's callback becomes the pending one.
     */
    @NonNull
    public BaseH5ResponseModel handle(@NonNull ProtocolModel model, @NonNull PageHost<?> host) throws H5ProtocolException {
        pending = model.getCallback();
        try {
            return handle(model, registry == null ? new java.util.HashMap<>() : registry.getProtocols());
        } catch (H5ProtocolException e) {
            throw e.setCallBackName(pending);
        } catch (RuntimeException e) {
            throw new H5ProtocolException(e, ErrorCode.EXECUTE_SERVICE_CATCH_ERROR).setCallBackName(pending);
        }
    }

    @NonNull
    protected BaseH5ResponseModel handle(@NonNull ProtocolModel model, @NonNull Map<String, BaseProtocol> protocols) throws H5ProtocolException {
        return handleProtocol(model, protocols);
    }

    @NonNull
    protected BaseH5ResponseModel handleProtocol(@NonNull ProtocolModel model, @NonNull Map<String, BaseProtocol> protocols) throws H5ProtocolException {
        return buildResponse(model, protocols);
    }

    @NonNull
    protected BaseH5ResponseModel buildResponse(@NonNull ProtocolModel model, @NonNull Map<String, BaseProtocol> protocols) throws H5ProtocolException {
        return execute(model, protocols);
    }

    @NonNull
    protected BaseH5ResponseModel execute(@NonNull ProtocolModel model, @NonNull Map<String, BaseProtocol> protocols) throws H5ProtocolException {
        return createResponse();
    }

    /**
     * A plain success reply.
     */
    @NonNull
    protected BaseH5ResponseModel createResponse() {
        return new BaseH5ResponseModel(BaseH5ResponseModel.H5_RESPONSE_TIP_SUCCESS);
    }

    @NonNull
    protected BaseH5ResponseModel createH5ResponseModel() {
        return createResponse();
    }

    @NonNull
    protected BaseH5ResponseModel success() {
        return createResponse();
    }
}
