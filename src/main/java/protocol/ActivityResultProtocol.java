package protocol;

import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.jalrebex.web.merchant.base.base.interceptor.result.entity.ActivityResultModel;
import com.jalrebex.web.merchant.base.common.webview.entity.BaseH5ResponseModel;

import java.util.Map;

import deeplink.DeepLinkChecker;
import page.PageHost;
import plugin.Plugin;

/**
 * An H5 protocol bound to the page's WebView: it can reply later (sendResponse/send) and hears the
 * page's activity results.
 */
public abstract class ActivityResultProtocol extends BaseProtocol {

    @NonNull
    protected final WebView webView;
    @NonNull
    protected final Plugin plugin;

    protected ActivityResultProtocol(@NonNull PageHost<?> page, @NonNull WebView webView, @NonNull Plugin plugin) {
        super(page);
        this.webView = webView;
        this.plugin = plugin;
    }

    /**
     * Sends a reply to the page; one without a callback name goes to the pending call.
     */
    public void sendResponse(@NonNull BaseH5ResponseModel model) {
        if (model.getCallbackName() == null) {
            model.setCallbackName(pending);
        }
        DeepLinkChecker.sendToH5(webView, model);
    }

    public void send(@NonNull BaseH5ResponseModel model) {
        sendResponse(model);
    }

    public void onActivityResult(@NonNull ActivityResultModel result, @NonNull Map<String, BaseProtocol> protocols) {
    }
}
