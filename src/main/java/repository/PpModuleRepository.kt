package repository

import app.network.UrlBuilder
import app.request2.DataRequest
import com.jalrebex.web.merchant.ui.order.payinstore.entity.PayInStoreOrderListRequestParams
import com.jalrebex.web.merchant.ui.order.payinstore.entity.PayInStoreOrdersRespBean
import com.jalrebex.web.merchant.ui.order.payinstore.entity.PayInStoreRefundRequestParams
import com.jalrebex.web.merchant.ui.order.payinstore.entity.PayInStoreRefundRespBean
import com.jalrebex.web.merchant.ui.order.payinstore.entity.PpModuleShowBean

/**
 * Requests of the pay-in-store module. Each function only builds the request; the caller sends it.
 */
object PpModuleRepository {

    /**
     * Whether the shop shows pay-in-store, and its order tab (OrderListContainerViewModel).
     */
    fun getPpModuleShow(): DataRequest<PpModuleShowBean> {
        return DataRequest(
            UrlBuilder.buildUrl("/api/app/merchant/pp/module/show"),
            PpModuleShowBean::class.java
        )
    }

    /**
     * One page of the shop's pay-in-store orders with the summary of the range (PayInStoreOrderListViewModel).
     */
    fun fetchOrders(params: PayInStoreOrderListRequestParams): DataRequest<PayInStoreOrdersRespBean> {
        val req = DataRequest(
            UrlBuilder.buildUrl("/api/app/merchant/pp/order/list"),
            PayInStoreOrdersRespBean::class.java
        )
        req.withBody(params)
        return req
    }

    /**
     * Refunds one pay-in-store order; the idempotency key makes a repeated request refund once.
     */
    fun refundOrder(params: PayInStoreRefundRequestParams): DataRequest<PayInStoreRefundRespBean> {
        val req = DataRequest(
            UrlBuilder.buildUrl("/api/app/merchant/pp/order/refund"),
            PayInStoreRefundRespBean::class.java
        )
        req.withBody(params)
        return req
    }
}
