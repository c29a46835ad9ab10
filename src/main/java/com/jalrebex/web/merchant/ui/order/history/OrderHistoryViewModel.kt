/*
 * Loads one selected day's orders with merchant status 4 for an order history screen.
 * loadFirstPage stores the date, resets pageNo to 1 and zips an order-statistics request with a
 * first-page order-list request into one OrderHistoryFirstPageModel, which it posts to
 * firstPageLiveData. Later pages come from loadOrderList, which reuses the stored selectedDate and
 * pageNo, so loadFirstPage has to run first. pageNo is shared by both paths and grows by one after
 * each successful list response.
 */
package com.jalrebex.web.merchant.ui.order.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.order.OrderApi
import com.jalrebex.web.merchant.base.base.viewmodel.base.BaseFragmentViewModel
import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams
import com.jalrebex.web.merchant.ui.order.history.entity.OrderHistoryFirstPageModel
import com.jalrebex.web.merchant.ui.order.history.entity.OrderStatisticsBean
import com.jalrebex.web.merchant.ui.order.main.container.entity.OrderListRequestParams
import com.jalrebex.web.merchant.ui.order.main.container.entity.OrderListRespBean
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import observer.BaseObserver
import rxsupport.SimpleObserver
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import session.UserSession

class OrderHistoryViewModel : BaseFragmentViewModel<BaseViewParams>() {
    companion object

