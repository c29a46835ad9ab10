/*
 * Derives button state for a reservation order list. The status code is 1 as soon as any order has
 * confirmStatus 1, and 2 otherwise, including for an empty list. The accept-all text is returned
 * only in the 1 case.
 */
package app.reservation2

import androidx.compose.runtime.internal.StabilityInferred
import app.context.AppContext
import app.res2.StringResources
import com.jalrebex.web.merchant.ui.order.main.list.reservation.entity.ReservationOrderItemBean

@StabilityInferred(parameters = 1)
class ReservationOrderHelper {
    /**
     * 存在 confirmStatus 为 1 的订单时返回 1，否则返回 2。
     */
    fun getPendingStatusCode(orderList: List<ReservationOrderItemBean>): Int {
        // Stops at the first match: confirmStatus values [2, 1, 3] return 1 on the second item.
        for (item in orderList) {
            if (item.confirmStatus == 1) {
                return 1
            }
        }
        return 2
    }

    /**
     * 获取全部接单按钮文本
     *
     * 仅当 [getPendingStatusCode] 返回 1 时返回文本，否则返回空串。
     */
    fun getAcceptAllText(orderList: List<ReservationOrderItemBean>): String {
        if (getPendingStatusCode(orderList) == 1) {
            return AppContext.getContext().getString(StringResources.btn_order_accept_all)
        }
        // An empty string here means no accept-all text, since no order has confirmStatus 1.
        return ""
    }
}
