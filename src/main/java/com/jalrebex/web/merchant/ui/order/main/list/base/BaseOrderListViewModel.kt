/*
 * Holds paging state and loads order pages for BaseOrderListFragment, publishing each page through
 * orderListLiveData. resetAndRequest starts over at page 1, and requestOrderList fetches a given
 * page. Both stop the host's refresh or loading indicator when they finish.
 */
package com.jalrebex.web.merchant.ui.order.main.list.base

import androidx.lifecycle.MutableLiveData
import app.order.OrderApi
import com.jalrebex.web.merchant.base.base.viewmodel.base.BaseFragmentViewModel
import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams
import com.jalrebex.web.merchant.ui.order.main.container.entity.OrderListRequestParams
import com.jalrebex.web.merchant.ui.order.main.container.entity.OrderListRespBean
import observer.BaseObserver
import page.PageHost
import session.UserSession

open class BaseOrderListViewModel<TParams : BaseViewParams> : BaseFragmentViewModel<TParams>() {

    val orderListLiveData: MutableLiveData<OrderListRespBean> by lazy {
        createLiveData()
    }

    private fun createLiveData(): MutableLiveData<OrderListRespBean> {
        return MutableLiveData<OrderListRespBean>()
    }

    /**
     * Page last loaded successfully. It is set to the requested page only in onSuccess, and to 1
     * by resetAndRequest before the request is sent.
     */
    var pageIndex = 1

    private fun createEmptyResult(): OrderListRespBean {
        val result = OrderListRespBean()
        result.totalNumber = 0
        result.list = emptyList()
        return result
    }

    private fun finishRefresh(host: PageHost<*>) {
        host.getMsgBox().finishRefreshOrLoading()
    }

    fun requestOrderList(orderStatus: Int, pageNo: Int) {
        // Without a login no request is made: the indicator is stopped and an empty result with
        // totalNumber 0 is published, which clears the list when pageIndex is 1.
        if (!UserSession.getInstance().isLoggedIn) {
            callView {
                finishRefresh(it)
            }
            orderListLiveData.value = createEmptyResult()
            return
        }
        sendRequest(
            OrderApi.getOrderList(
                OrderListRequestParams().apply {
                    this.pageNo = pageNo
                    this.merchantOrderStatus = orderStatus
                }
            )
        ).subscribe(
            object : BaseObserver<OrderListRespBean>(this) {
                // Runs for errors and successes alike, so the indicator stops even when the
                // request fails.
                override fun beforeEmit(isError: Boolean, bean: OrderListRespBean?, e: Throwable?) {
                    dispatch {
                        finishRefresh(it)
                    }
                }

                override fun onSuccess(t: OrderListRespBean) {
                    pageIndex = pageNo
                    orderListLiveData.value = t
                }
            }
        )
    }

    fun resetAndRequest(orderStatus: Int){
        pageIndex = 1
        requestOrderList(orderStatus, 1)
    }
}
