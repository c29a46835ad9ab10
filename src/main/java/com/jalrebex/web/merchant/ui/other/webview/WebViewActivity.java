/*
 * General web view screen, reached through the route below, that runs the bridge-based loading of
 * BaseProtocolWebViewActivity with DefaultWebViewViewModel.
 */
package com.jalrebex.web.merchant.ui.other.webview;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrebex.web.merchant.base.common.webview.entity.WebViewViewParams;
import com.jalrebex.web.merchant.ui.other.webview.viewmodel.DefaultWebViewViewModel;

@Route(path = "/app/ui/other/webview/WebViewActivity")
public class WebViewActivity extends BaseProtocolWebViewActivity<WebViewViewParams, DefaultWebViewViewModel>
        implements View.OnClickListener {
    @Override
    protected Class<DefaultWebViewViewModel> getViewModelClass() {
        return DefaultWebViewViewModel.class;
    }

    @Override
    public int getViewCode() {
        // This differs from LocalHtmlWebViewActivity's 20002, so the two web screens report
        // separate view codes.
        return 20001;
    }

}
