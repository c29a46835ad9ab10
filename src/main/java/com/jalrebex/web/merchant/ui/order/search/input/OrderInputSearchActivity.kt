/*
 * Collects an order search keyword and opens the search result screen with it. Both the search
 * text view and the keyboard's search action go through submitSearch, which ignores input that is
 * blank after trimming. Back hides the keyboard first and navigates back after a delay, and a
 * handled result with code 20007 also closes the screen.
 */
package com.jalrebex.web.merchant.ui.order.search.input

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrotix.panda.android.lib.tool.KeyboardUtils
import com.ixrotix.panda.android.lib.tool.StringUtils
import com.jalrebex.web.merchant.base.base.activity.base.BaseAnalyticsActivity
import com.jalrebex.web.merchant.base.base.interceptor.result.entity.ActivityResultModel
import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams
import com.jalrebex.web.merchant.ui.order.search.result.entity.OrderSearchViewParams
import app.res2.ColorIds
import app.res2.ViewIds
import utils.StatusBarUtils
import thread.DelayedTaskRunner

@Route(path = "/app/ui/order/search/input/OrderInputSearchActivity")
class OrderInputSearchActivity :
    BaseAnalyticsActivity<BaseViewParams, OrderInputSearchViewModel>() {

    override fun getViewModelClass(): Class<OrderInputSearchViewModel> {
        return OrderInputSearchViewModel::class.java
    }

    /**
     * Colours the status bar with c_f6f6f6 and switches it to light mode; no title bar is set up
     * here.
     */
    override fun showTitleBar(argsBundle: Bundle) {
        StatusBarUtils.setStatusBarColor(window, ContextCompat.getColor(this, ColorIds.c_f6f6f6), 0)
        StatusBarUtils.setLightMode(window)
    }

    override fun createContentView(): ConstraintLayout {
        return binding.root
    }

    override fun initListener(argsBundle: Bundle) {
        val clickViews = arrayOf(
            binding.tvSearch,
            binding.ivBack
        )
        setClickListeners(*clickViews)

        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs after a search.
        binding.etInputKeyword.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                submitSearch()
            }
            false
        }
    }

    override fun initView(argsBundle: Bundle) {
        val etInputKeyword = binding.etInputKeyword
        // The keyboard opens with the screen so typing can start at once.
        KeyboardUtils.showSoftInput(this, etInputKeyword)
    }

    override fun onViewClick(v: View?) {
        when (v?.id) {
            ViewIds.tv_search -> {
                submitSearch()
            }

            ViewIds.iv_back -> {
                // 先收起键盘，延迟后再返回
                KeyboardUtils.hideSoftInput(this)
                DelayedTaskRunner.ThreadHelperHolder.getInstance().postDelayed(300) {
                    navigateBack()
                }
            }
        }
    }

    override fun getViewCode(): Int {
        return 20008
    }

    override fun getScreenName(): String {
        return "订单搜索"
    }

    /**
     * Only result code 20007 is acted on, and it closes this screen as well; other codes are
     * ignored.
     */
    override fun onResultHandled(resultModel: ActivityResultModel) {
        when (resultModel.resultCode) {
            20007 -> {
                navigateBack()
            }
        }
    }

    private fun submitSearch() {
        val keyword = readKeyword()
        // Input is trimmed first, so blank or whitespace-only text such as "  " opens nothing.
        if (StringUtils.isNotEmpty(keyword)) {
            val params = OrderSearchViewParams(keyword)
            // The keyword travels to the result screen inside OrderSearchViewParams.
            navi.navigateTo(
                "/app/ui/order/search/result/OrderSearchResultActivity",
                params
            )
        }
    }

    private fun readKeyword(): String {
        return binding.etInputKeyword.text.toString().trim()
    }

    companion object
}
