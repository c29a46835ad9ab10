/*
 * Handles "webview/setLoading" by reading statusToggle from the JSON params. When the hosting page
 * is a BaseProtocolWebViewActivity, it shows that page's loading state for 1 and hides it for any
 * other value.
 */
package webview;

import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.jalrebex.web.merchant.base.common.webview.entity.BaseH5ResponseModel;
import com.jalrebex.web.merchant.base.common.webview.entity.ProtocolModel;
import com.jalrebex.web.merchant.ui.other.webview.BaseProtocolWebViewActivity;
import com.jalrebex.web.merchant.ui.other.webview.protocol.service.entity.params.LoadingH5ProtocolParamsModel;

import plugin.Plugin;

import protocol.ActivityResultProtocol;
import protocol.BaseProtocol;

import java.util.Map;

import page.PageHost;

public class SetLoadingHandler extends ActivityResultProtocol {

    public SetLoadingHandler(@NonNull PageHost<?> activity, @NonNull WebView webView, @NonNull Plugin plugin) {
        super(activity, webView, plugin);
    }

    @NonNull
    @Override
    public String getName() {
        return "webview/setLoading";
    }

    @NonNull
    @Override
    protected BaseH5ResponseModel handle(@NonNull ProtocolModel callData, @NonNull Map<String, BaseProtocol> dependentProtocol) {
        LoadingH5ProtocolParamsModel loadingData = JSON.parseObject(callData.getParams(), LoadingH5ProtocolParamsModel.class);
        // On any other page type the call changes nothing, yet the H5 side still receives the
        // normal createResponse reply.
        if (page instanceof BaseProtocolWebViewActivity) {
            ((BaseProtocolWebViewActivity) page).showLoadingState(1 == loadingData.getStatusToggle());
        }
        return createResponse();
    }
}
