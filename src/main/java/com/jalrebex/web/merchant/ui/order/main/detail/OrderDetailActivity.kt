/*
 * An Android screen that loads one order by its order number and shows it as a list of row models
 * through an adapter. It also switches the bottom action buttons according to the merchant order
 * status. Each value posted to the view model's detail live data flows into
 * processOrderDetailResult. That method rebuilds the rows, starts or cancels the shared countdown
 * keyed "key_out_meal_time_count_down", sets the button visibility and text, and sends a one-time
 * view event. Status changes started from the buttons end by reloading the detail, which runs the
 * same path again. The statusSubmitted flag set along the way makes back navigation post a refresh
 * of this order.
 */
package com.jalrebex.web.merchant.ui.order.main.detail

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixrotix.panda.android.lib.tool.CollectionUtils
import com.ixrotix.panda.android.lib.tool.IntentUtils
import com.ixrotix.panda.android.lib.tool.ViewVisibilityUtils
import com.jalrebex.web.merchant.base.base.activity.base.BaseAnalyticsActivity
import com.jalrebex.web.merchant.base.base.dialog.BaseDialogFragment
import com.jalrebex.web.merchant.ui.order.main.container.entity.Failure
import com.jalrebex.web.merchant.ui.order.main.container.entity.OrderStatusResult
import com.jalrebex.web.merchant.ui.order.main.container.entity.Success
import com.jalrebex.web.merchant.ui.order.main.container.entity.model.UpdateOrderStatusModel
import com.jalrebex.web.merchant.ui.order.main.detail.adapter.OrderDetailAdapter
import com.jalrebex.web.merchant.ui.order.main.detail.entity.OrderDetailBean
import com.jalrebex.web.merchant.ui.order.main.detail.entity.OrderDetailViewParams
import com.jalrebex.web.merchant.widget.dialog.confirm.BottomPromptDialog
import com.jalrebex.web.merchant.widget.dialog.confirm.entity.BottomPromptViewParams
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import analytics.SensorsTracker
import app.globalconfig.GlobalConfig
import app.res2.DrawableIds
import app.res2.StringResources
import app.res2.ViewIds
import business.PrintReceiptPrompt
import countdown.CountDownManager
import order.action.OrderStatusUpdater
import order.action.OrderTextHelper
import orderoptions.OrderDialogHelper
import session.UserSession
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import callback.ResultCallback

@Route(path = "/app/ui/order/main/detail/OrderDetailActivity")
class OrderDetailActivity : BaseAnalyticsActivity<OrderDetailViewParams, OrderDetailViewModel>(), OnItemChildClickListener {
    /**
     * The adapter and the options helper are built on first use through these lazies; the getters
     * below read their values.
     */
    private val detailAdapterLazy = lazy { OrderDetailAdapter() }
    private val operatePresenterLazy = lazy { OrderDialogHelper() }
    /**
     * Reloads call processOrderDetailResult again, so this flag keeps the detail view event to one
     * per activity instance.
     */
    private var isTrackingViewed = false
    /**
     * Stays true while a virtual-number request is in flight, so repeated taps on the call icon do
     * not start overlapping requests. Every result clears it, including a null one.
     */
    private var isCallingCustomer: Boolean = false

    private val detailAdapter get() = detailAdapterLazy.value
    private val operatePresenter get() = operatePresenterLazy.value

    override fun getViewModelClass(): Class<OrderDetailViewModel> = OrderDetailViewModel::class.java

    override fun getViewCode(): Int = 20012
    override fun getScreenName() = "订单详情"

    /**
     * Only makes the right toolbar text bold; the toolbar and its right view may be null, hence
     * the null-aware calls.
     */
    override fun showTitleBar(argsBundle: Bundle) {
        toolbarExt?.getRightView<TextView>()?.setTypeface(Typeface.DEFAULT_BOLD)
    }

