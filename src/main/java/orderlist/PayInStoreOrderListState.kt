package orderlist

import com.jalrebex.web.merchant.ui.order.payinstore.entity.PayInStoreOrderPageBean
import com.jalrebex.web.merchant.ui.order.payinstore.entity.PayInStoreOrderSummaryBean

/**
 * One loaded page of pay-in-store orders. isRefresh: page one of a new range, replacing the rows;
 * hasMore: every order of the range is loaded now.
 */
data class OrderListData(
    val isRefresh: Boolean,
    val hasMore: Boolean,
    val summary: PayInStoreOrderSummaryBean,
    val page: PayInStoreOrderPageBean,
)

/**
 * A failed pay-in-store load. reset: the failed load was page one of a new range; errorMsg is null
 * when the request itself errored.
 */
data class OrderListError(
    val reset: Boolean,
    val errorMsg: String?,
)
