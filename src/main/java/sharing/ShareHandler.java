/*
 * Answers the H5 call webview/share by joining the text and url params into one plain-text
 * ACTION_SEND and showing it in a system chooser titled with the title param; joinNonEmpty decides
 * what is sent.
 */
package sharing;

import android.content.Intent;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalrebex.web.merchant.base.common.webview.entity.BaseH5ResponseModel;
import com.jalrebex.web.merchant.base.common.webview.entity.ProtocolModel;
import com.jalrebex.web.merchant.base.common.webview.protocol.error.H5ProtocolException;

import java.util.Map;

import h5protocol.ErrorCode;
import page.PageHost;
import plugin.Plugin;
import protocol.ActivityResultProtocol;
import protocol.BaseProtocol;

/**
 * webview/share: shares the page's text or link ({"title", "text", "url"}) through the system
 * share sheet; replies 1 once the sheet is shown.
 */
public class ShareHandler extends ActivityResultProtocol {

    public ShareHandler(@NonNull PageHost<?> page, @NonNull WebView webView, @NonNull Plugin plugin) {
        super(page, webView, plugin);
    }

    @NonNull
    @Override
    public String getName() {
        return "webview/share";
    }

    @NonNull
    @Override
    protected BaseH5ResponseModel handle(@NonNull ProtocolModel callData, @NonNull Map<String, BaseProtocol> dependentProtocol) throws H5ProtocolException {
        JSONObject params = JSON.parseObject(callData.getParams());
        // A null params object leaves text null, so the check below throws for it too; params is
        // therefore non-null from there on.
        String text = params == null ? null : joinNonEmpty(params.getString("text"), params.getString("url"));
        if (text == null) {
            throw new H5ProtocolException(ErrorCode.PROTOCOL_PARAMS_ERROR);
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(send, params.getString("title"));
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(page.getActivityCtx() instanceof android.app.Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        page.getActivityCtx().startActivity(chooser);
        return createResponse();
    }

    /**
     * Joins with one space when both are non-empty: a = "Menu" and b = "ab" give "Menu ab"; a
     * alone gives "Menu"; null and "" both count as empty, and two empties give null.
     */
    private static String joinNonEmpty(String a, String b) {
        boolean hasA = a != null && !a.isEmpty();
        boolean hasB = b != null && !b.isEmpty();
        if (hasA && hasB) {
            return a + " " + b;
        }
        return hasA ? a : hasB ? b : null;
    }
}
