/*
 * Keeps a paged list of pay-in-store orders for a chosen date range, handles single-order refunds,
 * and publishes the results through LiveData. The date setters and reload start again from page 1,
 * and loadMore asks for the next page. Every fetch goes through loadOrders, which disposes the
 * previous subscription and tags the request with requestSeq, so callbacks from a replaced request
 * return early. Only one refund runs at a time, guarded by the refunding flag, and refundKeys
 * holds its key between calls.
 */
package com.jalrebex.web.merchant.ui.order.payinstore

import androidx.lifecycle.MutableLiveData
import com.jalrebex.web.merchant.base.base.viewmodel.base.BaseFragmentViewModel
import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams
import com.jalrebex.web.merchant.ui.order.payinstore.entity.PayInStoreOrderListRequestParams
import com.jalrebex.web.merchant.ui.order.payinstore.entity.PayInStoreOrdersRespBean
import com.jalrebex.web.merchant.ui.order.payinstore.entity.PayInStoreRefundRequestParams
import com.jalrebex.web.merchant.ui.order.payinstore.entity.PayInStoreRefundRespBean
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.UUID
import observer.BaseObserver
import repository.PpModuleRepository
import orderlist.OrderListData
import orderlist.OrderListError

class PayInStoreOrderListViewModel :
    BaseFragmentViewModel<BaseViewParams>() {
    companion object

    /**
     * Holds the latest fetch subscription, which loadOrders disposes before it starts another;
     * onCleared disposes both subscriptions.
     */
    private var orderDisposable: Disposable? = null
    private var refundDisposable: Disposable? = null
    /**
     * Set before each fetch and cleared only by the current request's afterEmit; loadMore does
     * nothing while it is true.
     */
    private var loading = false
    private var refunding = false
    /**
     * The last page that loaded; it is 0 after a reset until page 1 arrives, so loadMore cannot
     * run before the first page.
     */
    private var pageNo: Int = 0
    /**
     * Running count of loaded orders, compared against the server's totalNumber.
     */
    private var loadedCount = 0
    // true once every order of the current range has been loaded
    private var hasMore = false
    /**
     * Raised on every fetch; each callback compares its captured value with this to find out
     * whether it is still current.
     */
    private var requestSeq = 0
    // refund keys kept per order until the server answers, so a retried refund reuses its key
    private val refundKeys = mutableMapOf<String, String>()

    /**
     * Each successful fetch posts the reset flag, hasMore, the summary and that page of orders.
     */
    val orderList: MutableLiveData<OrderListData> by lazy {
        MutableLiveData()
    }
    /**
     * Posted when a fetch fails, with the reset flag; the message is null for transport errors.
     */
    val pageState: MutableLiveData<OrderListError> by lazy {
        MutableLiveData()
    }
    val refundResult: MutableLiveData<RefundResult> by lazy {
        MutableLiveData()
    }
    val refundingState: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    /**
     * The default range runs from 180 days before today to today, with both dates at local
     * midnight.
     */
    private var startDate: Date = daysFromToday(-180)
    private var endDate: Date = today()

    private val requestDateFormat: SimpleDateFormat by lazy {
        SimpleDateFormat("yyyy-MM-dd", Locale.US)
    }

    private val dateFormat: SimpleDateFormat by lazy {
        SimpleDateFormat("yyyy-MM-dd", Locale.US)
    }

    val startDateText: String get() = dateFormat.format(startDate)
    val endDateText: String get() = dateFormat.format(endDate)
    /**
     * Returns fresh Date objects, so callers that change them do not change the range.
     */
    val startDateCopy: Date get() = Date(startDate.time)
    val endDateCopy: Date get() = Date(endDate.time)
    val today: Date get() = today()
    val yearAgo: Date get() = daysFromToday(-365)

    /**
     * The month is 1-based because makeDate subtracts 1. A start later than the end swaps them: a
     * start three days past the current end makes the old end the start and the chosen day the
     * end.
     */
    fun setStartDate(year: Int, month: Int, day: Int) {
        val next = makeDate(year, month, day)
        if (next == startDate) return
        if (next.after(endDate)) {
            startDate = endDate
            endDate = next
        } else {
            startDate = next
        }
        reload()
    }

    /**
     * Mirrors setStartDate: an end earlier than the start turns the old start into the end.
     * Picking the same day again does not reload.
     */
    fun setEndDate(year: Int, month: Int, day: Int) {
        val next = makeDate(year, month, day)
        if (next == endDate) return
        if (next.before(startDate)) {
            endDate = startDate
            startDate = next
        } else {
            endDate = next
        }
        reload()
    }

    fun reload() {
        loadOrders(1, true)
    }

    /**
     * Does nothing while a page is loading, after every order is loaded, or before the first page
     * has arrived.
     */
    fun loadMore() {
        if (loading || hasMore || pageNo < 1) return
        loadOrders(pageNo + 1, false)
    }

    /**
     * A second call while a refund is pending is dropped and nothing is posted for it.
     */
    fun refund(orderSn: String) {
        if (refunding) return
        refunding = true
        refundingState.postValue(true)
        // The key is the order number plus the first 8 characters of a random UUID, and it is
        // reused for the same order until the server answers.
        val idempotencyKey = refundKeys.getOrPut(orderSn) {
            "pp-refund-$orderSn-${UUID.randomUUID().toString().substring(0, 8)}"
        }
        sendRequest(
            PpModuleRepository.refundOrder(
                PayInStoreRefundRequestParams().also {
                    it.orderSn = orderSn
                    it.idempotencyKey = idempotencyKey
                }
            )
        ).doOnSubscribe {
            refundDisposable = it
        }.subscribe(object : BaseObserver<PayInStoreRefundRespBean>(this@PayInStoreOrderListViewModel, false) {
            override fun onSuccess(t: PayInStoreRefundRespBean) {
                // The server answered, so a later refund of this order gets a new key.
                refundKeys.remove(orderSn)
                refundResult.postValue(
                    RefundResult.Success(
                        orderSn = orderSn,
                        canRefund = t.isCanRefund,
                    )
                )
            }

            // Clears the guard so another refund can start.
            override fun afterEmit(isError: Boolean, bean: PayInStoreRefundRespBean?, error: Throwable?) {
                refunding = false
                refundingState.postValue(false)
            }

            // Posts a Failure with no message and leaves the key in refundKeys.
            override fun handleError(error: Throwable) {
                refundResult.postValue(RefundResult.Failure(orderSn, null))
            }

            override fun onLogicFailure(t: PayInStoreRefundRespBean) {
                refundKeys.remove(orderSn)
                refundResult.postValue(
                    RefundResult.Failure(
                        orderSn = orderSn,
                        errorMsg = t.errorMsg.ifNullOrEmpty(t.reasonMsg),
                    )
                )
            }
        })
    }

    override fun onCleared() {
        super.onCleared()
        orderDisposable?.dispose()
        refundDisposable?.dispose()
        orderDisposable = null
        refundDisposable = null
    }

    /**
     * With reset, the paging state is cleared before the request is answered. Example: with 40 of
     * 45 orders loaded, page 3 brings 5 more, loadedCount reaches 45 ≥ 45, and loadMore then
     * stops.
     */
    private fun loadOrders(page: Int, reset: Boolean) {
        orderDisposable?.dispose()
        val seq = ++requestSeq
        val request = buildOrderRequest(page)
        loading = true
        if (reset) {
            pageNo = 0
            loadedCount = 0
            hasMore = false
        }
        sendRequest(
            PpModuleRepository.fetchOrders(request)
        ).doOnSubscribe {
            orderDisposable = it
        }.subscribe(object : BaseObserver<PayInStoreOrdersRespBean>(this@PayInStoreOrderListViewModel, false) {
            override fun onSuccess(t: PayInStoreOrdersRespBean) {
                // A stale answer must not overwrite the paging state of the newer request.
                if (seq != requestSeq) return
                pageNo = page
                // A reset counts only this page; a later page adds to the running total.
                loadedCount = if (reset) t.orders.list.size else loadedCount + t.orders.list.size
                hasMore = loadedCount >= t.orders.totalNumber
                orderList.postValue(OrderListData(reset, hasMore, t.summary, t.orders))
            }

            override fun afterEmit(isError: Boolean, bean: PayInStoreOrdersRespBean?, error: Throwable?) {
                // Only the current request clears loading, so a stale callback cannot let loadMore
                // run while a newer fetch is pending.
                if (seq != requestSeq) return
                loading = false
            }

            override fun handleError(error: Throwable) {
                if (seq != requestSeq) return
                pageState.postValue(OrderListError(reset, null))
            }

            override fun onLogicFailure(t: PayInStoreOrdersRespBean) {
                if (seq != requestSeq) return
                pageState.postValue(
                    OrderListError(
                        reset = reset,
                        errorMsg = t.errorMsg.ifNullOrEmpty(t.reasonMsg),
                    )
                )
            }
        })
    }

    // falls back to the given message when this one is null or empty
    private fun String?.ifNullOrEmpty(fallback: String?): String? {
        // Example: an empty errorMsg with reasonMsg "Closed" gives "Closed"; if both are null, the
        // result is null.
        return if (this == null || this.length == 0) fallback else this
    }

    /**
     * The end is sent as midnight of the day after endDate, so the whole last day is included.
     * Pages are always 20 orders.
     */
    private fun buildOrderRequest(page: Int): PayInStoreOrderListRequestParams {
        val endForApi = addDays(endDate, 1)
        return PayInStoreOrderListRequestParams().also {
            it.startTime = "${requestDateFormat.format(startDate)} 00:00:00"
            it.endTime = "${requestDateFormat.format(endForApi)} 00:00:00"
            it.orderStatus = 0
            it.pageNo = page
            it.pageSize = 20
        }
    }

    private fun daysFromToday(days: Int): Date {
        return addDays(today(), days)
    }

    /**
     * Calendar.DATE arithmetic carries across month and year boundaries.
     */
    private fun addDays(date: Date, days: Int): Date {
        val calendar = GregorianCalendar()
        calendar.time = date
        calendar.add(Calendar.DATE, days)
        return calendar.time
    }

    /**
     * clear() zeroes the time fields, so the result is midnight like today(). This lets the
     * equality checks in the setters match the same day.
     */
    private fun makeDate(year: Int, month: Int, day: Int): Date {
        val calendar = GregorianCalendar()
        calendar.clear()
        calendar.set(year, month - 1, day)
        return calendar.time
    }

    /**
     * The current local date with the time cut to midnight.
     */
    private fun today(): Date {
        val calendar = GregorianCalendar()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.time
    }

}
