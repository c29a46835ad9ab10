/*
 * Binds each CountryConfigModel to a row showing only its country name, using the list handed in
 * at construction.
 */
package com.jalrebex.web.merchant.ui.account.login.country.adpter

import app.res2.LayoutIds
import app.res2.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalrebex.web.merchant.base.common.config.country.entity.CountryConfigModel

/**
 * 国家选择适配器
 */
class ChooseCountryAdapter(dataList: MutableList<CountryConfigModel>) : BaseQuickAdapter<CountryConfigModel, BaseViewHolder>(LayoutIds.item_recycler_country, dataList) {

    /**
     * Only the name is shown; the activity reads the whole model back by position on click.
     */
    override fun convert(holder: BaseViewHolder, item: CountryConfigModel) {
        holder.setText(ViewIds.tv_country_name, item.countryName)
    }
}
