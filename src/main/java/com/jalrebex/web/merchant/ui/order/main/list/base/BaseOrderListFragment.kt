/*
 * Shared base for order list screens that page through orders from the view model and show them in
 * a quick adapter inside a smart refresh layout. bindData observes the view model's list data and
 * asks for page 1. Pull-to-refresh, load-more, the shared "key_refresh_order" event and failed
 * status updates all go back through reloadList or a next-page request. Each result lands in
 * processOrderListResult, which replaces or appends rows. Tapping the prominent row button updates
 * that order's status, and page views are tracked on resume with a tab name derived from
 * getOrderStatus.
 */
package com.jalrebex.web.merchant.ui.order.main.list.base

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.CallSuper
import app.config.EventLiveDataRegistry
import app.res2.DrawableIds
import app.res2.LayoutIds
import app.res2.StringResources
import app.res2.ViewIds
import analytics.SensorsTracker
import analytics.TrackProperties
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.ixrotix.panda.android.lib.tool.CollectionUtils
import com.jalrebex.web.merchant.base.base.fragment.base.BaseAnalyticsFragment
import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams
import com.jalrebex.web.merchant.ui.home.shell.HomeShellReactActivity
import com.jalrebex.web.merchant.ui.order.main.container.entity.Failure
import com.jalrebex.web.merchant.ui.order.main.container.entity.OrderItemBean
import com.jalrebex.web.merchant.ui.order.main.container.entity.OrderListRespBean
import com.jalrebex.web.merchant.ui.order.main.container.entity.OrderStatusResult
import com.jalrebex.web.merchant.ui.order.main.container.entity.Success
import com.jalrebex.web.merchant.ui.order.main.container.entity.model.OrderStatusNotifyModel
import com.jalrebex.web.merchant.ui.order.main.detail.entity.OrderDetailViewParams
import com.jalrebex.web.merchant.widget.msgbox.RefreshLayoutMsgBox
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import loading.LoadingView
import order.action.OrderStatusUpdater
import com.jalrebex.web.merchant.ui.order.main.container.entity.model.UpdateOrderStatusModel

