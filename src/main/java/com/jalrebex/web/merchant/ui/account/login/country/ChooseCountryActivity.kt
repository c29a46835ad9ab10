/*
 * Lists the country configs held by CountryConfigManager, one row per config. Tapping a row
 * finishes the screen with result code 1001 and puts the tapped model in the
 * "key_country_config_model" extra. The view model carries no state, so all behaviour lives in
 * bindData. This screen returns exactly one country per pick.
 */
package com.jalrebex.web.merchant.ui.account.login.country

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.jalrebex.web.merchant.base.base.activity.base.BaseAnalyticsActivity
import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams
import com.jalrebex.web.merchant.ui.account.login.country.adpter.ChooseCountryAdapter
import app.country.CountryConfigManager
import app.viewbinding.binding

/**
 * 选择国家
 */
@Route(path = "/app/ui/account/login/country/ChooseCountryActivity")
class ChooseCountryActivity : BaseAnalyticsActivity<BaseViewParams, ChooseCountryViewModel>() {

    override fun getScreenName(): String = "选择国家"

    override fun getViewModelClass(): Class<ChooseCountryViewModel> = ChooseCountryViewModel::class.java

    override fun getViewCode(): Int = 20029

    override fun bindData(argsBundle: Bundle) {

        // toMutableList copies the manager's list, so changes the adapter makes to its data leave
        // the shared configs untouched.
        val adapter = ChooseCountryAdapter(CountryConfigManager.getInstance().countryConfigs.toMutableList())
        binding.rvCountry.adapter = adapter

        // i is the tapped adapter position, used to read the item straight from the adapter's
        // data.
        adapter.setOnItemClickListener { _, _, i ->

            val item = adapter.getItem(i)

            navi.finishWithResult(1001, Intent().apply {
                putExtra("key_country_config_model", item)
            })
        }
    }

    override fun createContentView(): View {
        return binding.root
    }

    companion object
}
