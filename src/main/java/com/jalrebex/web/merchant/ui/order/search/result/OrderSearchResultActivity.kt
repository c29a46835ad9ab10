/*
 * Shows paged order search results for the keyword in the view params, driven by pull-to-refresh
 * and load-more on `srlOrder`. Refresh and load-more call the view model's `searchFirstPage` or
 * `searchPage`. Results come back on `searchResultLiveData` and either replace the adapter's list
 * or are appended to it, and a shared footer view marks the end of the results. A single-order
 * reload, started by the status button or by a `key_refresh_order` event that carries an order
 * number, comes back on `singleOrderLiveData` and replaces that one row in place. `bindData` ends
 * with `autoRefresh`, so the first load also goes through `onRefresh`.
 */
package com.jalrebex.web.merchant.ui.order.search.result

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.ixrotix.panda.android.lib.tool.CollectionUtils
import com.ixrotix.panda.android.lib.tool.StringUtils
import com.jalrebex.web.merchant.R
import com.jalrebex.web.merchant.base.base.activity.base.BaseAnalyticsActivity
import com.jalrebex.web.merchant.ui.order.main.container.entity.Failure
import com.jalrebex.web.merchant.ui.order.main.container.entity.Success
import com.jalrebex.web.merchant.ui.order.main.container.entity.model.OrderStatusNotifyModel
import com.jalrebex.web.merchant.ui.order.main.container.entity.model.UpdateOrderStatusModel
import com.jalrebex.web.merchant.ui.order.main.detail.entity.OrderDetailViewParams
import com.jalrebex.web.merchant.ui.order.search.result.adapter.OrderSearchResultAdapter
import com.jalrebex.web.merchant.ui.order.search.result.entity.OrderSearchViewParams
import com.jalrebex.web.merchant.widget.decoration.LinearLayoutMarginDecoration
import com.jalrebex.web.merchant.widget.msgbox.RefreshLayoutMsgBox
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import app.config.EventLiveDataRegistry
import loading.LoadingView
import order.action.OrderStatusUpdater

