/*
 * Holds the countdown rules for the in-progress list. One method lowers each item's
 * countdownSecond by 1 with a floor of 0, and two checks tell the fragment whether any item is
 * still counting down or has expired. All three work in place on the list the adapter holds, and a
 * null or empty list counts as having no items.
 */
package com.jalrebex.web.merchant.ui.order.main.list.inprogress

import com.ixrotix.panda.android.lib.tool.CollectionUtils
import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams
import com.jalrebex.web.merchant.ui.order.main.container.entity.OrderItemBean
import com.jalrebex.web.merchant.ui.order.main.list.base.BaseOrderListViewModel

/**
 * 处理中订单列表
 */
class InProgressOrderListViewModel : BaseOrderListViewModel<BaseViewParams>() {

    /**
     * 倒计时减 1，小于等于零的设置为 0
     */
    fun decrementCountdowns(dataList: MutableList<OrderItemBean>?) {
        // Example: 1 becomes 0, and 0 becomes -1 and is then set back to 0, so this method never
        // leaves a value below 0.
        if (CollectionUtils.isNotEmpty(dataList)) {
            dataList?.forEach {
                it.countdownSecond--
                if (it.countdownSecond <= 0) {
                    it.countdownSecond = 0
                }
            }
        }
    }

    /**
     * 存在过期的倒计时
     */
    fun hasExpiredCountdown(dataList: MutableList<OrderItemBean>?): Boolean {
        // An item counts only when showCountdownSecond is 0 and countdownSecond is 0 or less; a
        // null or empty list gives false.
        if (CollectionUtils.isNotEmpty(dataList)) {
            return dataList?.any {
                it.showCountdownSecond == 0 && it.countdownSecond <= 0
            } ?: false
        } else {
            return false
        }
    }

    /**
     * Its result decides whether the fragment decrements and redraws or cancels the countdown; a
     * null or empty list gives false.
     */
    fun hasActiveCountdown(dataList: MutableList<OrderItemBean>?): Boolean {
        if (CollectionUtils.isNotEmpty(dataList)) {
            return dataList?.any {
                it.countdownSecond > 0
            } ?: false
        } else {
            return false
        }
    }

}
