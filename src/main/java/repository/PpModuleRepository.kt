package repository

import app.network.UrlBuilder
import app.request2.DataRequest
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
}
