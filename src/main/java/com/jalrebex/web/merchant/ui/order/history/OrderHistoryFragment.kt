/*
 * Lists orders for one chosen date: today, yesterday, or any day picked from a calendar popup.
 * loadOrdersForDate asks the view model for a first page. A single observer registered in bindData
 * then rebuilds the statistics header and empty view and replaces the list. Each load-more calls
 * observeOrderList, which observes a fresh LiveData and appends the rows it returns. The Today and
 * Yesterday tabs uncheck each other, and the calendar path checks one of them instead of loading
 * when the picked day matches. The selected date itself is read back from the view model.
 */
package com.jalrebex.web.merchant.ui.order.history

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.res2.ColorIds
import app.res2.DrawableIds
import app.res2.LayoutIds
import app.res2.StringResources
import app.res2.ViewIds
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixrotix.panda.android.lib.tool.CollectionUtils
import com.ixrotix.panda.android.lib.tool.ViewVisibilityUtils
import com.jalrebex.web.merchant.base.base.fragment.base.BaseAnalyticsFragment
import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams
import com.jalrebex.web.merchant.ui.order.history.adapter.OrderHistoryAdapter
import com.jalrebex.web.merchant.ui.order.main.container.entity.OrderItemBean
import com.jalrebex.web.merchant.ui.order.main.detail.entity.OrderDetailViewParams
import com.jalrebex.web.merchant.widget.view.calendarview.popwin.DatePickPopWindow
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import com.chad.library.adapter.base.listener.OnItemClickListener
import session.UserSession

/**
 * Order history fragment.
 *
 * Lists historical orders for a chosen date (today, yesterday or a date picked from
 * the calendar popup), with a statistics header and paged loading.
 */
@Route(path = "/app/ui/order/history/OrderHistoryFragment")
class OrderHistoryFragment : BaseAnalyticsFragment<BaseViewParams, OrderHistoryViewModel>(), OnItemClickListener {
    /**
     * These are held as Lazy fields so the delegated properties near the end of the class can read
     * through them. They are declared first because property initializers run in declaration
     * order. Inflating happens on first access, so it needs activityCtx to be available by then.
     */
    private val emptyViewLazy = lazy { createEmptyView(this) }

    private val adapterLazy = lazy { createAdapter() }

    override fun getViewCode(): Int = 20009
    override fun getScreenName(): String = "历史订单"
    override fun getViewModelClass(): Class<OrderHistoryViewModel> = OrderHistoryViewModel::class.java

    override fun createContentView(): View {
        return binding.root
    }

    override fun initListener(argsBundle: Bundle) {
        toolbarExt?.getRightView<View>()?.setOnClickListener {
            navi.navigateToPath("/app/ui/order/search/input/OrderInputSearchActivity")
        }
        // Taps on the calendar tab are routed to onViewClick.
        setOnClickListener(ViewIds.ll_tab_calendar)

        // The refresh and load-more callbacks below are installed only when logged in.
        if (!UserSession.getInstance().isLoggedIn) {
            binding.srlOrderHistory.setEnableRefresh(false)
        } else {
            binding.srlOrderHistory.setOnRefreshListener {
                // A refresh reloads the currently selected date, falling back to today when
                // nothing is selected yet.
                val date = viewModel.getSelectedDate() ?: viewModel.today
                loadOrdersForDate(date)
            }
            binding.srlOrderHistory.setOnLoadMoreListener {
                observeOrderList()
            }
        }

        // Checking one tab unchecks the other, which fires that tab's listener with isChecked
        // false, so it is only restyled. For example, tapping Yesterday bolds it, loads yesterday,
        // then resets Today to normal style.
        binding.rbTabToday.setOnCheckedChangeListener { buttonView, isChecked ->
            updateTabStyle(buttonView, isChecked)
            if (isChecked) {
                msgBox.showLoading(true)
                loadOrdersForDate(viewModel.today)
                binding.rbTabYesterday.isChecked = false
            }
        }
        binding.rbTabYesterday.setOnCheckedChangeListener { buttonView, isChecked ->
            updateTabStyle(buttonView, isChecked)
            if (isChecked) {
                msgBox.showLoading(true)
                loadOrdersForDate(viewModel.yesterday)
                binding.rbTabToday.isChecked = false
            }
        }
    }

    override fun initAdapter(argsBundle: Bundle) {
        binding.rvOrderHistory.adapter = orderAdapter
        orderAdapter.setOnItemClickListener(this)
        // When logged out the empty view is not set here, but the first-page observer sets it
        // anyway once data arrives.
        if (UserSession.getInstance().isLoggedIn) {
            orderAdapter.setEmptyView(emptyView)
        }
    }

