/*
 * Sends app lifecycle events to a web page that uses the appInfo/lifeCycle protocol.
 * handleProtocol only returns a response built with false. Events are pushed afterwards through
 * sendLifecycleEvent, which needs the inherited callbackName to be set.
 */
package app.webview.protocol

import plugin.Plugin
import android.webkit.WebView
import com.ixrotix.panda.android.lib.tool.ExceptionUtils
import com.ixrotix.panda.android.lib.tool.StringUtils
import com.jalrebex.web.merchant.base.common.webview.entity.ProtocolModel
import com.jalrebex.web.merchant.ui.other.webview.protocol.service.entity.response.AppLifeCycleResponseModel
import protocol.ActivityResultProtocol
import protocol.BaseProtocol
import page.PageHost

class AppLifecycleService(
    baseView: PageHost<*>,
    webView: WebView,
    protocolAction: Plugin,
) :
    ActivityResultProtocol(baseView, webView, protocolAction) {
    companion object {
        const val TAG = "AppLifecycleH5ProtocolService"
    }

    override fun getProtocolName(): String {
        return "appInfo/lifeCycle"
    }

    fun sendLifecycleEvent(isActivity: Boolean) {
        // If callbackName is empty, the event is logged under TAG and dropped without sending
        // anything.
        if (StringUtils.isEmpty(callbackName)) {
            ExceptionUtils.log(TAG, "callbackName is empty!")
            return
        }
        val responseModel = AppLifeCycleResponseModel()
        // True is reported as "activity" and false as "background".
        responseModel.eventType = if (isActivity) "activity" else "background"
        sendResponse(responseModel)
    }

    override fun handleProtocol(
        protocolModel: ProtocolModel,
        protocolServiceMap: MutableMap<String, BaseProtocol>,
    ): AppLifeCycleResponseModel {
        return AppLifeCycleResponseModel(false)
    }
}