    override fun initAdapter(argsBundle: Bundle) {
        getOrderDetailBinding(this).rvOrderDetail.adapter = detailAdapter
        detailAdapter.setOnItemChildClickListener(this)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == ViewIds.iv_call_customer) {
            if (isCallingCustomer) {
                return
            }
            isCallingCustomer = true
            // A null result ends the attempt silently. Otherwise the phone and extension decide
            // whether to dial at once or to ask first.
            viewModel.loadCustomerVirtualNumber(viewParams.orderSn).observe(this) {
                isCallingCustomer = false
                if (it == null) {
                    return@observe
                }
                showCallConfirmDialog(it.telephone, it.extension)
            }
        }
    }

    override fun initListener(argsBundle: Bundle) {
        toolbarExt?.apply {
            getLeftView<View>()?.setOnClickListener {
                handleBack()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
        toolbarExt?.apply {
            getRightView<View>()?.setOnClickListener {
                // The options receive the current detail value, which is still null before the
                // first load completes.
                operatePresenter.showOptions(this@OrderDetailActivity, viewModel.detailLiveData.value)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
        setClickListenersById(ViewIds.tv_prominent_operate_btn)
    }

    override fun onViewClick(view: View?) {
        when (view?.id) {
            ViewIds.tv_prominent_operate_btn -> {
                // Each returned result goes to processUpdateOrderStatusResult, which reloads the
                // detail and so refreshes the buttons.
                viewModel.updateOrderStatus().observe(this) {
                    processUpdateOrderStatusResult(it)
                }
            }
        }
    }

    override fun createContentView(): ConstraintLayout = getOrderDetailBinding(this).root

    /**
     * The countdown lives in a singleton manager keyed by string, so it is cancelled here to keep
     * it from ticking after the screen is gone.
     */
    override fun onPreDestroy() {
        super.onPreDestroy()
        CountDownManager.getInstance().cancel("key_out_meal_time_count_down")
    }

    override fun handleBack() {
        // A refresh of this order is posted on back only if a status change was submitted from
        // this screen.
        if (viewModel.statusSubmitted) {
            OrderStatusUpdater.postRefreshOrder(viewParams.orderSn)
        }
        super.handleBack()
    }

    override fun bindData(argsBundle: Bundle) {
        viewModel.apply {
            // The observer is attached before the first load is requested, and every later reload
            // lands in processOrderDetailResult.
            detailLiveData.observe(this@OrderDetailActivity) {
                processOrderDetailResult(it)
            }
            loadOrderDetail(viewParams.orderSn)
        }
    }

    /**
     * Both outcomes reload the detail. Only Failure sets statusSubmitted here; the ready flow sets
     * it earlier in confirmOrderReady.
     */
    private fun processUpdateOrderStatusResult(result: OrderStatusResult) {
        when (result) {
            is Success -> {
                viewModel.loadOrderDetail(viewParams.orderSn)
            }
            is Failure -> {
                viewModel.loadOrderDetail(viewParams.orderSn)
                viewModel.statusSubmitted = true
            }
        }
    }

    private fun processOrderDetailResult(bean: OrderDetailBean) {
        //更新订单详情页面各view的数据
        detailAdapter.setNewInstance(viewModel.buildDetailModels(bean))

        // Only status 2 runs the countdown, and any other status cancels a running one. For
        // example, after the order moves from 2 to 3, the timer stops on the next load.
        if (bean.merchantOrderStatus == 2) {
            startCountDown(bean.countdownSecond)
        } else {
            CountDownManager.getInstance().cancel("key_out_meal_time_count_down")
        }
        // Status 1 shows both buttons with the ready action. Status 4 hides the whole operate bar
        // but leaves the secondary button's visibility as it was. Statuses not matched, such as 7,
        // show the bar without the secondary button.
        when (bean.merchantOrderStatus) {
            1 -> {//待确认
                setupReadyButton()
                ViewVisibilityUtils.show(
                    getOrderDetailBinding(this).flNonProminentOperateBtn,
                    getOrderDetailBinding(this).clOrderOperateBtn
                )
            }
            2, 3 -> {//待出餐 待取餐
                // For statuses 2 and 3, the secondary button is the print action and appears only
                // when the device supports printing.
                if (GlobalConfig.instance.isSupportDevicePrint) {
                    setupPrintButton()
                    ViewVisibilityUtils.show(getOrderDetailBinding(this).flNonProminentOperateBtn)
                } else {
                    ViewVisibilityUtils.hide(getOrderDetailBinding(this).flNonProminentOperateBtn)
                }
                ViewVisibilityUtils.show(getOrderDetailBinding(this).clOrderOperateBtn)
            }
            4 -> {//历史订单：None
                ViewVisibilityUtils.hide(getOrderDetailBinding(this).clOrderOperateBtn)
            }
            else -> {
                ViewVisibilityUtils.hide(getOrderDetailBinding(this).flNonProminentOperateBtn)
                ViewVisibilityUtils.show(getOrderDetailBinding(this).clOrderOperateBtn)
            }
        }
        //底部栏文字
        getOrderDetailBinding(this).tvProminentOperateBtn.text = OrderTextHelper.getOperateButtonText(
            bean.merchantOrderStatus,
            bean.deliveryInfo.deliveryType,
            bean.orderInfo.confirmStatus,
            bean.deliveryInfo.merchantOrderDeliveryStatus
        )
        //for track 页面埋点页面数据
        trackOrderDetailView(bean)
    }

    /**
     * The same secondary text view is reused for print and ready, so its text, icon and click
     * listener are all replaced here.
     */
    private fun setupPrintButton() {
        val nonProminentBtn = getOrderDetailBinding(this).tvNonProminentOperateBtn
        nonProminentBtn.setText(StringResources.print_label)
        nonProminentBtn.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(activityCtx, DrawableIds.ic_print_receipt), null, null, null
        )
        getOrderDetailBinding(this).flNonProminentOperateBtn.setOnClickListener {
            PrintReceiptPrompt.showPrintReceiptPrompt(
                this, viewParams.orderSn, true
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun setupReadyButton() {
        val nonProminentBtn = getOrderDetailBinding(this).tvNonProminentOperateBtn
        nonProminentBtn.setText(StringResources.order_operate_ready)
        // Clears the print icon that setupPrintButton may have left on this shared view.
        nonProminentBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        getOrderDetailBinding(this).flNonProminentOperateBtn.setOnClickListener {
            confirmOrderReady()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Runs in two steps. It first sends status 1; only on Success does it send the ready update
     * with status 2, whose result then reloads the detail. Any other first-step result just
     * reloads the detail.
     */
    private fun confirmOrderReady() {
        viewModel.statusSubmitted = true
        // statusSubmitted is already set, so back still posts a refresh even when no detail has
        // loaded and nothing is sent.
        val bean = viewModel.detailLiveData.value ?: return
        val updateModel = UpdateOrderStatusModel.create(bean)
        updateModel.currentOrderStatus = 1
        OrderStatusUpdater
            .updateOrderStatus(updateModel)
            .observe(this) {
                if (it is Success) {
                    val readyModel = UpdateOrderStatusModel.create(bean)
                    readyModel.currentOrderStatus = 2
                    OrderStatusUpdater
                        .updateReadyOrder(readyModel)
                        .observe(this) {
                            processUpdateOrderStatusResult(it)
                        }
                } else {
                    viewModel.loadOrderDetail(viewParams.orderSn)
                }
            }
    }

    /**
     * An empty or null phone does nothing. Without an extension, the number is dialed directly.
     * With one, a prompt shows the phone and the extension, which is passed twice as a format
     * argument, and dialing happens only on the positive response.
     */
    private fun showCallConfirmDialog(phone: String?, extension: String?) {
        if (phone.isNullOrEmpty()) {
            return
        }
        if (extension.isNullOrEmpty()) {
            trackCallCustomerPhone()
            dialPhone(phone)
            return
        }
        navi.showDialogWithConsumer(
            "/app/widget/dialog/confirm/BottomPromptDialog", BottomPromptViewParams().apply {
                promptTitle = getString(StringResources.warm_prompt)
                promptContent = getString(
                    StringResources.order_virtual_number_call_tip,
                    phone,
                    extension,
                    extension
                )
                positiveBtnText = getString(StringResources.confirm_label)
                negativeBtnText = getString(StringResources.cancel_label)
            }
        ) {
            it.showForResult(obtainFragmentManager(), object : ResultCallback {
                override fun onResult(requestCode: Int, resultCode: Int, data: Intent?) {
                    if (resultCode == BottomPromptDialog.RESPONSE_POSITIVE) {
                        trackCallCustomerPhone()
                        dialPhone(phone)
                    }
                }
            })
        }
    }

    /**
     * Exceptions from the dial intent are printed and swallowed, so a failed dial does not crash
     * the screen.
     */
    private fun dialPhone(phone: String) {
        try {
            IntentUtils.dialPhone(this, phone)
        } catch (throwable: Exception) {
            throwable.printStackTrace()
        }
    }

    /**
     * The countdown arrives in seconds and is converted to milliseconds with a 1000 ms tick. For
     * example, countdownSecond 90 starts at 90000. Each emitted value is divided by 1000, so 45000
     * becomes 45, before it is written into the row models. All rows are then notified with the
     * countdown payload instead of a plain change.
     */
    private fun startCountDown(countDownMillisFuture: Long) {
        CountDownManager.getInstance()
            .start(
                "key_out_meal_time_count_down", countDownMillisFuture * 1000, 1000
            )
            .observe(this) {
                viewModel.updateCountdown(detailAdapter.data, it / 1000)
                detailAdapter.notifyItemRangeChanged(
                    0,
                    CollectionUtils.size(detailAdapter.data),
                    "payload_flag_count_down"
                )
            }
    }

    /**
     * SA track
     */

    private fun trackOrderDetailView(bean: OrderDetailBean) {
        // Only the first detail result is tracked; later reloads return here.
        if (isTrackingViewed) {
            return
        }
        isTrackingViewed = true

        try {
            // Statuses not listed, such as 5, map to an empty string. Status 7 has a name here,
            // though the button logic handles it in its else branch.
            val statusName = when (bean.merchantOrderStatus) {
                1 -> "new_order"
                2 -> "preparing"
                3 -> "pending_pickup"
                4 -> "history"
                7 -> "reservation"
                else -> ""
            }
            // The source defaults to "order_list" when the launching intent carries no such extra.
            val source = intent?.getStringExtra("key_order_detail_source") ?: "order_list"
            SensorsTracker.getInstance().track2("order_detail_view") {
                it.put("page_name", "订单详情页")
                it.put("order_ID", viewParams.orderSn)
                it.put("order_status", statusName)
                it.put("source", source)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called just before dialing, both on the direct path and after the prompt is confirmed, so
     * cancelled prompts are not counted.
     */
    private fun trackCallCustomerPhone() {
        SensorsTracker.getInstance().track2("mer_call_customer_phone") {
            it.put("shop_id", UserSession.getInstance().shopId)
            it.put("order_ID", viewParams.orderSn)
        }
    }

}
