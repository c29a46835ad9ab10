/*
 * Handles the H5 "webview/back" call by reading backNum from the JSON params, choosing how far to
 * go back, and then replying at once with createResponse.
 */
package webview;

import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.jalrebex.web.merchant.base.common.webview.entity.BaseH5ResponseModel;
import com.jalrebex.web.merchant.base.common.webview.entity.ProtocolModel;
import com.jalrebex.web.merchant.ui.other.webview.protocol.service.entity.params.BackProtocolParamsModel;

import plugin.Plugin;

import app.config.ActivityStack;

import business.CommonHelper;

import protocol.ActivityResultProtocol;
import protocol.BaseProtocol;

import java.util.Map;

import page.PageHost;

/**
 * 返回页面H5协议
 */
public class BackHandler extends ActivityResultProtocol {

    public BackHandler(@NonNull PageHost<?> activity, @NonNull WebView webView, @NonNull Plugin plugin) {
        super(activity, webView, plugin);
    }

    @NonNull
    @Override
    public String getName() {
        return "webview/back";
    }


    @NonNull
    @Override
    protected BaseH5ResponseModel handle(@NonNull ProtocolModel callData, @NonNull Map<String, BaseProtocol> dependentProtocol) {
        BackProtocolParamsModel params = JSON.parseObject(callData.getParams(), BackProtocolParamsModel.class);
        // Cases by backNum: 0 opens the login page; 1 or any negative value pops only the current
        // page; 2 up to one less than the ActivityStack size calls finishUntilSize(backNum);
        // backNum at or above that size opens the login page. For example, with 5 activities,
        // backNum 3 calls finishUntilSize(3) and backNum 5 opens the login page.
        if (params.getBackNum() == 0) {
            CommonHelper.openLoginPage(page);
        } else if (params.getBackNum() > 0) {
            if (params.getBackNum() == 1) {
                page.getNavi().popCurrent();
            } else if (params.getBackNum() < ActivityStack.getInstance().size()) {
                ActivityStack.getInstance().finishUntilSize(params.getBackNum());
            } else {
                CommonHelper.openLoginPage(page);
            }
        } else {
            page.getNavi().popCurrent();
        }

        return createResponse();
    }
}
