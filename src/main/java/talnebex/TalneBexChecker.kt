/*
 * Decides whether the VIP domain flag is on before running a callback. A beta app URL, no network,
 * or an empty URL turns the flag on at once. Otherwise the flag is cleared, and a POST to the app
 * URL's check_status path sets it from the response, defaulting to on when the body or its result
 * is missing. In every path the loading indicator is dismissed before the callback runs. The
 * callback runs synchronously in the early cases and from the request observer otherwise.
 */
package talnebex

import app.country.CountryConfigManager
import com.ixrotix.panda.android.lib.tool.NetworkUtils
import com.ixrotix.panda.android.lib.tool.StringUtils
import com.jalrebex.web.merchant.base.base.application.BaseApplication
import com.jalrebex.web.merchant.base.manager.domain.http.TalneBexRequest
import com.jalrebex.web.merchant.base.manager.domain.http.entity.TalneBexRespBean
import app.network.NetworkRequests
import observer.SimpleObserver
import transformer.ResultTransformer
import app.context.AppContext

class TalneBexChecker private constructor() {
    //是否开启VIP域名
    var vipEnabled = false
        private set

    private fun isBetaDomain(url: String?): Boolean {
        // Matches "beta" anywhere in the URL, host or path alike. Null and empty URLs give false.
        return (StringUtils.isNotEmpty(url) && url != null && url.contains("beta"))
    }

    private fun resetVipEnabled() {
        vipEnabled = false
    }

    fun checkTalneBex(callback: () -> Unit) {
        // The beta check comes first, so a beta URL turns the flag on even when the network is
        // down and skips the request.
        val appUrl = CountryConfigManager.getInstance().getAppUrl()
        if (isBetaDomain(appUrl)) {
            vipEnabled = true
            AppContext.getInstance().dismissLoading()
            callback.invoke()
            return
        }

        val isNetAvailable = NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())
        if (!isNetAvailable) {
            vipEnabled = true
            AppContext.getInstance().dismissLoading()
            callback.invoke()
            return
        }

        // null检测
        if (StringUtils.isEmpty(appUrl)) {
            vipEnabled = true
            AppContext.getInstance().dismissLoading()
            callback.invoke()
            return
        }

        // The flag is off while the request is in flight, so readers see false until beforeEmit
        // sets it.
        resetVipEnabled()
        AppContext.getInstance().dismissLoading()

        val checkDomainUrl = appUrl + "/check_status"
        val talneBexRequest = TalneBexRequest(checkDomainUrl)
        talneBexRequest.setTimeouts(5000)

        NetworkRequests.executePost(talneBexRequest, ResultTransformer(talneBexRequest)).subscribe(object : SimpleObserver<TalneBexRespBean?>() {
            // Left empty because beforeEmit decides the flag and runs the callback for both
            // success and failure.
            override fun onSuccess(t: TalneBexRespBean) {
            }

            override fun beforeEmit(isSuccess: Boolean, body: TalneBexRespBean?, e: Throwable?) {
                // Only the body matters here. A null body, as on failure, gives true, and a body
                // with a null result or a null isTalneBexOpen also gives true. Otherwise the flag
                // takes the server's value.
                vipEnabled = if (body != null) {
                    body.result?.isTalneBexOpen ?: true
                } else {
                    true
                }
                AppContext.getInstance().dismissLoading()
                callback.invoke()
            }
        })
    }

    companion object {
        /**
         * lazy's default synchronized mode creates one checker on first access.
         */
        val instance: TalneBexChecker by lazy { TalneBexChecker() }
    }

}
