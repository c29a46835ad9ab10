/*
 * Maps numeric order fields to display text, icons and enable flags for order items and their
 * action button. Strings come from the application context returned by AppContext.
 * getOperateButtonText picks a string resource by status, delivery type and confirm status, and
 * delegates the third-party delivery label to DriverContactHelper. bindDeliveryType reuses
 * getDeliveryTypeIcon, so the icon and the text for a delivery type are chosen from the same code
 * values. Unknown codes in these switches fall back to an empty string or to the merchant-delivery
 * variant.
 */
package order.action

import android.widget.TextView
import app.globalconfig.GlobalConfig
import app.res2.DrawableIds
import app.res2.StringResources
import com.ixrotix.panda.android.lib.tool.DensityUtils
import app.context.AppContext

class OrderTextHelper {
    companion object {
        fun getOfflineNeedPayText(deliveryType: Int): String {
            val context = AppContext.get()
            // Only deliveryType 1 names the driver as the one who pays. Every other value,
            // including unknown ones, names the customer.
            return if (deliveryType == 1) {
                context.getString(StringResources.order_offline_driver_need_pay)
            } else {
                context.getString(StringResources.order_offline_customer_need_pay)
            }
        }

        fun getArrivalLabel(mealMode: Int): String {
            // 0 serves as a no-resource marker and is turned into an empty string below instead of
            // being passed to getString.
            val labelRes = when (mealMode) {
                0 -> StringResources.merchant_have_to_finish_at_label
                1 -> StringResources.driver_arrives_at_label
                2 -> StringResources.customer_arrives_at_label
                else -> 0
            }
            return if (labelRes == 0) "" else AppContext.get().getString(labelRes)
        }

        fun getDeliveryTypeIcon(deliveryType: Int): Int {
            // Any type other than 1 or 2, including 0, gets the merchant icon.
            return when (deliveryType) {
                2 -> DrawableIds.ic_order_delivery_type_cusotmer
                1 -> DrawableIds.ic_order_delivery_type_panda
                else -> DrawableIds.ic_order_delivery_type_merchant
            }
        }

        /**
         * Example: status 3, deliveryType 1, merchantOrderDeliveryStatus 0 gives the urge-driver
         * label. An unmatched combination returns "".
         */
        fun getOperateButtonText(
            currentOrderStatus: Int,
            deliveryType: Int,
            confirmStatus: Int = 0,
            merchantOrderDeliveryStatus: Int = 0,
        ): String {
            val context = AppContext.get()
            // Status 1 with confirmStatus 2 gives the start-preparing-reservation label, the same
            // text as status 7 with confirmStatus 2. Status 1 with any other confirmStatus gives
            // the accept label.
            val operateBtnTextRes: Int = when {
                currentOrderStatus == 1 -> {
                    if (confirmStatus == 2) {
                        StringResources.order_operate_start_preparing_reservation
                    } else {
                        StringResources.order_operate_accept
                    }
                }

                currentOrderStatus == 2 -> StringResources.order_operate_ready
                currentOrderStatus == 3 -> {
                    when (deliveryType) {
                        0 -> StringResources.order_operate_delivered
                        // For third-party delivery, the label comes from DriverContactHelper, so
                        // only merchantOrderDeliveryStatus 0 shows the urge label.
                        1 -> DriverContactHelper.getDriverActionLabel(
                            merchantOrderDeliveryStatus
                        )

                        2 -> StringResources.order_operate_picked_up
                        else -> 0
                    }
                }

                currentOrderStatus == 7 -> {
                    when (confirmStatus) {
                        1 ->
                            StringResources.order_operate_confirm_reservation
                        2 ->
                            StringResources.order_operate_start_preparing_reservation
                        else -> 0
                    }
                }

                else -> 0
            }

            return if (operateBtnTextRes == 0) "" else context.getString(operateBtnTextRes)
        }

        fun canOperate(currentOrderStatus: Int): Boolean {
            // Only status 1 depends on global config, and it is disabled while the offline pay
            // module is shown. Every other status is operable, even ones that getOperateButtonText
            // has no label for.
            return if (currentOrderStatus == 1) {
                !GlobalConfig.instance.isOfflinePayModuleShown()
            } else {
                true
            }
        }

        fun isDeliveryNeeded(merchantDeliveryType: Int): Boolean {
            // Any nonzero code, including a negative one, counts as needing delivery.
            return merchantDeliveryType != 0
        }

        fun bindDeliveryType(deliveryType: Int, textView: TextView) {
            // 设置左边图标
            val drawableRes = getDeliveryTypeIcon(deliveryType)
            val context = AppContext.get()

            val text = when (deliveryType) {
                2 -> context.getString(StringResources.order_delivery_type_pick_up)
                1 -> context.getString(StringResources.order_delivery_type_panda_delivery)
                else -> context.getString(StringResources.order_delivery_type_merchant_delivery)
            }

            // The icon is set on the left only. The 4dp gap is converted to pixels for the current
            // screen density.
            textView.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0)
            textView.compoundDrawablePadding = DensityUtils.dpToPx(4f)
            textView.text = text
        }
    }
}