@Route(path = "/app/ui/order/search/result/OrderSearchResultActivity")
class OrderSearchResultActivity :
    BaseAnalyticsActivity<OrderSearchViewParams, OrderSearchResultViewModel>(),
    OnItemChildClickListener,
    OnItemClickListener {

    companion object

    private val binding get() = getBinding()
    private val emptyView by lazy { createEmptyView() }
    /**
     * One instance is passed to every remove and add call below, so removing it first avoids
     * stacking the same footer twice.
     */
    private val footerView by lazy { createFooterView() }
    /**
     * Built lazily from `viewParams.keyword`, so view params must already be set when
     * `initAdapter` first reads it.
     */
    private val orderAdapter by lazy { createOrderAdapter() }

    private fun createEmptyView(): View {
        return View.inflate(this, R.layout.layout_empty, null).apply {
            findViewById<TextView>(R.id.tv_empty_content).setText(R.string.has_no_order)
            findViewById<ImageView>(R.id.iv_empty).setImageResource(R.drawable.ic_order_list_empty)
        }
    }

    private fun createFooterView(): View {
        return View.inflate(this, R.layout.footer_order_search_result, null)
    }

    override fun getViewModelClass(): Class<OrderSearchResultViewModel> {
        return OrderSearchResultViewModel::class.java
    }

    override fun getViewCode(): Int {
        return 20007
    }

    override fun getScreenName(): String {
        return "订单搜索"
    }

    override fun initAdapter(argsBundle: Bundle) {
        binding.rvOrderResult.run {
            adapter = orderAdapter
            addItemDecoration(LinearLayoutMarginDecoration(12, 12, 0, 8, true))
        }
        orderAdapter.setOnItemClickListener(this)
        orderAdapter.setOnItemChildClickListener(this)
    }

    override fun initListener(argsBundle: Bundle) {
        binding.srlOrder.run {
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Asks for the page after `viewModel.pageNo`. That field only advances when a
                    // page loads successfully, so a failed load-more asks for the same page again
                    // next time.
                    viewModel.searchPage(viewParams.keyword, viewModel.pageNo + 1)
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Re-enables load-more, which an empty later page may have turned off, and
                    // drops the end footer before reloading from page 1.
                    binding.srlOrder.setEnableLoadMore(true)
                    orderAdapter.removeFooterView(footerView)
                    viewModel.searchFirstPage(viewParams.keyword)
                }
            })
        }
        observeRefreshEvents()
    }

    /**
     * An event carrying an order number reloads just that row; an event with an empty number
     * reloads the whole first page.
     */
    private fun observeRefreshEvents() {
        EventLiveDataRegistry.getInstance()
            .getEvent("key_refresh_order", OrderStatusNotifyModel::class.java)
            .observe(this) { notifyModel ->
                if (StringUtils.isNotEmpty(notifyModel.orderSn)) {
                    viewModel.searchSingleOrder(notifyModel.orderSn)
                } else {
                    viewModel.searchFirstPage(viewParams.keyword)
                }
            }
    }

    override fun createContentView(): ConstraintLayout {
        return binding.root
    }

    override fun bindData(argsBundle: Bundle) {
        viewModel.searchResultLiveData.observe(this) { orderList ->
            orderList.list?.run {
                // The view model sets `pageNo` before it posts the result, so 1 here means the
                // page just received is the first one.
                if (viewModel.pageNo == 1) {
                    orderAdapter.setList(this)
                    orderAdapter.setEmptyView(emptyView)
                    // Shows the end footer when the first page already holds every match. For
                    // example, with 7 matches and 7 rows it appears at once; with 45 matches and
                    // 20 rows it waits for an empty later page.
                    if (CollectionUtils.size(this) == orderList.totalNumber) {
                        orderAdapter.removeFooterView(footerView)
                        orderAdapter.addFooterView(footerView)
                    }
                } else {
                    // An empty later page means no more results: the footer is shown and load-more
                    // is switched off until the next refresh.
                    if (CollectionUtils.isEmpty(this)) {
                        orderAdapter.removeFooterView(footerView)
                        orderAdapter.addFooterView(footerView)
                        binding.srlOrder.setEnableLoadMore(false)
                    }
                    orderAdapter.addData(this)
                }
            }
        }
        viewModel.singleOrderLiveData.observe(this) { order ->
            val index = viewModel.indexOfOrder(orderAdapter.data, order.orderSn)
            // An order that is not in the loaded list, such as one from an event about another
            // order, is ignored.
            if (index == -1) {
                return@observe
            }
            orderAdapter.setData(index, order)
        }
        // Starts the first search by triggering the refresh listener's `onRefresh`.
        binding.srlOrder.autoRefresh()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val order = orderAdapter.getItem(position)
        when (view.id) {
            R.id.tv_prominent_operate_btn -> {
                // After either outcome the row is reloaded from the server. Only on success is the
                // order number also passed to `OrderStatusUpdater.postRefreshOrder`.
                OrderStatusUpdater.updateOrderStatus(UpdateOrderStatusModel.create(order))
                    .observe(this) { result ->
                        when (result) {
                            is Success -> {
                                val orderSn = result.orderStatusNotifyModel.orderSn
                                viewModel.searchSingleOrder(orderSn)
                                OrderStatusUpdater.postRefreshOrder(orderSn)
                            }
                            is Failure -> {
                                val orderSn = result.orderStatusNotifyModel.orderSn
                                viewModel.searchSingleOrder(orderSn)
                            }
                        }
                    }
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val order = orderAdapter.getItem(position)
        // Opens the order detail screen for the tapped row's order number.
        navi.navigateTo(
            "/app/ui/order/main/detail/OrderDetailActivity",
            OrderDetailViewParams(order.orderSn)
        )
    }

    override fun getMsgBox(): LoadingView {
        // Created once and tied to `srlOrder`, so the view model's `finishRefreshOrLoading` calls
        // reach that layout.
        if (msgBox == null) {
            msgBox = RefreshLayoutMsgBox(this, binding.srlOrder)
        }
        return msgBox
    }

    private fun createOrderAdapter(): OrderSearchResultAdapter {
        return OrderSearchResultAdapter(viewParams.keyword)
    }
}
