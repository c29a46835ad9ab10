/*
 * Binds one ready-for-pickup order row in a multi-type RecyclerView adapter, filling in the pickup
 * code, delivery icon, item count, button text and tags from an OrderItemBean. convert sets the
 * plain fields itself and hands the delivery-dependent parts to private binders that branch on
 * deliveryType, merchantOrderDeliveryStatus, isOnlinePay and isSpell. Because holders are
 * recycled, each binder sets a group's visibility in both directions instead of relying on layout
 * defaults. Label and icon choices come from OrderTextHelper and DriverContactHelper.
 */
package app.order.adapter

import android.view.View
import android.widget.TextView
import app.res2.LayoutIds
import app.res2.StringResources
import app.res2.ViewIds
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrotix.panda.android.lib.tool.StringUtils
import com.ixrotix.panda.android.lib.tool.ViewVisibilityUtils
import com.jalrebex.web.merchant.ui.order.main.container.entity.OrderItemBean
import order.action.DriverContactHelper
import order.action.OrderTextHelper

class OrderItemProvider : BaseItemProvider<OrderItemBean>() {
    /**
     * The multi-type adapter matches each item's type against this value, 3, to pick this provider
     * and its layout.
     */
    override val itemViewType = 3
    override val layoutId = LayoutIds.item_recycler_ready_order_pickup

    override fun convert(holder: BaseViewHolder, data: OrderItemBean) {
        // Main order information
        holder.setText(ViewIds.tv_order_abbreviation, data.orderPickUpCode)
        
        holder.setImageResource(
            ViewIds.iv_order_delivery_type,
            OrderTextHelper.getDeliveryTypeIcon(data.deliveryType)
        )
        
        // order_dish_count is a format string that is filled with goodsTotalCount.
        holder.setText(
            ViewIds.tv_order_product_count,
            context.getString(StringResources.order_dish_count, data.goodsTotalCount)
        )
        
        bindDriverArrival(holder, data)
        bindAddress(holder, data)
        
        holder.setText(
            ViewIds.tv_prominent_operate_btn,
            OrderTextHelper.getOperateButtonText(
                data.merchantOrderStatus,
                data.deliveryType,
                merchantOrderDeliveryStatus = data.merchantOrderDeliveryStatus
            )
        )
        
        bindTags(holder, data)
        bindOfflinePay(holder, data)
    }

    private fun bindAddress(holder: BaseViewHolder, data: OrderItemBean) {
        // Delivery type 0 shows the customer's address and distance; every other type hides the
        // whole address group.
        if (data.deliveryType == 0) {
            holder.setText(ViewIds.tv_customer_address, data.consigneeFullAddress)
            holder.setText(ViewIds.tv_delivery_distance, data.distance)
            holder.setVisible(ViewIds.grp_customer_address_info, true)
        } else {
            holder.setGone(ViewIds.grp_customer_address_info, true)
        }
    }

    private fun bindOfflinePay(holder: BaseViewHolder, data: OrderItemBean) {
        // A value of 0 hides the offline-pay group, and 1 shows it only when canOperate allows the
        // delivery type; any other value leaves the group as the recycled row last set it.
        when (data.isOnlinePay) {
            0 -> {
                holder.setGone(ViewIds.grp_offline_pay_price, true)
            }

            1 -> {
                holder.setGone(
                    ViewIds.grp_offline_pay_price,
                    !OrderTextHelper.canOperate(data.deliveryType)
                )
                holder.setText(ViewIds.tv_offline_pay_price, data.offLinePayPrice)
                holder.setText(
                    ViewIds.tv_offline_pay_label,
                    OrderTextHelper.getOfflineNeedPayText(data.deliveryType)
                )
            }
        }
    }

    private fun bindDriverArrival(holder: BaseViewHolder, data: OrderItemBean) {
        // There are three cases: type 0 hides both the arrival time and the driver tips, type 2
        // shows the estimated arrival with a type-specific label, and any other type shows the
        // driver status tips plus an arrival time.
        when (data.deliveryType) {
            0 -> {
                holder.setGone(ViewIds.grp_driver_arrive_time, true)
                holder.setGone(ViewIds.tv_operate_left_desc, true)
            }

            2 -> {
                holder.setText(
                    ViewIds.tv_driver_arrive_label,
                    OrderTextHelper.getArrivalLabel(data.deliveryType)
                )
                holder.setText(ViewIds.tv_driver_arrive_time, data.estimatedArriveTime)
                holder.setVisible(ViewIds.grp_driver_arrive_time, true)
                holder.setGone(ViewIds.tv_operate_left_desc, true)
            }

            else -> {
                val helpSignature = DriverContactHelper.getDriverStatusText(
                    context,
                    data.merchantOrderDeliveryStatus
                )
                
                val operateTips = holder.getView<TextView>(ViewIds.tv_operate_left_desc)
                operateTips.text = helpSignature
                // The tip view is hidden whenever DriverContactHelper returns an empty string.
                ViewVisibilityUtils.showOrHide(StringUtils.isNotEmpty(helpSignature), operateTips)
                
                // Delivery status 2 switches the row to the driver's in-store time with its fixed
                // label; any other status shows the estimated arrival, just as type 2 does.
                if (data.merchantOrderDeliveryStatus == 2) {
                    holder.setText(
                        ViewIds.tv_driver_arrive_label,
                        StringResources.driver_arrived_in_store_time_label
                    )
                    holder.setText(ViewIds.tv_driver_arrive_time, data.deliveryOnShopTime)
                    holder.setVisible(ViewIds.grp_driver_arrive_time, true)
                } else {
                    holder.setText(
                        ViewIds.tv_driver_arrive_label,
                        OrderTextHelper.getArrivalLabel(data.deliveryType)
                    )
                    holder.setText(ViewIds.tv_driver_arrive_time, data.estimatedArriveTime)
                    holder.setVisible(ViewIds.grp_driver_arrive_time, true)
                }
            }
        }
    }

    private fun bindTags(holder: BaseViewHolder, data: OrderItemBean) {
        val showOrHide = false
        ViewVisibilityUtils.showOrHide(showOrHide, holder.getView<View>(ViewIds.tv_reservation_tag))

        // The spell-rice tag is shown only when isSpell is exactly 1.
        val tvSpellRiceTag = holder.getView<View>(ViewIds.tv_order_tag_spell_rice)
        ViewVisibilityUtils.showOrHide(data.isSpell == 1, tvSpellRiceTag)
    }
}
