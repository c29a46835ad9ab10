/*
 * Runs the home screen, where a MotionLayout transition slides a drawer menu and a covering layer
 * over the order list. The menu and order-list fragments are attached only after the
 * business-status request answers. bindData starts the work in order: it fetches the status,
 * starts polling, syncs the push alias, dispatches any deep link, asks for notification
 * permission, loads the share WebView, sets analytics properties and registers a network callback
 * that onPreDestroy removes. The back handler, the drawer toggles and a delayed re-arm task share
 * the markLayerShown and exitArmed flags. The logout and notification prompts open the same bottom
 * dialog route and return their results through two nested ResultCallback classes.
 */
package com.jalrebex.web.merchant.ui.home.main

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrotix.panda.android.lib.tool.StringUtils
import com.jalrebex.web.merchant.base.base.activity.base.BaseAnalyticsActivity
import com.jalrebex.web.merchant.base.base.activity.base.StatusBarHelper
import com.jalrebex.web.merchant.base.base.dialog.BaseDialogFragment
import com.jalrebex.web.merchant.common.service.MerchantPollingService
import com.jalrebex.web.merchant.ui.home.main.entity.HomeContainerViewParams
import com.jalrebex.web.merchant.ui.home.menu.HomeMenuFragment
import com.jalrebex.web.merchant.ui.order.main.container.OrderListContainerFragment
import com.jalrebex.web.merchant.ui.other.buztime.entity.BusinessStatusRespBean
import com.jalrebex.web.merchant.widget.dialog.confirm.BottomPromptDialog
import com.jalrebex.web.merchant.widget.dialog.confirm.entity.BottomPromptViewParams
import com.tbruyelle.rxpermissions2.RxPermissions
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import app.context.AppContext
import app.business.LoginSessionHelper
import app.config.ActivityStack
import app.config.EventLiveDataRegistry
import app.datashare.ShareWebViewBridge
import app.datashare.ShareWebViewHost
import app.activityhelper.ActivityNotifier
import callback.ResultCallback
import display.DisplayUtils
import event.EventRegistrationStore
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.service.ServiceLauncher
import app.network2.NetworkStatusCallback
import app.push2.PushAliasManager
import app.res2.DrawableIds
import app.res2.StringResources
import app.res2.ViewIds
import thread.DelayedTaskRunner
import session.UserSession
import cn.jpush.android.api.JPushInterface

/**
 * 首页容器页，集中管理抽屉菜单、数据分享 WebView 与订单列表的联动。
 * 负责生命周期内的权限检测、页面切换、业务状态同步以及埋点上报。
 */
