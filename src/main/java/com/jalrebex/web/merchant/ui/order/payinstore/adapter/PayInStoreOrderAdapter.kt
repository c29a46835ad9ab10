/*
 * Binds each pay-in-store order into a list row showing its order number, creation time, bill
 * amount and status text. The apply-refund view is registered for child clicks, so the host
 * handles refund taps through the adapter's child click listener, and that view is shown only for
 * items whose isCanRefund is true.
 */
package com.jalrebex.web.merchant.ui.order.payinstore.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrotix.panda.android.lib.tool.ViewVisibilityUtils
import com.jalrebex.web.merchant.ui.order.payinstore.entity.PayInStoreOrderItemBean
import app.res2.LayoutIds
import app.res2.ViewIds

/**
 * 到店支付订单列表适配器。
 */
class PayInStoreOrderAdapter : BaseQuickAdapter<PayInStoreOrderItemBean, BaseViewHolder>(
    LayoutIds.item_recycler_pay_in_store_order
) {
    init {
        addChildClickViewIds(ViewIds.tv_pay_in_store_apply_refund)
    }

    override fun convert(holder: BaseViewHolder, item: PayInStoreOrderItemBean) {
        holder.setText(ViewIds.tv_pay_in_store_order_sn, item.orderSn)
            .setText(ViewIds.tv_pay_in_store_order_time, item.orderCreateTime)
            .setText(ViewIds.tv_pay_in_store_bill_amount, item.billAmount)
            .setText(ViewIds.tv_pay_in_store_order_status, item.orderStatusText)
        // Rows are reused, so the refund view's enabled state and full opacity are reset on every
        // bind.
        val applyRefundText = holder.getView<View>(ViewIds.tv_pay_in_store_apply_refund).apply {
            isEnabled = true
            alpha = 1f
        }
        ViewVisibilityUtils.showOrHide(
            item.isCanRefund,
            applyRefundText
        )
    }
}
