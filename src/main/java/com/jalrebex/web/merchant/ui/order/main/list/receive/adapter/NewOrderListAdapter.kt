/*
 * Binds OrderItemBean rows through one NewOrderItemProvider and reports taps on the prominent
 * operate button as child clicks.
 */
package com.jalrebex.web.merchant.ui.order.main.list.receive.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.jalrebex.web.merchant.ui.order.main.container.entity.OrderItemBean
import order.list.NewOrderItemProvider
import app.res2.ViewIds

/**
 * 新单列表适配。
 */
class NewOrderListAdapter : BaseProviderMultiAdapter<OrderItemBean>() {
    init {
        // 添加布局。
        addItemProvider(NewOrderItemProvider())

        // 需要具有点击事件的 View。
        addChildClickViewIds(
            ViewIds.tv_prominent_operate_btn
        )
    }

    /**
     * Returns 1 for every position and ignores the data, so each row gets the same view type.
     */
    override fun getItemType(data: List<OrderItemBean>, position: Int): Int {
        return 1
    }
}
