/*
 * Loads the logged-in user's reserved orders and wraps each non-null group in a fold model. The
 * list is published through one LiveData that the view reads via getLiveData. Each load builds
 * fresh collapsed models, then mergeExpandState copies the expand flags from the list shown until
 * now, so a reload keeps groups the user opened. On the logged-out path and after each request,
 * the page's refresh or loading indicator is finished. countOrders adds up the orders inside the
 * groups.
 */
package com.jalrebex.web.merchant.ui.order.main.list.reservation

import androidx.lifecycle.MutableLiveData
import app.order.OrderApi
import com.ixrotix.panda.android.lib.tool.CollectionUtils
import com.ixrotix.panda.android.lib.tool.DateUtils
import com.jalrebex.web.merchant.base.base.viewmodel.base.BaseFragmentViewModel
import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams
import com.jalrebex.web.merchant.ui.order.main.list.reservation.entity.ReservationOrderFoldModel
import com.jalrebex.web.merchant.ui.order.main.list.reservation.entity.ReservationOrderGroupBean
import com.jalrebex.web.merchant.ui.order.main.list.reservation.entity.ReservationOrderListRespBean
import observer.BaseObserver
import session.UserSession
import page.PageHost

/**
 *
 * 预约订单列表页面 ViewModel
 *
 *
 */
class ReservationOrderViewModel : BaseFragmentViewModel<BaseViewParams>() {

    /**
     * Only the logged-out path uses this; the request path calls the same finishRefreshOrLoading
     * inline inside dispatch.
     */
    private fun finishRefreshing(it: PageHost<*>) {
        it.getMsgBox()!!.finishRefreshOrLoading()
    }

    /**
     * Created on first access, either from getLiveData or from the first updateFoldModels call. It
     * starts with a null value, which mergeExpandState treats as having no previous list.
     */
    private val orderLiveData by lazy {
        createLiveData()
    }

    /**
     * 类型为1且分组时间为今天
     */
    private fun isLongTimeGroup(reservationOrderFoldModel: ReservationOrderFoldModel): Boolean {
        // Example: a type 1 group whose longTimeGroup falls on today gives true, while the same
        // group dated yesterday, or any group of another type, gives false. A null longTimeGroup
        // is compared as 0L.
        return reservationOrderFoldModel.reservationOrder.type == 1 && DateUtils.isSameDay(
            reservationOrderFoldModel.reservationOrder?.longTimeGroup ?: 0L,
            System.currentTimeMillis()
        )
    }

    private fun createLiveData(): MutableLiveData<List<ReservationOrderFoldModel>?> = MutableLiveData()

    /**
     * 沿用旧列表中相同分组的展开状态
     */
    private fun mergeExpandState(
        oldList: List<ReservationOrderFoldModel>?,
        newList: List<ReservationOrderFoldModel>?
    ): List<ReservationOrderFoldModel>? {
        // Copies isExpand from the first old group with the same timeGroup, and mutates and
        // returns newList itself. Null or empty old oldList: nothing is copied.
        if (newList != null) {
            for (reservationOrderFoldModel in newList) {
                var oldGroup: ReservationOrderFoldModel? = null
                if (oldList != null) {
                    val oldIterator = oldList.iterator()
                    while (true) {
                        if (!oldIterator.hasNext()) {
                            break
                        }
                        val next = oldIterator.next()
                        if (next.reservationOrder.timeGroup == reservationOrderFoldModel.reservationOrder.timeGroup) {
                            oldGroup = next
                            break
                        }
                    }
                }
                if (oldGroup != null) {
                    reservationOrderFoldModel.isExpand = oldGroup.isExpand
                }
                // Today's type 1 groups are forced open, overriding the copied state, but only
                // once an old oldList exists, so on the first load every group stays collapsed.
                if (CollectionUtils.isNotEmpty(oldList) && isLongTimeGroup(reservationOrderFoldModel)) {
                    reservationOrderFoldModel.isExpand = true
                }
            }
        }
        return newList
    }

    /**
     * Converts the response groups into fold models and drops null entries. A null list yields an
     * empty list, which is still published and so clears the shown groups.
     */
    private fun updateFoldModels(list: List<ReservationOrderGroupBean?>?) {
        val arrayList = ArrayList<ReservationOrderFoldModel>()
        if (list != null) {
            val it = list.iterator()
            while (true) {
                if (!it.hasNext()) {
                    break
                }
                val next = it.next()
                if (next != null) {
                    val reservationOrderFoldModel = ReservationOrderFoldModel()
                    reservationOrderFoldModel.reservationOrder = next
                    // Collapsed by default; mergeExpandState may overwrite this with the previous
                    // state or force it open.
                    reservationOrderFoldModel.isExpand = false
                    arrayList.add(reservationOrderFoldModel)
                }
            }
        }
        // The current value is read before it is replaced, so the list shown until now is the
        // source of the expand states.
        orderLiveData.value = mergeExpandState(orderLiveData.value, arrayList)
    }

    /**
     * 获取订单列表
     */
    fun loadOrders() {
        // When logged out, no request is sent and the list is left as it is; only the indicator is
        // stopped, so the refresh does not keep spinning.
        if (!UserSession.getInstance().isLoggedIn) {
            callView {
                finishRefreshing(it!!)
            }
        } else {
            sendRequest(OrderApi.getReservedOrders(UserSession.getInstance().getToken()))
                .subscribe(object : BaseObserver<ReservationOrderListRespBean>(this) {
                    // Ends the refresh or load whatever isError says, so a failed request also
                    // stops the indicator.
                    override fun afterEmit(isError: Boolean, data: ReservationOrderListRespBean?, throwable: Throwable?) {
                        dispatch {
                            it.getMsgBox()!!.finishRefreshOrLoading()
                        }
                    }

                    // In this class only this path changes the list, so a failed request leaves
                    // the previous groups on screen.
                    override fun onSuccess(data: ReservationOrderListRespBean) {
                        updateFoldModels(data.reservedOrderVOS)
                    }
                })
        }
    }

    /**
     * 获取数据
     */
    fun getLiveData(): MutableLiveData<List<ReservationOrderFoldModel>?> {
        // Returns the same lazily created instance on every call, so an observer attached before
        // the first load still receives later updates.
        return orderLiveData
    }

    /**
     * 计算订单数量
     * @param orderList 订单列表
     */
    fun countOrders(orderList: List<ReservationOrderFoldModel>): Int {
        // Counts the orders across all groups, not the groups: sizes 2, 0 and 3 give 5.
        var count = 0
        for (reservationOrderFoldModel in orderList) {
            count += CollectionUtils.size(reservationOrderFoldModel.reservationOrder?.orderTerminalListRespDTOS)
        }
        return count
    }
}