@Route(path = "/app/ui/home/main/HomeContainerActivity")
class HomeContainerActivity :
    BaseAnalyticsActivity<HomeContainerViewParams, HomeContainerViewModel>(),
    ShareWebViewHost {

    /** 抽屉菜单容器的 Fragment 实例，延迟绑定。 */
    private var homeMenuFragment: HomeMenuFragment? = null

    /** 订单列表容器 Fragment，获取自路由。 */
    private var orderListFragment: OrderListContainerFragment? = null

    /** 蒙层是否已展开，用于拦截返回事件。 */
    private var markLayerShown: Boolean = false

    /** 网络状态回调，用于注册与注销系统网络监听。 */
    private var networkCallback: NetworkStatusCallback? = null

    /** 为 true 时按返回键仅提示，在提示有效期内再次按下才退出 App。 */
    private var exitArmed: Boolean = true

    /** WebView 相关能力封装，内部延迟初始化。 */
    private val webBridge: ShareWebViewBridge by lazy { createWebBridge() }

    /** 页面根布局。 */
    override fun createContentView(): MotionLayout = binding.root

    /** 埋点使用的页面标识。 */
    override fun getViewCode(): Int {
        return 20019
    }

    override fun isNeedTrackView(): Boolean {
        return false
    }

    override fun getViewModelClass(): Class<HomeContainerViewModel> {
        return HomeContainerViewModel::class.java
    }

    override fun onPreDestroy() {
        // Runs the base pre-destroy work first and then removes the callback registered in
        // bindData, since ConnectivityManager keeps a registered callback until it is
        // unregistered.
        super.onPreDestroy()
        // 注销系统网络回调。
        unregisterNetworkCallback()
    }

    /** 蒙层展开时优先关闭蒙层，否则执行双击退出逻辑。 */
    override fun handleBack() {
        // An open drawer is closed first, so a back press never reaches the exit logic while the
        // menu layer is showing.
        if (markLayerShown) {
            setMarkLayerVisible(false)
            return
        }

        // The first press only shows a hint and disarms, and the delayed task re-arms after
        // EXIT_CONFIRM_DELAY. For example, presses 1.5 s apart exit, while presses 2.5 s apart
        // just show the hint again.
        if (exitArmed) {
            msgBox.showMsg(StringResources.out_app)
            exitArmed = false
            DelayedTaskRunner.getInstance()
                .postDelayed(EXIT_CONFIRM_DELAY) { exitArmed = true }
            return
        }
        // A second press inside the window records the exit event before every activity in the
        // stack is finished.
        viewModel.trackAppExit()
        ActivityStack.getInstance().finishAll()
    }

    override fun bindData(argsBundle: Bundle) {
        // 监听业务状态接口返回值，返回后再加载首页 Fragment。
        viewModel.businessStatusLiveData.observe(
            this,
            Observer(::processBusinessStatusResult)
        )
        // The observer is registered before the fetch so it receives the value that afterEmit
        // posts on success or failure, and that value is what triggers bindFragments.
        viewModel.fetchBusinessStatus()

        // 启动推送轮询服务
        ServiceLauncher.startService(MerchantPollingService::class.java)

        PushAliasManager.syncAlias()

        handleDeepLink()
        requestNotificationPermission()

        // Reading webBridge here runs its lazy initializer, which looks up the WebView by id, so
        // this needs the layout to be inflated already.
        webBridge.attach().loadShareUrl()

        // 设置神策公共属性。
        viewModel.attachAnalyticsParams()

        // The callback stored here is the one onPreDestroy later unregisters.
        registerNetworkCallback()
    }

    /**
     * 对外暴露的 WebBridge 统一获取入口。
     * @return ShareWebViewBridge 当前页面绑定的 WebView 桥接封装。
     */
    override fun getBridge(): ShareWebViewBridge {
        // Returns the same lazily created bridge to ShareWebViewHost callers, and a call that
        // comes before bindData simply creates it earlier.
        return this.webBridge
    }

    /** 绑定顶部交互、抽屉、蒙层点击事件。 */
    override fun initListener(argsBundle: Bundle) {
        // The toolbar's left view opens the drawer, and updateMenuIcon swaps its image.
        toolbarExt?.getLeftView<View>()?.setOnClickListener { setMarkLayerVisible(true) }
        setClickListeners(
            binding.ivCloseDrawer,
            binding.tvLogout,
        )
        // Toggling sends a change request and does not set the view itself; the displayed status
        // comes only from the fetch result and from the key_switch_merchant_business_status event
        // observed below.
        binding.mbsvBusinessStatus.setToggleStatusListener { loadBusinessStatus() }

        EventLiveDataRegistry.getInstance()
            .getEvent("key_switch_merchant_business_status", BusinessStatusRespBean::class.java)
            .observe(
                this, Observer(::showMerchantBusinessStatusUi)
            )
        // Each new registration value refreshes the menu red dot, and onResume reloads that data
        // every time the screen returns to the front.
        EventRegistrationStore.getLiveData().observe(
            this,
            Observer { refreshRedDot() }
        )
    }

    /** 初始化头像、昵称以及顶部适配。 */
    override fun initView(argsBundle: Bundle) {
        // 顶部头像和昵称信息
        Glide.with(this)
            .load(UserSession.getInstance().getShopAvatar())
            .transform(RoundedCorners(DisplayUtils.dpToPx(6f)))
            .into(binding.ivAvatar)
        binding.tvMerchantName.text = UserSession.getInstance().getShopName()

        // 根据状态栏高度调整头部区域的 PaddingTop
        val statusHeight = StatusBarHelper.getStatusBarHeight(this)

        // The status bar height becomes the header's top padding so its content starts below the
        // status bar, and the other paddings are set to 0.
        binding.clHomeHeader.setPadding(
            0,
            statusHeight,
            0,
            0
        )
    }

    /** 接收新任务时的页面参数。 */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only a non-blank orderTabViewPath switches the tab; missing extras or a blank path leave
        // the screen as it is.
        val viewParams = intent.extras?.getParcelable<HomeContainerViewParams>(
            "key_view_params"
        )
        if (viewParams != null && StringUtils.isNotBlank(viewParams.orderTabViewPath)) {
            // 跳转至指定视图路径，选中订单列表tab
            val tabPathJustNow = viewParams.orderTabViewPath
            openOrderTab(tabPathJustNow)
        }
    }


    override fun onResume() {
        super.onResume()
        EventRegistrationStore.loadEventRegistration()
    }

    /**
     * Clicks from the two views given to setClickListeners arrive here, and any other id falls
     * through with no action.
     */
    override fun onViewClick(view: View?) {
        when (view?.id) {
            ViewIds.iv_close_drawer -> setMarkLayerVisible(false)
            ViewIds.tv_logout -> showLogoutDialog()
        }

    }

    companion object {
        /** 双击返回退出的提示有效期，毫秒值。 */
        private const val EXIT_CONFIRM_DELAY: Long = 2000L
    }

    /**
     * 处理业务状态接口的返回值。
     */
    private fun processBusinessStatusResult(bean: BusinessStatusRespBean?) {
        // Fragments are bound even when bean is null, so a failed status request still shows the
        // home content, only without updating the status card.
        bean?.let(::showMerchantBusinessStatusUi)
        bindFragments()
    }

    /** 申请通知权限，未开启通知时提示用户。 */
    private fun requestNotificationPermission() {
        // On API 33 and above, POST_NOTIFICATIONS is a runtime permission and is requested. Below
        // that, only the app-level notification switch is checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // AutoDispose ends the subscription at ON_DESTROY so onPermissionResult does not run
            // after the activity is destroyed.
            RxPermissions(this)
                .request("android.permission.POST_NOTIFICATIONS")
                .`as`(
                    AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider
                            .from(this, Lifecycle.Event.ON_DESTROY)
                    )
                )
                .subscribe(::onPermissionResult)
        } else {
            if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                showNotificationDialog()
            }
        }
    }

    /**
     * 通知权限申请结果回调，用于提示用户开启推送。
     * @param aGranted 是否授予通知权限，true 表示允许。
     */
    private fun onPermissionResult(aGranted: Boolean) {
        // The dialog appears only when the permission was denied and notifications are still off.
        if (!aGranted && !NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            showNotificationDialog()
        }
    }

    /** 处理深链参数，分发 URL 后移除该参数。 */
    private fun handleDeepLink() {
        intent?.apply {
            val deepLinkUrl = getStringExtra("key_deep_link_url_for_start")
            // The link is handed to ActivityNotifier, and the extra is then removed so a later
            // handleDeepLink call on this same intent does not dispatch it again.
            if (StringUtils.isNotEmpty(deepLinkUrl)) {
                ActivityNotifier.notifyActivities(deepLinkUrl)
                intent.removeExtra("key_deep_link_url_for_start")
            }
        }
    }

    /** 加载首页 Fragment。 */
    private fun bindFragments() {
        // Fragments already in the fragment manager, as after a recreate, are reused first, and
        // only when none is found is a new one taken from the router. The as? casts leave the
        // field null if the result has another type.
        homeMenuFragment = supportFragmentManager.findFragmentById(ViewIds.fl_menu) as? HomeMenuFragment
            ?: navi.getFragment("/app/ui/home/menu/HomeMenuFragment") as? HomeMenuFragment
        orderListFragment =
            supportFragmentManager.findFragmentById(ViewIds.fl_home_content) as? OrderListContainerFragment
                ?: navi.getFragment("/app/ui/order/main/container/OrderListContainerFragment") as? OrderListContainerFragment

        // 将菜单和订单列表挂载到布局中预留的容器。
        homeMenuFragment?.takeIf { !it.isAdded }?.let { fragment ->
            supportFragmentManager.beginTransaction()
                .add(ViewIds.fl_menu, fragment).commitAllowingStateLoss()
        }
        // The isAdded check keeps a repeated call, such as one from a second status result, from
        // adding the same fragment twice, and commitAllowingStateLoss lets the commit go through
        // even after state was saved.
        orderListFragment?.takeIf { !it.isAdded }?.let { fragment ->
            supportFragmentManager.beginTransaction()
                .add(ViewIds.fl_home_content, fragment).commitAllowingStateLoss()
        }
    }

    /**
     * 延迟创建 WebView 与桥接组件，确保只在需要时初始化。
     */
    private fun createWebBridge(): ShareWebViewBridge {
        // The WebView is found by id, so the bridge can only be built once the layout is inflated.
        return ShareWebViewBridge(findViewById<WebView>(ViewIds.wv_data_share), this@HomeContainerActivity)
    }

    /**
     * 同步业务状态的数据展示至卡片组件。
     */
    private fun showMerchantBusinessStatusUi(bean: BusinessStatusRespBean) {
        binding.mbsvBusinessStatus.setBusinessStatus(bean.businessStatus)
    }

    /** 点击开关时触发业务状态变更的请求。 */
    private fun loadBusinessStatus() {
        // Sends 1 when isStatusEmpty is true, otherwise 0.
        LoginSessionHelper.loadBusinessStatus(
            this,
            if (LoginSessionHelper.isStatusEmpty) 1 else 0
        )
    }

    /** 注册系统网络回调以实时反馈网络状况。 */
    private fun registerNetworkCallback() {
        val callback = NetworkStatusCallback()
        networkCallback = callback
        val request = NetworkRequest.Builder().build()
        (getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)
            ?.registerNetworkCallback(request, callback)
    }

    /** 注销系统网络回调以避免资源泄漏。 */
    private fun unregisterNetworkCallback() {
        val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        if (manager != null) {
            // Does nothing if the service is unavailable or no callback was ever registered.
            networkCallback?.let { manager.unregisterNetworkCallback(it) }
        }
    }

    /** 弹出抽屉菜单确认退出的提示框。 */
    private fun showLogoutDialog() {
        // The dialog is built through the router, and the function reference receives it and shows
        // it with the logout result listener.
        navi.showDialogWithConsumer(
            "/app/widget/dialog/confirm/BottomPromptDialog",
            BottomPromptViewParams().apply {
                // The title reuses the logout label with " ?" appended.
                this.promptTitle = getString(StringResources.logout_label) + " ?"
                this.promptContent = getString(StringResources.dialog_logout_confirm_content)
                this.positiveBtnText = getString(StringResources.logout_label)
                this.negativeBtnText = getString(StringResources.cancel_label)
            },
            ::showLogoutConfirm
        )
    }

    /**
     * 展示退出确认弹窗，并处理用户操作结果。
     * @param aDialog 底部弹窗实例，用于回传用户选择。
     */
    private fun showLogoutConfirm(aDialog: BaseDialogFragment) {
        aDialog.showForResult(obtainFragmentManager(), LogoutResultListener(this))
    }

    /**
     * 引导提醒用户打开通知权限。
     */
    private fun showNotificationDialog() {
        navi.showDialogWithConsumer(
            "/app/widget/dialog/confirm/BottomPromptDialog",
            BottomPromptViewParams().apply {
                this.promptTitle = getString(StringResources.home_notification_dialog_content)
                this.positiveBtnText = getString(StringResources.confirm_label)
                this.negativeBtnText = getString(StringResources.cancel_label)
            },
            ::showNotificationConfirm
        )
    }

    /**
     * 展示通知提醒弹窗，并在确认后跳转系统通知设置。
     * @param aDialog 底部弹窗实例。
     */
    private fun showNotificationConfirm(aDialog: BaseDialogFragment) {
        aDialog.showForResult(supportFragmentManager, NotificationSettingsResultListener())
    }

    /**
     * 跳转指定订单 tab，并收起蒙层。
     * @param aViewPath 目标 tab 的路由路径。
     */
    private fun openOrderTab(aViewPath: String) {
        // The drawer closes first so the chosen tab is visible, and if orderListFragment is not
        // bound yet, no tab is selected.
        setMarkLayerVisible(false)
        orderListFragment?.selectTab(aViewPath)
    }

    /**
     * 根据未确认业务数量切换菜单图标。
     */
    private fun refreshRedDot() {
        // A null value or a null count counts as 0, which shows the plain icon; for example, a
        // count of 3 shows the red-dot icon.
        val registration = EventRegistrationStore.getLiveData().value
        updateMenuIcon(
            (registration?.waitToConfirmTotalCount ?: 0) > 0
        )
    }

    /** 按照未确认任务数量切换菜单按钮的红点样式。 */
    private fun updateMenuIcon(aShowRedDot: Boolean) {
        binding.toolbarExtMainView.getLeftView<ImageView>()?.setImageResource(
            if (aShowRedDot) {
                DrawableIds.ic_home_menu_red_dot
            } else {
                DrawableIds.ic_home_menu
            }
        )
    }

    /**
     * 通过动画控制抽屉蒙层的展开/收起。
     * @param isVisible 是否展开蒙层，true 表示展开。
     */
    private fun setMarkLayerVisible(isVisible: Boolean) {
        // The flag changes before the animation starts, so handleBack sees the new state at once.
        this.markLayerShown = isVisible
        with(binding) {
            if (isVisible) {
                mlContainer.transitionToEnd()
                // While the layer is open, it is clickable and a tap on it closes the drawer.
                // Closing removes both the listener and the clickability.
                flMarkLayer.isClickable = true
                flMarkLayer.setOnClickListener {
                    setMarkLayerVisible(false)
                }
            } else {
                mlContainer.transitionToStart()
                flMarkLayer.setOnClickListener(null)
                flMarkLayer.isClickable = false
            }
        }
    }

    /**
     * 响应抽屉菜单中的退出登录操作结果。
     * @param aRequestCode 请求码，用于区分不同回调。
     * @param aResultCode 返回码，101 表示确认退出。
     */
    class LogoutResultListener(
        private val receiver: HomeContainerActivity
    ) : ResultCallback {
        override fun onResult(aRequestCode: Int, aResultCode: Int, aData: Intent?) {
            // Only the positive button starts the logout flow, and any other result code is
            // ignored.
            if (aResultCode == BottomPromptDialog.RESPONSE_POSITIVE) {
                receiver.viewModel.triggerLogoutCheck()
            }
        }
    }

    /**
     * 通知提醒弹窗的结果回调，若确认则跳转系统设置。
     * @param aRequestCode 请求码，用于区分不同回调。
     * @param aResultCode 返回码，101 表示用户点击确认。
     */
    class NotificationSettingsResultListener : ResultCallback {
        override fun onResult(
            aRequestCode: Int,
            aResultCode: Int,
            aData: Intent?
        ) {
            // 用户确认后直接跳系统通知设置。
            if (aResultCode == BottomPromptDialog.RESPONSE_POSITIVE) {
                // The application context is used because this listener holds no activity
                // reference.
                JPushInterface.goToAppNotificationSettings(AppContext.getContext())
            }
        }
    }
}
