/*
 * Hosts the home React Native screen loaded from the "main-tabs" path and, in onCreate, starts the
 * work the home screen needs: it loads the business status, sets the analytics profile, starts the
 * polling service, syncs the push alias, forwards any deep link, asks about notifications,
 * registers a network callback and attaches a hidden web view bridge. Switching to the order tab
 * takes two steps: onNewIntent stores a path in pendingOrderPath and tells JS to open the order
 * tab, then dispatchPendingOrderTab applies the path once an OrderFragmentHostView instance
 * exists. onDestroy undoes the network registration and releases the bridge.
 */
package com.jalrebex.web.merchant.ui.home.shell

import android.Manifest
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import app.config.ActivityStack
import cn.jpush.android.api.JPushInterface
import com.alibaba.android.arouter.facade.annotation.Route
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.ixrotix.panda.android.lib.tool.StringUtils
import com.jalrebex.web.merchant.base.base.activity.base.BaseReactActivity
import com.jalrebex.web.merchant.base.base.dialog.BaseDialogFragment
import com.jalrebex.web.merchant.base.common.webview.view.DefaultWebView
import com.jalrebex.web.merchant.common.service.MerchantPollingService
import com.jalrebex.web.merchant.ui.home.shell.entity.HomeShellReactViewParams
import com.jalrebex.web.merchant.ui.home.shell.view.OrderFragmentHostView
import com.jalrebex.web.merchant.widget.dialog.confirm.BottomPromptDialog
import com.jalrebex.web.merchant.widget.dialog.confirm.entity.BottomPromptViewParams
import com.tbruyelle.rxpermissions2.RxPermissions
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import app.context.AppContext
import app.service.ServiceLauncher
import app.network2.NetworkStatusCallback
import app.activityhelper.ActivityNotifier
import app.push2.PushAliasManager
import app.res2.StringResources
import callback.ResultCallback
import loader.PageDataLoader
import thread.DelayedTaskRunner
import app.datashare.ShareWebViewBridge
import app.datashare.ShareWebViewHost

/**
 * 首页 React Native 容器 Activity
 */
@Route(path = "/app/ui/home/shell/HomeShellReactActivity", extras = 1)
class HomeShellReactActivity : BaseReactActivity<HomeShellReactViewParams, HomeShellReactViewModel>(), ShareWebViewHost {
    /**
     * 网络状态回调对象
     */
    private var networkCallback: NetworkStatusCallback? = null
    /**
     * Created on first access, which is the addContentView call in onCreate; it is zero-sized and
     * GONE, so it takes no space and is never seen.
     */
    private val webView by lazy {
        DefaultWebView(this).apply {
            layoutParams = ViewGroup.LayoutParams(0, 0)
            visibility = View.GONE
        }
    }
    /**
     * Wraps the same lazy webView with this activity as its host; getBridge hands out this single
     * instance, and it is released in onDestroy.
     */
    private val presenter by lazy { ShareWebViewBridge(webView, this) }

    /**
     * 退出app二次确认
     */
    private var exitConfirmPending: Boolean = true

    /**
     * Order tab path waiting to be applied; it stays set until an OrderFragmentHostView exists to
     * receive it.
     */
    private var pendingOrderPath: String? = null

    override fun getUrl(): String {
        return PageDataLoader().processRNPathFormat("main-tabs")
    }

    override fun getViewModelClass(): Class<HomeShellReactViewModel> {
        return HomeShellReactViewModel::class.java
    }

    /**
     * Two presses are needed to leave. The first press shows the toast, clears the flag and
     * schedules its reset after the 2000L delay. A second press before that reset reports the exit
     * and finishes every activity on the stack. If the reset runs first, the cycle starts over.
     */
    override fun handleBackPressed() {
        if (exitConfirmPending) {
            // toast提示再次按下返回键返回桌面
            msgBox.showMsg(StringResources.out_app)
            exitConfirmPending = false
            DelayedTaskRunner.getHelper().postDelayed(2000L) { exitConfirmPending = true }
        } else {
            viewModel.reportAppExit()
            ActivityStack.getInstance().finishAll()
        }
    }

    override fun getBridge(): ShareWebViewBridge {
        return presenter
    }

    /**
     * Public entry to the same dispatch; it does nothing while no path is pending or no host view
     * exists.
     */
    fun flushPendingOrderTab() {
        dispatchPendingOrderTab()
    }

    override fun getScreenName(): String = "首页"

