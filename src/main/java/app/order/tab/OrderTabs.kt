/*
 * Builds the order screen's tab list and binds it to a TabLayout and ViewPager. createOrderTabs
 * fills a SparseArray keyed by tab position, each model holding a title, a view path and the
 * fragment resolved for that path. setupTabs must then run to create one custom OrderTabView per
 * model and wire selection, so the pager page and tab highlight follow the tab strip. The lookup
 * helpers scan that same array by view path, and addPayInStoreTab can later append an entry at key
 * 5 along with its tab. Every loop reads keys 0 until size(), so the keys must stay contiguous
 * from 0.
 */
package app.order.tab

import android.util.SparseArray
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.jalrebex.web.merchant.base.base.fragment.base.BaseAnalyticsFragment
import com.jalrebex.web.merchant.ui.order.main.container.entity.OrderTabModel
import com.jalrebex.web.merchant.widget.view.OrderTabView
import app.res2.StringResources
import page.PageHost
import app.context.AppContext

class OrderTabs {

    /**
     * Stores the model under key position; the fragment comes from baseView.navi for viewPath, and
     * the cast throws if that result is not a BaseAnalyticsFragment.
     */
    private fun putTabModel(
        baseView: PageHost<*>,
        orderTabModels: SparseArray<OrderTabModel>,
        position: Int,
        tabTitle: String,
        viewPath: String
    ) {
        orderTabModels.put(
            position,
            OrderTabModel(
                position,
                tabTitle,
                viewPath,
                baseView.navi.getFragment(viewPath) as BaseAnalyticsFragment<*, *>
            )
        )
    }

    /**
     * Keys 0 to 4 are filled in this order, which also fixes the tab order setupTabs shows; the
     * array grows past its initial capacity of 3 as needed.
     */
    fun createOrderTabs(baseView: PageHost<*>): SparseArray<OrderTabModel> {
        val orderTabModels = SparseArray<OrderTabModel>(3)
        val appContext = AppContext.getAppContext()
        /* 新订单tab */
        putTabModel(
            baseView, orderTabModels, 0, appContext.getString(StringResources.tab_new_order),
            "/app/ui/order/main/list/receive/NewOrderListFragment"
        )
        /* 进行中订单tab */
        putTabModel(
            baseView, orderTabModels, 1, appContext.getString(StringResources.tab_in_progress_order),
            "/app/ui/order/main/list/inprogress/InProgressOrderListFragment"
        )
        /* 准备订单tab */
        putTabModel(
            baseView, orderTabModels, 2, appContext.getString(StringResources.tab_ready_order),
            "/app/ui/order/main/list/ready/ReadyOrderListFragment"
        )
        /* 预约订单tab */
        putTabModel(
            baseView, orderTabModels, 3, appContext.getString(StringResources.tab_reservation_order),
            "/app/ui/order/main/list/reservation/ReservationOrderListFragment"
        )
        /* 历史订单tab */
        putTabModel(
            baseView, orderTabModels, 4, appContext.getString(StringResources.tab_order_history),
            "/app/ui/order/history/OrderHistoryFragment"
        )
        return orderTabModels
    }

