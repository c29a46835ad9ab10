package sharing;

import android.content.Intent;
import android.net.Uri;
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
 * webview/previewImage: shows the image at {"url"} in the system viewer; replies 1 once it is
 * shown, 2 when nothing can show it.
 */
public class ImageHandler extends ActivityResultProtocol {

    public ImageHandler(@NonNull PageHost<?> page, @NonNull WebView webView, @NonNull Plugin plugin) {
        super(page, webView, plugin);
    }

    @NonNull
    @Override
    public String getName() {
        return "webview/previewImage";
    }

    @NonNull
    @Override
    protected BaseH5ResponseModel handle(@NonNull ProtocolModel callData, @NonNull Map<String, BaseProtocol> dependentProtocol) throws H5ProtocolException {
        JSONObject params = JSON.parseObject(callData.getParams());
        String url = params == null ? null : params.getString("url");
        // A missing params object and an absent or empty url both fail the call with
        // PROTOCOL_PARAMS_ERROR before any intent is built.
        if (url == null || url.isEmpty()) {
            throw new H5ProtocolException(ErrorCode.PROTOCOL_PARAMS_ERROR);
        }
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "image/*");
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(page.getActivityCtx() instanceof android.app.Activity)) {
            view.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Checking resolveActivity first means that with no viewer installed the call gets an
        // error reply instead of startActivity throwing ActivityNotFoundException.
        if (view.resolveActivity(page.getActivityCtx().getPackageManager()) == null) {
            return new BaseH5ResponseModel(BaseH5ResponseModel.H5_RESPONSE_TIP_ERROR);
        }
        page.getActivityCtx().startActivity(view);
        return createResponse();
    }
}
