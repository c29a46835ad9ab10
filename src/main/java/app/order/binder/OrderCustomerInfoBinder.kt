/*
 * Binds the customer-info row of an order detail list: name, delivery address, combined remark,
 * allergens, offline payment and reservation time. Each bind first hides the address, offline pay,
 * note and allergen groups so a recycled row starts clean. It stops there unless customer,
 * delivery and basic info are all present, and the helpers then read those values with !! under
 * that guarantee. The helpers run in a fixed order, and each sets the visibility of its own views.
 */
package app.order.binder

import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrotix.panda.android.lib.tool.StringUtils
import com.ixrotix.panda.android.lib.tool.ViewVisibilityUtils
import com.jalrebex.web.merchant.ui.order.main.detail.entity.model.OrderCustomerInfoModel
import app.res2.LayoutIds
import app.res2.StringResources
import app.res2.ViewIds
import order.action.OrderTextHelper

 class OrderCustomerInfoBinder : QuickItemBinder<OrderCustomerInfoModel>() {

    private fun bindRemark(holder: BaseViewHolder, data: OrderCustomerInfoModel) {
        // A null remark becomes empty, and a non-empty tableware remark is prepended with ". ".
        // For example, "No cutlery" and "Spicy" give "No cutlery. Spicy", while an empty remark
        // gives "No cutlery. ".
        var remark = data.orderBasicInfo!!.remark
        if (remark == null) {
            remark = ""
        }
        if (StringUtils.isNotEmpty(data.orderBasicInfo!!.tablewareRemark)) {
            remark = data.orderBasicInfo!!.tablewareRemark + ". " + remark
        }
        holder.setText(ViewIds.tv_order_note, remark)
        // The note group is gone only when both remarks are empty.
        holder.setGone(ViewIds.grp_order_note, StringUtils.isEmpty(remark))
    }

    override fun getLayoutId(): Int = LayoutIds.item_recycler_order_detail_customer_info

    override fun convert(holder: BaseViewHolder, data: OrderCustomerInfoModel) {
        hideCustomerFields(holder)
        if (data.orderCustomerInfo == null || data.orderDeliveryInfo == null || data.orderBasicInfo == null) {
            return
        }

        bindCustomerInfo(holder, data)
        bindRemark(holder, data)
        bindAllergen(holder, data)
        bindOfflinePay(holder, data)
        bindReservationTime(holder, data)
    }

    private fun hideCustomerFields(holder: BaseViewHolder) {
        ViewVisibilityUtils.hide(
            holder.getView(ViewIds.grp_customer_address_info),
            holder.getView(ViewIds.grp_offline_pay_price),
            holder.getView(ViewIds.grp_order_note),
            holder.getView(ViewIds.grp_order_allergen)
        )
    }

    private fun bindCustomerInfo(holder: BaseViewHolder, data: OrderCustomerInfoModel) {
        holder.setText(ViewIds.tv_customer_name, data.orderCustomerInfo!!.userNike)

        // Status 4 hides the address group, its remark and the call icon, whatever the delivery
        // type.
        if (data.merchantOrderStatus == 4) {
            holder.setGone(ViewIds.grp_customer_address_info, true)
            holder.setGone(ViewIds.tv_customer_address_remark, true)
            holder.setGone(ViewIds.iv_call_customer, true)
            return
        }

        // Only delivery type 0 shows an address. A non-empty house number is prefixed, so "12" and
        // "Main St" show "12, Main St".
        if (data.orderDeliveryInfo!!.deliveryType == 0) {
            val housePrefix = if (StringUtils.isNotEmpty(data.orderCustomerInfo!!.addHouseNum))
                data.orderCustomerInfo!!.addHouseNum + ", "
            else ""
            holder.setText(ViewIds.tv_customer_address, housePrefix + data.orderCustomerInfo!!.customerAddress)
            holder.setText(ViewIds.tv_customer_distance, data.orderCustomerInfo!!.distance)
            holder.setVisible(ViewIds.grp_customer_address_info, true)

            // The address remark gets the localized note label and ": " in front, and it is hidden
            // when empty.
            if (StringUtils.isNotEmpty(data.orderCustomerInfo!!.addressRemark)) {
                holder.setText(
                    ViewIds.tv_customer_address_remark,
                    context.getString(StringResources.order_note_capital_label) + ": " + data.orderCustomerInfo!!.addressRemark
                )
                holder.setVisible(ViewIds.tv_customer_address_remark, true)
            } else {
                holder.setGone(ViewIds.tv_customer_address_remark, true)
            }
        } else {
            // For other delivery types the address and its remark are hidden.
            holder.setGone(ViewIds.grp_customer_address_info, true)
            holder.setGone(ViewIds.tv_customer_address_remark, true)
        }
    }

    private fun bindAllergen(holder: BaseViewHolder, data: OrderCustomerInfoModel) {
        val allergen = data.orderBasicInfo!!.allergenStr
        // Empty allergen text hides the whole allergen group, and the legal tip is shown only when
        // it also has text.
        if (StringUtils.isEmpty(allergen)) {
            holder.setGone(ViewIds.grp_order_allergen, true)
            return
        }
        holder.setText(ViewIds.tv_order_allergen, allergen)
        val legalTip = data.orderBasicInfo!!.allergenTipStr
        if (StringUtils.isNotEmpty(legalTip)) {
            holder.setText(ViewIds.tv_order_allergen_legal_tip, legalTip)
            holder.setVisible(ViewIds.tv_order_allergen_legal_tip, true)
        } else {
            holder.setGone(ViewIds.tv_order_allergen_legal_tip, true)
        }
        holder.setVisible(ViewIds.grp_order_allergen, true)
    }

    private fun bindOfflinePay(holder: BaseViewHolder, data: OrderCustomerInfoModel) {
        // Offline payment is shown only for merchant order status 1. isOnlinePay 1 then shows it
        // when the delivery type needs delivery, while 0, null or other values keep it hidden.
        if (data.merchantOrderStatus != 1) {
            ViewVisibilityUtils.hide(holder.getView(ViewIds.grp_offline_pay_price))
            return
        }
        val onlinePay = data.orderBasicInfo?.isOnlinePay
        if (onlinePay == 0) {
            ViewVisibilityUtils.hide(holder.getView(ViewIds.grp_offline_pay_price))
        } else if (onlinePay == 1) {
            data.orderDeliveryInfo?.let { orderDeliveryInfo ->
                holder.setGone(
                    ViewIds.grp_offline_pay_price,
                    !OrderTextHelper.isDeliveryNeeded(orderDeliveryInfo.deliveryType)
                )
            }
            // The amount and label are written even if the group is gone.
            holder.setText(ViewIds.tv_offline_pay_charge_price, data.orderBasicInfo!!.offLinePayPrice)
            holder.setText(ViewIds.tv_offline_pay_price_label, OrderTextHelper.getOfflineNeedPayText(data.orderDeliveryInfo!!.deliveryType))
        }
    }

    private fun bindReservationTime(holder: BaseViewHolder, data: OrderCustomerInfoModel) {
        // confirmStatus 0 hides the reservation time, and any other value shows outMealTime. This
        // group isn't in hideCustomerFields, so it is set here on every full bind.
        if (data.orderBasicInfo!!.confirmStatus == 0) {
            holder.setGone(ViewIds.grp_reservation_time, true)
        } else {
            holder.setText(ViewIds.tv_order_reservation_time, data.orderBasicInfo!!.outMealTime)
            holder.setVisible(ViewIds.grp_reservation_time, true)
        }
    }
}
