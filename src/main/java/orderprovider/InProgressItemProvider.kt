/*
 * convert fills the whole row from the OrderItemBean, and OrderTextHelper supplies the icon and
 * labels for the item's deliveryType. Which groups show depends on deliveryType, isOnlinePay and
 * isSpell. Both convert overloads end in bindCountdown, so a full bind and a payload bind set the
 * countdown the same way.
 */
package orderprovider

import app.res2.LayoutIds
import app.res2.StringResources
import app.res2.ViewIds
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrotix.panda.android.lib.tool.ViewVisibilityUtils
import com.jalrebex.web.merchant.ui.order.main.container.entity.OrderItemBean
import com.jalrebex.web.merchant.widget.view.OrderCountDownView
import order.action.OrderTextHelper

/**
 * An order being prepared (InProgressOrderAdapter, item type 2): the pick-up code, the dishes,
 * the preparation countdown and the "ready" button. The list's one-second tick rebinds only the
 * countdown, through the payload "payload_prepare_meal_count_down".
 */
class InProgressItemProvider : BaseItemProvider<OrderItemBean>() {
    override val itemViewType = 2
    override val layoutId = LayoutIds.item_recycler_inprogress_order

    override fun convert(helper: BaseViewHolder, item: OrderItemBean) {
        helper.setText(ViewIds.tv_order_abbreviation, item.orderPickUpCode)
        helper.setImageResource(ViewIds.iv_order_delivery_type, OrderTextHelper.getDeliveryTypeIcon(item.deliveryType))
        helper.setText(
            ViewIds.tv_order_product_count,
            context.getString(StringResources.order_dish_count, item.goodsTotalCount)
        )
        // Address and distance only for the merchant's own delivery (type 0), as in the other lists.
        helper.setText(ViewIds.tv_customer_address, item.consigneeFullAddress)
        helper.setText(ViewIds.tv_delivery_distance, item.distance)
        // Only deliveryType 0 shows the address group; any other type hides it.
        helper.setGone(ViewIds.grp_customer_address_info, item.deliveryType != 0)
        helper.setGone(ViewIds.grp_offline_pay_price, item.isOnlinePay != 1)
        helper.setText(ViewIds.tv_offline_pay_price, item.offLinePayPrice)
        helper.setText(ViewIds.tv_offline_pay_label, OrderTextHelper.getOfflineNeedPayText(item.deliveryType))
        helper.setText(ViewIds.tv_driver_arrive_label, OrderTextHelper.getArrivalLabel(item.deliveryType))
        helper.setText(ViewIds.tv_driver_arrive_time, item.estimatedArriveTime)
        // This is the opposite of the address group: it is hidden for type 0 and shown otherwise,
        // so exactly one of the two groups is visible. For example, type 0 shows the address and
        // hides the arrival time.
        helper.setGone(ViewIds.grp_driver_arrive_time, item.deliveryType == 0)
        // Set to empty on every bind, so a recycled holder keeps no text from the row it showed
        // before.
        helper.setText(ViewIds.tv_operate_left_desc, "")
        helper.setText(
            ViewIds.tv_prominent_operate_btn,
            OrderTextHelper.getOperateButtonText(item.merchantOrderStatus, item.deliveryType, item.confirmStatus)
        )
        // The reservation tag is always hidden in this list.
        helper.setGone(ViewIds.tv_reservation_tag, true)
        // The spell-rice tag shows only when isSpell is 1.
        helper.setGone(ViewIds.tv_order_tag_spell_rice, item.isSpell != 1)
        bindCountdown(helper, item)
    }

    override fun convert(helper: BaseViewHolder, item: OrderItemBean, payloads: List<Any>) {
        // When a payload list does not contain this string, this bind leaves the row unchanged.
        if (payloads.contains("payload_prepare_meal_count_down")) {
            bindCountdown(helper, item)
        }
    }

    /** showCountdownSecond 0 shows the countdown; at 0 seconds it shows the overtime text. */
    private fun bindCountdown(helper: BaseViewHolder, item: OrderItemBean) {
        val countDownView = helper.getView<OrderCountDownView>(ViewIds.ocdv_out_meal_time)
        ViewVisibilityUtils.showOrHide(item.showCountdownSecond == 0, countDownView)
        // The second is set even while the view is hidden, so it shows the current value when it
        // appears again.
        countDownView.setCurrentSecond(item.countdownSecond.toLong())
    }
}
