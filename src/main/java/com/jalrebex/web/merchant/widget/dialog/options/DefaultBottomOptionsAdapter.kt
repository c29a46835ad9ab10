/*
 * Binds each option string to the tv_option_content text of one bottom-dialog option row, with one
 * row per string.
 */
package com.jalrebex.web.merchant.widget.dialog.options

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import app.res2.LayoutIds
import app.res2.ViewIds

class DefaultBottomOptionsAdapter : BaseQuickAdapter<String, BaseViewHolder>(LayoutIds.item_recycler_bottom_dialog_option) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(ViewIds.tv_option_content, item)
    }

}
