/*
 * Renders fold-model groups through one ReservationFoldProvider, built with the page host and the
 * order status listener. Taps on the operate-all control are forwarded as child clicks.
 */
package com.jalrebex.web.merchant.ui.order.main.list.reservation.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.jalrebex.web.merchant.ui.order.main.list.reservation.entity.ReservationOrderFoldModel
import app.order2.OrderStatusListener
import app.res2.ViewIds
import app.reservation.ReservationFoldProvider
import page.PageHost

/**
 * 折叠列表适配器
 * 功能：加载Provider实现折叠UI + 绑定操作监听器
 */
class ReservationOrderFoldAdapter(
    private val baseView: PageHost<*>,
    private val operateOrderListener: OrderStatusListener
) : BaseProviderMultiAdapter<ReservationOrderFoldModel>() {

    private val provider : ReservationFoldProvider

    init {
        provider = ReservationFoldProvider(baseView, operateOrderListener)
        // 注册自定义Provider
        addItemProvider(provider)
        // 绑定「一键操作」按钮点击事件
        addChildClickViewIds(ViewIds.tv_operate_all_order)
    }

    // 只有一种条目类型
    override fun getItemType(data: List<ReservationOrderFoldModel>, position: Int): Int {
        // Every row gets type 4, so every row is routed to the provider registered for that type.
        return 4
    }
}
