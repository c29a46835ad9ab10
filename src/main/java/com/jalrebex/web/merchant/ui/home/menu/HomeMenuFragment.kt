/*
 * Builds the merchant's menu screen. initView fills the version and language rows and sets row
 * visibility and new-feature badges from GlobalConfig and FeatureUsageGate. bindData observes the
 * event-registration store and the view model's help-center flag before it starts the fetch, and
 * onViewClick routes each row's click by view id. Rows open native pages by route path, web pages
 * through WebViewActivity with a URL prefix from the current country, or links through
 * CommonHelper.
 */
package com.jalrebex.web.merchant.ui.home.menu

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrotix.panda.android.lib.tool.AppUtils
import com.ixrotix.panda.android.lib.tool.StringUtils
import com.ixrotix.panda.android.lib.tool.ViewVisibilityUtils
import com.jalrebex.web.merchant.base.base.fragment.base.BaseAnalyticsFragment
import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams
import com.jalrebex.web.merchant.base.common.webview.entity.WebViewViewParams
import com.jalrebex.web.merchant.ui.home.main.entity.EventRegistrationBean
import app.country.CountryConfigManager
import app.globalconfig.GlobalConfig
import app.feature.FeatureUsageGate
import event.EventRegistrationStore
import app.udesk.UdeskConfigLoader
import business.CommonHelper
import navigation.openPage
import app.res2.ViewIds

/**
 * 我的首页
 */
@Route(path = "/app/ui/home/menu/HomeMenuFragment")
class HomeMenuFragment : BaseAnalyticsFragment<BaseViewParams, HomeMenuViewModel>() {
    override fun getViewCode(): Int = 20018
    override fun getViewModelClass(): Class<HomeMenuViewModel> = HomeMenuViewModel::class.java
    override fun isNeedTrackView(): Boolean = false
    /**
     * The content view is the root of the menu binding, typed as a ConstraintLayout.
     */
    override fun createContentView(): ConstraintLayout = getHomeMenuBinding().root

    /**
     * Both observers use the fragment as lifecycle owner, so updates reach the views only while it
     * is active; a null help-center value counts as false and hides the operation-manual row.
     */
    override fun bindData(argsBundle: Bundle) {
        //活动报名小红点
        EventRegistrationStore.getLiveData().observe(this) { eventRegistration ->
            showEventRegistrationInfo(eventRegistration)
        }
        //帮助中心
        viewModel.helpCenterLiveData.observe(this) { aBoolean ->
            ViewVisibilityUtils.showOrHide(
                aBoolean == true, getHomeMenuBinding().ctdlOperationManual
            )
        }
        // Runs after the observer is registered; the view model posts false on any failure, so a
        // failed request hides the manual row.
        viewModel.fetchHelpCenter()
    }

    override fun initView(argsBundle: Bundle) {
        // With no attached context the version row gets a null description.
        getHomeMenuBinding().ctdlVersion.setDesc(context?.let { AppUtils.getVersionName(it) })
        getHomeMenuBinding().ctdlLanguage.setDesc(viewModel.getLanguageDesc())
        updateMarketingVisibility()
        updateBusinessAnalysisVisibility()
        updateFinanceManagementVisibility()
        updateBusinessAnalysisBadge()
        // Calls tryConsumeQuota with 30 each time initView runs and shows the recruitment badge
        // only when it returns true.
        updateRecruitmentBadge()
    }

    /**
     * Registers twelve row ids with one click handler; onViewClick dispatches them by id.
     */
    override fun initListener(argsBundle: Bundle) {
        setOnClickListener(
            ViewIds.ctdl_language,
            ViewIds.ctdl_marketing,
            ViewIds.ctdl_order_history,
            ViewIds.ctdl_help,
            ViewIds.ctdl_printer_setting,
            ViewIds.ctdl_scan_voucher,
            ViewIds.cl_event_registration,
            ViewIds.ctdl_business_analysis,
            ViewIds.ctdl_finance_management,
            ViewIds.cl_message_center,
            ViewIds.ctdl_recruitment,
            ViewIds.ctdl_operation_manual
        )
    }

    override fun onViewClick(view: View?) {
        // A null view or an id with no branch does nothing.
        when (view?.id) {
            ViewIds.ctdl_marketing -> goMarketing()
            ViewIds.ctdl_language -> CommonHelper.showLanguageOptions(this)
            ViewIds.ctdl_help -> UdeskConfigLoader.requestConfig(this)
            // Printer settings and voucher scanning open native pages by route path with no
            // parameters.
            ViewIds.ctdl_printer_setting -> navi.navigateToPath("/app/ui/other/printer/PrinterSettingActivity")
            ViewIds.ctdl_scan_voucher -> navi.navigateToPath("/app/ui/other/voucher/scan/ScanVoucherCodeActivity")
            ViewIds.cl_event_registration -> openEventRegistration()
            ViewIds.ctdl_business_analysis -> goBusinessAnalysis()
            ViewIds.ctdl_finance_management -> goFinanceManagement()
            ViewIds.cl_message_center -> goMessageCenter()
            ViewIds.ctdl_recruitment -> {
                goRecruitment()
            }
            ViewIds.ctdl_operation_manual -> openHelpCenter()
        }
    }

