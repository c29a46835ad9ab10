/*
 * Base activity that shows one URL in a WebView, inside a fixed layout with a toolbar, a loading
 * panel and a failure panel with a retry button. The WebViewClient, WebChromeClient and
 * UrlParameterProcessor are each built lazily through overridable factory methods and then reused.
 * initView attaches the clients, showTitleBar lets the processor style the toolbar and title, and
 * bindData loads the URL from the view params. loadUrl records the last URL, and the retry button
 * reloads it after showing the loading panel.
 */
package com.jalrebex.web.merchant.base.common.webview;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixrotix.panda.android.lib.tool.StringUtils;
import com.ixrotix.panda.android.lib.tool.ViewVisibilityUtils;
import com.ixrotix.panda.android.lib.toolbar.ToolbarExt;
import com.jalrebex.web.merchant.base.base.activity.base.BaseMvvmActivity;
import com.jalrebex.web.merchant.base.base.viewmodel.base.BaseViewModel;
import com.jalrebex.web.merchant.base.common.webview.entity.WebViewViewParams;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import analytics.SensorsTracker;
import analytics.TrackProperties;

import app.webview.DefaultWebViewClient;
import app.webview.TitleProgressChromeClient;

import web.param.UrlParameterProcessor;

import res.ResIds;
import res.Layouts;

/**
 * <pre>
 *   功能描述    :   webView的activity
 * </pre>
 */
