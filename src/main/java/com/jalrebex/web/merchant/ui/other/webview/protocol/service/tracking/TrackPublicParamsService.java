/*
 * Answers WebView protocol calls on the path "track/getPublicParams" with a
 * TrackingPublicParamsH5ResponseModel that holds the map from CommonProperties.get(true).
 * TrackingPublicParamsService in this package builds the same response under
 * "tracking/getPublicParams".
 */
package com.jalrebex.web.merchant.ui.other.webview.protocol.service.tracking;

import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.jalrebex.web.merchant.base.common.webview.entity.BaseH5ResponseModel;
import com.jalrebex.web.merchant.base.common.webview.entity.ProtocolModel;

import plugin.Plugin;

import protocol.ActivityResultProtocol;
import protocol.BaseProtocol;

import app.tracking.CommonProperties;

import java.util.Map;

import page.PageHost;

public class TrackPublicParamsService extends ActivityResultProtocol
{
    public TrackPublicParamsService(@NonNull PageHost<?> pageHost, @NonNull WebView webView, @NonNull Plugin plugin)
    {
        super(pageHost, webView, plugin);
    }

    /**
     * Gives the ActivityResultProtocol base the path string this service stands for.
     */
    @NonNull
    @Override
    public String getPath()
    {
        return "track/getPublicParams";
    }

    @NonNull
    @Override
    protected BaseH5ResponseModel buildResponse(@NonNull ProtocolModel protocolModel, @NonNull Map<String, BaseProtocol> webServices)
    {
        // Neither the request model nor the webServices map is read, so every call gets a new
        // response holding what CommonProperties.get(true) returns at that moment.
        TrackingPublicParamsH5ResponseModel responseModel = new TrackingPublicParamsH5ResponseModel();
        responseModel.setPublicParams(CommonProperties.get(true));
        return responseModel;
    }
}
