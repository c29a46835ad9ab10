package deeplink;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.jalrebex.web.merchant.base.common.webview.entity.BaseH5ResponseModel;

import app.context.AppContext;

/**
 * Deep links are the app's own links: their scheme is the application id, e.g.
 * "com.example.app://order/detail?orderSn=1". Replies to H5 calls go back to the page by calling
 * the page's callback function with the reply as JSON.
 */
public final class DeepLinkChecker {

    private DeepLinkChecker() {
    }

    @NonNull
    public static String getSchemePrefix() {
        return AppContext.getContext().getPackageName() + "://";
    }

    public static boolean isDeepLink(@Nullable String url) {
        return url != null && url.startsWith(getSchemePrefix());
    }

    public static boolean isDeeplink(@Nullable String url) {
        return isDeepLink(url);
    }

    /**
     * Names the page's callback function that the reply goes to.
     */
    public static void setCallback(@Nullable BaseH5ResponseModel model, @Nullable String callbackName) {
        if (model != null) {
            model.setCallbackName(callbackName);
        }
    }

    /**
     * Calls callbackName(reply) in the page, on the main thread. A reply without a callback name
     * has nowhere to go and is dropped.
     */
    public static void sendToH5(@NonNull WebView webView, @Nullable BaseH5ResponseModel model) {
        if (model == null || TextUtils.isEmpty(model.getCallbackName())) {
            return;
        }
        String js = "javascript:" + model.getCallbackName() + "(" + JSON.toJSONString(model) + ")";
        if (Looper.myLooper() == Looper.getMainLooper()) {
            webView.evaluateJavascript(js, null);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> webView.evaluateJavascript(js, null));
        }
    }
}
