/*
 * Shows reservation orders grouped in fold models, loaded all at once from
 * ReservationOrderViewModel with load-more turned off. Pull-to-refresh, two app-wide events, a
 * finished single update and a finished batch update all end in reloadOrders, which asks the view
 * model to load. The result comes back through the LiveData observed in bindData and lands in
 * processOrder, which replaces the adapter list and pushes a count to the parent's tab. A header
 * tip and an empty-state view are attached to the adapter once, in initAdapter.
 */
package com.jalrebex.web.merchant.ui.order.main.list.reservation

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.ixrotix.panda.android.lib.tool.CollectionUtils
import com.jalrebex.web.merchant.base.base.fragment.base.BaseAnalyticsFragment
import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams
import com.jalrebex.web.merchant.ui.order.main.container.OrderListContainerFragment
import com.jalrebex.web.merchant.ui.order.main.container.entity.model.OrderStatusNotifyModel
import com.jalrebex.web.merchant.ui.order.main.container.entity.model.UpdateOrderStatusModel
import com.jalrebex.web.merchant.ui.order.main.list.reservation.adapter.ReservationOrderFoldAdapter
import com.jalrebex.web.merchant.ui.order.main.list.reservation.entity.ReservationOrderFoldModel
import com.jalrebex.web.merchant.widget.decoration.LinearLayoutMarginDecoration
import com.jalrebex.web.merchant.widget.msgbox.RefreshLayoutMsgBox
import app.config.EventLiveDataRegistry
import loading.LoadingView
import order.action.OrderStatusUpdater
import app.order2.OrderStatusListener
import app.res2.DrawableIds
import app.res2.LayoutIds
import app.res2.StringResources
import app.res2.ViewIds
import app.reservation2.ReservationOrderHelper

/**
 * 预约单列表页面。
 */
@Route(path = "/app/ui/order/main/list/reservation/ReservationOrderListFragment")
class ReservationOrderListFragment :
    BaseAnalyticsFragment<BaseViewParams, ReservationOrderViewModel>(),
    OnItemChildClickListener,
    OrderStatusListener {
    /**
     * Inflated with no parent the first time it is used; the null-safe calls skip either child
     * view if the layout lacks its id.
     */
    private val emptyView by lazy {
        View.inflate(activityCtx, LayoutIds.layout_empty, null).apply {
            findViewById<TextView>(ViewIds.tv_empty_content)?.setText(StringResources.has_no_order)
            findViewById<ImageView>(ViewIds.iv_empty)?.setImageResource(DrawableIds.ic_order_list_empty)
        }
    }

    private val headerView by lazy {
        View.inflate(activityCtx, LayoutIds.header_reservation_order_tip, null)
    }

    private val foldAdapter by lazy {
        // Receives the fragment twice; the fragment implements both OnItemChildClickListener and
        // OrderStatusListener.
        ReservationOrderFoldAdapter(this, this)
    }
    private val itemProvider by lazy {
        ReservationOrderHelper()
    }

    override fun getScreenName(): String {
        return "预约订单"
    }

    override fun getViewModelClass(): Class<ReservationOrderViewModel> {
        return ReservationOrderViewModel::class.java
    }

    override fun getViewCode(): Int {
        return 20015
    }

    /**
     * The box is created once, on the refresh layout, and then reused from msgBox.
     */
    override fun getMsgBox(): LoadingView {
        if (msgBox == null) {
            // requireActivity throws if the fragment is not attached, so the first call must come
            // while it is.
            msgBox = RefreshLayoutMsgBox(requireActivity(), fragmentBinding.srlOrderList)
        }
        return msgBox
    }

    override fun createContentView(): ConstraintLayout {
        return fragmentBinding.root
    }

    override fun initListener(argsBundle: Bundle) {
        with(fragmentBinding) {
            srlOrderList.setOnRefreshListener {
                reloadOrders()
            }
        }

        EventLiveDataRegistry.getInstance().observe2(
            "key_only_refresh_reservation_order",
            this
        ) {
            reloadOrders()
        }

        // The OrderStatusNotifyModel payload is ignored, and any emission just reloads.
        EventLiveDataRegistry.getInstance().getEvent(
            "key_refresh_order",
            OrderStatusNotifyModel::class.java
        ).observe(this) {
            reloadOrders()
        }
    }

    override fun bindData(argsBundle: Bundle) {
        // The observer is attached before the first load is requested, so the result of that load
        // is routed to processOrder.
        viewModel.getLiveData().observe(this, ::processOrder)

        reloadOrders()
    }

    override fun initView(argsBundle: Bundle) {
        with(fragmentBinding) {
            // With load-more off, the list is only ever replaced and never appended to.
            srlOrderList.setEnableLoadMore(false)
        }
    }

    override fun initAdapter(argsBundle: Bundle) {
        fragmentBinding.rvOrderList.let { recyclerView ->
            recyclerView.adapter = foldAdapter
            recyclerView.addItemDecoration(LinearLayoutMarginDecoration(12, 12, 6, 6, true))

            foldAdapter.apply {
                // 设置头部视图
                setHeaderView(headerView)

                // 设置空数据视图
                setEmptyView(emptyView)

                // Only child-view clicks are routed to this fragment here.
                setOnItemChildClickListener(this@ReservationOrderListFragment)
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        (foldAdapter.data[position] as ReservationOrderFoldModel).let { item ->
            when (view.id) {
                // Only the operate-all button is handled, and other ids are ignored. The row at
                // position has already been cast to ReservationOrderFoldModel, which throws if
                // that row holds another type.
                ViewIds.tv_operate_all_order -> {
                    // 批量处理订单
                    if (CollectionUtils.isNotEmpty(item.reservationOrder.orderTerminalListRespDTOS)) {
                        // Nothing is sent when the group has no orders. Otherwise every order in
                        // the group goes into one request with current status 7. For a group
                        // holding orders A and B, orderSnList becomes [A.orderSn, B.orderSn].
                        val model = UpdateOrderStatusModel()
                        model.currentOrderStatus = 7
                        model.orderSnList =
                            item.reservationOrder.orderTerminalListRespDTOS.map { it.orderSn }

                        OrderStatusUpdater.updateBatchOrders(
                            model
                        ).observe(this) {
                            // Reloads on any value the updater's LiveData emits; the value itself
                            // is not inspected.
                            reloadOrders()
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles single-order updates raised through OrderStatusListener and, like the batch path,
     * reloads on any emitted value.
     */
    override fun updateOrderStatus(updateOrderStatusModel: UpdateOrderStatusModel) {
        OrderStatusUpdater.updateOrderStatus(updateOrderStatusModel).observe(this) {
            reloadOrders()
        }
    }

    private fun processOrder(orderList: List<ReservationOrderFoldModel>?) {
        // setList replaces the whole list, so a reload never merges with earlier rows; orEmpty
        // below keeps null out of countOrders.
        foldAdapter.setList(orderList)

        // The tab count comes from viewModel.countOrders rather than from the number of fold
        // groups in the list.
        updateOrderCount(viewModel.countOrders(orderList.orEmpty()))
    }

    /**
     * 请求最新预约单数据，并刷新显示。
     */
    private fun reloadOrders() {
        viewModel.loadOrders()
    }

    /**
     * Does nothing when the parent is not an OrderListContainerFragment or has no tab for this
     * route path.
     */
    private fun updateOrderCount(orderCount: Int) {
        (parentFragment as? OrderListContainerFragment)
            ?.findOrderTab("/app/ui/order/main/list/reservation/ReservationOrderListFragment")
            ?.setOrderCount(orderCount)
    }

    companion object
}
