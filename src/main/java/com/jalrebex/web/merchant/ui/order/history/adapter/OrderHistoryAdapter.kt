/*
 * Fills one order-history row per OrderItemBean. It sets the order number with a "#" prefix, shows
 * or hides a tag from isSpell, sets the delivery method through OrderTextHelper, and writes the
 * goods count, creation time and total price as text.
 */
package com.jalrebex.web.merchant.ui.order.history.adapter

import android.widget.TextView
import app.res2.LayoutIds
import app.res2.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrotix.panda.android.lib.tool.ViewVisibilityUtils
import com.jalrebex.web.merchant.ui.order.main.container.entity.OrderItemBean
import order.action.OrderTextHelper

class OrderHistoryAdapter: BaseQuickAdapter<OrderItemBean, BaseViewHolder>(LayoutIds.item_recycler_order_history) {
    override fun convert(holder: BaseViewHolder, item: OrderItemBean) {
        holder.setText(ViewIds.tv_order_abbreviation, "#${item.orderSn}")
        bindSpellRiceTag(holder, item)
      OrderTextHelper.bindDeliveryType(item.deliveryType, holder.getView<TextView>(ViewIds.tv_order_delivery_method))
        // The count is converted with toString, so it is shown as a plain number.
        holder.setText(ViewIds.tv_order_items, item.goodsTotalCount.toString())
        holder.setText(ViewIds.tv_order_acceptance_time, item.createTime)
        holder.setText(ViewIds.tv_order_total, item.totalPrice)
    }

    /**
     * 拼饭标记绑定
     */
    private fun bindSpellRiceTag(holder: BaseViewHolder, bean: OrderItemBean) {
        // The tag is visible only when isSpell equals 1; any other value hides it.
        ViewVisibilityUtils.showOrHide(bean.isSpell == 1, holder.getView(ViewIds.tv_order_tag_spell_rice))
    }

}
