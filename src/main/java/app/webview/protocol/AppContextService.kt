/*
 * Answers the web page's appInfo/getAppContext protocol call with a response holding the device
 * identifier from the user session, marked as successful. The response is built and returned at
 * once, with no activity result or later callback.
 */
package app.webview.protocol

import plugin.Plugin
import android.webkit.WebView
import com.jalrebex.web.merchant.base.common.webview.entity.BaseH5ResponseModel
import com.jalrebex.web.merchant.base.common.webview.entity.ProtocolModel
import com.jalrebex.web.merchant.ui.other.webview.protocol.service.entity.response.GetAppContextResponseModel
import protocol.ActivityResultProtocol
import protocol.BaseProtocol
import session.UserSession
import page.PageHost

class AppContextService(
    baseView: PageHost<*>,
    webView: WebView,
    protocolAction: Plugin,
) :
    ActivityResultProtocol(baseView, webView, protocolAction) {

    companion object {}

    /**
     * This name tells which protocol call this service answers.
     */
    override fun getProtocolName(): String {
        return "appInfo/getAppContext"
    }

    override fun handleProtocol(
        protocolModel: ProtocolModel,
        protocolServiceMap: MutableMap<String, BaseProtocol>,
    ): BaseH5ResponseModel {
        val responseModel = GetAppContextResponseModel()
        // obtainDeviceId is used even when a user is logged in, so the page always gets the device
        // identifier.
        responseModel.deviceId =UserSession.getInstance().obtainDeviceId()
        responseModel.success = 1
        return responseModel
    }
}
