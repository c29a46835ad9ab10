/*
 * Binds the basic-info row of an order detail list: pickup code, arrival label, the offline
 * payment amount and, by merchant order status, either the out-meal time with its countdown or the
 * delivery and driver status. A full bind first hides the countdown, offline pay, date group and
 * status text, then shows only what the current data calls for, so recycled rows keep no stale
 * views. A partial update with the countdown payload skips this and refreshes only the date and
 * countdown.
 */
package app.order.binder

import android.view.View
import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrotix.panda.android.lib.tool.CollectionUtils
import com.ixrotix.panda.android.lib.tool.StringUtils
import com.ixrotix.panda.android.lib.tool.ViewVisibilityUtils
import com.jalrebex.web.merchant.ui.order.main.detail.entity.model.OrderBasicInfoModel
import com.jalrebex.web.merchant.widget.view.OrderCountDownView
import app.res2.LayoutIds
import app.res2.StringResources
import app.res2.ViewIds
import order.action.DriverContactHelper
import order.action.OrderTextHelper

 class OrderBasicInfoBinder : QuickItemBinder<OrderBasicInfoModel>() {

    override fun getLayoutId(): Int = LayoutIds.item_recycler_order_detail_basic_info

    override fun convert(holder: BaseViewHolder, data: OrderBasicInfoModel) {
        // 默认先隐藏倒计时、线下支付金额、出餐时间和配送状态文案
        hideOrderFields(holder)
        // Without both info objects the row stays as hideOrderFields left it; the helpers below
        // rely on this check for their !! reads.
        if (data.orderBasicInfo == null || data.orderDeliveryInfo == null) {
            return
        }
        holder.setText(ViewIds.tv_order_code, data.orderBasicInfo?.fetchMealCode ?: "")
        // This label is a default that bindStatus may replace for driver delivery, so it must be
        // set before that call.
        holder.setText(ViewIds.tv_out_meal_date_label, OrderTextHelper.getArrivalLabel(data.orderDeliveryInfo!!.deliveryType))
        bindStatus(holder, data)
        bindOfflinePay(holder, data)
    }

    override fun convert(
        holder: BaseViewHolder,
        data: OrderBasicInfoModel,
        payloads: List<Any>
    ) {
        if (CollectionUtils.isEmpty(payloads)) {
            convert(holder, data)
            return
        }
        // Only the first payload is read, and a non-String or any other tag leaves the row
        // untouched. This path hides nothing first, so it assumes a full bind already ran with
        // delivery info present.
        if (payloads[0] is String) {
            val payloadTag = payloads[0] as String
            if (payloadTag == "payload_flag_count_down") {
                bindOutMealDate(holder, data)
            }
        }
    }

    /** 按商家订单状态绑定：2 绑定出餐时间，3 按配送方式绑定 */
    private fun bindStatus(holder: BaseViewHolder, data: OrderBasicInfoModel) {
        // Any other status leaves the date group and status text hidden.
        when (data.merchantOrderStatus) {
            2 -> bindOutMealDate(holder, data)
            3 -> bindDeliveryStatus(holder, data)
            else -> {}
        }
    }

    /** 隐藏倒计时、线下支付金额、出餐时间和配送状态文案 */
    private fun hideOrderFields(holder: BaseViewHolder) {
        ViewVisibilityUtils.hide(
            holder.getView(ViewIds.ocdv_out_meal_time),
            holder.getView(ViewIds.grp_offline_pay_price),
            holder.getView(ViewIds.grp_out_meal_date),
            holder.getView(ViewIds.tv_delivery_status_text)
        )
    }

    private fun bindOfflinePay(holder: BaseViewHolder, data: OrderBasicInfoModel) {
        // Status 4 hides the offline amount whatever the payment flag is.
        if (4 == data.merchantOrderStatus) {
            ViewVisibilityUtils.hide(holder.getView(ViewIds.grp_offline_pay_price))
            return
        }
        val onlinePay = data.orderBasicInfo?.isOnlinePay
        // isOnlinePay 1 shows the group only when OrderTextHelper.isDeliveryNeeded accepts the
        // delivery type; 0, null or other values keep it hidden.
        if (onlinePay == 0) {
            ViewVisibilityUtils.hide(holder.getView(ViewIds.grp_offline_pay_price))
        } else if (onlinePay == 1) {
            data.orderDeliveryInfo?.let { deliveryInfo ->
                holder.setGone(
                    ViewIds.grp_offline_pay_price,
                    !OrderTextHelper.isDeliveryNeeded(deliveryInfo.deliveryType)
                )
            }
            // The amount and label are written even when the group ends up gone.
            holder.setText(ViewIds.tv_offline_pay_charge_price, data.orderBasicInfo!!.offLinePayPrice)
            holder.setText(ViewIds.tv_offline_pay_price_label, OrderTextHelper.getOfflineNeedPayText(data.orderDeliveryInfo!!.deliveryType))
        }
    }

    private fun bindDeliveryStatus(holder: BaseViewHolder, data: OrderBasicInfoModel) {
        // Type 2 shows the estimated arrival, type 1 handles the driver case, and other types
        // leave the date group hidden.
        when (data.orderDeliveryInfo!!.deliveryType) {
            2 -> {
                holder.setText(ViewIds.tv_out_meal_date, data.orderDeliveryInfo!!.estimatedArriveTime)
                ViewVisibilityUtils.show(holder.getView(ViewIds.grp_out_meal_date))
            }
            1 -> {
                // Delivery status 2 switches to the driver's in-store time and label. A missing
                // status counts as 0, the same as in the status-text lookup below.
                val isDriverArrived = 2 ==
                        (data.orderDeliveryInfo?.merchantOrderDeliveryStatus ?: 0)
                if (isDriverArrived) {
                    holder.setText(ViewIds.tv_out_meal_date_label, StringResources.driver_arrived_in_store_time_label)
                    holder.setText(ViewIds.tv_out_meal_date, data.orderDeliveryInfo!!.deliveryOnShopTime)
                } else {
                    holder.setText(ViewIds.tv_out_meal_date_label, StringResources.driver_arrives_at_label)
                    holder.setText(ViewIds.tv_out_meal_date, data.orderDeliveryInfo!!.estimatedArriveTime)
                }
                ViewVisibilityUtils.show(holder.getView(ViewIds.grp_out_meal_date))

                val statusText = DriverContactHelper.getDriverStatusText(
                    context,
                    data.orderDeliveryInfo?.merchantOrderDeliveryStatus ?: 0
                )
                holder.setText(ViewIds.tv_delivery_status_text, statusText)
                // The status text view is shown only when the helper returns non-empty text.
                ViewVisibilityUtils.showOrHide(StringUtils.isNotEmpty(statusText), holder.getView(ViewIds.tv_delivery_status_text))
            }
        }
    }

    /** 出餐时间及倒计时 */
    private fun bindOutMealDate(holder: BaseViewHolder, data: OrderBasicInfoModel) {
        holder.setText(ViewIds.tv_out_meal_date, data.orderDeliveryInfo!!.estimatedArriveTime)
        ViewVisibilityUtils.show(holder.getView(ViewIds.grp_out_meal_date))
        // showCountdownSecond 0 loads countdownSecond into the countdown view and shows it, 1
        // hides it, and other values keep its current visibility.
        when (data.showCountdownSecond) {
            0 -> {
                setCountdown(holder, data.countdownSecond)
                ViewVisibilityUtils.show(holder.getView(ViewIds.ocdv_out_meal_time))
            }
            1 -> ViewVisibilityUtils.hide(holder.getView(ViewIds.ocdv_out_meal_time))
            else -> {}
        }
    }

    /** 设置倒计时秒数 */
    private fun setCountdown(holder: BaseViewHolder, countdownSecond: Long) {
        (holder.getView<View>(ViewIds.ocdv_out_meal_time) as OrderCountDownView).setCurrentSecond(countdownSecond)
    }

    companion object
}