    //region 营销
    private fun updateMarketingVisibility() {
        // Shop type 0 shows the marketing row; any other type, such as 1, hides it.
        if (GlobalConfig.instance.getShopType() == 0) {
            ViewVisibilityUtils.show(getHomeMenuBinding().ctdlMarketing)
        } else {
            ViewVisibilityUtils.hide(getHomeMenuBinding().ctdlMarketing)
        }
    }

    private fun goMarketing() {
        // Without a current country there is no URL prefix, so the click does nothing.
        val currentCountry = CountryConfigManager.getInstance().getCurrentCountry() ?: return
        navi.navigateTo(
            "/app/ui/other/webview/WebViewActivity",
            WebViewViewParams(
                "${currentCountry.h5PackageUrlPrefix}/merchantPromotion?immerse=1"
            )
        )
    }
    //endregion

    //region 活动报名
    private fun showEventRegistrationInfo(eventRegistration: EventRegistrationBean) {
        // The count text is always set, but the badge shows only for positive counts: 3 shows "3",
        // while 0 hides it.
        val num = eventRegistration.waitToConfirmTotalCount
        getHomeMenuBinding().tvEventNum.text = num.toString()
        ViewVisibilityUtils.showOrHide(num > 0, getHomeMenuBinding().tvEventNum)
        // The whole registration row hides when skipUrl is empty, since a click on it navigates to
        // skipUrl.
        ViewVisibilityUtils.showOrHide(
            StringUtils.isNotEmpty(eventRegistration.skipUrl), getHomeMenuBinding().clEventRegistration
        )
    }

    private fun openEventRegistration() {
        // Uses the store's latest value; if none has been set yet the click is ignored.
        val eventRegistration = EventRegistrationStore.getLiveData().value ?: return
        CommonHelper.navigateWebOrDeeplink(this, eventRegistration.skipUrl)
    }
    //endregion

    //region 经营概览
    private fun updateBusinessAnalysisVisibility() {
        if (GlobalConfig.instance.isBusinessAnalysisShown()) {
            ViewVisibilityUtils.show(getHomeMenuBinding().ctdlBusinessAnalysis)
        } else {
            ViewVisibilityUtils.hide(getHomeMenuBinding().ctdlBusinessAnalysis)
        }
    }

    private fun goBusinessAnalysis() {
        // Records usage and clears the badge on this view before navigating to the configured URL.
        FeatureUsageGate.recordUsage("business_analysis")
        getHomeMenuBinding().ctdlBusinessAnalysis.showNewFeatureBadge(false)
        CommonHelper.navigateWebOrDeeplink(this, GlobalConfig.instance.getBusinessAnalysisUrl())
    }
    //endregion

    //region 财务管理
    private fun updateFinanceManagementVisibility() {
        val isShown = GlobalConfig.instance.isFinanceManagementShown()
        ViewVisibilityUtils.showOrHide(isShown, getHomeMenuBinding().ctdlFinanceManagement)
    }

    private fun goFinanceManagement() {
        CommonHelper.navigateWebOrDeeplink(this, GlobalConfig.instance.getFinanceManagementUrl())
    }
    //endregion

    //region 消息中心
    private fun goMessageCenter() {
        openPage(this, "messageCenter")
    }
    //endregion

    //region 招聘
    private fun updateRecruitmentBadge() {
        val allowed = FeatureUsageGate.tryConsumeQuota("recruitment", 30)
        getHomeMenuBinding().ctdlRecruitment.showNewFeatureBadge(allowed)
    }

    private fun goRecruitment() {
        // Opens the special-dish campaign list under merchantMobileUrlPrefix; with no current
        // country nothing happens.
        val currentCountry = CountryConfigManager.getInstance().getCurrentCountry() ?: return
        navi.navigateTo(
            "/app/ui/other/webview/WebViewActivity", WebViewViewParams(
                "${currentCountry.merchantMobileUrlPrefix}/special-dish-campaign/list?immerse=1"
            )
        )
    }
    //endregion

    //region 经营概览新功能角标
    private fun updateBusinessAnalysisBadge() {
        // The badge follows isAvailable each time initView runs; goBusinessAnalysis clears it on
        // the view after recording usage.
        val isAvailable = FeatureUsageGate.isAvailable("business_analysis")
        getHomeMenuBinding().ctdlBusinessAnalysis.showNewFeatureBadge(isAvailable)
    }
    //endregion

    //region 操作手册
    private fun openHelpCenter() {
        // Opens the help-center page under merchantMobileUrlPrefix in WebViewActivity; this is the
        // row that bindData shows or hides from the view model's flag.
        val currentCountry = CountryConfigManager.getInstance().getCurrentCountry() ?: return
        navi.navigateTo(
            "/app/ui/other/webview/WebViewActivity", WebViewViewParams(
                "${currentCountry.merchantMobileUrlPrefix}/help-center?platform=4&immerse=1"
            )
        )
    }
    //endregion

    companion object
}
