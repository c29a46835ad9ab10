/*
 * Binds marquee message items into BaseQuickAdapter rows, setting each item's title and summary on
 * the row's two text views.
 */
package com.jalrebex.web.merchant.ui.order.main.container.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.res2.LayoutIds
import app.res2.ViewIds
import com.jalrebex.web.merchant.ui.home.common.entity.MessageMarqueeItemBean

/**
 * 描述：消息滚动跑马灯
 */
class MessageMarqueeAdapter :
    BaseQuickAdapter<MessageMarqueeItemBean, BaseViewHolder>(LayoutIds.layout_message_marquee) {

    init {
        // Registers the view-now button for child clicks, so taps on it reach the adapter's child
        // click listener.
        addChildClickViewIds(ViewIds.tv_marquee_view_now)
    }

    override fun convert(holder: BaseViewHolder, item: MessageMarqueeItemBean) {
        holder.run {
            setText(ViewIds.tv_marquee_title, item.title)
            setText(ViewIds.tv_marquee_summary, item.summary)
        }
    }
}