    /**
     * Captured once on first access, so it keeps that moment even if the screen stays open past
     * midnight.
     */
    val today by lazy { Calendar.getInstance().apply { this.timeInMillis = System.currentTimeMillis() }.time }
    /**
     * One calendar day before today; Calendar.add rolls across month and year boundaries, so the
     * 1st of a month becomes the last day of the previous month.
     */
    val yesterday by lazy {
        Calendar.getInstance().apply {
            this.time = today
            this.add(Calendar.DAY_OF_MONTH, -1)
        }.time
    }
    val firstPageLiveData by lazy { MutableLiveData<OrderHistoryFirstPageModel>() }
    /**
     * Uses a date-only pattern in the default locale, so the same day's orders are requested
     * whatever the time of day.
     */
    private val dateFormat by lazy { SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()) }
    /**
     * Null until loadFirstPage sets it; while null, loadOrderList posts an empty bean without
     * making a request.
     */
    private var selectedDate: Date? = null
    private var pageNo = 1
    /**
     * Holds the running first-page zip so a newer loadFirstPage call can cancel it.
     */
    private var disposable: Disposable? = null

    /**
     * 判断两个日期是否相同
     */
    fun isSameDay(date1: Date, date2: Date): Boolean {
        // Local extension that compares a single Calendar field of two calendars.
        fun Calendar.isSameField(calendar: Calendar, filed: Int): Boolean = this.get(filed) == calendar.get(filed)

        val dateCalendar1 = Calendar.getInstance().apply { this.time = date1 }
        val dateCalendar2 = Calendar.getInstance().apply { this.time = date2 }

        // Compares year, month and day in the default time zone, so two different times on the
        // same date count as equal.
        return dateCalendar1.isSameField(dateCalendar2, Calendar.YEAR)
                && dateCalendar1.isSameField(dateCalendar2, Calendar.MONTH)
                && dateCalendar1.isSameField(dateCalendar2, Calendar.DAY_OF_MONTH)
    }

    fun getSelectedDate(): Date? = selectedDate

    /**
     * Start and end are the same formatted day, so the query covers exactly one date; pageNo is
     * read when this runs, so it must be set before the call.
     */
    private fun buildRequestParams(date: Date): OrderListRequestParams {
        return OrderListRequestParams().apply {
            startTime = dateFormat.format(date)
            endTime = dateFormat.format(date)
            merchantOrderStatus = 4
            pageNo = this@OrderHistoryViewModel.pageNo
        }
    }

    private fun createOrderListObservable(orderListRequestParams: OrderListRequestParams): Observable<OrderListRespBean> {
        // Wraps the callback request as a stream that emits exactly one item and then completes,
        // which zip needs from each of its sources.
        return Observable.create { emitter ->
            api().postBody(OrderApi.getOrderList(orderListRequestParams))
                .subscribe(object : BaseObserver<OrderListRespBean>(this@OrderHistoryViewModel) {
                    override fun onSuccess(t: OrderListRespBean) {
                        // Advances the page only if the zip subscriber is still listening, so a
                        // cancelled load leaves the counter unchanged.
                        if (!emitter.isDisposed) {
                            pageNo++
                        }
                    }

                    override fun afterEmit(
                        isError: Boolean,
                        item: OrderListRespBean?,
                        t: Throwable?
                    ) {
                        // A null item becomes an empty bean, so zip still receives a value and can
                        // emit.
                        emitter.onNext(item ?: OrderListRespBean())
                        emitter.onComplete()
                    }
                })
        }
    }

    private fun createStatisticsObservable(orderListRequestParams: OrderListRequestParams): Observable<OrderStatisticsBean> {
        return Observable.create { emitter ->
            api().postBody(OrderApi.getOrderStatistics(orderListRequestParams))
                .subscribe(object : BaseObserver<OrderStatisticsBean>(this) {

                    // Left empty because the statistics result is forwarded only from afterEmit.
                    override fun onSuccess(t: OrderStatisticsBean) {

                    }

                    override fun afterEmit(
                        isError: Boolean,
                        item: OrderStatisticsBean?,
                        t: Throwable?
                    ) {
                        emitter.onNext(item ?: OrderStatisticsBean())
                        emitter.onComplete()
                    }
                })
        }
    }

    /**
     * Each call returns a new LiveData, so the caller must observe the returned instance; pageNo
     * advances here with no disposal check.
     */
    fun loadOrderList(): LiveData<OrderListRespBean> {
        return MutableLiveData<OrderListRespBean>().apply {
            if (getSelectedDate() == null) {
                this.postValue(OrderListRespBean())
            } else {
                getSelectedDate()?.let {
                    api().postBody(OrderApi.getOrderList(buildRequestParams(it)))
                        .subscribe(object : BaseObserver<OrderListRespBean>(this@OrderHistoryViewModel) {
                            override fun onSuccess(t: OrderListRespBean) {
                                pageNo++
                            }

                            override fun afterEmit(
                                isError: Boolean,
                                item: OrderListRespBean?,
                                t: Throwable?
                            ) {
                                this@apply.postValue(item ?: OrderListRespBean())
                            }
                        })
                }
            }
        }
    }


    fun loadFirstPage(requestDate: Date) {
        // Cancels an earlier first-page load so that a stale day cannot post over the new one.
        if (disposable?.isDisposed == false) {
            disposable?.dispose()
        }
        // When logged out, this only hides the loading indicator; selectedDate and pageNo keep
        // their previous values.
        if (!UserSession.getInstance().isLoggedIn) {
            callView { it.msgBox.hideLoading() }
            return
        }
        selectedDate = requestDate
        // Reset before buildRequestParams so that page 1 is requested; a successful list response
        // then moves it to 2.
        pageNo = 1
        val requestParams: OrderListRequestParams = buildRequestParams(requestDate)
        // Emits once both requests have produced their single item, pairing the statistics with
        // the order list.
        Observable.zip(
            createStatisticsObservable(requestParams),
            createOrderListObservable(requestParams),
            BiFunction<OrderStatisticsBean, OrderListRespBean, OrderHistoryFirstPageModel> { statistics, orderList ->
                OrderHistoryFirstPageModel(statistics, orderList)
            })
            .doOnSubscribe {
                disposable = it
            }.subscribe(object : SimpleObserver<OrderHistoryFirstPageModel>() {
                override fun onError(e: Throwable) {
                    // Both terminal paths call release(), so cleanup runs whether the zip fails or
                    // completes.
                    release()
                }

                override fun onNext(t: OrderHistoryFirstPageModel) {
                    firstPageLiveData.postValue(t)
                }

                override fun onComplete() {
                    release()
                }
            })
    }


}
