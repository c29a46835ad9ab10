/*
 * Builds typed DataRequest objects for the merchant order endpoints and returns them. Each
 * function resolves a path through UrlBuilder.buildUrl and names the response bean class. It then
 * attaches parameters either as one body object or as separate named fields. Three functions,
 * getReservedOrders, confirmOrders and getCustomerVirtualNumber, also call withPostBody after
 * adding their parameters.
 */
package app.order

import app.network.UrlBuilder
import app.request2.DataRequest
import com.jalrebex.web.merchant.base.net.entity.data.DefaultDataBean
import com.jalrebex.web.merchant.ui.order.history.entity.OrderStatisticsBean
import com.jalrebex.web.merchant.ui.order.main.container.entity.OrderListRequestParams
import com.jalrebex.web.merchant.ui.order.main.container.entity.OrderListRespBean
import com.jalrebex.web.merchant.ui.order.main.container.entity.OrderStatusUpdateRespBean
import com.jalrebex.web.merchant.ui.order.main.detail.entity.CustomerVirtualNumberBean
import com.jalrebex.web.merchant.ui.order.main.detail.entity.OrderDetailBean
import com.jalrebex.web.merchant.ui.order.main.list.reservation.entity.ReservationOrderListRespBean

class OrderApi {

    /**
     * Because these functions sit in a companion object, callers use the class itself, as in
     * OrderApi.getOrderList(params), with no OrderApi instance.
     */
    companion object RequestFactory {

        /**
         * 订单列表
         */
        fun getOrderList(params: OrderListRequestParams): DataRequest<OrderListRespBean> {
            val req = DataRequest(
                UrlBuilder.buildUrl("/api/app/merchant/web/order/list"),
                OrderListRespBean::class.java
            )
            // The whole params object becomes the request body. getOrderStatistics takes the same
            // OrderListRequestParams type and attaches it the same way.
            req.withBody(params)
            return req
        }

        /**
         * 订单统计
         */
        fun getOrderStatistics(params: OrderListRequestParams): DataRequest<OrderStatisticsBean> {
            val req = DataRequest(
                UrlBuilder.buildUrl("/api/app/merchant/web/order/statistics"),
                OrderStatisticsBean::class.java
            )
            req.withBody(params)
            return req
        }

        /**
         * 接单
         */
        fun receiveOrder(
            optType: Int,
            orderSn: String,         // 订单编号
            isNeedVerifyException: Boolean = false
        ): DataRequest<OrderStatusUpdateRespBean> {
            val req = DataRequest(
                UrlBuilder.buildUrl("/api/app/merchant/web/order/receive"),
                OrderStatusUpdateRespBean::class.java
            )
            // Each value goes in as its own named field rather than as part of a body object.
            req.withField("optType", optType)
            req.withField("orderSn", orderSn)
            // This field is always added, so a call that omits the flag still sends false.
            req.withField("isNeedVerifyException", isNeedVerifyException)
            return req
        }

        /**
         * 投诉
         */
        fun complainOrder(
            optType: Int,
            orderSn: String          // 订单编号
        ): DataRequest<DefaultDataBean> {
            val req = DataRequest(
                UrlBuilder.buildUrl("/api/app/merchant/web/order/complain"),
                DefaultDataBean::class.java
            )
            req.withField("optType", optType)
            req.withField("orderSn", orderSn)
            return req
        }

        /**
         * 获取预约单列表
         */
        fun getReservedOrders(allLoginToken: String): DataRequest<ReservationOrderListRespBean> {
            val req = DataRequest(
                UrlBuilder.buildUrl("/api/app/merchant/order/list/reserved/web"),
                ReservationOrderListRespBean::class.java
            )
            req.withField("allLoginToken", allLoginToken)
            req.withPostBody()
            return req
        }

        /**
         * 商家确认订单
         */
        fun confirmOrders(orderSnList: List<String>): DataRequest<DefaultDataBean> {
            val req = DataRequest(
                UrlBuilder.buildUrl("/api/app/merchant/confirm/order"),
                DefaultDataBean::class.java
            )
            // The whole list goes in under the single key orderSns, and an empty list is added
            // as-is with no check.
            req.withField("orderSns", orderSnList)
            req.withPostBody()
            return req
        }

        /**
         * Fetches one order by number, adding orderSn as a field without calling withPostBody.
         */
        fun getOrderDetail(orderSn: String): DataRequest<OrderDetailBean> {
            val req = DataRequest(
                UrlBuilder.buildUrl("/api/app/merchant/web/order/detail"),
                OrderDetailBean::class.java
            )
            req.withField("orderSn", orderSn)
            return req
        }

        fun getCustomerVirtualNumber(orderSn: String) : DataRequest<CustomerVirtualNumberBean> {
            val req = DataRequest(
                UrlBuilder.buildUrl("/api/app/merchant/order/customer-virtual-number"),
                CustomerVirtualNumberBean::class.java
            )
            // Wraps the order number in a one-entry map so it is sent as a body object.
            // getOrderDetail adds the same key as a field instead.
            req.withBody(mapOf("orderSn" to orderSn))
            req.withPostBody()
            return req
        }

    }

}