    override fun bindData(argsBundle: Bundle) {
        msgBox.showLoading(true)
        loadOrdersForDate(viewModel.today)
        // Registered once; every first page replaces the header, the empty view and the whole
        // list. Paging ends when the total is no larger than the first page: total 8 with 8 rows
        // stops, while total 25 with 20 rows allows load-more.
        viewModel.firstPageLiveData.observe(this) {
            msgBox.hideLoading()
            binding.srlOrderHistory.finishRefresh()
            if (it.orderListRespBean.totalNumber <= CollectionUtils.size(it.orderListRespBean.list)) {
                binding.srlOrderHistory.finishLoadMoreWithNoMoreData()
            } else {
                binding.srlOrderHistory.finishLoadMore()
            }

            // A new header is inflated on every first page, with no parent, and then handed to the
            // adapter.
            val headerView =
                LayoutInflater.from(activityCtx).inflate(LayoutIds.item_recycler_order_history_header, null)
            headerView.findViewById<TextView>(ViewIds.tv_order_amount_count).text =
                it.statisticsBean.totalOrderNum.toString()
            headerView.findViewById<TextView>(ViewIds.tv_order_amount_price).text =
                it.statisticsBean.totalPriceShow
            orderAdapter.setHeaderView(headerView)
            orderAdapter.setEmptyView(emptyView)
            orderAdapter.setNewInstance(it.orderListRespBean.list)
        }
    }


    override fun onViewClick(view: View?) {
        when (view?.id) {
            ViewIds.ll_tab_calendar -> {
                showDatePicker()
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position indexes adapter data directly, and each element is expected to be an
        // OrderItemBean.
        val bean = orderAdapter.data[position] as OrderItemBean
        navi.navigateTo("/app/ui/order/main/detail/OrderDetailActivity", OrderDetailViewParams(orderSn = bean.orderSn))
    }

    private fun loadOrdersForDate(date: Date) {
        // Clears a previous date's no-more-data state so paging works again for the new date.
        binding.srlOrderHistory.setNoMoreData(false)
        viewModel.loadFirstPage(date)
    }

    private fun observeOrderList() {
        // Each load-more attaches a new observer to the LiveData returned. Paging stops once
        // existing plus new rows reach the total: 20 held plus 5 new against a total of 25 stops.
        viewModel.loadOrderList().observe(this) {
            if (it.totalNumber <= CollectionUtils.size(it.list) + CollectionUtils.size(orderAdapter.data)) {
                binding.srlOrderHistory.finishLoadMoreWithNoMoreData()
            } else {
                binding.srlOrderHistory.finishLoadMore()
            }
            it.list?.run { orderAdapter.addData(this) }
        }
    }

    /**
     * A re-pick of the selected day is ignored. Today and yesterday are delegated to the tab
     * listeners, which do the loading.
     */
    private fun onDateSelected(date: Date) {
        val selected = viewModel.getSelectedDate()
        if (selected != null && viewModel.isSameDay(date, selected)) {
            return
        }
        if (viewModel.isSameDay(date, viewModel.today)) {
            binding.rbTabToday.isChecked = true
            return
        }
        if (viewModel.isSameDay(date, viewModel.yesterday)) {
            binding.rbTabYesterday.isChecked = true
            return
        }

        // Unchecking may run updateTabStyle, which hides the calendar label, so the label is shown
        // only after both tabs are cleared. For example, 5 March displays as "03.05".
        binding.rbTabToday.isChecked = false
        binding.rbTabYesterday.isChecked = false
        ViewVisibilityUtils.show(binding.tvTabCalendar)
        binding.tvTabCalendar.text =
            SimpleDateFormat("MM.dd", Locale.getDefault()).format(date)

        msgBox.showLoading(true)
        loadOrdersForDate(date)
    }

    private fun updateTabStyle(view: CompoundButton, checked: Boolean) {
        view.typeface = if (checked) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        val color = if (checked) ColorIds.c_ffffff else ColorIds.c_1a1a1a
        view.setTextColor(ContextCompat.getColor(activityCtx, color))
        // The calendar label is hidden on any tab style change, whether the tab becomes checked or
        // unchecked.
        ViewVisibilityUtils.hide(binding.tvTabCalendar)
    }

    private fun showDatePicker() {
        val popWin = DatePickPopWindow(
            binding.vDateAnchor,
            SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(
                viewModel.getSelectedDate() ?: viewModel.today
            ),
            DatePickPopWindow.OnClickDateListener { year, month, dayOfMonth ->
                val calendar = Calendar.getInstance()
                // The listener's month is treated as 1-based while Calendar months are 0-based, so
                // 5 becomes index 4, May. The time of day stays at the current time.
                calendar.set(year, month - 1, dayOfMonth)
                onDateSelected(calendar.time)
            }
        )
        popWin.setOnDismissListener {
            ViewVisibilityUtils.hide(binding.vCalendarPopupMask)
        }
        popWin.showAsDropDown(binding.vDateAnchor)
        // The mask is shown while the popup is open and hidden by the dismiss listener.
        ViewVisibilityUtils.show(binding.vCalendarPopupMask)
    }

    private val emptyView: View by emptyViewLazy
    private val orderAdapter: OrderHistoryAdapter by adapterLazy

    companion object {
        private fun createEmptyView(fragment: OrderHistoryFragment): View {
            val emptyView = View.inflate(fragment.activityCtx, LayoutIds.layout_empty, null)
            (emptyView.findViewById(ViewIds.tv_empty_content) as TextView).setText(StringResources.has_no_order)
            (emptyView.findViewById(ViewIds.iv_empty) as ImageView).setImageResource(DrawableIds.ic_order_list_empty)
            return emptyView
        }

        private fun createAdapter(): OrderHistoryAdapter {
            return OrderHistoryAdapter().apply {
                // Lets the statistics header stay visible alongside the empty view when a date has
                // no orders.
                headerWithEmptyEnable = true
            }
        }
    }
}
