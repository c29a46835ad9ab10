/*
 * Turns a tap on an order action button into the matching server call and reports the outcome as
 * an OrderStatusResult through a MutableLiveData. updateOrderStatus first records an analytics
 * click for accept-type operations, then routes by status to a single-order update, the batch
 * confirmation or the driver helper. The single-order paths share subscribeUpdate, which shows
 * loading on the top page and posts Success or Failure. When the server flags the response as
 * abnormal, it instead asks the user to confirm; on confirmation it re-enters updateOrderStatus
 * with verification turned off and the same LiveData. Batch confirmation posts with an empty order
 * number and then shows a do-not-prepare notice.
 */
package order.action

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import analytics.SensorsTracker
import analytics.TrackProperties
import app.config.ActivityStack
import app.config.EventLiveDataRegistry
import app.network.NetworkRequests
import app.order.OrderApi
import app.request2.DataRequest
import app.res2.StringResources
import com.ixrotix.panda.android.lib.tool.CollectionUtils
import com.jalrebex.web.merchant.base.net.entity.data.DefaultDataBean
import com.jalrebex.web.merchant.ui.order.main.container.entity.Failure
import com.jalrebex.web.merchant.ui.order.main.container.entity.OrderStatusResult
import com.jalrebex.web.merchant.ui.order.main.container.entity.OrderStatusUpdateRespBean
import com.jalrebex.web.merchant.ui.order.main.container.entity.Success
import com.jalrebex.web.merchant.ui.order.main.container.entity.model.OrderStatusNotifyModel
import com.jalrebex.web.merchant.ui.order.main.container.entity.model.UpdateOrderStatusModel
import com.jalrebex.web.merchant.widget.dialog.confirm.BottomPromptDialog
import com.jalrebex.web.merchant.widget.dialog.confirm.entity.BottomPromptViewParams
import observer.SimpleObserver
import page.PageHost
import app.context.AppContext
import business.PrintReceiptPrompt
import app.uischeduler.UiScheduler
import callback.ResultCallback

