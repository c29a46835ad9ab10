/*
 * Binds OrderItemBean rows through one OrderItemProvider and reports taps on the prominent operate
 * button as child clicks.
 */
package com.jalrebex.web.merchant.ui.order.main.list.ready.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.jalrebex.web.merchant.ui.order.main.container.entity.OrderItemBean
import app.order.adapter.OrderItemProvider
import app.res2.ViewIds

/**
 * 待发餐的列表适配。
 */
class ReadyOrderListAdapter : BaseProviderMultiAdapter<OrderItemBean>() {
    init {
        // 添加布局。
        addItemProvider(OrderItemProvider())

        // 需要具有点击事件的 View。
        addChildClickViewIds(
            ViewIds.tv_prominent_operate_btn
        )
    }

    /**
     * Returns 3 for every position and ignores the data, so each row gets the same view type.
     */
    override fun getItemType(data: List<OrderItemBean>, position: Int): Int {
        return 3
    }
}