abstract class BaseOrderListFragment<TParams : BaseViewParams, TViewModel : BaseOrderListViewModel<TParams>> :
    BaseAnalyticsFragment<TParams, TViewModel>(), OnItemClickListener,
    OnItemChildClickListener {

    companion object {
        private fun createEmptyView(fragment: BaseOrderListFragment<*, *>): View {
            return View.inflate(fragment.getActivityCtx(), LayoutIds.layout_empty, null).apply {
                findViewById<TextView>(ViewIds.tv_empty_content)
                    ?.setText(StringResources.has_no_order)
                findViewById<ImageView>(ViewIds.iv_empty)
                    ?.setImageResource(DrawableIds.ic_order_list_empty)
            }
        }

        // After the first report, page views without an explicit source count as home status clicks
        private var sourceReported = false
        private fun fillAlbeDorParams(
            orderStatusTab: String,
            source: String,
            param: TrackProperties,
        ) {
            param.apply {
                put("page_name", "订单列表页")
                put("order_status_tab", orderStatusTab)
                put("source", source)
            }
        }
    }

    abstract fun getRefreshLayout(): SmartRefreshLayout?

    private val emptyViewLazy = lazy {
        createEmptyView(this)
    }
    /**
     * Inflated once per fragment, and only when a first page comes back empty; later empty first
     * pages reuse the same view.
     */
    protected open val emptyView: View by emptyViewLazy

    /**
     * Subclasses override these to skip the empty view or to ignore the shared refresh event.
     */
    open val shouldShowEmptyView = true
    open val canRefreshOnNotify = true

    abstract fun getOrderStatus(): Int
    abstract fun getAdapter(): BaseQuickAdapter<OrderItemBean, *>

    /**
     * Page 1 replaces the adapter contents and may show the empty view; any later page is appended
     * and may end load-more.
     */
    protected fun processOrderListResult(orderListRespBean: OrderListRespBean) {
        // A null list drops the response entirely, so the rows and the refresh layout's
        // no-more-data state are left as they were.
        val orderList = orderListRespBean.list ?: return
        if (viewModel.pageIndex == 1) {
            getAdapter().setList(orderList)
            onListLoaded(orderListRespBean)
            if (CollectionUtils.isEmpty(orderList) && shouldShowEmptyView) {
                getAdapter().setEmptyView(emptyView)
            }
        } else {
            // This check must run before addData, because isAllDataLoaded adds the adapter's
            // current size to the new page's size. With 20 rows shown, 10 new and totalNumber 30
            // it returns true and load-more stops; after addData it would count the new rows
            // twice.
            if (isAllDataLoaded(orderListRespBean)) {
                getRefreshLayout()?.finishLoadMoreWithNoMoreData()
            }
            if (CollectionUtils.isNotEmpty(orderList)) {
                getAdapter().addData(orderList)
                onListLoaded(orderListRespBean)
            }
        }
    }

    open fun onListLoaded(orderListRespBean: OrderListRespBean) {}

    /**
     * Clears the no-more-data flag that finishLoadMoreWithNoMoreData sets, so paging works again
     * after the reset to page 1.
     */
    fun reloadList() {
        getRefreshLayout()?.setEnableLoadMore(true)
        getRefreshLayout()?.setNoMoreData(false)
        viewModel.resetAndRequest(getOrderStatus())
    }

    private fun isAllDataLoaded(bean: OrderListRespBean): Boolean {
        val currentListSize = CollectionUtils.size(getAdapter().data)
        val newListSize = CollectionUtils.size(bean.list)
        val totalSize = currentListSize + newListSize
        val remoteTotalSize = bean.totalNumber
        return remoteTotalSize <= totalSize
    }

    private fun observeRefreshEvent() {
        val liveEvent = EventLiveDataRegistry.getInstance()
            .getEvent("key_refresh_order", OrderStatusNotifyModel::class.java)
        liveEvent.observe(this) {
            if (canRefreshOnNotify) {
                reloadList()
            }
        }
    }

    /**
     * A successful update only posts a refresh through OrderStatusUpdater, while a failure reloads
     * this list straight away. Both paths then send updateOrderNumber to the JS side when the
     * fragment is hosted in HomeShellReactActivity.
     */
    private fun processUpdateOrderStatus(result: OrderStatusResult) {
        when (result) {
            is Success -> {
                OrderStatusUpdater.postRefreshOrder()
            }
            is Failure -> {
                reloadList()
            }
        }
        if (activity is HomeShellReactActivity) {
            (activity as HomeShellReactActivity).sendEvent2JS(
                "updateOrderNumber"
            )
        }
    }

    /**
     * Set in onStop and cleared at the end of each onResume, so a resume that follows a stop skips
     * the page view. The first resume, and resumes after only a pause, do track.
     */
    private var stopped = false

    /**
     * Observes with the fragment as lifecycle owner, so results arrive only while it is active,
     * then requests page 1 of this tab.
     */
    override fun bindData(argsBundle: Bundle) {
        val listLiveData = viewModel.orderListLiveData
        listLiveData.observe(this) {
            processOrderListResult(it)
        }
        viewModel.resetAndRequest(orderStatus = getOrderStatus())
    }

    override fun getMsgBox(): LoadingView {
        // Created on first use and cached in msgBox. The view model ends refresh and loading
        // through it.
        return msgBox ?: RefreshLayoutMsgBox(requireActivity(), getRefreshLayout()).also {
            msgBox = it
        }
    }

    /**
     * Only the prominent operate button acts. The update's result is observed with the fragment as
     * lifecycle owner.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val orderItem = getAdapter().getItem(position)
        if (view.id == ViewIds.tv_prominent_operate_btn) {
            OrderStatusUpdater.updateOrderStatus(
                UpdateOrderStatusModel.create(
                    orderItem
                )
            ).observe(this) {
                processUpdateOrderStatus(it)
            }
        }
    }

    /**
     * Subclasses that override must call through, or the list loses refresh, load-more and the
     * shared refresh event.
     */
    @CallSuper
    override fun initListener(argsBundle: Bundle) {
        getRefreshLayout()?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // pageIndex only advances when a page succeeds, so a failed load-more asks for the
                // same page again next time.
                viewModel.requestOrderList(
                    orderStatus = getOrderStatus(),
                    pageNo = viewModel.pageIndex + 1,
                )
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                reloadList()
            }
        })
        observeRefreshEvent()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val orderItem = getAdapter().getItem(position)
        navi.navigateTo(
            "/app/ui/order/main/detail/OrderDetailActivity",
            OrderDetailViewParams(orderItem.orderSn)
        )
    }

    override fun onResume() {
        super.onResume()
        if (!stopped) {
            trackPageView()
        }
        stopped = false
    }

    private fun trackPageView() {
        // Any exception is printed and swallowed so tracking cannot break onResume.
        try {
            val orderStatus = getOrderStatus()
            // Status codes without a case map to an empty tab name.
            val orderStatusTab = when (orderStatus) {
                1 -> "new_order" // 新订单
                2 -> "preparing" // 制作中
                3 -> "pending_pickup" // 待取餐
                4 -> "history" // 历史订单
                7 -> "reservation" // 预约
                else -> ""
            }
            // An explicit source in the activity intent wins. Otherwise the first view is reported
            // as direct, since sourceReported lives in the companion and is shared by every order
            // list fragment.
            val source = activity?.intent?.getStringExtra("key_order_list_source")
                ?: if (!sourceReported) "direct" else "home_status_click"
            sourceReported = true
            SensorsTracker.getInstance().track2("order_list_view") {
                fillAlbeDorParams(orderStatusTab, source, it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStop() {
        super.onStop()
        stopped = true
    }
}