public abstract class BaseWebViewActivity<TParams extends WebViewViewParams, TViewModel extends BaseViewModel<TParams>>
    extends BaseMvvmActivity<TParams, TViewModel> {

  private UrlParameterProcessor webHelper;

  private WebViewClient webViewClient;
  private WebChromeClient webChromeClient;


  /**
   * Last non-empty URL passed to loadUrl, which the retry button reloads. It stays null until a
   * load has happened.
   */
  private String currentUrl = null;

  @NonNull
  private WebViewClient getDefaultWebViewClient() {
    // Created once on first use so later calls hand back the same client; subclasses change it
    // through createWebViewClient.
    if (webViewClient == null) {
      webViewClient = createWebViewClient();
    }
    return webViewClient;
  }

  /**
   * Fills the web_browse tracking event with a fixed scene of 1 and the loaded URL.
   */
  private static void putEventParams(String url, TrackProperties properties)  {
    properties.put("scene", 1);
    properties.put("url", url);
  }


  // region User Can Override

  /**
   * <pre>
   *   功能描述    :   创建WebHelper
   * </pre>
   */
  @NonNull
  protected UrlParameterProcessor createWebHelper(@NonNull String url) {
    return new UrlParameterProcessor(this, url, true);
  }

  /**
   * <pre>
   *   功能描述    :   创建WebView的WebChromeClient
   * </pre>
   */
  @NonNull
  protected WebChromeClient createWebChromeClient() {
    TitleProgressChromeClient titleProgressChromeClient = new TitleProgressChromeClient(
        true, this, this
    );

    titleProgressChromeClient.setTitleView(getToolbarTitleView());
    return titleProgressChromeClient;
  }

  /**
   * <pre>
   *   功能描述    :   创建WebView的WebViewClient
   * </pre>
   */
  @NonNull
  protected WebViewClient createWebViewClient()  {
    DefaultWebViewClient defaultWebViewClient = new DefaultWebViewClient(this);
    defaultWebViewClient.setClientCertEnabled(true);

    defaultWebViewClient.setUrlInterceptEnabled(true);
    defaultWebViewClient.setResourceInterceptEnabled(true);

    return defaultWebViewClient;
  }

  /**
   * <pre>
   *   功能描述    :   反复加载loading
   * </pre>
   */
  protected final View getLoadingFailView() {
    return findView(ResIds.ll_loading_fail_container);
  }

  /**
   * <pre>
   *   功能描述    :   加载中的loading
   * </pre>
   */
  protected final View getLoadingView() {
    return findView(ResIds.fl_web_view_loading);
  }

  /**
   * <pre>
   *   功能描述    :   标题栏
   * </pre>
   */
  @NonNull
  protected final ToolbarExt getToolbar() {
    return (ToolbarExt) findView(ResIds.toolbar_ext_main_view);
  }

  @Nullable
  protected final TextView getToolbarTitleView() {
    // The toolbar's centre view is cast to TextView, so the layout must put a TextView or nothing
    // there, or this throws ClassCastException.
    return (TextView) getToolbar().getCenterView();
  }

  @NonNull
  public UrlParameterProcessor getWebHelper() {
    if (webHelper == null) {
      // A null URL in the view params becomes an empty string, so the processor is always built
      // with a non-null value. The result is cached, so later changes to the params do not reach
      // it.
      webHelper = createWebHelper(
          getViewParams().getUrl() != null ? getViewParams().getUrl() : ""
      );
    }
    return webHelper;
  }

  @NonNull
  public WebChromeClient getWebChromeClient() {
    if (webChromeClient == null) {
      webChromeClient = createWebChromeClient();
    }
    return webChromeClient;
  }

  /**
   * <pre>
   *   功能描述    :   WebView
   * </pre>
   */
  @NonNull
  protected final WebView getWebView() {
    return (WebView) findView(ResIds.wv_web_view_content);
  }
  // endregion


  // region Template Inner Method

  /**
   * <pre>
   *   功能描述    :   设置WebViewClient
   * </pre>
   */
  protected void setupWebClients() {
    getWebView().setWebViewClient(getDefaultWebViewClient());
    getWebView().setWebChromeClient(getWebChromeClient());
  }

  /**
   * <pre>
   *   功能描述    :   显示初始Url
   * </pre>
   */
  protected final void loadUrl(@Nullable String url) {
    // Null or empty URLs are ignored entirely: currentUrl keeps its old value, nothing loads and
    // no tracking event fires.
    if (url != null && StringUtils.isNotEmpty(url)) {
      currentUrl = url;
      WebView webView = getWebView();

      // The hook receives the same WebView and URL just before the real load.
      JSHookAop.loadUrl(webView, url);
      webView.loadUrl(url);

      SensorsTracker.getInstance().track2(
          "web_browse", (properties) -> {
            putEventParams(url, properties);
          }
      );
    }
  }

  /**
   * <pre>
   *   功能描述    :   控制加载状态
   * </pre>
   */
  public void showLoadingState(boolean show) {
    if (show) {
      ViewVisibilityUtils.hide(getLoadingFailView());
      ViewVisibilityUtils.show(getLoadingView());
      // Each time the loading panel is shown, the processor's loading timeout is also started and
      // handed both the loading and the failure panels.
      getWebHelper().startLoadingTimeout(getLoadingView(), getLoadingFailView());
    } else {
      // Hiding removes only the loading panel; the failure panel is left as it is.
      ViewVisibilityUtils.hide(getLoadingView());
    }
  }
  // endregion



  // region TemplateMethod

  @Override
  public void bindData(@NonNull Bundle savedInstanceState) {
    loadUrl(getViewParams().getUrl());
  }

  @Override
  public final int getContentViewResId() {
    return Layouts.m_base_activity_web_view;
  }

  @Override
  public void initListener(@NonNull Bundle savedInstanceState) {
    setClickListenersById(ResIds.btn_loading_fail_again);
  }

  @CallSuper
  @Override
  public void initView(@NonNull Bundle savedInstanceState) {
    // Overrides must call super, otherwise the WebView never receives its WebViewClient and
    // WebChromeClient.
    setupWebClients();
  }

  @CallSuper
  @Override
  public void showTitleBar(@NonNull Bundle savedInstanceState) {
    getWebHelper().applyStatusBarStyle(getToolbar());
    getWebHelper().applyImmerse(getToolbar());
    getWebHelper().applyTitle(getToolbarTitleView(), getViewParams().getTitle());
  }
  // endregion


  // region ViewClickAction
  @Override
  public void onViewClick(View view) {
    int viewId = view.getId();

    if (viewId == ResIds.btn_loading_fail_again) {
      // The loading panel is shown first, which hides the failure panel. If currentUrl is still
      // null, loadUrl returns without loading anything.
      showLoadingState(true);
      loadUrl(currentUrl);
    }
  }
  // endregion
}
