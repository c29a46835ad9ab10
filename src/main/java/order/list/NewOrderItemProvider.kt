/*
 * Binds one OrderItemBean to the new-order row layout for a multi-type list adapter, registered
 * under view type 1. convert fills the fixed texts and the button label, then three helpers toggle
 * the address group, the offline-pay group and the two tags. OrderTextHelper decides the icons and
 * labels, and which conditions show a view.
 */
package order.list

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrotix.panda.android.lib.tool.ViewVisibilityUtils
import com.jalrebex.web.merchant.ui.order.main.container.entity.OrderItemBean
import app.res2.LayoutIds
import app.res2.StringResources
import app.res2.ViewIds
import order.action.OrderTextHelper

/**
 * 新订单Item View
 */
class NewOrderItemProvider : BaseItemProvider<OrderItemBean>() {
    override val layoutId: Int = LayoutIds.item_recycler_new_order

    override val itemViewType: Int = 1

    override fun convert(helper: BaseViewHolder, orderItemBean: OrderItemBean) {

        helper.setText(ViewIds.tv_customer_name, orderItemBean.consigneeName)
        // 填入时间
        helper.setText(ViewIds.tv_order_date, orderItemBean.createTime)
        helper.setImageResource(
            ViewIds.iv_order_delivery_type,
            OrderTextHelper.getDeliveryTypeIcon(orderItemBean.deliveryType)
        )
        // goodsTotalCount is the format argument of the count string resource; the total line
        // after it joins the title, a colon and totalPrice as given, e.g. "25.00" gives the title
        // followed by ":25.00".
        helper.setText(
            ViewIds.tv_order_product_count,
            context.getString(StringResources.order_dish_count, orderItemBean.goodsTotalCount)
        )
        //总计
        helper.setText(
            ViewIds.tv_order_total_price,
            context.getString(StringResources.order_history_total_title) + ":" + orderItemBean.totalPrice
        )

        bindDeliveryAddress(helper, orderItemBean)

        //操作按钮
        helper.setText(
            ViewIds.tv_prominent_operate_btn, OrderTextHelper.getOperateButtonText(
                orderItemBean.merchantOrderStatus,
                orderItemBean.deliveryType,
                orderItemBean.confirmStatus
            )
        )

        // 线下付款信息处理
        bindOnlinePay(helper, orderItemBean)

        // "预约"和"拼饭"标签处理
        bindTagViews(helper, orderItemBean)
    }

    private fun bindDeliveryAddress(helper: BaseViewHolder, bean: OrderItemBean) {
        // Only delivery type 0 shows the address and distance; every other type hides the whole
        // group, so a row recycled from a type-0 order keeps no stale address.
        if (bean.deliveryType == 0) {
            helper.setText(ViewIds.tv_customer_address, bean.consigneeFullAddress)
            helper.setText(ViewIds.tv_delivery_distance, bean.distance)
            helper.setVisible(ViewIds.grp_customer_address_info, true)
        } else {
            helper.setGone(ViewIds.grp_customer_address_info, true)
        }
    }

    private fun bindOnlinePay(helper: BaseViewHolder, bean: OrderItemBean) {
        // Value 0 hides the offline-pay group, and 1 shows it only when OrderTextHelper.canOperate
        // accepts the delivery type; any other value leaves the group as the recycled row last set
        // it.
        when (bean.isOnlinePay) {
            0 -> {
                helper.setGone(ViewIds.grp_offline_pay_price, true)
            }

            1 -> {
                helper.setGone(
                    ViewIds.grp_offline_pay_price, !OrderTextHelper.canOperate(bean.deliveryType)
                )
                // The price and label are filled even when the line above has hidden the group.
                helper.setText(ViewIds.tv_offline_pay_price, bean.offLinePayPrice)
                helper.setText(
                    ViewIds.tv_offline_pay_label,
                    OrderTextHelper.getOfflineNeedPayText(bean.deliveryType)
                )
            }
        }
    }

    private fun bindTagViews(helper: BaseViewHolder, bean: OrderItemBean) {
        // Both tags are shown or hidden on every bind, so a recycled row never keeps a tag from an
        // earlier order; the reservation tag follows confirmStatus, and the spell tag shows only
        // when isSpell is exactly 1.
        ViewVisibilityUtils.showOrHide(
            OrderTextHelper.isDeliveryNeeded(bean.confirmStatus),
            helper.getView(ViewIds.tv_reservation_tag)
        )
        ViewVisibilityUtils.showOrHide(
            bean.isSpell == 1,
            helper.getView(ViewIds.tv_order_tag_spell_rice)
        )
    }
}