    override fun getViewCode(): Int = 20017

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.loadBusinessStatus()
        viewModel.registerCommonParams()
        // 启动商家轮询服务
        ServiceLauncher.startService(MerchantPollingService::class.java)
        // 初始化别名
        PushAliasManager.syncAlias()
        // 处理深度链接
        handleDeepLink()
        // 请求通知权限
        requestNotificationPermission()
        // 注册网络订阅
        registerNetworkCallback()
        // Puts the hidden web view into the window before the bridge attaches to it and loads its
        // URL.
        addContentView(webView, ViewGroup.LayoutParams(0, 0))
        presenter.attach().loadShareUrl()
        dispatchPendingOrderTab()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterNetworkCallback()
        presenter.release()
    }

    /**
     * A missing or blank orderTabViewPath is ignored. Otherwise the path is stored, JS is sent an
     * "appToRnPage" event to switch to the orderTab tab with canBack false, and dispatch is tried
     * at once; if the host view does not exist yet, the path waits for a later dispatch.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val viewParams = intent.extras?.getParcelable<HomeShellReactViewParams>("key_view_params")
        val param = viewParams?.orderTabViewPath
        if (param != null) {
            param.takeIf { StringUtils.isNotBlank(param) }?.also {
                pendingOrderPath = it
                val rnMap: WritableMap = Arguments.createMap()
                rnMap.putString("type", "tab")
                rnMap.putString("route", "orderTab")
                rnMap.putBoolean("canBack", false)
                sendEvent2JS("appToRnPage", rnMap)
                dispatchPendingOrderTab()
            }
        }
    }

    /**
     * From API 33 on, notifications need a runtime request; the settings dialog appears only when
     * the request is denied and notifications are also disabled. The subscription is disposed on
     * ON_DESTROY. On older versions there is nothing to request, so only the enabled state is
     * checked.
     */
    private fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            RxPermissions(this@HomeShellReactActivity)
                .request(Manifest.permission.POST_NOTIFICATIONS)
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this@HomeShellReactActivity, Lifecycle.Event.ON_DESTROY)))
                .subscribe { granted ->
                    if (!granted && !NotificationManagerCompat.from(this@HomeShellReactActivity).areNotificationsEnabled()) {
                        showNotificationSettingsDialog()
                    }
                }
        } else {
            val notificationsEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
            if (!notificationsEnabled) {
                showNotificationSettingsDialog()
            }
        }
    }

    /**
     * 注册网络监听
     */
    private fun registerNetworkCallback() {
        // The request comes from a default builder with no capabilities added. The callback is
        // kept in a field so that unregisterNetworkCallback can pass the same instance.
        networkCallback = NetworkStatusCallback()
        val builder = NetworkRequest.Builder()
        val request = builder.build()
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as? ConnectivityManager
        connectivityManager?.registerNetworkCallback(request, networkCallback!!)
    }

    /**
     * 处理深度链接
     */
    private fun handleDeepLink() {
        // The extra is removed after it is forwarded, so reading this intent again does not
        // deliver the same link twice.
        val intent: Intent? = getIntent()
        val deepLinkUrl: String? = intent?.getStringExtra("key_deep_link_url_for_start")
        if (StringUtils.isNotEmpty(deepLinkUrl)) {
            ActivityNotifier.notifyActivities(deepLinkUrl)
            getIntent().removeExtra("key_deep_link_url_for_start")
        }
    }

    /**
     * There are two early exits: no pending path, or no current host view. In both cases the path
     * is kept. Once a host view exists, the path is cleared even when hostedFragment is null and
     * selectTab never runs.
     */
    private fun dispatchPendingOrderTab() {
        val path = pendingOrderPath ?: return
        // 订单视图尚未创建时保留待跳转路径
        val hostView = OrderFragmentHostView.getCurrentInstance() ?: return
        hostView.hostedFragment?.selectTab(path)
        pendingOrderPath = null
    }

    /**
     * Title and button labels come from string resources. The dialog is opened by route, and its
     * result goes to NotificationSettingsResultCallback.
     */
    private fun showNotificationSettingsDialog() {
        val navi = this.navi
        val viewParams = BottomPromptViewParams()
        viewParams.promptTitle = getString(StringResources.home_notification_dialog_content)
        viewParams.positiveBtnText = getString(StringResources.confirm_label)
        viewParams.negativeBtnText = getString(StringResources.cancel_label)

        // 使用带回调的showDialog方法处理弹窗结果
        navi.showDialogWithConsumer("/app/widget/dialog/confirm/BottomPromptDialog", viewParams) { dialog: BaseDialogFragment ->
            // 使用showForResult显示弹窗，并处理结果回调
            dialog.showForResult(supportFragmentManager, NotificationSettingsResultCallback())
        }
    }

    /**
     * 取消注册网络监听
     */
    private fun unregisterNetworkCallback() {
        // Only the callback created in registerNetworkCallback is unregistered; if none was
        // created, nothing happens.
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as? ConnectivityManager
        networkCallback?.also {
            connectivityManager?.unregisterNetworkCallback(it)
        }
    }

    /**
     * A nested class rather than an inner one, so it keeps no reference to the activity. For that
     * reason it uses the application context to open the notification settings.
     */
    class NotificationSettingsResultCallback : ResultCallback {

        /**
         * Only RESPONSE_POSITIVE opens the settings page; every other result code is ignored.
         */
        override fun onResult(requestCode: Int, resultCode: Int, data: Intent?) {
            if (resultCode == BottomPromptDialog.RESPONSE_POSITIVE) {
                // 跳转系统通知设置页
                val app = AppContext.applicationContext()
                JPushInterface.goToAppNotificationSettings(app)
            }
        }
    }

    companion object
}
