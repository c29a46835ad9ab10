/*
 * Base for native actions called from React Native: subclasses name their action code and build a
 * response, and this class keeps the JavaScript callbacks and handles page navigation.
 * registerCallback stores one callback per action code, which is answered once through
 * sendResponse or invokeCallback and then dropped. notifyReady registers the handler with the top
 * BaseReactActivity while callbacks are pending, and onActivityResult unregisters it. Navigation
 * targets the top activity only when it is an active PageHost, and it runs later through
 * DelayedTaskRunner.
 */
package app.bridge2

import android.content.Intent
import androidx.annotation.UiThread
import app.config.ActivityStack
import com.alibaba.fastjson.JSON
import com.facebook.react.bridge.Callback
import com.jalrebex.web.merchant.base.base.activity.base.BaseReactActivity
import com.jalrebex.web.merchant.base.base.activity.react.entity.BaseNativeResponseModel
import com.jalrebex.web.merchant.base.base.activity.react.entity.ProtocolRNModel
import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams
import thread.DelayedTaskRunner
import page.PageHost

abstract class NativeActionHandler {

    private val callbacks: MutableMap<String, Callback?> by lazy { createCallbackMap() }

    private fun dispatchNavigation(
        activityPath: String,
        params: BaseViewParams?,
        page: PageHost<*>
    ) {
        DelayedTaskRunner.ThreadHelperHolder.getInstance().post {
            performNavigation(page, params, activityPath)
        }
    }

    /**
     * A second registration for the same action code replaces the earlier callback.
     */
    fun registerCallback(actionCode: String, callback: Callback?) {
        callbacks[actionCode] = callback
    }

    protected fun createDefaultResponse(): BaseNativeResponseModel {
        return BaseNativeResponseModel(1)
    }

    /**
     * A null model sends nothing, and serialization or callback errors are swallowed, so in those
     * cases the JavaScript side gets no reply.
     */
    fun sendResponse(actionCode: String, model: BaseNativeResponseModel?) {
        if (model == null) {
            return
        }
        runCatching {
            val json = JSON.toJSONString(model)
            invokeCallback(actionCode, json)
        }
    }

    protected fun getCurrentPage(): PageHost<*>? =
        ActivityStack.getInstance().topActivity as? PageHost<*>

    protected fun navigate(activityPath: String) {
        navigateWithParams(activityPath, null)
    }

    protected fun navigateWithParams(activityPath: String, params: BaseViewParams?) {
        val page = getCurrentPage()
        if (page != null && page.isActive()) {
            dispatchNavigation(activityPath, params, page)
        }
    }

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val page = getCurrentPage()
        if (page is BaseReactActivity<*, *>) {
            page.unregisterService(this)
        }
    }

    protected fun invokeCallback(actionCode: String, jsonValue: String) {
        runCatching {
            val callback = callbacks[actionCode]
            if (callback != null) {
                callback.invoke(jsonValue)
                // A React Native Callback may be invoked only once, so the entry is removed right
                // after use; a later response for the same code finds nothing and is dropped.
                callbacks.remove(actionCode)
            }
        }
    }

    protected fun notifyReady() {
        if (callbacks.isEmpty()) {
            return
        }
        val page = getCurrentPage()
        if (page is BaseReactActivity<*, *>) {
            page.registerService(this)
        }
    }

    abstract fun getActionCode(): String

    @UiThread
    abstract fun buildResponse(protocol: ProtocolRNModel): BaseNativeResponseModel?

    companion object {
        private fun createCallbackMap(): MutableMap<String, Callback?> {
            return LinkedHashMap()
        }

        private fun performNavigation(
            page: PageHost<*>,
            params: BaseViewParams?,
            activityPath: String
        ) {
            // The page is checked again because it may have stopped being active between posting
            // and running.
            if (!page.isActive()) {
                return
            }
            if (params == null) {
                page.navi.navigateToPath(activityPath)
            } else {
                page.navi.navigateTo(activityPath, params)
            }
        }
    }
}
