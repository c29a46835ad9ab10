/*
 * Hosts a React Native page whose bundle location comes from the route's path parameter. getUrl
 * resolves that path through PageDataLoader, logs the resolved value under the pd_delivery_rn_path
 * event, and hands it to BaseReactActivity.
 */
package com.jalrebex.web.merchant.ui.other.react

import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrotix.panda.android.lib.tec.log.LogManager
import com.jalrebex.web.merchant.base.base.activity.base.BaseReactActivity
import com.jalrebex.web.merchant.ui.other.react.entity.NormalReactViewParams
import loader.PageDataLoader

@Route(extras = 1, path = "/app/ui/other/react/NormalReactActivity")
class NormalReactActivity : BaseReactActivity<NormalReactViewParams, NormalReactViewModel>() {

    override fun getViewModelClass(): Class<NormalReactViewModel> = NormalReactViewModel::class.java

    override fun getViewCode(): Int = 20024

    override fun getScreenName(): String = "RN页面"

    override fun getUrl(): String {
        val url = PageDataLoader().load(viewParams.path)
        // Logging runs before the non-null assertion, so a null lookup result is still recorded as
        // rnPath.
        trackRnPath(url)
        return url!!
    }

    private fun trackRnPath(url: String?) {
        LogManager.instance.logResponse(
            "pd_delivery_rn_path",
            "RN页面跳转传参"
        ) { addRnPathParam(url, it) }
    }

    companion object {
        /**
         * Puts the URL under the single key rnPath; a null URL is stored as a null value.
         */
        private fun addRnPathParam(url: String?, params: MutableMap<String, Any?>) {
            params.putAll(mapOf("rnPath" to url))
        }
    }
}
