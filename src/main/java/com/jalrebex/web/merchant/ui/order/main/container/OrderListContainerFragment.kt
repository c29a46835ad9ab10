/*
 * Hosts the order lists as child fragments in a ViewPager with a matching tab strip, and shows an
 * ad banner and a message marquee above them. initView builds the tab models and the pager.
 * initListener links the pager, tabs and banner. bindData observes the banner, module and marquee
 * data and then sends the three requests that feed them. orderTabModels exists only after
 * initView, so the public tab lookups check it first.
 */
package com.jalrebex.web.merchant.ui.order.main.container

import android.os.Bundle
import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import app.order.tab.OrderTabs
import com.alibaba.android.arouter.facade.annotation.Route
import com.jalrebex.web.merchant.base.base.fragment.base.BaseAnalyticsFragment
import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams
import com.jalrebex.web.merchant.ui.home.main.entity.HomeAdBannerBean
import com.jalrebex.web.merchant.ui.order.main.container.adapter.HomeBannerAdapter
import com.jalrebex.web.merchant.ui.order.main.container.adapter.MessageMarqueeAdapter
import com.jalrebex.web.merchant.ui.order.main.container.adapter.OrderFragmentAdapter
import com.jalrebex.web.merchant.ui.order.main.container.entity.OrderTabModel
import com.jalrebex.web.merchant.widget.view.OrderTabView
import com.ixrotix.panda.android.lib.tool.ViewVisibilityUtils
import com.youth.banner.Banner
import com.youth.banner.listener.OnPageChangeListener

/**
 * 订单列表容器：新订单、制作中、待取餐、预约、历史订单五个 tab（服务端允许时再加到店付 tab），
 * 上方是广告条和消息跑马灯。The tab fragments are its children and find it as their parent.
 */
@Route(path = "/app/ui/order/main/container/OrderListContainerFragment")
class OrderListContainerFragment : BaseAnalyticsFragment<BaseViewParams, OrderListContainerViewModel>() {

    private val orderTabs = OrderTabs()
    /**
     * lateinit and set in initView; findOrderTab and selectTab guard against it being unset when
     * they are called earlier.
     */
    private lateinit var orderTabModels: SparseArray<OrderTabModel>
    private val marqueeAdapter by lazy { MessageMarqueeAdapter() }
    /**
     * The ads the banner currently shows, kept so a page position can be mapped back to its ad;
     * empty until showBanner runs.
     */
    private var adList: List<HomeAdBannerBean> = emptyList()

    override fun getViewModelClass(): Class<OrderListContainerViewModel> = OrderListContainerViewModel::class.java

    override fun isNeedTrackView(): Boolean = false

    override fun createContentView(): View = getOrderListContainerBinding().root

    override fun initView(argsBundle: Bundle) {
        val binding = getOrderListContainerBinding()
        orderTabModels = orderTabs.createOrderTabs(this)
        binding.orderPager.adapter = OrderFragmentAdapter(childFragmentManager, orderTabModels)
        // The limit equals the tab count, so with five tabs all five child lists stay created
        // while the user switches between them.
        binding.orderPager.offscreenPageLimit = orderTabModels.size()
        orderTabs.setupTabs(orderTabModels, binding.orderTabs, binding.orderPager)
        binding.messageMarquee.layoutManager = LinearLayoutManager(activityCtx)
        binding.messageMarquee.adapter = marqueeAdapter
        // Both start hidden and are shown only when their data arrives non-empty, in showBanner
        // and in the marquee observer.
        ViewVisibilityUtils.hide(binding.homeBanner.root, binding.messageMarquee)
    }

    override fun initListener(argsBundle: Bundle) {
        val binding = getOrderListContainerBinding()
        // A swipe selects the tab too; selecting a tab turns the pager (OrderTabs.setupTabs).
        binding.orderPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                binding.orderTabs.getTabAt(position)?.select()
            }
        })
        // This hides the banner only for now; a later non-empty result passed to showBanner shows
        // it again.
        binding.homeBanner.bannerClose.setOnClickListener {
            ViewVisibilityUtils.hide(binding.homeBanner.root)
        }
        banner().setOnBannerListener { data, _ -> viewModel.onAdClick(data) }
        banner().addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                // getOrNull returns null for a position outside adList, and then nothing is
                // reported.
                adList.getOrNull(position)?.let { viewModel.onAdExposed(it) }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    override fun bindData(argsBundle: Bundle) {
        // A missing ad list is treated as empty, which hides the banner.
        viewModel.homeAdBannerLiveData.observe(this) { showBanner(it.adList.orEmpty()) }
        viewModel.ppModuleLiveData.observe(this) {
            if (it.isVisible && it.isOrderTabVisible) {
                val binding = getOrderListContainerBinding()
                orderTabs.addPayInStoreTab(this, orderTabModels, binding.orderTabs, binding.orderPager)
            }
        }
        viewModel.marqueeLiveData.observe(this) {
            marqueeAdapter.setList(it.list)
            // A null or empty list hides the marquee, while the adapter still receives the list
            // unchanged.
            ViewVisibilityUtils.showOrHide(!it.list.isNullOrEmpty(), getOrderListContainerBinding().messageMarquee)
        }
        // The requests are sent only after all three observers are registered.
        viewModel.requestHomeAdBanner()
        viewModel.requestPpModule()
        viewModel.requestMarqueeMessages()
    }

    private fun showBanner(ads: List<HomeAdBannerBean>) {
        // Stored before the empty check, so an empty answer also clears the ads that page changes
        // could report.
        adList = ads
        ViewVisibilityUtils.showOrHide(ads.isNotEmpty(), getOrderListContainerBinding().homeBanner.root)
        if (ads.isEmpty()) {
            return
        }
        banner().setAdapter(HomeBannerAdapter(ads))
        banner().addBannerLifecycleObserver(this)
        // The first ad is on screen before any page change.
        viewModel.onAdExposed(ads[0])
    }

    /**
     * The binding does not know the banner's generic types, so the view is cast to the bean and
     * adapter types used here; the cast is not checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    private fun banner(): Banner<HomeAdBannerBean, HomeBannerAdapter> =
        getOrderListContainerBinding().homeBanner.banner as Banner<HomeAdBannerBean, HomeBannerAdapter>

    /**
     * The tab view of the list at this route path, or null (also before the tabs exist).
     */
    fun findOrderTab(viewPath: String): OrderTabView? {
        // May be called from outside before initView has built the tabs; reading an uninitialised
        // lateinit would throw, so this returns null instead.
        if (!::orderTabModels.isInitialized) {
            return null
        }
        return orderTabs.findTabView(getOrderListContainerBinding().orderTabs, orderTabModels, viewPath)
    }

    /**
     * Shows the list at this route path; an unknown path changes nothing.
     */
    fun selectTab(viewPath: String) {
        // Same guard as in findOrderTab: before initView there is nothing to select.
        if (!::orderTabModels.isInitialized) {
            return
        }
        val index = orderTabs.indexOfViewPath(orderTabModels, viewPath)
        // A negative index means no tab has this path.
        if (index >= 0) {
            getOrderListContainerBinding().orderTabs.getTabAt(index)?.select()
        }
    }
}
