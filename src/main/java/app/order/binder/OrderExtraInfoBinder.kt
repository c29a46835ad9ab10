/*
 * Binds the extra-info row of an order detail: order number, delivery type text through
 * OrderTextHelper, creation time and, when present, the arrival time. Nothing is bound unless both
 * basic and delivery info are set.
 */
package app.order.binder

import android.widget.TextView
import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrotix.panda.android.lib.tool.StringUtils
import com.jalrebex.web.merchant.ui.order.main.detail.entity.model.OrderExtraInfoModel
import app.res2.LayoutIds
import app.res2.ViewIds
import order.action.OrderTextHelper

 class OrderExtraInfoBinder : QuickItemBinder<OrderExtraInfoModel>() {

    override fun getLayoutId(): Int = LayoutIds.item_recycler_order_detail_extra_info

    override fun convert(holder: BaseViewHolder, data: OrderExtraInfoModel) {
        if (data.orderBasicInfo == null || data.orderDeliveryInfo == null) {
            return
        }
        holder.setText(ViewIds.tv_order_sn, data.orderBasicInfo!!.orderSn)
        OrderTextHelper.bindDeliveryType(
            data.orderDeliveryInfo!!.deliveryType,
            holder.getView(ViewIds.tv_order_delivery_type) as TextView
        )
        holder.setText(ViewIds.tv_order_create_time, data.orderBasicInfo!!.createTime)
        bindArrivedTime(holder, data)

    }

    private fun bindArrivedTime(holder: BaseViewHolder, data: OrderExtraInfoModel) {
        // The arrival time group shows only for merchant order status 4 with a non-empty arrival
        // time. Otherwise it is set gone, so a recycled row never keeps an old value visible.
        if (data.merchantOrderStatus == 4 && StringUtils.isNotEmpty(data.orderDeliveryInfo!!.orderArrivedTime)) {
            holder.setText(ViewIds.tv_order_arrived_time, data.orderDeliveryInfo!!.orderArrivedTime)
            holder.setVisible(ViewIds.grp_order_arrived_time, true)
        } else {
            holder.setGone(ViewIds.grp_order_arrived_time, true)
        }

    }
}
