/*
 * Shows pay-in-store orders for a chosen date range, with a summary row, pull-to-refresh,
 * load-more and per-order refunds, and sends a tap on an order to the React Native host as a page
 * event. User actions call the view model (reload, loadMore, refund, setStartDate/setEndDate). The
 * view model publishes results through four LiveData streams that bindData observes once, and
 * their handlers update the adapter, refresh layout and shared state view. pendingView holds the
 * refund button of the refund in flight, so only one refund can run at a time. lastState ignores a
 * repeated delivery of the same refund result.
 */
package com.jalrebex.web.merchant.ui.order.payinstore

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.facebook.react.bridge.Arguments
import com.ixrotix.panda.android.lib.tool.ViewVisibilityUtils
import com.jalrebex.web.merchant.base.base.fragment.base.BaseAnalyticsFragment
import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams
import com.jalrebex.web.merchant.ui.home.shell.HomeShellReactActivity
import com.jalrebex.web.merchant.ui.order.payinstore.adapter.PayInStoreOrderAdapter
import com.jalrebex.web.merchant.ui.order.payinstore.entity.PayInStoreOrderItemBean
import com.jalrebex.web.merchant.widget.dialog.confirm.BottomPromptDialog
import com.jalrebex.web.merchant.widget.dialog.confirm.entity.BottomPromptViewParams
import app.res2.DrawableIds
import app.res2.LayoutIds
import app.res2.StringResources
import app.res2.ViewIds
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import baseres.BaseDrawableIds
import baseres.BaseStringIds
import orderlist.OrderListError
import orderlist.OrderListData
import orderlist.viewBinding
import logging.Logger
import callback.ResultCallback
import java.util.Calendar
import java.util.GregorianCalendar

