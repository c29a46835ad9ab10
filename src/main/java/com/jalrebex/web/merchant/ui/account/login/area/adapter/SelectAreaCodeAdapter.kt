/*
 * Renders each area-code row with its country name, "+"-prefixed code and a letter header. The
 * header is shown only when a row's firstPy differs from the row before it. convert fills the
 * texts and then calls showFirstLetter, which looks up the previous item by adapter position. The
 * result is one header per run of adjacent items sharing firstPy. getViewTop gives a bound row's
 * top offset.
 */
package com.jalrebex.web.merchant.ui.account.login.area.adapter

import android.view.View
import app.res2.LayoutIds
import app.res2.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalrebex.web.merchant.common.manager.area.entity.CountryAreaCodeModel

class SelectAreaCodeAdapter : BaseQuickAdapter<CountryAreaCodeModel, BaseViewHolder>(LayoutIds.item_recycler_select_area_code) {

    /**
     * The header's visibility has to be set on both paths, because recycled holders keep the state
     * left by the row they last showed.
     */
    private fun showFirstLetter(helper: BaseViewHolder, item: CountryAreaCodeModel) {
        val position = helper.adapterPosition

        if (position == 0) {
            helper.setVisible(ViewIds.tv_first_letter, true)
        } else {
            // Example: for firstPy values A, A, B, rows 0 and 2 show the header and row 1 hides
            // it.
            val lastItem = getItem(position - 1)
            if (lastItem.firstPy == item.firstPy) {
                // setGone removes the header's space too, so rows inside a group stay compact.
                helper.setGone(ViewIds.tv_first_letter, true)
            } else {
                helper.setVisible(ViewIds.tv_first_letter, true)
            }
        }
    }

    /**
     * Returns 0 when no holder is bound at that position, so 0 can mean either off-screen or at
     * the very top.
     */
    fun getViewTop(index: Int): Int {
        val view = getViewByPosition(index, ViewIds.cl_select_area_code)
        return if (view == null) {
            0
        } else {
            view.top
        }
    }

    override fun convert(holder: BaseViewHolder, item: CountryAreaCodeModel) {
        holder.setText(ViewIds.tv_first_letter, item.firstPy)
        holder.setText(ViewIds.tv_country_name, item.name)
        holder.setText(ViewIds.tv_area_code, "+${item.areaCode}")
        showFirstLetter(holder, item)
    }
}
