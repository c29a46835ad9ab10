/*
 * Handles "webview/openPage". handle parses the JSON params and rejects an empty url. openUrl then
 * sends http or https links to navigate and links with the deep-link scheme prefix to the app
 * router, and any other url fails with PROTOCOL_PARAMS_ERROR. The reply's isLeave field is 2 for a
 * deep link and left unset for a web link. onActivityResult later sends isLeave 1 if an activity
 * result arrives while a call is pending.
 */
package webview;

import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.ixrotix.panda.android.lib.tool.StringUtils;
import com.ixrotix.panda.android.lib.tool.TimeUtils;
import com.ixrotix.panda.android.lib.tool.UrlParamUtils;
import com.jalrebex.web.merchant.base.base.application.BaseApplication;
import com.jalrebex.web.merchant.base.base.interceptor.result.entity.ActivityResultModel;
import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.DefaultViewParams;
import com.jalrebex.web.merchant.base.common.webview.entity.BaseH5ResponseModel;
import com.jalrebex.web.merchant.base.common.webview.entity.ProtocolModel;
import com.jalrebex.web.merchant.base.common.webview.entity.WebViewViewParams;
import com.jalrebex.web.merchant.base.common.webview.protocol.error.H5ProtocolException;
import com.jalrebex.web.merchant.ui.other.webview.protocol.service.entity.model.OpenPageH5ResponseModel;
import com.jalrebex.web.merchant.ui.other.webview.protocol.service.entity.params.OpenPageProtocolParamsModel;

import plugin.Plugin;

import protocol.ActivityResultProtocol;
import protocol.BaseProtocol;

import h5protocol.ErrorCode;

import deeplink.DeepLinkChecker;

import session.UserSession;

import business.CommonHelper;

import java.util.Map;

import page.PageHost;

/**
 * 跳转页面H5协议
 */
public class OpenPageHandler extends ActivityResultProtocol {

    public OpenPageHandler(@NonNull PageHost<?> page, @NonNull WebView webView, @NonNull Plugin plugin) {
        super(page, webView, plugin);
    }

    @NonNull
    @Override
    public String getName() {
        return "webview/openPage";
    }


    @NonNull
    @Override
    protected BaseH5ResponseModel handle(@NonNull ProtocolModel callData, @NonNull Map<String, BaseProtocol> dependentProtocol) throws H5ProtocolException {
        OpenPageProtocolParamsModel params = JSON.parseObject(callData.getParams(), OpenPageProtocolParamsModel.class);

        if (StringUtils.isEmpty(params.getUrl())) {
            throw new H5ProtocolException(ErrorCode.PROTOCOL_PARAMS_ERROR);
        }

        return openUrl(params);
    }

    @Override
    public void onActivityResult(@NonNull ActivityResultModel result, @NonNull Map<String, BaseProtocol> dependentProtocol) {
        // The pending check and the reset below send this reply at most once per call: a second
        // activity result finds pending null and sends nothing.
        if (StringUtils.isNotEmpty(this.pending)) {
            OpenPageH5ResponseModel responseData = new OpenPageH5ResponseModel();
            responseData.setIsLeave(1);
            this.sendResponse(responseData);
            this.pending = null;
        }
    }

    private OpenPageH5ResponseModel openUrl(OpenPageProtocolParamsModel params) throws H5ProtocolException {
        OpenPageH5ResponseModel responseData = new OpenPageH5ResponseModel();
        if (params.getUrl() == null) {
            throw new H5ProtocolException(ErrorCode.PROTOCOL_PARAMS_ERROR);
        }
        if (params.getUrl().startsWith("http://") || params.getUrl().startsWith("https://")) {
            // 是普通的链接地址
            navigate(page, params.getUrl(), new WebViewViewParams(params.getUrl()));
        } else if (params.getUrl().startsWith(DeepLinkChecker.getSchemePrefix())) {
            // 深度链接
            BaseApplication.getInstance().getRouter().open(params.getUrl());
            responseData.setIsLeave(2);
        } else {
            throw new H5ProtocolException(ErrorCode.PROTOCOL_PARAMS_ERROR);
        }

        return responseData;
    }

    /**
     * clearStack is checked first, so a url carrying both clearStack=1 and needLogin=1 opens the
     * login page through CommonHelper and never loads the url. needLogin=1 shows LoginActivity
     * only when no user is logged in; otherwise the url opens in WebViewActivity with the given
     * params.
     */
    private void navigate(@NonNull PageHost<?> page, @NonNull String url, WebViewViewParams params) {
        if (this.hasFlag(url, "clearStack")) {
            CommonHelper.openLoginPage(page);
        } else if (this.hasFlag(url, "needLogin")) {
            if (!UserSession.getInstance().isLoggedIn()) {
                page.getNavi().navigateTo("/app/ui/account/login/main/LoginActivity", new DefaultViewParams());
            } else {
                page.getNavi().navigateTo("/app/ui/other/webview/WebViewActivity", params);
            }
        } else {
            page.getNavi().navigateTo("/app/ui/other/webview/WebViewActivity", params);
        }
    }

    // 链接参数存在且数值为1时视为开启
    private boolean hasFlag(String url, String flag) {
        // A flag counts only when the parameter is present, passes TimeUtils.isInteger and parses
        // to 1: "needLogin=1" is on, while "needLogin=true" or "needLogin=0" is off.
        String clearStack = UrlParamUtils.getUrlParam(url, flag);
        return !StringUtils.isEmpty(clearStack) && TimeUtils.isInteger(clearStack) && 1 == TimeUtils.parseInt(clearStack);
    }
}
