/*
 * Loads one order's detail and turns it into the section models the detail list shows.
 * loadOrderDetail stores the fetched OrderDetailBean in detailLiveData. The screen turns that bean
 * into rows with buildDetailModels. Later calls work on that same state: updateOrderStatus builds
 * its request from the stored bean, and updateCountdown edits the basic-info row in a list that
 * buildDetailModels produced. The customer's virtual number is fetched separately and returned
 * through its own LiveData.
 */
package com.jalrebex.web.merchant.ui.order.main.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.ixrotix.panda.android.lib.tool.CollectionUtils
import com.jalrebex.web.merchant.base.base.viewmodel.base.BaseActivityViewModel
import com.jalrebex.web.merchant.ui.order.main.container.entity.OrderStatusResult
import com.jalrebex.web.merchant.ui.order.main.container.entity.model.UpdateOrderStatusModel
import com.jalrebex.web.merchant.ui.order.main.detail.entity.CustomerVirtualNumberBean
import com.jalrebex.web.merchant.ui.order.main.detail.entity.OrderDetailBean
import com.jalrebex.web.merchant.ui.order.main.detail.entity.OrderDetailViewParams
import com.jalrebex.web.merchant.ui.order.main.detail.entity.model.OrderBasicInfoModel
import com.jalrebex.web.merchant.ui.order.main.detail.entity.model.OrderCustomerInfoModel
import com.jalrebex.web.merchant.ui.order.main.detail.entity.model.OrderExtraInfoModel
import com.jalrebex.web.merchant.ui.order.main.detail.entity.model.OrderFeeInfoModel
import com.jalrebex.web.merchant.ui.order.main.detail.entity.model.OrderProductInfoModel
import observer.LoadingObserver
import app.order.OrderApi
import order.action.OrderStatusUpdater

class OrderDetailViewModel(handle: SavedStateHandle) : BaseActivityViewModel<OrderDetailViewParams>(handle) {

    // Set once an order status update has been submitted
    var statusSubmitted: Boolean = false

    /**
     * Holds the last order detail loaded successfully; a failed load leaves the earlier value in
     * place, and updateOrderStatus does nothing until this has a value.
     */
    val detailLiveData: MutableLiveData<OrderDetailBean> by lazy { MutableLiveData<OrderDetailBean>() }

    /**
     * With no loaded detail, no request is sent, statusSubmitted stays unchanged and the caller
     * gets a fresh MutableLiveData that this method never fills.
     */
    fun updateOrderStatus(): MutableLiveData<OrderStatusResult> {
        detailLiveData.value?.let { detailBean ->
            statusSubmitted = true

            val model: UpdateOrderStatusModel = UpdateOrderStatusModel.create(detailBean)
            return OrderStatusUpdater.updateOrderStatus(model)
        }

        return MutableLiveData()
    }

    /**
     * Changes the first OrderBasicInfoModel in place rather than rebuilding the list, so views
     * bound to that object see the new value. For example, a list of [customer, basic] sets the
     * countdown on the second item. A list built for status 1 has no basic model, so nothing
     * changes.
     */
    fun updateCountdown(orderDetailModelList: List<Any?>, countdownSecond: Long) {
        if (CollectionUtils.isEmpty(orderDetailModelList)) {
            return
        }

        val orderDetailModel = orderDetailModelList.firstOrNull { it is OrderBasicInfoModel }
        if (orderDetailModel is OrderBasicInfoModel) {
            orderDetailModel.countdownSecond = countdownSecond
        }
    }

    /**
     * Each call returns its own LiveData. onSuccess posts the result. afterEmit posts null when
     * the request failed, returned nothing or failed isLogicOk, so observers must accept null.
     */
    fun loadCustomerVirtualNumber(orderSn: String): LiveData<CustomerVirtualNumberBean> {
        val virtualNumberLiveData = MutableLiveData<CustomerVirtualNumberBean>()
        sendRequest(OrderApi.getCustomerVirtualNumber(orderSn)).subscribe(object : LoadingObserver<CustomerVirtualNumberBean>(this) {
            override fun afterEmit(failed: Boolean, result: CustomerVirtualNumberBean?, e: Throwable?) {
                super.afterEmit(failed, result, e)
                // Failed or unusable responses publish null
                if (failed || result == null || !result.isLogicOk()) {
                    virtualNumberLiveData.postValue(null)
                }
            }

            override fun onSuccess(result: CustomerVirtualNumberBean) {
                virtualNumberLiveData.postValue(result)
            }
        })
        return virtualNumberLiveData
    }

    /**
     * Only a successful response reaches detailLiveData; the LoadingObserver tied to this view
     * model handles errors.
     */
    fun loadOrderDetail(orderSn: String) {
        sendRequest(OrderApi.getOrderDetail(orderSn)).subscribe(object : LoadingObserver<OrderDetailBean>(this) {
            override fun onSuccess(orderDetailBean: OrderDetailBean) {
                detailLiveData.value = orderDetailBean
            }
        })
    }

    /**
     * Builds the sections in a fixed display order: basic, customer, product, fee and extra. An
     * order with merchantOrderStatus 1 gets four entries, and any other status gets five.
     */
    fun buildDetailModels(orderDetailBean: OrderDetailBean): MutableList<Any> {
        val dataList: MutableList<Any> = ArrayList()

        // 基本信息
        if (orderDetailBean.merchantOrderStatus != 1) {
            val orderBasicModel = OrderBasicInfoModel().apply {
                this.merchantOrderStatus = orderDetailBean.merchantOrderStatus
                this.orderBasicInfo = orderDetailBean.orderInfo
                this.orderDeliveryInfo = orderDetailBean.deliveryInfo
                this.countdownSecond = orderDetailBean.countdownSecond
                this.showCountdownSecond = orderDetailBean.showCountdownSecond
            }
            dataList.add(orderBasicModel)
        }

        // 客户信息
        val orderCustomerModel = OrderCustomerInfoModel().apply {
            this.merchantOrderStatus = orderDetailBean.merchantOrderStatus
            this.orderCustomerInfo = orderDetailBean.customerInfo
            this.orderDeliveryInfo = orderDetailBean.deliveryInfo
            this.orderBasicInfo = orderDetailBean.orderInfo
        }
        dataList.add(orderCustomerModel)

        // 商品信息
        val orderProductModel = OrderProductInfoModel().apply {
            this.productInfoList = orderDetailBean.productInfos
            this.orderBasicInfo = orderDetailBean.orderInfo
        }
        dataList.add(orderProductModel)

        // 费用信息
        val orderFeeModel = OrderFeeInfoModel().apply {
            this.orderFeeInfoList = orderDetailBean.feeInfo
        }
        dataList.add(orderFeeModel)

        // 额外信息
        val orderExtraModel = OrderExtraInfoModel().apply {
            this.merchantOrderStatus = orderDetailBean.merchantOrderStatus
            this.orderBasicInfo = orderDetailBean.orderInfo
            this.orderFeeInfoList = orderDetailBean.feeInfo
            this.orderDeliveryInfo = orderDetailBean.deliveryInfo
        }
        dataList.add(orderExtraModel)

        return dataList
    }
}