@Route(path = "/app/ui/order/payinstore/PayInStoreOrderListFragment")
class PayInStoreOrderListFragment :
    BaseAnalyticsFragment<BaseViewParams, PayInStoreOrderListViewModel>(),
    OnItemChildClickListener {

    companion object

    private val adapter: PayInStoreOrderAdapter by lazy {
        PayInStoreOrderAdapter()
    }

    /**
     * A single inflated view is reused for both the empty list and the network error. Each show
     * method resets its image, text and click behaviour so one mode does not carry over into the
     * other.
     */
    private val stateView by lazy {
        View.inflate(activityCtx, LayoutIds.layout_empty, null)
    }

    /**
     * Button of the order whose refund was confirmed. While it is non-null, onItemChildClick
     * ignores further refund taps. It is cleared only when refundingState reports false.
     */
    private var pendingView: View? = null
    /**
     * bindData can run more than once on this fragment. Without the flag each LiveData would get
     * another observer, and every emission would run its handler once per registration.
     */
    private var observersBound = false
    /**
     * Compared by reference in handleUiState, so the same result object delivered again does not
     * toggle the button or reload a second time.
     */
    private var lastState: RefundResult? = null
    /**
     * elapsedRealtime of the last accepted detail jump, read and updated by the debounce in
     * jumpToOrderDetail.
     */
    private var lastJumpTime = 0L

    override fun getViewModelClass(): Class<PayInStoreOrderListViewModel> {
        return PayInStoreOrderListViewModel::class.java
    }

    override fun getViewCode(): Int {
        return 20010
    }

    override fun getScreenName(): String {
        return "\u5230\u5e97\u8ba2\u5355"
    }

    override fun createContentView(): View {
        return viewBinding.root
    }

    override fun initAdapter(argsBundle: Bundle) {
        viewBinding.rvPayInStoreOrder.adapter = adapter
        adapter.setOnItemChildClickListener(this)
        adapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as PayInStoreOrderItemBean
            jumpToOrderDetail(item.orderSn)
        }
    }

    override fun initListener(argsBundle: Bundle) {
        setOnClickListener(
            ViewIds.tv_pay_in_store_start_date,
            ViewIds.tv_pay_in_store_end_date
        )
        viewBinding.srlPayInStoreOrder.apply {
            setOnRefreshListener { reloadOrders() }
            setOnLoadMoreListener { viewModel.loadMore() }
        }
    }

    override fun bindData(argsBundle: Bundle) {
        updateDateLabels()
        ViewVisibilityUtils.hide(viewBinding.llPayInStoreSummary)
        // The flag is set before registering so a later bindData skips the whole block.
        if (!observersBound) {
            observersBound = true
            viewModel.orderList.observe(this, ::handleOrderListData)
            viewModel.pageState.observe(this, ::handleLoadResult)
            viewModel.refundResult.observe(this, ::handleUiState)
            viewModel.refundingState.observe(this, ::setPendingViewEnabled)
        }
        // Every bindData reloads the list, even when the observers were already bound.
        reloadOrders()
    }

    override fun onViewClick(view: View?) {
        when (view?.id) {
            ViewIds.tv_pay_in_store_start_date -> showDatePicker(true)
            ViewIds.tv_pay_in_store_end_date -> showDatePicker(false)
        }
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Only the apply-refund child view is handled; taps on other child views fall through
        // silently.
        if (view.id != ViewIds.tv_pay_in_store_apply_refund) {
            return
        }
        if (pendingView != null) {
            return
        }
        // Reads from the fragment's typed adapter rather than the shadowing parameter, so the item
        // comes back as PayInStoreOrderItemBean without a cast.
        val item = this.adapter.getItem(position)
        showRefundDialog(item, view)
    }

    private fun handleOrderListData(data: OrderListData) {
        ViewVisibilityUtils.show(viewBinding.llPayInStoreSummary)

        viewBinding.tvPayInStoreOrderCountValue.text = data.summary.orderCount.toString()
        viewBinding.tvPayInStoreBillAmountValue.text = data.summary.billAmount

        val layout = viewBinding.srlPayInStoreOrder
        // A refresh replaces the whole list and clears the no-more-data flag, and an empty first
        // page switches to the empty state. A load-more result is appended instead.
        if (data.isRefresh) {
            layout.finishRefresh()
            layout.setNoMoreData(false)
            adapter.setList(data.page.list)
            if (data.page.list.isEmpty()) {
                showEmptyState()
            }
        } else {
            adapter.addData(data.page.list)
        }
        if (data.hasMore) {
            layout.finishLoadMoreWithNoMoreData()
        } else {
            layout.finishLoadMore()
        }
    }

    /**
     * reset means the list can no longer be trusted. Both spinners stop, the summary is hidden,
     * rows are cleared and the error view offers a tap-to-retry. Otherwise existing rows stay, and
     * only the load-more spinner stops and the message is shown.
     */
    private fun handleLoadResult(pageState: OrderListError) {
        val layout = viewBinding.srlPayInStoreOrder
        if (pageState.reset) {
            layout.finishRefresh()
            layout.finishLoadMore()
            ViewVisibilityUtils.hide(viewBinding.llPayInStoreSummary)
            adapter.setList(emptyList())
            showNetworkError(pageState.errorMsg)
        } else {
            layout.finishLoadMore()
            pageState.errorMsg?.let { msgBox.showMsg(it) }
        }
    }

    private fun handleUiState(state: RefundResult) {
        if (state === lastState) {
            return
        }
        lastState = state
        when (state) {
            is RefundResult.Success -> {
                // On success the refund button is shown or hidden according to canRefund, then the
                // list reloads to pick up the new order status.
                ViewVisibilityUtils.showOrHide(state.canRefund, pendingView)
                reloadOrders()
            }

            is RefundResult.Failure -> {
                state.errorMsg?.let { msgBox.showMsg(it) }
            }
        }
    }

    /**
     * While refunding, the button is disabled and dimmed to half opacity. When refunding turns
     * false it is restored and released, which lets the next refund start.
     */
    private fun setPendingViewEnabled(refunding: Boolean) {
        val view = pendingView ?: return
        view.isEnabled = !refunding
        view.alpha = if (refunding) 0.5f else 1f
        if (!refunding) {
            pendingView = null
        }
    }

    /**
     * Detail pages live in the React Native shell, so any other host activity only logs and drops
     * the tap.
     */
    private fun jumpToOrderDetail(orderSn: String) {
        val shell = activity as? HomeShellReactActivity
        if (shell == null) {
            Logger.warn(
                "PayInStoreOrderListFragment",
                "pp-detail jump skipped: host is not HomeShellReactActivity"
            )
            return
        }
        // Example: with the last jump at 10000 ms, a tap at 10500 gives 500 < 800 and is dropped.
        // A tap at 10800 passes and becomes the new lastJumpTime.
        val now = SystemClock.elapsedRealtime()
        // Ignore taps arriving within 800 ms of the previous jump
        if (now - lastJumpTime < 800) {
            Logger.error(
                "PayInStoreOrderListFragment",
                "pp-detail jump debounced, orderSn=$orderSn"
            )
            return
        }
        lastJumpTime = now
        Logger.error(
            "PayInStoreOrderListFragment",
            "jump pp-detail by appToRnPage, orderSn=$orderSn"
        )
        // The JS side receives a map with type "page", the route, and a nested params map carrying
        // orderSn.
        val params = Arguments.createMap().apply {
            putString("orderSn", orderSn)
        }
        val payload = Arguments.createMap().apply {
            putString("type", "page")
            putString("route", "order/pp-detail")
            putMap("params", params)
        }
        shell.sendEvent2JS("appToRnPage", payload)
    }

    /**
     * The click listener and clickable flag are removed so the empty view does not keep the retry
     * behaviour from the error mode.
     */
    private fun showEmptyState() {
        stateView.findViewById<ImageView>(ViewIds.iv_empty)
            .setImageResource(DrawableIds.ic_order_list_empty)
        stateView.findViewById<TextView>(ViewIds.tv_empty_content).setText(StringResources.has_no_order)
        stateView.setOnClickListener(null)
        stateView.isClickable = false
        adapter.setEmptyView(stateView)
    }

    /**
     * Falls back to the base network-error string when no message is given. Tapping the view
     * retries through reloadOrders.
     */
    private fun showNetworkError(message: String?) {
        stateView.findViewById<ImageView>(ViewIds.iv_empty)
            .setImageResource(BaseDrawableIds.ic_network_error)
        stateView.findViewById<TextView>(ViewIds.tv_empty_content).text =
            message ?: getString(BaseStringIds.m_base_net_error)
        stateView.setOnClickListener {
            reloadOrders()
        }
        adapter.setEmptyView(stateView)
    }

    private fun showDatePicker(isStart: Boolean) {
        // The picker opens on the date currently held for the side being edited.
        val current = if (isStart) viewModel.startDateCopy else viewModel.endDateCopy
        val calendar = GregorianCalendar()
        calendar.time = current
        val dialog = DatePickerDialog(
            requireContext(),
            { _, year, month, dayOfMonth ->
                if (isStart) {
                    // DatePickerDialog months are zero-based, so one is added: picking March
                    // delivers 2 and the view model receives 3.
                    viewModel.setStartDate(year, month + 1, dayOfMonth)
                } else {
                    viewModel.setEndDate(year, month + 1, dayOfMonth)
                }
                viewBinding.srlPayInStoreOrder.autoRefreshAnimationOnly()
                updateDateLabels()
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        // Selection is limited to between yearAgo and today as held by the view model.
        dialog.datePicker.minDate = viewModel.yearAgo.time
        dialog.datePicker.maxDate = viewModel.today.time
        dialog.show()
    }

    private fun showRefundDialog(item: PayInStoreOrderItemBean, view: View) {
        val params = BottomPromptViewParams().apply {
            promptTitle = getString(StringResources.pay_in_store_refund_dialog_title)
            promptContent = getString(StringResources.pay_in_store_refund_dialog_content)
            positiveBtnText = getString(StringResources.pay_in_store_refund_dialog_confirm)
            negativeBtnText = getString(StringResources.cancel_label)
        }
        // Only the positive button acts; cancelling or dismissing leaves pendingView untouched.
        navi.showDialogForResult("/app/widget/dialog/confirm/BottomPromptDialog", params, object : ResultCallback {
            override fun onResult(requestCode: Int, resultCode: Int, data: Intent?) {
                if (resultCode == BottomPromptDialog.RESPONSE_POSITIVE) {
                    // pendingView is set before refund() so that the refundingState true emission
                    // finds the button and disables it.
                    pendingView = view
                    viewModel.refund(item.orderSn)
                }
            }
        })
    }

    /**
     * Clears no-more-data first so load-more works again after an earlier end of list, then shows
     * the refresh animation while the view model reloads.
     */
    private fun reloadOrders() {
        with(viewBinding.srlPayInStoreOrder) {
            setNoMoreData(false)
            autoRefreshAnimationOnly()
        }
        viewModel.reload()
    }

    /**
     * Both labels take preformatted text from the view model, so they stay in step with its
     * current date range.
     */
    private fun updateDateLabels() {
        viewBinding.tvPayInStoreStartDate.text = viewModel.startDateText
        viewBinding.tvPayInStoreEndDate.text = viewModel.endDateText
    }
}
