/*
 * Web protocol "webview/lifeCycle". A page that calls it gets an immediate
 * AppLifeCycleResponseModel(false). Later, the host can push a "destroy" event to the callback
 * name held by ActivityResultProtocol.
 */
package webview

import plugin.Plugin
import android.webkit.WebView
import com.ixrotix.panda.android.lib.tool.ExceptionUtils
import com.ixrotix.panda.android.lib.tool.StringUtils
import com.jalrebex.web.merchant.base.common.webview.entity.BaseH5ResponseModel
import com.jalrebex.web.merchant.base.common.webview.entity.ProtocolModel
import com.jalrebex.web.merchant.ui.other.webview.protocol.service.entity.response.AppLifeCycleResponseModel
import page.PageHost
import protocol.ActivityResultProtocol
import protocol.BaseProtocol

class LifeCycleProtocolService(baseView: PageHost<*>, webView: WebView, protocolAction: Plugin) :
    ActivityResultProtocol(baseView, webView, protocolAction) {
    override fun handle(
        protocolModel: ProtocolModel,
        protocolServiceMap: Map<String, BaseProtocol>
    ): BaseH5ResponseModel {
        return AppLifeCycleResponseModel(false)
    }

    fun sendDestroyEvent() {
        // With no callback name there is no target for send, so the event is dropped after a
        // warning.
        if (StringUtils.isEmpty(callbackName)) {
            ExceptionUtils.warn("WebViewLifeCycleH5ProtocolService", "callbackName is empty!")
            return
        }

        // runCatching discards any failure from building or sending the event, so a caller on a
        // destroy path never gets an exception from here.
        runCatching {
            val destroy_result = AppLifeCycleResponseModel()
            destroy_result.setEventType("destroy")
            send(destroy_result)
        }
    }

    override fun getProtocolName(): String = "webview/lifeCycle"
}
