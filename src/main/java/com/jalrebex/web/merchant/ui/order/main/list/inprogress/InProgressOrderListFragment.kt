/*
 * Shows the in-progress order list (status code 2) and runs a per-second countdown over its items.
 * After each load, onListLoaded sends the total count and a badge flag to this route's tab in the
 * parent OrderListContainerFragment, then restarts the shared countdown keyed
 * "key_out_meal_count_down". On each tick the view model lowers every item's countdownSecond and
 * the adapter redraws its rows with a payload. The countdown restarts in onResume and is cancelled
 * in onStop. Refresh events that arrive while the fragment is not resumed set pendingRefresh, and
 * onResume then reloads once.
 */
package com.jalrebex.web.merchant.ui.order.main.list.inprogress

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrotix.panda.android.lib.tool.CollectionUtils
import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams
import com.jalrebex.web.merchant.ui.order.main.container.OrderListContainerFragment
import com.jalrebex.web.merchant.ui.order.main.container.entity.OrderListRespBean
import com.jalrebex.web.merchant.ui.order.main.list.base.BaseOrderListFragment
import com.jalrebex.web.merchant.ui.order.main.list.inprogress.adapter.InProgressOrderAdapter
import com.jalrebex.web.merchant.widget.decoration.LinearLayoutMarginDecoration
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import countdown.CountDownManager
import app.config.EventLiveDataRegistry
import inprogressbinding.binding

/**
 * 订单列表布局
 */
@Route(path = "/app/ui/order/main/list/inprogress/InProgressOrderListFragment")
class InProgressOrderListFragment : BaseOrderListFragment<BaseViewParams, InProgressOrderListViewModel>() {

    companion object {
        /** Int.MAX_VALUE one-second ticks: the countdown never ends by itself. */
        private const val COUNTDOWN_MILLIS = Int.MAX_VALUE * 1000L
    }

    /**
     * Set when a refresh event arrives while the fragment is not resumed; onResume clears it and
     * reloads once, so several missed events lead to a single reload.
     */
    private var pendingRefresh = false
    private val orderAdapter by lazy { InProgressOrderAdapter() }

    /**
     * Reloads on every auto-accept event, even when the fragment is not resumed, and does not use
     * the count argument.
     */
    private fun onAutoAcceptOrder(changeOrderCount: Int?) {
        reloadList()
    }

    private fun onOnlyRefreshInProcessOrder(sendFlag: Int?) {
        if (isResumed) {
            reloadList()
        } else {
            pendingRefresh = true
        }
    }

    override fun getViewCode() = 20014

    override fun getScreenName() = "订单列表"

    override fun getAdapter() = orderAdapter

    override fun getOrderStatus() = 2

    override fun getRefreshLayout(): SmartRefreshLayout = binding.srlOrder

    override fun createContentView(): ConstraintLayout = binding.root

    override fun getViewModelClass() = InProgressOrderListViewModel::class.java

    /**
     * The badge is computed from the adapter's data right after the countdown restarts, so it
     * reflects the items just loaded before any tick has changed them.
     */
    override fun onListLoaded(orderListRespBean: OrderListRespBean) {
        // 更新订单数量
        updateOrderCount(orderListRespBean.totalNumber)

        // 开始倒计时
        startCountdown()

        // 是否显示红点
        setBadgeVisible(viewModel.hasExpiredCountdown(orderAdapter.data))
    }

    /**
     * 设置是否显示红点
     */
    private fun setBadgeVisible(visible: Boolean) {
        (parentFragment as? OrderListContainerFragment)
                ?.findOrderTab("/app/ui/order/main/list/inprogress/InProgressOrderListFragment")
                ?.toggleBadge(visible)
    }

    /**
     * 更新订单数量
     */
    private fun updateOrderCount(newCount: Int) {
        (parentFragment as? OrderListContainerFragment)
                ?.findOrderTab("/app/ui/order/main/list/inprogress/InProgressOrderListFragment")
                ?.setOrderCount(newCount)
    }

    /**
     * 开始倒计时
     */
    private fun startCountdown() {
        // 先停止已有的倒计时
        CountDownManager.getInstance().cancel("key_out_meal_count_down")

        // 没有数据不执行倒计时
        if (orderAdapter.data.isEmpty()) {
            // With no items nothing is restarted, and the cancel above has already stopped any
            // earlier countdown.
            return
        }

        // A fresh countdown each start, so observers of an earlier one get nothing more. It does
        // not end on its own: it stops through cancel below, on empty data, or in onStop. Each
        // whole second that passes takes 1 off every item's countdownSecond; the start value and
        // the timer's first tick come at second 0 and change nothing.
        var countedTicks = 0L
        CountDownManager.getInstance().start(
                "key_out_meal_count_down",
                COUNTDOWN_MILLIS,
                1000
        ).observe(this@InProgressOrderListFragment) { millisLeft ->
            val ticks = (COUNTDOWN_MILLIS - millisLeft + 500) / 1000
            // ticks is the elapsed time rounded to the nearest second: when millisLeft is 1003 ms
            // below COUNTDOWN_MILLIS, it is (1003 + 500) / 1000 = 1, so the first decrement
            // happens. A callback whose tick has already been counted returns here. countedTicks
            // is local to this start, so every restart begins again from 0.
            if (ticks <= countedTicks) {
                return@observe
            }
            countedTicks = ticks
            // Once no item has a countdownSecond above 0, the countdown cancels itself; the badge
            // below is still refreshed on that last tick.
            if (viewModel.hasActiveCountdown(orderAdapter.data)) {
                // 修改 model，但不修改 UI
                viewModel.decrementCountdowns(orderAdapter.data)

                // 通知UI更新倒计时
                orderAdapter.notifyItemRangeChanged(
                        0,
                        CollectionUtils.size(orderAdapter.data),
                        "payload_prepare_meal_count_down"
                )
            } else {
                // 取消倒计时
                CountDownManager.getInstance().cancel("key_out_meal_count_down")
            }

            // 是否显示红点
            setBadgeVisible(viewModel.hasExpiredCountdown(orderAdapter.data))
        }
    }

    /**
     * orderAdapter is created lazily on first access here, and the fragment itself handles item
     * clicks and the child clicks from the view ids that the adapter registers.
     */
    override fun initAdapter(argsBundle: Bundle) {
        binding.rvOrder.apply {
            adapter = this@InProgressOrderListFragment.orderAdapter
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

    /**
     * Both subscriptions pass this fragment as owner, alongside the ones the base class sets up
     * first.
     */
    override fun initListener(argsBundle: Bundle) {
        super.initListener(argsBundle)

        // 自动接单
        EventLiveDataRegistry.getInstance().observe2("key_auto_accept_order", this, this::onAutoAcceptOrder)
        // 用于标记刷新的
        EventLiveDataRegistry.getInstance().observe2(
                "key_only_refresh_in_process_order",
                this,
                this::onOnlyRefreshInProcessOrder)
    }

    /**
     * startCountdown restarts from the adapter's current data, whose countdownSecond values did
     * not change while the fragment was stopped.
     */
    override fun onResume() {
        super.onResume()

        // 重新开始倒计时
        startCountdown()

        if (pendingRefresh) {
            pendingRefresh = false
            reloadList()
        }
    }

    /**
     * This cancel pairs with the restart in onResume, so no ticks reach the adapter while the
     * fragment is stopped.
     */
    override fun onStop() {
        super.onStop()

        // 停止倒计时
        CountDownManager.getInstance().cancel("key_out_meal_count_down")
    }

}
