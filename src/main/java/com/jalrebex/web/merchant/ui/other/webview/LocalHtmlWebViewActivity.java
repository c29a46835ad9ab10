/*
 * Web view screen for local HTML that extends BaseWebViewActivity directly, so it has none of the
 * JS bridge, data loader or custom back handling of BaseProtocolWebViewActivity. It supplies its
 * own view model class, view code and URL helper.
 */
package com.jalrebex.web.merchant.ui.other.webview;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrebex.web.merchant.base.common.webview.BaseWebViewActivity;
import com.jalrebex.web.merchant.base.common.webview.entity.WebViewViewParams;
import com.jalrebex.web.merchant.ui.other.webview.viewmodel.LocalHtmlViewModel;

import web.param.UrlParameterProcessor;

@Route(path = "/app/ui/other/webview/LocalHtmlWebViewActivity")
public class LocalHtmlWebViewActivity extends BaseWebViewActivity<WebViewViewParams, LocalHtmlViewModel> {

    @Override
    protected Class<LocalHtmlViewModel> getViewModelClass() {
        return LocalHtmlViewModel.class;
    }

    @Override
    public int getViewCode() {
        // This differs from WebViewActivity's 20001, so the two screens report separate view
        // codes.
        return 20002;
    }

    @NonNull
    @Override
    protected UrlParameterProcessor createWebHelper(@NonNull String url) {
        // The helper is created for the given URL with its third argument set to false.
        return new UrlParameterProcessor(this, url, false);
    }
}
