/*
 * Handles "webview/download" by parsing the params, starting an ImageDownloader and answering the
 * H5 page later through saveImage. The later reply is code 1 after the image is saved and code 2
 * after a failure, and a message box is shown in either case.
 */
package webview;

import android.webkit.WebView;

import androidx.annotation.NonNull;

import app.res2.StringResources;
import com.ixrotix.panda.android.lib.tool.JsonUtils;
import com.jalrebex.web.merchant.base.common.webview.entity.BaseH5ResponseModel;
import com.jalrebex.web.merchant.base.common.webview.entity.ProtocolModel;
import com.jalrebex.web.merchant.ui.other.webview.protocol.service.entity.params.DownloadH5ParamsModel;

import plugin.Plugin;

import protocol.ActivityResultProtocol;
import protocol.BaseProtocol;

import download.ImageDownloader;

import java.util.Map;

import page.PageHost;

public class DownloadHandler extends ActivityResultProtocol {

    public DownloadHandler(@NonNull PageHost<?> page, @NonNull WebView webView, @NonNull Plugin plugin) {
        super(page, webView, plugin);
    }

    @NonNull
    @Override
    public String getName() {
        return "webview/download";
    }

    @NonNull
    @Override
    protected BaseH5ResponseModel handle(@NonNull ProtocolModel callData, @NonNull Map<String, BaseProtocol> dependentProtocol) {
        DownloadH5ParamsModel downloadH5ParamsModel = JsonUtils.parseObject(callData.getParams(), DownloadH5ParamsModel.class);
        if (downloadH5ParamsModel == null) {
            // The reply is 2 when the params cannot be parsed.
            return new BaseH5ResponseModel(2);
        }
        // Nothing is sent now: the saved or failed result comes later through saveImage.
        new ImageDownloader().download(downloadH5ParamsModel, page, this::saveImage);
        return new BaseH5ResponseModel(false);
    }

    /**
     * Callback passed to ImageDownloader. If the page is no longer active, it shows nothing and
     * sends no reply, so the H5 call gets no final answer from this handler.
     */
    private void saveImage(Boolean isSave) throws Exception {
        if (page.isActive()) {
            // true means the download reported success; both message texts come from
            // StringResources.
            if (isSave) {
                page.getMsgBox().showMsg(StringResources.web_save_picture_to_album);
                sendResponse(new BaseH5ResponseModel(1));
            } else {
                page.getMsgBox().showMsg(StringResources.web_save_picture_fail);
                sendResponse(new BaseH5ResponseModel(2));
            }
        }
    }

}
