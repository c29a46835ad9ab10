/*
 * Builds the in-progress order list on the provider-based multi-type adapter, with one item
 * provider registered and every position given ITEM_TYPE_OUT. Clicks on the
 * tv_prominent_operate_btn view are reported as child clicks.
 */
package com.jalrebex.web.merchant.ui.order.main.list.inprogress.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.jalrebex.web.merchant.ui.order.main.container.entity.OrderItemBean
import orderprovider.InProgressItemProvider
import app.res2.ViewIds

/**
 * 备货中的订单列表
 */
class InProgressOrderAdapter : BaseProviderMultiAdapter<OrderItemBean>() {

    init {
        // 出餐单
        addItemProvider(InProgressItemProvider())

        // Registering this id is what makes the fragment's onItemChildClick fire for that button.
        addChildClickViewIds(ViewIds.tv_prominent_operate_btn)
    }

    override fun getItemType(data: List<OrderItemBean>, position: Int): Int {
        return ITEM_TYPE_OUT
    }

    companion object {
        const val ITEM_TYPE_OUT = 2
    }

}
