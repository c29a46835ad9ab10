/*
 * WebView that configures itself in every constructor. Each constructor calls init, which hides
 * the horizontal scroll bar, removes three named JavaScript interfaces and applies fixed
 * WebSettings for storage, JavaScript, file and location access, rendering, viewport and form
 * saving. Because init runs inside the constructor, subclass overrides of its steps run before the
 * subclass's own fields are initialised.
 */
package com.jalrebex.web.merchant.base.common.webview.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.jalrebex.web.merchant.base.base.application.BaseApplication;

/**
 * <pre>
 *   功能描述    :   WebView的配置初始化
 *
 * </pre>
 */
public class DefaultWebView extends WebView {
  public DefaultWebView(@NonNull Context context) {
    super(context);
    init();
  }

  public DefaultWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public DefaultWebView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void configureViewport(@NonNull WebSettings settings) {
    settings.setUseWideViewPort(true);
    settings.setLoadWithOverviewMode(true);
    settings.setSupportZoom(true);
    settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
  }

  private void disableFormSaving(@NonNull WebSettings settings) {
    settings.setSaveFormData(false);
    settings.setSavePassword(false);
  }

  protected void init() {
    configureScrollBars();
    applyWebSettings();
  }

  @SuppressLint("SetJavaScriptEnabled")
  protected void applyWebSettings() {
    WebSettings settings = getSettings();

    // Debugging follows the app's debug flag
    WebView.setWebContentsDebuggingEnabled(BaseApplication.getInstance().getAppConfig().isDebug());

    // DOM and Storage
    settings.setDomStorageEnabled(true);
    settings.setDatabaseEnabled(true);

    // JavaScript and Interface
    settings.setJavaScriptEnabled(true);

    // File and Location Access
    settings.setAllowFileAccess(true);
    settings.setGeolocationEnabled(true);
    // File access is allowed, but pages loaded from file URLs may not reach content from other
    // origins.
    settings.setAllowUniversalAccessFromFileURLs(false);

    // Rendering
    settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
    // Images fetched over the network are not loaded while this stays true.
    settings.setBlockNetworkImage(true);
    // Compatibility mode lets the WebView decide case by case whether insecure subresources load
    // on an HTTPS page.
    settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

    // Viewport and Zoom
    configureViewport(settings);

    // Disable form data saving
    disableFormSaving(settings);
  }

  protected void configureScrollBars() {
    setHorizontalScrollBarEnabled(false);

    // The JavaScript interfaces are removed here, so an override of configureScrollBars that skips
    // super also skips this step.
    removeUnsafeJavascriptInterfaces();
  }

  protected void removeUnsafeJavascriptInterfaces() {
    removeJavascriptInterface("searchBoxJavaBridge_");
    removeJavascriptInterface("accessibility");
    removeJavascriptInterface("accessibilityTraversal");
  }
}
