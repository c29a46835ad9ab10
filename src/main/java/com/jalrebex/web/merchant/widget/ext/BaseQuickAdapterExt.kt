package com.jalrebex.web.merchant.widget.ext

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * @Description: Adapter 所展示的数据都是 header+data，
 *               而 adapter 的 data 只有数据，所以刷新的位置 = index + headerLayoutCount
 */
fun <T> BaseQuickAdapter<T, BaseViewHolder>.notifyItemChangedWithHeader(index: Int) {
    // With one header, data index 2 refreshes adapter position 3.
    notifyItemChanged(index + headerLayoutCount)
}
