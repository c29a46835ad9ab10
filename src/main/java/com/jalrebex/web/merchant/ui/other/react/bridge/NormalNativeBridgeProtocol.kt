/*
 * Exposes a React Native module named NativeBridge, through which JavaScript calls native handlers
 * by module and action. postMessage drops every call unless the top activity is a
 * BaseReactActivity. It then looks the handler up in a map keyed "module/action", which is built
 * lazily from a fixed handler list on first use. The Base64 params are decoded and passed to the
 * handler with a fresh request id, and the handler builds and sends the response through the
 * callback registered under that id.
 */
package com.jalrebex.web.merchant.ui.other.react.bridge

import app.bridge.BackRNHandler
import app.bridge.ChangeBusinessStatusHandler
import app.bridge.CurrentPositionHandler
import app.bridge.DeepLinkHandler
import bridge.ExtraProtocolHandler
import app.bridge.LogoutHandler
import app.bridge.LoginHandler
import app.bridge.NetworkRequestHandler
import app.bridge.OpenPageHandler
import app.bridge.SlsTrackHandler
import app.bridge.TrackEventHandler
import app.bridge.TrackingPublicParamsHandler
import app.bridge.UserInfoHandler
import app.bridge2.NativeActionHandler
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.ixrotix.panda.android.lib.tool.CodecUtils
import com.jalrebex.web.merchant.base.base.activity.base.BaseReactActivity
import com.jalrebex.web.merchant.base.base.activity.react.entity.ProtocolRNModel
import com.nativebridge.NativeBridgeSpecSpec
import java.util.UUID
import app.context.AppContext
import app.config.ActivityStack
import toast.ToastManager

class NormalNativeBridgeProtocol(context: ReactApplicationContext) :
    NativeBridgeSpecSpec(context) {

    /**
     * Built once, on the first postMessage that passes interception; a new handler must also be
     * added in addProtocolService to appear here.
     */
    private val protocolServiceMap: Map<String, NativeActionHandler> by lazy {
        registerService()
    }

    override fun getName(): String = NAME

    override fun postMessage(
        module: String,
        action: String,
        params: String,
        callback: Callback?
    ) {
        // A null top activity also fails the is-check, so calls are dropped when no activity is
        // tracked.
        if (interceptProcess()) return
        try {
            val protocolService = findProtocolService(module, action)
            if (protocolService != null) {
                // A new random id per call keys the callback, so separate calls to the same
                // handler keep separate callbacks.
                val requestId = UUID.randomUUID().toString()
                // String.replace matches the literal two characters backslash and asterisk, not a
                // pattern, and turns each pair into "=" before Base64 decoding.
                val decodeParams = params.replace("\\*", "=")
                // The callback is stored before buildResponse and sendResponse run, so both calls
                // happen with it already registered under requestId.
                protocolService.registerCallback(requestId, callback)
                val response = protocolService.buildResponse(
                    ProtocolRNModel(requestId, CodecUtils.decodeBase64(decodeParams))
                )
                protocolService.sendResponse(requestId, response)
            }
        } catch (e: Throwable) {
            // 协议执行异常时忽略
        }
    }

    /**
     * 查找RN提供的协议服务
     *
     * @param moduleName RN模块名称
     * @param actionName 协议Action，用于区分RN模块内部的不同业务
     *
     * @return 协议服务
     */
    private fun findProtocolService(
        moduleName: String,
        actionName: String
    ): NativeActionHandler? {
        // 生成协议Key，用于匹配对应的协议服务
        val serviceKey = "$moduleName/$actionName"

        // For module "Nav" and action "back" the key is "Nav/back", which must equal some
        // handler's getActionCode. With no match the lookup returns null and postMessage does
        // nothing.
        val result = protocolServiceMap[serviceKey]

        if (result == null && AppContext.getInstance().isDebug()) {
            ToastManager.showText(
                "没有找到对应的RN协议服务，moduleName : $moduleName , actionName : $actionName"
            )
        }

        return result
    }

    /**
     *
     * 拦截处理策略，true代表拦截，后续流程不继续走了，不进行协议事件执行。
     *
     * false代表不拦截，继续走后续流程，执行协议事件。
     *
     * 当前拦截策略为：只允许RN页面使用NativeBridge，ActivityStack的topActivity不是BaseReactActivity子类时拦截。
     *
     * @return true 拦截，false 不拦截
     */
    private fun interceptProcess(): Boolean {
        // ActivityStack的topActivity不是BaseReactActivity子类
        return ActivityStack.getInstance().getTopActivity() !is BaseReactActivity<*, *>
    }

    /**
     *
     * 获取RN协议协议内容，注意需要在addProtocolService中手动添加协议，否则RN端无法适配正确的业务逻辑
     *
     * @return 协议Map集合，moduleName + actionName为key，实现的Protocol服务为value
     */
    private fun registerService(): Map<String, NativeActionHandler> {
        val serviceMap = mutableMapOf<String, NativeActionHandler>()
        addProtocolService()
            .forEach {
                // Handlers with an empty action code are left out, with a toast shown in every
                // build, unlike the debug-only toast in findProtocolService.
                if (it.getActionCode().isEmpty()) {
                    ToastManager.showText("没有找到对应的ServiceKey，类名:" + it.javaClass.simpleName)
                } else {
                    // A later handler with the same action code replaces an earlier one, so list
                    // order decides duplicates.
                    serviceMap[it.getActionCode()] = it
                }
            }
        return serviceMap
    }

    /**
     *
     * 添加RN业务的协议集合，注意！！！每一个协议类需要在这里去注册，否则无法适配对应的协议服务。
     *
     * @return 属于当前模块的RN协议集合
     */
    private fun addProtocolService(): List<NativeActionHandler> {
        return mutableListOf<NativeActionHandler>().apply {
            add(BackRNHandler())
            add(OpenPageHandler())
            add(LoginHandler())
            add(UserInfoHandler())
            add(LogoutHandler())
            add(TrackEventHandler())
            add(SlsTrackHandler())
            add(TrackingPublicParamsHandler())
            add(NetworkRequestHandler())
            add(DeepLinkHandler())
            add(ExtraProtocolHandler())
            add(ChangeBusinessStatusHandler())
            add(CurrentPositionHandler())
        }
    }

    companion object {
        /**
         * This is the module name returned by getName, so JavaScript reaches this bridge as
         * NativeBridge.
         */
        const val NAME = "NativeBridge"
    }
}
