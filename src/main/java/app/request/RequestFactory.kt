package app.request

import app.network.UrlBuilder
import app.request2.DataRequest
import com.jalrebex.web.merchant.base.common.config.global.entity.GlobalConfigBean
import com.jalrebex.web.merchant.base.net.entity.data.DefaultDataBean

/**
 * Requests of the shared start-up and order helpers (business/CommonHelper, PrintReceiptPrompt).
 * Each function only builds the request; the caller sends it.
 */
object RequestFactory {

    /**
     * 全局配置：shop type, business analysis / finance pages, offline pay, device print.
     */
    @JvmStatic
    fun create(): DataRequest<GlobalConfigBean> {
        return DataRequest(
            UrlBuilder.buildUrl("/api/app/merchant/web/v1/config/global"),
            GlobalConfigBean::class.java
        )
    }

    /**
     * 打印小票
     *
     * @param autoCancel sent as given; the retry after the 80005 prompt sends false.
     */
    @JvmStatic
    fun createPrintReceipt(orderSn: String, autoCancel: Boolean): DataRequest<DefaultDataBean> {
        return DataRequest(
            UrlBuilder.buildUrl("/api/app/merchant/web/order/print"),
            DefaultDataBean::class.java
        ).withField("orderSn", orderSn).withField("autoCancel", autoCancel).withPostBody()
    }
}
