/*
 * Groups merchant home requests in the interface's companion, so callers reach them through
 * MerchantApi directly. Each property getter builds a new DataRequest on every access, so one
 * request object is never shared between callers.
 */
package app.api

import app.network.UrlBuilder
import app.request2.DataRequest
import com.jalrebex.web.merchant.ui.home.main.entity.EventRegistrationBean
import com.jalrebex.web.merchant.ui.home.main.entity.HelpCenterContentBean
import com.jalrebex.web.merchant.ui.home.main.entity.HomeAdBannerRespBean

interface MerchantApi {

    companion object MerchantApiImpl {

        val waitToConfirmCount: DataRequest<EventRegistrationBean>
            get() {
                val request = DataRequest(
                    UrlBuilder.buildUrl(
                        "/api/app/merchant/invitation/aggr/waitToConfirmCount"
                    ),
                    EventRegistrationBean::class.java
                ).withPostBody()
                return request
            }

        fun getHelpCenterContent(platform: Int): DataRequest<HelpCenterContentBean> {
            return HelpCenterApi.getHelpCenterContent(platform)
        }

        /**
         * Unlike waitToConfirmCount, this request is built without withPostBody and carries no
         * fields.
         */
        val homeAdBanner: DataRequest<HomeAdBannerRespBean>
            get() = DataRequest(
                UrlBuilder.buildUrl("/api/app/merchant/banner/advert"),
                HomeAdBannerRespBean::class.java
            )
    }
}
