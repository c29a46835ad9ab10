/*
 * Opens a deep link requested by an H5 page: execute parses the payload's JSON params into a
 * DeepLinkParamsModel, passes its url to the application router, and returns a success response.
 */
package app.deeplink;

import androidx.annotation.NonNull;

import com.ixrotix.panda.android.lib.tool.JsonUtils;
import com.jalrebex.web.merchant.base.base.application.BaseApplication;
import com.jalrebex.web.merchant.base.common.deeplink.entity.DeepLinkParamsModel;
import com.jalrebex.web.merchant.base.common.webview.entity.BaseH5ResponseModel;
import com.jalrebex.web.merchant.base.common.webview.entity.ProtocolModel;
import com.jalrebex.web.merchant.base.common.webview.protocol.error.H5ProtocolException;

import protocol.BaseProtocol;
import page.PageHost;
import h5protocol.ErrorCode;

import java.util.Map;

/**
 * H5 protocol that opens the deep link url passed in the params.
 */
public class OpenPageProtocol extends BaseProtocol {

    public OpenPageProtocol(PageHost<?> host) {
        super(host);
    }

    @Override
    @NonNull
    public String getName() {
        return "deeplink/openPage";
    }

    @NonNull
    @Override
    protected BaseH5ResponseModel execute(@NonNull ProtocolModel payload, @NonNull Map<String, BaseProtocol> protocols) throws H5ProtocolException {
        final DeepLinkParamsModel deepLinkParamsModel = JsonUtils.parseObject(payload.getParams(), DeepLinkParamsModel.class);
        if (deepLinkParamsModel == null) {
            // A null parse result stops the call with EXECUTE_SERVICE_CATCH_ERROR, so the router
            // is never reached without a params model.
            throw new H5ProtocolException(ErrorCode.EXECUTE_SERVICE_CATCH_ERROR);
        }
        // The url is passed on exactly as parsed from the params.
        BaseApplication.getInstance().getRouter().open(deepLinkParamsModel.getUrl());
        // Success is returned once open returns; anything open throws propagates instead.
        return success();
    }
}
