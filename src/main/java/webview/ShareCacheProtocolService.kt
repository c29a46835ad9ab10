/*
 * Web protocol "webview/shareCache" that lets a page query and change a cache held by whichever
 * open activity implements ShareWebViewHost. handle parses the parameters with fastjson and picks
 * an operation by type. Each operation goes through withWebView, which finds the host activity's
 * bridge, hands it the request with a callback, and returns an empty reply at once. The real
 * result arrives later, when the bridge invokes the callback and sendResult wraps the value into a
 * ShareCacheResponseModel addressed to the callback name captured at dispatch.
 */
package webview

import plugin.Plugin
import android.app.Activity
import android.webkit.WebView
import app.config.ActivityStack
import app.datashare.ShareWebViewBridge
import app.datashare.ShareWebViewHost
import com.alibaba.fastjson.JSON
import com.jalrebex.web.merchant.base.common.webview.entity.BaseH5ResponseModel
import com.jalrebex.web.merchant.base.common.webview.entity.ProtocolModel
import com.jalrebex.web.merchant.base.common.webview.protocol.error.H5ProtocolException
import com.jalrebex.web.merchant.ui.other.webview.protocol.service.entity.params.ShareCacheParamsModel
import com.jalrebex.web.merchant.ui.other.webview.protocol.service.entity.response.ShareCacheResponseModel
import h5protocol.ErrorCode
import page.PageHost
import protocol.ActivityResultProtocol
import protocol.BaseProtocol
import java.util.Optional

class ShareCacheProtocolService(baseView: PageHost<*>, webView: WebView, protocolAction: Plugin) :
    ActivityResultProtocol(baseView, webView, protocolAction) {
    override fun getProtocolName(): String = "webview/shareCache"

    @Throws(H5ProtocolException::class)
    override fun handle(
        protocolModel: ProtocolModel,
        protocolServiceMap: Map<String, BaseProtocol>
    ): BaseH5ResponseModel {
        val params =
            JSON.parseObject(protocolModel.getParams(), ShareCacheParamsModel::class.java)
        val type = params.getType()
        // A null type, or any string outside the five cases such as "clear", falls through to the
        // PROTOCOL_PARAMS_ERROR exception.
        if (type != null) {
            when (type) {
                "has" -> return handleHas(params.getKey(), this.callbackName)
                "get" -> return handleGet(params.getKey(), this.callbackName)
                "remove" -> return handleRemove(params.getKey(), this.callbackName)
                "removeAll" -> return handleRemoveAll(this.callbackName)
                "put" -> return handlePut(params, this.callbackName)
            }
        }
        throw H5ProtocolException(ErrorCode.PROTOCOL_PARAMS_ERROR)
    }

    @Throws(H5ProtocolException::class)
    private fun handlePut(params: ShareCacheParamsModel, callbackName: String?): ShareCacheResponseModel {
        // The page's key and data go to the bridge unchanged, and whatever the bridge passes back
        // is sent as the result.
        return withWebView { key: ShareWebViewBridge -> key.putItem(params.getKey(), params.getData(), { data -> this.sendResult(data, callbackName) }) }
    }

    @Throws(H5ProtocolException::class)
    private fun handleRemoveAll(callbackName: String?): ShareCacheResponseModel {
        return withWebView { key: ShareWebViewBridge -> key.removeAll({ data -> this.sendResult(data, callbackName) }) }
    }

    @Throws(H5ProtocolException::class)
    private fun handleRemove(key: String?, callbackName: String?): ShareCacheResponseModel {
        return withWebView { key1: ShareWebViewBridge -> key1.removeItem(key, { data -> this.sendResult(data, callbackName) }) }
    }

    @Throws(H5ProtocolException::class)
    private fun handleGet(key: String?, callbackName: String?): ShareCacheResponseModel {
        return withWebView { key1: ShareWebViewBridge ->
            key1.getItem(
                key,
                { s ->
                    // 能解析为 JSON 时回传对象，否则回传原始文本
                    runCatching { JSON.parseObject(s) }.onSuccess { data ->
                        this.sendResult(
                            data,
                            callbackName
                        )
                    }.onFailure {
                        this.sendResult(s, callbackName)
                    }
                })
        }
    }

    @Throws(H5ProtocolException::class)
    private fun handleHas(key: String?, callbackName: String?): ShareCacheResponseModel {
        return withWebView { key1: ShareWebViewBridge -> key1.hasItem(key, { data -> this.sendResult(data, callbackName) }) }
    }

    private fun sendResult(o: Any?, callbackName: String?) {
        val sharedCacheResponseModel = ShareCacheResponseModel()
        sharedCacheResponseModel.setCallbackName(callbackName)
        // A null value and the literal text "null" both count as absent: success is 2 and no data
        // is set. Anything else gets success 1 with the data, so a false Boolean is still success
        // 1 carrying false.
        if (o == null || "null" == o) {
            sharedCacheResponseModel.setSuccess(2)
        } else {
            sharedCacheResponseModel.setSuccess(1)
            sharedCacheResponseModel.setData(o)
        }
        send(sharedCacheResponseModel)
    }

    @Throws(H5ProtocolException::class)
    private fun withWebView(action: (ShareWebViewBridge) -> Unit): ShareCacheResponseModel {
        // findActivity filters with isWebViewBridge, so any activity it returns is a
        // ShareWebViewHost and the as? cast below succeeds; only a null getBridge() result then
        // leads to the exception.
        val optional: Optional<Activity> =
            ActivityStack.getInstance().findActivity { activity -> this.isWebViewBridge(activity) }
        if (optional.isPresent) {
            val bridge = (optional.get() as? ShareWebViewHost)?.getBridge()
            if (bridge != null) {
                action(bridge)
                // The action only hands the request to the bridge, so this reply carries no data
                // and is flagged setCallH5(false); the callback's later send delivers the result.
                return createEmptyResponse()
            }
        }
        // Reached when no ShareWebViewHost activity is open or its bridge is null; in either case
        // no callback has been registered.
        throw H5ProtocolException(ErrorCode.EXECUTE_SERVICE_NO_SHARE_WEB_VIEW_BRIDGE_IMPL)
    }

    private fun isWebViewBridge(a: Activity?): Boolean {
        return a is ShareWebViewHost
    }

    private fun createEmptyResponse(): ShareCacheResponseModel {
        val model = ShareCacheResponseModel()
        model.setCallH5(false)
        return model
    }
}
