/*
 * Shows country area codes with a letter index bar, and hands the tapped country's code back to
 * the calling screen. Each list the view model publishes fills the adapter and rebuilds the index
 * bar. Picking a letter scrolls to that letter's first country. A target below the screen takes
 * two passes, which share selectedPosition and needsScrollToSelected with the scroll listener.
 */
package com.jalrebex.web.merchant.ui.account.login.area

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jalrebex.web.merchant.base.base.activity.base.BaseAnalyticsActivity
import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams
import com.jalrebex.web.merchant.common.manager.area.entity.CountryAreaCodeModel
import com.jalrebex.web.merchant.ui.account.login.area.adapter.SelectAreaCodeAdapter

@Route(path = "/app/ui/account/login/area/SelectAreaCodeActivity")
class SelectAreaCodeActivity : BaseAnalyticsActivity<BaseViewParams, SelectAreaCodeViewModel>() {

    companion object

    /**
     * Row index of the latest jump target, kept so the scroll listener can finish a jump that
     * scrollToIndex began.
     */
    private var selectedPosition: Int = 0

    private var needsScrollToSelected: Boolean = false

    private val adapter by lazy { createAdapter() }

    override fun createContentView(): ConstraintLayout {
        return binding().root
    }

    override fun getViewModelClass(): Class<SelectAreaCodeViewModel> = SelectAreaCodeViewModel::class.java

    override fun bindData(argsBundle: Bundle) {
        viewModel.getCountryList().observe(this, ::processCountryAreaCode)
        viewModel.loadCountries()
    }

    override fun initAdapter(argsBundle: Bundle) {
        binding().rvCountry.run {
            adapter = this@SelectAreaCodeActivity.adapter
            layoutManager = LinearLayoutManager(activityCtx)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Finish a jump whose target was below the visible range
                    if (needsScrollToSelected) {
                        // The flag is cleared before the call because the second scroll fires
                        // onScrolled again, and that call must not repeat the jump.
                        needsScrollToSelected = false
                        scrollToIndex(selectedPosition)
                    }
                }
            })
        }
        adapter.setOnItemClickListener { quickAdapter, view, position ->
            onCountryClick(quickAdapter, view, position)
        }
    }

    override fun getScreenName(): String = "国别码选择"

    override fun getViewCode(): Int = 20025

    private fun createAdapter(): SelectAreaCodeAdapter {
        return SelectAreaCodeAdapter()
    }

    private fun onCountryClick(
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
    ) {

        // Reads from this activity's adapter, so position indexes the list last passed to setList.
        val countryCode = this.adapter.data[position].areaCode

        navi.finishWithResult(1001, Intent().apply {
            putExtra("key_country_area_code", countryCode)
        })
    }

    private fun processCountryAreaCode(countryAreaCodeList: List<CountryAreaCodeModel>) {
        setupIndexBar(countryAreaCodeList)
        adapter.setList(countryAreaCodeList)
    }

    private fun setupIndexBar(countryAreaCodeList: List<CountryAreaCodeModel>) {
        // The listener captures this list, so each letter is looked up in the same list its
        // letters came from.
        binding().qivLetter.setData(viewModel.buildIndexLetters(countryAreaCodeList))
        binding().qivLetter.setOnIndexChangeListener { item: String ->
            scrollToLetter(
                    list = countryAreaCodeList,
                    activity = this,
                    targetLetter = item
            )
        }
    }

    private fun scrollToLetter(
            list: List<CountryAreaCodeModel>,
            activity: SelectAreaCodeActivity,
            targetLetter: String
    ) {
        // loadCountries sorts by first letter, so the first match is the top of that letter's
        // group. A letter with no match scrolls nothing.
        for ((i, item) in list.withIndex()) {
            if (targetLetter == item.firstPy) {
                activity.scrollToIndex(i)
                break
            }
        }
    }

    private fun scrollToIndex(
            position: Int
    ) {
        selectedPosition = position
        val layoutManager = binding().rvCountry.layoutManager as LinearLayoutManager
        if (position <= layoutManager.findFirstVisibleItemPosition()) {
            binding().rvCountry.scrollToPosition(position)
        } else if (position <= layoutManager.findLastVisibleItemPosition()) {
            // The row is already on screen, so scroll by the offset adapter.getViewTop reports for
            // it.
            binding().rvCountry.scrollBy(0, adapter.getViewTop(position))
        } else {
            // scrollToPosition only brings a lower row in at the bottom edge. For example, with
            // rows 0..9 visible and target 25, row 25 ends up last on screen. The flag makes
            // onScrolled rerun this method, which then takes the middle branch.
            binding().rvCountry.scrollToPosition(position)
            needsScrollToSelected = true
        }
    }
}
