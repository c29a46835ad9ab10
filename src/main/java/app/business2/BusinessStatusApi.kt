/*
 * Builds the request objects for reading and changing the merchant's business status. Each request
 * points at its own endpoint and decodes the reply as BusinessStatusRespBean. The methods sit in a
 * companion object, so callers reach them through the interface name without an instance.
 */
package app.business2

import app.network.UrlBuilder
import app.request2.DataRequest
import com.jalrebex.web.merchant.ui.other.buztime.entity.BusinessStatusRespBean

interface BusinessStatusApi {
    companion object impl {
        /**
         * 修改营业状态
         *
         * @param businessStatus 营业状态
         * @param closeTime      休息关闭时间
         */
        fun changeBusinessStatus(
            businessStatus: Int,
            closeTime: Int
        ): DataRequest<BusinessStatusRespBean> {
            val request = DataRequest(
                UrlBuilder.buildUrl("/api/app/merchant/web/business/status/change"),
                BusinessStatusRespBean::class.java
            )
            // Both values go into the change request as named fields, while the query request
            // carries no fields.
            request.withField("businessStatus", businessStatus)
            request.withField("closeTime", closeTime)
            return request
        }

        /**
         * 查询营业状态
         */
        fun queryBusinessStatus(): DataRequest<BusinessStatusRespBean> {
            return DataRequest(
                UrlBuilder.buildUrl("/api/app/merchant/web/business/status"),
                BusinessStatusRespBean::class.java
            )
        }
    }
}