    fun setupTabs(
        orderTabModels: SparseArray<OrderTabModel>,
        tlDeliveryOrder: TabLayout,
        vpDeliveryOrder: ViewPager
    ) {
        val tabCount = orderTabModels.size()
        for (i in 0 until tabCount) {
            val newTab = tlDeliveryOrder.newTab()
            val orderTabView = OrderTabView(tlDeliveryOrder.context)
            orderTabView.setTabTitle(orderTabModels.get(i).tabTitle)
            newTab.customView = orderTabView
            tlDeliveryOrder.addTab(newTab)
            // The listener is added only after the tabs, so the first tab's initial selection
            // reaches no listener here and is marked on its view directly.
            if (i == 0) {
                // 刚进来默认为第一个tab
                orderTabView.setSelectedTab(true)
            }
        }
        tlDeliveryOrder.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                // smoothScroll is false, so the pager jumps without animation, and a null tab
                // falls back to page 0; reselecting repeats the selection work, so it clears the
                // new-order badge again.
                vpDeliveryOrder.setCurrentItem(tab?.position ?: 0, false)
                (tab?.customView as? OrderTabView)?.setSelectedTab(true)
                updateNewOrderBadge(orderTabModels, tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                (tab?.customView as? OrderTabView)?.setSelectedTab(false)
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                vpDeliveryOrder.setCurrentItem(tab?.position ?: 0, false)
                (tab?.customView as? OrderTabView)?.setSelectedTab(true)
                updateNewOrderBadge(orderTabModels, tab)
            }

        })
    }

    private fun updateNewOrderBadge(
        orderTabModels: SparseArray<OrderTabModel>,
        tab: TabLayout.Tab?
    ) {
        // The tab position is used as the SparseArray key, so positions must equal keys; only the
        // new-order tab hides its badge when selected.
        val tabModel = orderTabModels.get(tab?.position ?: 0)
        if (tabModel.viewPath == "/app/ui/order/main/list/receive/NewOrderListFragment") {
            //新订单tab
            val customView = tab?.customView
            if (customView is OrderTabView) {
                customView.toggleBadge(false)
            }
        }
    }

    fun findFragmentByPath(
        orderTabModels: SparseArray<OrderTabModel>,
        destViewPath: String
    ): BaseAnalyticsFragment<*, *>? {
        // Returns the fragment of the first model whose view path matches, or null when none does.
        for (i in 0 until orderTabModels.size()) {
            if (orderTabModels.get(i).viewPath == destViewPath) {
                return orderTabModels.get(i).fragment
            }
        }
        return null
    }

    fun indexOfViewPath(orderTabModels: SparseArray<OrderTabModel>, destViewPath: String): Int {
        for (i in 0 until orderTabModels.size()) {
            if (orderTabModels.get(i).viewPath == destViewPath) {
                return i
            }
        }
        return -1
    }

    fun findTabView(
        tlDeliveryOrder: TabLayout,
        orderTabModels: SparseArray<OrderTabModel>,
        destViewPath: String
    ): OrderTabView? {
        // Unlike the other lookups, this loop keeps going, so the last matching model wins; its
        // stored tabPosition then picks the tab, and a missing tab or a custom view that is not an
        // OrderTabView gives null.
        var destTabModel: OrderTabModel? = null
        for (i in 0 until orderTabModels.size()) {
            if (orderTabModels.get(i).viewPath == destViewPath) {
                destTabModel = orderTabModels.get(i)
            }
        }
        if (destTabModel != null) {
            val destTab = tlDeliveryOrder.getTabAt(destTabModel.tabPosition)
            val tabView = destTab?.customView
            if (tabView is OrderTabView) {
                return tabView
            }
        }
        return null
    }

    /**
     * 添加付款码下单的tab
     */
    fun addPayInStoreTab(
        baseView: PageHost<*>,
        orderTabModels: SparseArray<OrderTabModel>,
        tlOrder: TabLayout,
        vpOrder: ViewPager
    ) {
        // Key 5 directly follows the five keys from createOrderTabs, so the contiguous-key rule
        // for the loops still holds; a second call returns here without changes.
        if (orderTabModels.get(ORDER_TAB_POS_PAY_IN_STORE) != null) {
            //避免重复添加，已经添加过tab就直接跳过
            return
        }
        val appContext = AppContext.getAppContext()

        val tabTitle = appContext.getString(StringResources.pay_in_store_order_tab)
        putTabModel(
                baseView, orderTabModels, ORDER_TAB_POS_PAY_IN_STORE, tabTitle,
                "/app/ui/order/payinstore/PayInStoreOrderListFragment"
        )

        val newTab = tlOrder.newTab()
        val orderTabView = OrderTabView(tlOrder.context)
        orderTabView.setTabTitle(tabTitle)
        newTab.customView = orderTabView
        // Added after the model, so strip position 5 matches key 5; a listener already attached by
        // setupTabs also covers this tab.
        tlOrder.addTab(newTab)

        /*更新Tab对应的孩子ListFragment UI*/
        vpOrder.adapter?.notifyDataSetChanged()

        //设置ViewPager的缓存Fragment的数量为显示Fragment数量
        vpOrder.offscreenPageLimit = orderTabModels.size()
    }

    companion object {
        private const val ORDER_TAB_POS_PAY_IN_STORE = 5
    }
}
