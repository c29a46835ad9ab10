/*
 * Answers "webview/getWebviewInfo" at once with a WebViewInfoH5ResponseModel that carries the
 * status bar height of the hosting activity.
 */
package webview;

import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.ixrotix.panda.android.lib.tool.DensityUtils;
import com.jalrebex.web.merchant.base.base.activity.base.StatusBarHelper;
import com.jalrebex.web.merchant.base.common.webview.entity.BaseH5ResponseModel;
import com.jalrebex.web.merchant.base.common.webview.entity.ProtocolModel;
import com.jalrebex.web.merchant.ui.other.webview.protocol.service.entity.model.WebViewInfoH5ResponseModel;

import plugin.Plugin;

import protocol.ActivityResultProtocol;
import protocol.BaseProtocol;

import java.util.Map;

import page.PageHost;

public class WebViewInfoHandler extends ActivityResultProtocol {
    public WebViewInfoHandler(@NonNull PageHost<?> activity, @NonNull WebView webView, @NonNull Plugin plugin) {
        super(activity, webView, plugin);
    }

    @NonNull
    @Override
    public String getName() {
        return "webview/getWebviewInfo";
    }

    @NonNull
    @Override
    protected BaseH5ResponseModel handle(@NonNull ProtocolModel callData, @NonNull Map<String, BaseProtocol> dependentProtocol) {
        WebViewInfoH5ResponseModel response = new WebViewInfoH5ResponseModel();
        // The height is read through StatusBarHelper from the page's activity context and passed
        // through DensityUtils.pxToDp, so the reply carries dp rather than raw pixels; no params
        // from callData are read.
        response.setStatusBarHeight(DensityUtils.pxToDp(StatusBarHelper.getStatusBarHeight(page.getActivityCtx())));
        return response;
    }
}