class OrderStatusUpdater {
    companion object {
        /**
         * Entry point for the order action button; routes on currentOrderStatus. The accept click
         * is tracked before routing, so a retry from the abnormal dialog tracks a second click.
         * resultLiveData is reused on the status update paths (status 1, 2, 3 without third-party
         * delivery, and 7 with confirmStatus 2).
         */
        fun updateOrderStatus(updateOrderStatusModel: UpdateOrderStatusModel, resultLiveData: MutableLiveData<OrderStatusResult>? = null) : MutableLiveData<OrderStatusResult> {
            // 跟踪订单接单点击事务
            trackOrderAcceptClick(updateOrderStatusModel)

            // Branches that send no request return a fresh LiveData that is never posted. For
            // example, status 3 with deliveryType 1 hands off to DriverContactHelper, and the
            // caller's resultLiveData is left untouched.
            val result: MutableLiveData<OrderStatusResult> = when(updateOrderStatusModel.currentOrderStatus) {
                1-> acceptOrder(updateOrderStatusModel, resultLiveData)
                2-> updateReadyOrder(updateOrderStatusModel, resultLiveData)
                3->{
                    if(updateOrderStatusModel.deliveryType == 1){
                        // 第三方配送，商家点击“联系骑手”
                        DriverContactHelper.contactOrUrgeDriver(updateOrderStatusModel)
                        MutableLiveData()
                    }else{
                        updateDeliveredOrder(updateOrderStatusModel, resultLiveData)
                    }
                }
                // For status 7, confirmStatus 1 confirms through the batch request and ignores
                // resultLiveData. confirmStatus 2 reuses the accept request.
                7-> when (updateOrderStatusModel.confirmStatus) {
                    1 ->updateBatchOrders(updateOrderStatusModel)
                    2 -> acceptOrder(updateOrderStatusModel, resultLiveData)
                    else -> MutableLiveData()
                }
                else -> MutableLiveData()
            }
            return result
        }

        fun updateDeliveredOrder(updateOrderStatusModel: UpdateOrderStatusModel, resultLiveData: MutableLiveData<OrderStatusResult>? = null) :MutableLiveData<OrderStatusResult> {
            // Passes the verify flag, so a retry from the abnormal dialog comes back here through
            // updateOrderStatus with isNeedVerifyException set to false.
            return subscribeUpdate(
                OrderApi.receiveOrder(
                3, updateOrderStatusModel.orderSn,
                updateOrderStatusModel.isNeedVerifyException), updateOrderStatusModel, resultLiveData
            )
        }

        /**
         * 处理批量订单
         */
        fun updateBatchOrders(updateOrderStatusModel: UpdateOrderStatusModel) :MutableLiveData<OrderStatusResult> {
            // Always a new LiveData. This path takes no caller-supplied LiveData, so an earlier
            // observer is not reused.
            val linkLiveData: MutableLiveData<OrderStatusResult> = MutableLiveData()

            // With no top page activity, nothing is sent and the returned LiveData never gets a
            // value.
            ActivityStack.getInstance().topPageActivity?.apply {
                if(isActive){
                    msgBox.showLoading()
                }

                // Falls back to a one-item list when orderSnList is empty. For example, an empty
                // list with orderSn "A1" confirms ["A1"].
                val orderSnList = if(CollectionUtils.isNotEmpty(updateOrderStatusModel.orderSnList)){
                    updateOrderStatusModel.orderSnList
                }else{
                    listOf(updateOrderStatusModel.orderSn)
                }
                NetworkRequests.request(OrderApi.confirmOrders(orderSnList))
                    .observeOn(UiScheduler.scheduler())
                    .subscribe(object : SimpleObserver<DefaultDataBean>() {
                        override fun onSuccess(t: DefaultDataBean) {
                            // Success and Failure both carry an empty order number rather than any
                            // of the confirmed orders. The notice dialog is shown after posting.
                            linkLiveData.postValue(Success(OrderStatusNotifyModel("")))
                            showDoNotPrepareDialog()
                        }

                        override fun onLogicFailure(t: DefaultDataBean) {
                            if(isActive){
                                msgBox.showMsg(t.errorMsg)
                            }
                            linkLiveData.postValue(Failure(OrderStatusNotifyModel("")))
                        }

                        override fun afterEmit(isError: Boolean, t: DefaultDataBean?, e: Throwable?) {
                            if(isActive){
                                msgBox.hideLoading()
                            }
                        }
                    })
            }

            return linkLiveData
        }

        fun updateReadyOrder(updateOrderStatusModel: UpdateOrderStatusModel, resultLiveData: MutableLiveData<OrderStatusResult>? = null): MutableLiveData<OrderStatusResult> {
            // Unlike the accept and delivered requests, this one passes no verify flag.
            return subscribeUpdate(
                OrderApi.receiveOrder(
                2, updateOrderStatusModel.orderSn
            ), updateOrderStatusModel, resultLiveData)
        }

        /**
         * 刷新订单
         */
        fun postRefreshOrder(orderSn: String = "") {
            // Posts to the shared key_refresh_order event, so every observer of that key receives
            // it whichever page is on top. The default order number is empty.
            val notifyModel = OrderStatusNotifyModel()
            notifyModel.orderSn = orderSn
            EventLiveDataRegistry.getInstance().getEvent(
                "key_refresh_order", OrderStatusNotifyModel::class.java
            ).postValue(notifyModel)
        }

        /**
         * 接受并操作
         */
        fun acceptOrder(updateOrderStatusModel: UpdateOrderStatusModel, resultLiveData: MutableLiveData<OrderStatusResult>? = null) :MutableLiveData<OrderStatusResult>{
            return subscribeUpdate(
                OrderApi.receiveOrder(
                1, updateOrderStatusModel.orderSn,
                updateOrderStatusModel.isNeedVerifyException), updateOrderStatusModel, resultLiveData
            )
        }

        /**
         * 订阅请求
         */
        private fun subscribeUpdate(
            request: DataRequest<OrderStatusUpdateRespBean>, model: UpdateOrderStatusModel,
            resultLiveData: MutableLiveData<OrderStatusResult>? = null,
        ) :MutableLiveData<OrderStatusResult>{
            // Reusing the caller's LiveData lets a retry after the abnormal dialog post to the
            // same observer that watched the first attempt.
            val liveData:MutableLiveData<OrderStatusResult> = resultLiveData ?: MutableLiveData()
            ActivityStack.getInstance().topPageActivity?.apply {
                if(isActive){
                    msgBox.showLoading()
                }

                NetworkRequests.request(request)
                    .observeOn(UiScheduler.scheduler())
                    .subscribe(object : SimpleObserver<OrderStatusUpdateRespBean>() {
                        override fun onSuccess(orderStatusUpdateRespBean: OrderStatusUpdateRespBean) {
                            // An abnormal response is not treated as success. Nothing is posted
                            // here, and the LiveData only gets a value if the user confirms and
                            // the retried request completes.
                            if (orderStatusUpdateRespBean.isHasAbnormal) {
                                showAbnormalDialog(orderStatusUpdateRespBean.abnormalReason, model, liveData)
                            } else {
                                liveData.postValue(Success(OrderStatusNotifyModel(model.orderSn)))
                                // this@apply refers to the page activity, not the observer, so the
                                // page hosts the print prompt.
                                sendPrintOrder(this@apply,model)
                            }
                        }

                        override fun onLogicFailure(t: OrderStatusUpdateRespBean) {
                            if (isActive) {
                                msgBox.showMsg(t.errorMsg)
                            }
                            // Failure carries the order number, just as Success does.
                            liveData.postValue(Failure(OrderStatusNotifyModel(model.orderSn)))
                        }

                        override fun afterEmit(isError: Boolean,
                            t: OrderStatusUpdateRespBean?,
                            e: Throwable?
                        ) {
                            if (isActive) {
                                msgBox.hideLoading()
                            }
                        }
                    })
            }

            return liveData
        }

        private fun showAbnormalDialog(
            abnormalReason: String, model: UpdateOrderStatusModel,
            result: MutableLiveData<OrderStatusResult>
        ) {
            // Without an active top page, no dialog is shown and nothing is posted, so this
            // attempt's LiveData stays empty.
            val pageActivity = ActivityStack.getInstance().topPageActivity ?: return
            if (!pageActivity.isActive) {
                return
            }

            val navigator = pageActivity.navi
            val params = BottomPromptViewParams()
            params.promptTitle = AppContext.get().getString(StringResources.warm_prompt)
            params.promptContent = abnormalReason
            params.positiveBtnText = AppContext.get().getString(StringResources.confirm_label)
            params.negativeBtnText = AppContext.get().getString(StringResources.cancel_label)
            navigator.showDialogForResult(
                "/app/widget/dialog/confirm/BottomPromptDialog", params,
                object : ResultCallback {
                    override fun onResult(requestCode: Int, resultCode: Int, data: Intent?) {
                        // Only the positive button retries. The flag is cleared on the shared
                        // model, so the repeated request goes out with it set to false. Routing
                        // runs again by status, and an accept-type status records another click.
                        if (resultCode == BottomPromptDialog.RESPONSE_POSITIVE) {
                            model.isNeedVerifyException = false
                            updateOrderStatus(model, result)
                        }
                    }
                }
            )
        }

        /**
         * 发送打印订单请求
         */
        private fun sendPrintOrder(pageHost: PageHost<*>,model: UpdateOrderStatusModel) {
            // Only status 1 opens the receipt prompt. Status 7 with confirmStatus 2 also goes
            // through acceptOrder but does not reach it.
            if(model.currentOrderStatus == 1){
                PrintReceiptPrompt.showPrintReceiptPrompt(pageHost, model.orderSn, true)
            }
        }

        /**
         * Uses showDialogSimple with only a positive button, so no result is handled.
         */
        private fun showDoNotPrepareDialog() {
            val pageActivity = ActivityStack.getInstance().topPageActivity ?: return
            if (!pageActivity.isActive) {
                return
            }

            val navigator = pageActivity.navi
            val params = BottomPromptViewParams()
            params.promptTitle = pageActivity.activityCtx.getString(StringResources.do_not_prepare_meal_title)
            params.promptContent = pageActivity.activityCtx.getString(StringResources.do_not_prepare_meal_desc)
            params.positiveBtnText = pageActivity.activityCtx.getString(StringResources.confirm_label)
            navigator.showDialogSimple("/app/widget/dialog/confirm/BottomPromptDialog", params)
        }

        /**
         * 跟踪订单接单/现结预定确认点击事务
         */
        private fun trackOrderAcceptClick(model: UpdateOrderStatusModel) {
            // Tracking errors are caught and printed, so they cannot stop the status update that
            // follows in updateOrderStatus.
            try {
                if (!isAcceptOperation(model)) return

                // 确定订单类型
                val orderType = determineOrderType(model)
                // 确定页面名称
                val pageName = determineCurrentPage()

                SensorsTracker.getInstance().track2("order_accept_click") { property ->
                    fillAcceptClickEvent(model, orderType, pageName, property)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun isAcceptOperation(model: UpdateOrderStatusModel): Boolean {
            val status = model.currentOrderStatus
            // Status 1, or status 7 with confirmStatus 1 or 2, counts as an accept. For example,
            // status 2, or status 7 with confirmStatus 0, is not tracked.
            return status == 1 ||
                    (status == 7 &&
                            (model.confirmStatus == 1 ||
                                    model.confirmStatus == 2))
        }

        private fun determineOrderType(model: UpdateOrderStatusModel): String {
            // The status check comes first, so a status 7 order with deliveryType 2 is reported as
            // a reservation, not a pickup.
            return when {
                model.currentOrderStatus == 7 -> "reservation"
                model.deliveryType == 2 -> "pickup"
                else -> "delivery"
            }
        }

        private fun determineCurrentPage(): String {
            // Reads topActivity rather than topPageActivity. A missing activity gives an empty
            // class name and therefore order_list, and the class name is matched
            // case-insensitively.
            val activity = ActivityStack.getInstance().topActivity
            val className = activity?.javaClass?.simpleName ?: ""
            return if (className.contains("OrderDetail", ignoreCase = true)) "order_detail" else "order_list"
        }

        private fun fillAcceptClickEvent(
                model: UpdateOrderStatusModel,
                orderType: String,
                pageName: String,
                property: TrackProperties
        ) {
            property.put("order_ID", model.orderSn)
            property.put("order_type", orderType)
            property.put("page_name", pageName)
        }
    }
}
