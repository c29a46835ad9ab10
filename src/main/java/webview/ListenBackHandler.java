/*
 * Lets the H5 page register for back-key events. handle answers with BaseH5ResponseModel(false),
 * and sendBackEvent later sends createResponse while a call is pending.
 */
package webview;

import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.ixrotix.panda.android.lib.tool.StringUtils;
import com.jalrebex.web.merchant.base.common.webview.entity.BaseH5ResponseModel;
import com.jalrebex.web.merchant.base.common.webview.entity.ProtocolModel;

import plugin.Plugin;

import protocol.ActivityResultProtocol;
import protocol.BaseProtocol;

import java.util.Map;

import page.PageHost;

/**
 * 监听返回键H5协议
 */
public class ListenBackHandler extends ActivityResultProtocol {

    public ListenBackHandler(@NonNull PageHost<?> activity, @NonNull WebView webView, @NonNull Plugin plugin) {
        super(activity, webView, plugin);
    }

    @NonNull
    @Override
    public String getName() {
        return "webview/listenBack";
    }


    @NonNull
    @Override
    protected BaseH5ResponseModel handle(@NonNull ProtocolModel callData, @NonNull Map<String, BaseProtocol> dependentProtocol) {

        return new BaseH5ResponseModel(false);
    }

    /**
     * Does nothing when pending is empty. pending is not cleared here, so each further back event
     * sends another response to the same call.
     */
    public void sendBackEvent() {
        if (StringUtils.isEmpty(this.pending)) {
            return;
        }
        this.sendResponse(this.createResponse());
    }

}
