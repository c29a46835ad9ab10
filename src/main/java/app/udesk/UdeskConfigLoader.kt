/*
 * Loads the customer-service chat configuration and opens its web page. requestConfig shows a
 * loading indicator and picks an identifier: the user id when logged in, otherwise the device id.
 * It sends that identifier and the current language, then handles the reply on the main thread
 * through ConfigCallback. On success, ConfigCallback appends encoded customer fields to the
 * returned URL and navigates to the web page.
 */
package app.udesk

import com.ixrotix.panda.android.lib.tool.AppUtils
import com.ixrotix.panda.android.lib.tool.StringUtils
import com.jalrebex.web.merchant.common.manager.udesk.entity.UDeskOrderViewParams
import com.jalrebex.web.merchant.ui.other.customerservice.udesk.entity.UDeskConfigBean
import com.jalrebex.web.merchant.ui.other.customerservice.udesk.entity.UdeskWebViewParams
import app.login.LoginApi
import app.network.NetworkRequests
import app.serverconfig.ServerConfig
import observer.SimpleObserver
import session.UserSession
import page.PageHost
import app.context.AppContext
import util.LanguageUtils
import app.uischeduler.UiScheduler
import java.net.URLEncoder

object UdeskConfigLoader {

    /**
     * Every callback checks isActive, so a page that has closed gets no messages or navigation.
     */
    class ConfigCallback(
        private val baseView: PageHost<*>,
        private val params: UDeskOrderViewParams?,
    ) : SimpleObserver<UDeskConfigBean>() {
        override fun handleError(e: Throwable?) {
            if (baseView.isActive) {
                baseView.msgBox.showMsg(e?.message)
            }
        }

        override fun onLogicFailure(t: UDeskConfigBean) {
            if (baseView.isActive) {
                baseView.msgBox.showMsg(t.errorMsg)
            }
        }


        /**
         * Hides the loading indicator that fetchConfig showed, whether the request failed or
         * succeeded.
         */
        override fun beforeEmit(
            isError: Boolean,
            t: UDeskConfigBean?,
            e: Throwable?,
        ) {
            if (baseView.isActive) {
                baseView.msgBox.hideLoading();
            }
        }

        override fun onSuccess(t: UDeskConfigBean) {
            // Nothing happens if the returned URL is empty. Each collected field gets a leading
            // "&", for example url + "&c_name=Shop&c_phone=".
            if (baseView.isActive && StringUtils.isNotEmpty(t.url)) {
                var param = ""
                UdeskConfigLoader.collectParams(params).forEach { name ->
                    param += "&$name"
                }
                baseView.navi.navigateTo(
                    "/app/ui/other/customerservice/udesk/UdeskWebActivity",
                    UdeskWebViewParams(t.url + param)
                );
            }
        }
    }

    public fun requestConfig(baseView: PageHost<*>, params: UDeskOrderViewParams? = null) {
        fetchConfig(baseView, params);
    }

    private fun fetchConfig(baseView: PageHost<*>, params: UDeskOrderViewParams?) {
        if (baseView.isActive) {
            baseView.msgBox.showLoading()
        }
        // A logged-in user is identified by the numeric user id and a guest by the device id.
        val userId = if (UserSession.getInstance().isLoggedIn()) {
            UserSession.getInstance().getUserId().toString()
        } else {
            UserSession.getInstance().obtainDeviceId()

        }
        NetworkRequests.request(LoginApi.requestUDeskConfig(userId, LanguageUtils.getLanguage()))
            .observeOn(UiScheduler.mainThread())
            .subscribe(ConfigCallback(baseView, params))

    }

    /**
     * Field order is fixed. A user id of 0 is sent as an empty value, and c_phone is always empty.
     */
    private fun collectParams(params: UDeskOrderViewParams?): MutableList<String> {
        val list = arrayListOf<String>();
        appendParam(list, "c_name", UserSession.getInstance().getShopName() ?: "")
        appendParam(
            list,
            "c_cf_userId",
            if (UserSession.getInstance().getUserId() == 0L) "" else "${UserSession.getInstance().getUserId()}"
        )
        appendParam(list, "c_phone", "")
        appendParam(list, "c_cf_country", ServerConfig.instance.countryCode)
        appendParam(list, "c_cf_appVersion", AppUtils.getVersionName(AppContext.getAppContext()))
        return list;
    }

    /**
     * A null value becomes "-", but an empty string stays empty. For example, "My Shop" encodes to
     * "My+Shop" and is sent as "My%20Shop". A literal "+" is encoded as "%2B", so the replace does
     * not change it.
     */
    private fun appendParam(list: ArrayList<String>, key: String, value: String?) {
        // spaces are sent as %20 instead of the form encoding '+'
        list.add(
            "$key=${
                URLEncoder.encode(value ?: "-", "UTF-8").replace("+", "%20")
            }"
        )
    }
}
