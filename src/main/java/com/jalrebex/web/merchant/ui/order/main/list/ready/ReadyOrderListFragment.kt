/*
 * Shows the ready order list (status code 3) on the same base list code as the in-progress list,
 * but with no countdown or badge. After each load, only the total is sent to this route's tab in
 * the parent OrderListContainerFragment. It listens only for the refresh event and, when not
 * resumed, defers the reload through pendingRefresh until onResume.
 */
package com.jalrebex.web.merchant.ui.order.main.list.ready

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams
import com.jalrebex.web.merchant.ui.order.main.container.OrderListContainerFragment
import com.jalrebex.web.merchant.ui.order.main.container.entity.OrderListRespBean
import com.jalrebex.web.merchant.ui.order.main.list.base.BaseOrderListFragment
import com.jalrebex.web.merchant.ui.order.main.list.ready.adapter.ReadyOrderListAdapter
import com.jalrebex.web.merchant.widget.decoration.LinearLayoutMarginDecoration
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.config.EventLiveDataRegistry
import app.order.binding.binding

/**
 * 订单列表布局
 */
@Route(path = "/app/ui/order/main/list/ready/ReadyOrderListFragment")
class ReadyOrderListFragment : BaseOrderListFragment<BaseViewParams, ReadyOrderListViewModel>() {

    companion object

    /**
     * True when a refresh event arrived while the fragment was not resumed; onResume consumes it.
     */
    private var pendingRefresh = false
    private val orderAdapter by lazy { ReadyOrderListAdapter() }

    /**
     * Reloads at once when resumed; otherwise it marks pendingRefresh so that onResume reloads
     * once, however many events came in the meantime.
     */
    private fun onOnlyRefreshInProcessOrder(sendFlag: Int?) {
        if (isResumed) {
            reloadList()
        } else {
            pendingRefresh = true
        }
    }

    override fun getViewCode() = 20013

    override fun getScreenName() = "订单列表"

    override fun getAdapter() = orderAdapter

    override fun getOrderStatus() = 3

    override fun getRefreshLayout(): SmartRefreshLayout = binding.srlOrder

    override fun createContentView(): ConstraintLayout = binding.root

    override fun getViewModelClass() = ReadyOrderListViewModel::class.java

    override fun onListLoaded(orderListRespBean: OrderListRespBean) {
        // 更新订单数量
        updateOrderCount(orderListRespBean.totalNumber)
    }

    /**
     * 更新订单数量
     */
    private fun updateOrderCount(newCount: Int) {
        (parentFragment as? OrderListContainerFragment)
                ?.findOrderTab("/app/ui/order/main/list/ready/ReadyOrderListFragment")
                ?.setOrderCount(newCount)
    }

    override fun initAdapter(argsBundle: Bundle) {
        binding.rvOrder.apply {
            adapter = this@ReadyOrderListFragment.orderAdapter
            addItemDecoration(
                    LinearLayoutMarginDecoration(
                            12,
                            12,
                            4,
                            4,
                            true
                    )
            )
        }

        orderAdapter.setOnItemClickListener(this)
        orderAdapter.setOnItemChildClickListener(this)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemChildClick(adapter, view, position)
        when (val itemBean = this@ReadyOrderListFragment.orderAdapter.getItem(position)) {
        }
    }

    /**
     * There is no auto-accept subscription here, so auto-accept events do not reload this list.
     */
    override fun initListener(argsBundle: Bundle) {
        super.initListener(argsBundle)
        // 用于标记刷新的
        EventLiveDataRegistry.getInstance().observe2(
                "key_only_refresh_in_process_order",
                this,
                this::onOnlyRefreshInProcessOrder)
    }

    /**
     * With no countdown to restart, resuming only handles a deferred refresh.
     */
    override fun onResume() {
        super.onResume()

        if (pendingRefresh) {
            pendingRefresh = false
            reloadList()
        }
    }

}
