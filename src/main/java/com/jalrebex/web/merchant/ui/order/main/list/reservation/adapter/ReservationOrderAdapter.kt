/*
 * Binds one reservation order per row: convert fills the customer title, amount, dish count,
 * outMealTime and delivery-type icon, shows the tags, then labels the prominent action button.
 * Taps on that button are reported as child clicks for the adapter's child-click listener to
 * handle.
 */
package com.jalrebex.web.merchant.ui.order.main.list.reservation.adapter

import android.widget.TextView
import order.action.OrderTextHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrotix.panda.android.lib.tool.ViewVisibilityUtils
import com.jalrebex.web.merchant.ui.order.main.list.reservation.entity.ReservationOrderItemBean
import app.res2.LayoutIds
import app.res2.StringResources
import app.res2.ViewIds

/**
 * 单订单项适配器
 * 功能：每条数据对应1个独立订单，支持功能按钮点击
 */
class ReservationOrderAdapter : BaseQuickAdapter<ReservationOrderItemBean, BaseViewHolder>(LayoutIds.item_recycler_reservation_order_item) {

    /**
     * Registering the id makes the base adapter forward taps on this button as child-click events
     * that carry the row position.
     */
    init {
        // 添加按钮点击事件
        addChildClickViewIds(ViewIds.tv_prominent_operate_btn)
    }

    override fun convert(holder: BaseViewHolder, item: ReservationOrderItemBean) {

        // confirmStatus 1 and 2 set the title through their bind methods. For any other value the
        // title is set directly here.
        if (item.confirmStatus == 1) {
            bindConfirmReservation(holder,item)
        } else if (item.confirmStatus == 2) {
            bindStartPreparing(holder,item)
        } else {
            holder.setText(ViewIds.tv_order_title,item.orderUser?.customerName?:"")
        }


        // The amount is shown exactly as the item holds it; no formatting is done here.
        holder.setText(ViewIds.tv_order_total_price, item.amount)

        // productNum fills the format argument of order_dish_count.
        holder.setText(ViewIds.tv_order_product_count, context.getString(StringResources.order_dish_count
            , item.productNum))


        // A null orderModule or outMealTime leaves the time blank.
        holder.setText(ViewIds.tv_reservation_time, item.orderModule?.outMealTime?:"")

        // 订单类型的ICON显示
        holder.setImageResource(
            ViewIds.iv_order_delivery_type,
            OrderTextHelper.getDeliveryTypeIcon(item.deliveryType)
        )

        bindTags(holder, item)
        // This runs after the confirmStatus branches and sets the same button, so its text
        // replaces their label; for confirmStatus 1 and 2 the label finally shown comes from
        // OrderTextHelper.
        bindOperateButton(holder, item)
    }

    /**
     * 绑定确认预约列表项
     */
    private fun bindConfirmReservation(holder: BaseViewHolder, item: ReservationOrderItemBean) {
        // Same blank fallback as the default branch when orderUser or customerName is null.
        holder.setText(ViewIds.tv_order_title,item.orderUser?.customerName?:"")
        holder.setText(ViewIds.tv_prominent_operate_btn
            ,StringResources.order_operate_confirm_reservation)
    }

    /**
     * 绑定开始备餐列表项
     */
    private fun bindStartPreparing(holder: BaseViewHolder, item: ReservationOrderItemBean) {
        holder.setText(ViewIds.tv_order_title,item.orderUser?.customerName?:"")
        holder.setText(ViewIds.tv_prominent_operate_btn
            , StringResources.order_operate_start_preparing_reservation)
    }


    /**
     * 绑定订单标签
     */
    private fun bindTags(holder: BaseViewHolder, item: ReservationOrderItemBean) {
        // 预约订单标签
        ViewVisibilityUtils.show(holder.getView(ViewIds.tv_reservation_tag))
        // 拼饭订单标签
        ViewVisibilityUtils.showOrHide(item.isSpell == 1, holder.getView(ViewIds.tv_order_tag_spell_rice))
    }


    /**
     * 绑定「订单操作按钮」
     */
    private fun bindOperateButton(holder: BaseViewHolder, item: ReservationOrderItemBean) {
        // The label depends on merchantOrderStatus, deliveryType and confirmStatus together.
        holder.getView<TextView>(ViewIds.tv_prominent_operate_btn)
            .text = OrderTextHelper.getOperateButtonText(item.merchantOrderStatus, item.deliveryType, item.confirmStatus)
    }

}
