/*
 * Web view screen that loads a page through a JavaScript bridge and a page data loader. initView
 * attaches the bridge. bindData passes the parameter URL to PageDataLoader, which may call
 * onDataLoaded, and then loads the URL the loader returns. Activity results go to the bridge after
 * base handling, and the back key either clears the bridge or navigates back, depending on the
 * URL. The bridge, its plugin and the loader are each created lazily, on first access.
 */
package com.jalrebex.web.merchant.ui.other.webview;

import plugin.Plugin;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.jalrebex.web.merchant.base.base.interceptor.result.entity.ActivityResultModel;
import com.jalrebex.web.merchant.base.common.webview.BaseWebViewActivity;
import com.jalrebex.web.merchant.base.common.webview.entity.WebViewViewParams;
import com.jalrebex.web.merchant.ui.other.webview.viewmodel.WebViewViewModel;

import app.config.ActivityStack;

import loader.PageDataLoader;

import java.util.HashMap;

import plugin.DefaultPlugin;

import webbridge.WebViewBridge;

import app.datashare.ShareWebViewHost;

/**
 * 与页面数据交互的Activity
 *
 * @param <TParams>    页面参数封装类型
 * @param <TViewModel> 页面的 ViewModel具体类型
 * @see BaseWebViewActivity
 */
public abstract class BaseProtocolWebViewActivity<
        TParams extends WebViewViewParams,
        TViewModel extends WebViewViewModel<TParams>>
        extends BaseWebViewActivity<TParams, TViewModel> {

    /**
     * 网页回调业务逻辑处理者，(可以不设置)
     */
    private Plugin resultHandler2;

    /**
     * @return 网页回调业务逻辑处理者
     */
    @NonNull
    private Plugin getResultHandler2() {
        // When no handler has been set, a DefaultPlugin is created so that the bridge is always
        // given a non-null handler.
        if (resultHandler2 == null) {
            resultHandler2 = new DefaultPlugin();
        }
        return resultHandler2;
    }

    /**
     * 若当前Activity存活，则关闭该Activity
     *
     * @param activity 当前Activity
     */
    private static void quitIfAlive(Activity activity) {
        // finish is called only while the activity is neither finishing nor destroyed.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.finish();
        }
    }

    /**
     * 退出宿主Activity，该方法将执行的动作为：
     * <pre>
     * 关闭宿主Activity
     * </pre>
     */
    private void quitHostActivity() {
        // ifPresent means nothing happens when ActivityStack holds no ShareWebViewHost.
        ActivityStack.getInstance().findActivity(ShareWebViewHost.class::isInstance)
                .ifPresent(BaseProtocolWebViewActivity::quitIfAlive);
    }

    @Override
    protected void onResultHandled(@NonNull ActivityResultModel result) {
        super.onResultHandled(result);
        // The result is forwarded after the base class has handled it; this creates the bridge if
        // it does not yet exist.
        getWebViewHelper().onActivityResult(result);
    }

    @Override
    protected void onPreDestroy() {
        super.onPreDestroy();
        // The ShareWebViewHost (home, holding the shared WebView that the pages still open use for
        // shareCache) stays: closing it with each web page would leave the app without its home.
    }

    @Override
    protected void handleBack() {
        // The check uses the URL from the screen parameters, not the page currently shown, so the
        // outcome is the same after in-page navigation.
        if (getWebHelper().isBackDisabled(getViewParams().getUrl())) {
            getWebViewHelper().getWebBridge().clearAll();
        } else {
            navigateBack();
        }
    }

    @Override
    public void bindData(@NonNull Bundle savedInstanceState) {
        // The URL that loads is the one the data loader builds from the parameter URL;
        // onDataLoaded is passed in as its callback.
        super.loadUrl(getDataLoader().buildUrl(getViewParams().getUrl(), this::onDataLoaded));
    }

    /**
     * 当数据加载完毕时且WebView加载URL前触发，默认没有任何逻辑。<br/>
     * <p>
     * 子类重写该方法已实现数据填充
     *
     * @param dataMap 页面参数
     */
    protected void onDataLoaded(@NonNull HashMap<String, String> dataMap) {
    }

    /**
     * WebView加载引擎/桥接工具
     */
    private WebViewBridge webViewHelper;

    /**
     * 网页数据加载器
     *
     * @see PageDataLoader
     */
    private PageDataLoader dataLoader;

    /**
     * @return WebView 桥接工具，首次调用时创建
     * @see #startWebViewLoading()
     */
    @NonNull
    public WebViewBridge getWebViewHelper() {
        if (webViewHelper == null) {
            // The bridge is bound to the WebView that getWebView returns on the first call, and
            // later calls reuse it.
            webViewHelper = new WebViewBridge(this, getWebView(), getResultHandler2());
        }
        return webViewHelper;
    }

    /**
     * @return 网页数据加载器
     */
    protected PageDataLoader getDataLoader() {
        if (dataLoader == null) {
            dataLoader = new PageDataLoader();
        }
        return dataLoader;
    }

    /**
     * 开始加载 WebView相关
     *
     * @see #getWebViewHelper()
     */
    protected void startWebViewLoading() {
        getWebViewHelper().attachJsBridge();
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The JS bridge is attached here, before the loading and failure views are applied, so the
        // bridge is usually created at this point.
        startWebViewLoading();
        getWebHelper().applyLoading(getLoadingView(), getLoadingFailView());
    }
}
