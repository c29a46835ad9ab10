/*
 * Shows the new-order list on top of BaseOrderListFragment, which is given this fragment's refresh
 * layout, adapter and the status value 1, and reports loaded results back through onListLoaded.
 * Two app-wide events drive it. A new waiting order turns on the tab's badge and reloads. A
 * business-status change either reloads or clears the count and badge. Each change to the tab goes
 * through the parent OrderListContainerFragment, which looks the tab up by this fragment's route
 * path, so nothing is shown when the fragment sits under another parent.
 */
package com.jalrebex.web.merchant.ui.order.main.list.receive

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrotix.panda.android.lib.tool.CollectionUtils
import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams
import com.jalrebex.web.merchant.ui.order.main.container.OrderListContainerFragment
import com.jalrebex.web.merchant.ui.order.main.container.entity.OrderListRespBean
import com.jalrebex.web.merchant.ui.order.main.list.base.BaseOrderListFragment
import com.jalrebex.web.merchant.ui.order.main.list.receive.adapter.NewOrderListAdapter
import com.jalrebex.web.merchant.ui.other.buztime.entity.BusinessStatusRespBean
import com.jalrebex.web.merchant.widget.decoration.LinearLayoutMarginDecoration
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.config.EventLiveDataRegistry

/**
 * 新单列表页面。
 */
@Route(path = "/app/ui/order/main/list/receive/NewOrderListFragment")
class NewOrderListFragment : BaseOrderListFragment<BaseViewParams, NewOrderListViewModel>() {
    /**
     * Created on first use and shared by initAdapter, getAdapter and onListLoaded, so the base
     * class and this fragment work on the same instance.
     */
    private val orderAdapter by lazy {
        NewOrderListAdapter()
    }

    override fun getScreenName(): String {
        return "订单列表"
    }

    override fun getViewModelClass(): Class<NewOrderListViewModel> {
        return NewOrderListViewModel::class.java
    }

    override fun getViewCode(): Int {
        return 20016
    }

    override fun getRefreshLayout(): SmartRefreshLayout = getBinding().srlOrder

    override fun getOrderStatus(): Int = 1

    override fun getAdapter(): NewOrderListAdapter = orderAdapter

    override fun createContentView(): ConstraintLayout {
        return getBinding().root
    }

    override fun initAdapter(argsBundle: Bundle) {
        getBinding().rvOrder.let { orderList ->
            orderList.adapter = orderAdapter
            orderList.addItemDecoration(LinearLayoutMarginDecoration(12, 12, 4, 4, true))

            // The fragment itself is passed as both listeners; this class declares neither
            // interface, so BaseOrderListFragment must supply them.
            orderAdapter.setOnItemClickListener(this)
            orderAdapter.setOnItemChildClickListener(this)
        }
    }

    override fun initListener(argsBundle: Bundle) {
        // The base setup runs first, then the two event observers are added with this fragment as
        // their owner.
        super.initListener(argsBundle)

        // 监听向列表中添加新的待接单时的自动刷新事件
        EventLiveDataRegistry.getInstance().observe2(
            "key_has_new_wait_receive_order",
            this
        ) {
            // 当有新的待接单到来时，显示 tab 上的新订单数量提示红点
            toggleNewOrderBadge(true)

            // 当有新的待接单到来时，自动刷新新订单列表
            reloadList()
        }

        // 监听店铺接单状态改变事件
        EventLiveDataRegistry.getInstance().getEvent(
            "key_switch_merchant_business_status",
            BusinessStatusRespBean::class.java
        ).let { event ->
            event.observe(this, ::processBusinessStatusResult)
        }
    }

    /**
     * The count shown on the tab is the response's totalNumber, not the adapter's row count.
     */
    override fun onListLoaded(orderListRespBean: OrderListRespBean) {
        // 更新新订单数量统计
        updateOrderCount(orderListRespBean.totalNumber)

        // The badge is only cleared here. A non-empty list leaves it as it was, so it stays on
        // until a load comes back empty or the business status becomes 1.
        if (CollectionUtils.isEmpty(orderAdapter.data)) {
            // 当前没有新订单时，隐藏 tab 上的新订单数量提示红点
            toggleNewOrderBadge(false)
        }
    }

    private fun processBusinessStatusResult(businessStatusBean: BusinessStatusRespBean) {
        // Values other than 0 and 1 fall through and change nothing.
        when (businessStatusBean.businessStatus) {
            0 -> {
                // 重新加载订单列表
                reloadList()
            }
            1 -> {
                // 将订单数量设为 0，并隐藏 tab 上的新订单数量提示红点
                updateOrderCount(0)
                toggleNewOrderBadge(false)
            }
        }
    }

    /**
     * 设置 tab 上的新订单数量提示红点。
     */
    private fun toggleNewOrderBadge(show: Boolean) {
        (parentFragment as? OrderListContainerFragment)
            ?.findOrderTab("/app/ui/order/main/list/receive/NewOrderListFragment")
            ?.toggleBadge(show)
    }

    private fun updateOrderCount(orderCount: Int) {
        (parentFragment as? OrderListContainerFragment)
            ?.findOrderTab("/app/ui/order/main/list/receive/NewOrderListFragment")
            ?.setOrderCount(orderCount)
    }

    companion object
}
