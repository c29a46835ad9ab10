/*
 * Shows each order search result as a list row, coloring the first case-insensitive match of the
 * search keyword in the order number and the customer name. The keyword is fixed when the adapter
 * is built, so a new search needs a new adapter. For each bound row, convert fills the text views,
 * runs order number and customer name through highlightKeyword, and lets bindOperateButton show or
 * hide the action button.
 */
package com.jalrebex.web.merchant.ui.order.search.result.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import app.res2.ColorIds
import app.res2.LayoutIds
import app.res2.StringResources
import app.res2.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrotix.panda.android.lib.tool.StringUtils
import com.ixrotix.panda.android.lib.tool.ViewVisibilityUtils
import com.jalrebex.web.merchant.ui.order.main.container.entity.OrderItemBean
import order.action.OrderTextHelper

/**
 * 订单搜索结果适配器
 *
 * 显示订单编号、顾客名称、创建时间、菜品数量和金额，
 * 使用SpannableString高亮匹配的关键字，
 * 并注册操作按钮的点击事件
 *
 */
class OrderSearchResultAdapter(
    private val keyword: String
) :
    BaseQuickAdapter<OrderItemBean, BaseViewHolder>(LayoutIds.item_recycler_order_search_result) {

    init {
        // Registering the button as a child click view is what routes its taps to the adapter's
        // child click listener; an ID left out of this call gets no such callback.
        addChildClickViewIds(ViewIds.tv_prominent_operate_btn)
    }

    /**
     * 高亮匹配文本
     *
     * @param text 原始文本
     * @return 高亮后的SpannableStringBuilder
     */
    private fun highlightKeyword(text: String?): SpannableStringBuilder {
        if (StringUtils.isEmpty(text)) {
            // Null or empty text gives an empty builder, so the view shows nothing instead of the
            // text "null".
            return SpannableStringBuilder("")
        }
        val spannableStringBuilder = SpannableStringBuilder(text)
        // Only the first match is colored, because indexOf returns a single index: keyword "ab" in
        // "xAbyab" gives start 1 and end 3, so only "Ab" turns blue.
        if (text!!.contains(keyword, ignoreCase = true)) {
            val keywordColorSpan = ForegroundColorSpan(
                ContextCompat.getColor(context, ColorIds.c_056ef7)
            )
            val start = text.indexOf(keyword, ignoreCase = true)
            val end = start + keyword.length
            // An empty keyword gives start 0 and end 0, a zero-length span that colors nothing.
            if (start in 0..end) {
                spannableStringBuilder.setSpan(
                    keywordColorSpan,
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
        }
        return spannableStringBuilder
    }

    /**
     * 配置操作按钮
     *
     * @param holder ViewHolder实例
     * @param item 订单数据
     */
    private fun bindOperateButton(holder: BaseViewHolder, item: OrderItemBean) {
        val operateText = OrderTextHelper.getOperateButtonText(
            item.merchantOrderStatus,
            item.deliveryType,
            item.confirmStatus,
            item.merchantOrderDeliveryStatus
        )
        holder.setText(ViewIds.tv_prominent_operate_btn, operateText)
        // Rows are reused, so the button is shown or hidden on every bind; an empty label from
        // OrderTextHelper hides the button for that order's status combination.
        ViewVisibilityUtils.showOrHide(
            StringUtils.isNotEmpty(operateText),
            holder.getView(ViewIds.tv_prominent_operate_btn)
        )
    }

    override fun convert(holder: BaseViewHolder, item: OrderItemBean) {
        // 订单编号带高亮
        holder.setText(ViewIds.tv_order_sn, highlightKeyword(item.orderSn))
        // 创建时间
        holder.setText(ViewIds.tv_order_create_time, item.createTime)
        // 菜品总数量
        holder.setText(
            ViewIds.tv_order_product_count,
            context.getString(StringResources.order_dish_count, item.goodsTotalCount)
        )
        // 商品总金额
        holder.setText(ViewIds.tv_offline_pay_price, item.totalPrice)
        // 顾客名称带高亮
        holder.setText(ViewIds.tv_order_customer_name, highlightKeyword(item.consigneeName))
        // 操作按钮
        bindOperateButton(holder, item)
    }
}
