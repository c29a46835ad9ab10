/*
 * Loads order search results through `OrderApi.getOrderList` and publishes them on two LiveData
 * objects: whole pages on `searchResultLiveData` and single reloaded orders on
 * `singleOrderLiveData`. `pageNo` records the last page that loaded successfully, and the activity
 * reads it to decide between replacing and appending rows.
 */
package com.jalrebex.web.merchant.ui.order.search.result

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.order.OrderApi
import com.ixrotix.panda.android.lib.tool.CollectionUtils
import com.jalrebex.web.merchant.base.base.viewmodel.base.BaseActivityViewModel
import com.jalrebex.web.merchant.ui.order.main.container.entity.OrderItemBean
import com.jalrebex.web.merchant.ui.order.main.container.entity.OrderListRequestParams
import com.jalrebex.web.merchant.ui.order.main.container.entity.OrderListRespBean
import com.jalrebex.web.merchant.ui.order.search.result.entity.OrderSearchViewParams
import session.UserSession
import observer.BaseObserver

class OrderSearchResultViewModel(handle: SavedStateHandle) :
    BaseActivityViewModel<OrderSearchViewParams>(handle) {

    /**
     * Last page delivered to `searchResultLiveData`, or the page just reset by `searchFirstPage`;
     * starts at 1.
     */
    var pageNo = 1

    val searchResultLiveData: MutableLiveData<OrderListRespBean> by lazy {
        createSearchResultLiveData()
    }

    val singleOrderLiveData: MutableLiveData<OrderItemBean> by lazy {
        createSingleOrderLiveData()
    }

    private fun createSearchResultLiveData(): MutableLiveData<OrderListRespBean> {
        return MutableLiveData()
    }

    private fun createSingleOrderLiveData(): MutableLiveData<OrderItemBean> {
        return MutableLiveData()
    }

    /**
     * 搜索单个订单
     */
    fun searchSingleOrder(orderSn: String) {
        // Searches by order number with a page size of 1 and takes the first row as the order. An
        // empty result leaves `singleOrderLiveData` unchanged.
        val params = OrderListRequestParams().apply {
            pageNo = 1
            pageSize = 1
            searchParam = orderSn
        }
        sendRequest(OrderApi.getOrderList(params))
            .subscribe(object : BaseObserver<OrderListRespBean>(this) {
                override fun onSuccess(t: OrderListRespBean) {
                    t.list?.run {
                        if (CollectionUtils.isNotEmpty(this)) {
                            singleOrderLiveData.value = this[0]
                        }
                    }
                }
            })
    }

    /**
     * 搜索第一页订单
     */
    fun searchFirstPage(keyword: String) {
        // Reset before the request, so a failed refresh still leaves `pageNo` at 1. For example,
        // after page 3 has loaded, a failed refresh makes the next load-more ask for page 2.
        pageNo = 1
        searchPage(keyword, 1)
    }

    /**
     * 搜索N页订单
     */
    fun searchPage(keyword: String, pageNo: Int) {
        // When the user is logged out, no request is sent and the refresh indicator is simply
        // stopped.
        if (!UserSession.getInstance().isLoggedIn) {
            callView { it.msgBox.finishRefreshOrLoading() }
            return
        }
        val params = OrderListRequestParams().apply {
            this.pageNo = pageNo
            pageSize = 20
            searchParam = keyword
        }
        sendRequest(OrderApi.getOrderList(params))
            .subscribe(object : BaseObserver<OrderListRespBean>(this) {
                override fun onSuccess(t: OrderListRespBean) {
                    // Set before the value is posted, so the activity's observer already sees the
                    // new page number.
                    this@OrderSearchResultViewModel.pageNo = pageNo
                    searchResultLiveData.value = t
                }

                override fun afterEmit(isError: Boolean, data: OrderListRespBean?, err: Throwable?) {
                    // Runs whatever isError is, so the indicator is stopped after a failure too.
                    dispatch { it.msgBox.finishRefreshOrLoading() }
                }
            })
    }

    /**
     * 获取订单在列表中的索引
     */
    fun indexOfOrder(orderList: List<OrderItemBean>, destOrderSn: String): Int {
        // Linear scan that returns the first row whose order number matches, or -1 when none does.
        orderList.forEachIndexed { index, order ->
            if (order.orderSn == destOrderSn) {
                return index
            }
        }
        return -1
    }
}
