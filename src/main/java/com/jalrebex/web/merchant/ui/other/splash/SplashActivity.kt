/*
 * Shows the launch screen, then routes the user after a one-second delay. bindData clears stale
 * WebView data, schedules the routing, binds the user id to analytics and records an app-start
 * event. Logged-in users first pass TalneBexChecker; the global config is then fetched and the
 * home page opened with any start deep link attached. Other users go to the login page. In both
 * branches the splash is popped 200 ms after the next page is requested, through companion
 * functions that take the activity as a parameter.
 */
package com.jalrebex.web.merchant.ui.other.splash

import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.jalrebex.web.merchant.base.base.activity.base.BaseAnalyticsActivity
import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams
import com.jalrebex.web.merchant.base.common.config.global.entity.GlobalConfigBean
import com.jalrebex.web.merchant.ui.other.splash.helper.ClearWebViewDatabaseHelper
import talnebex.TalneBexChecker
import analytics.SensorsTracker
import analytics.TrackProperties
import app.res2.LayoutIds
import business.HomeNavigator
import session.UserSession
import thread.DelayedTaskRunner

@Route(path = "/app/other/LoadingActivity")
class SplashActivity : BaseAnalyticsActivity<BaseViewParams, SplashViewModel>() {

    override fun getContentViewResId(): Int = LayoutIds.activity_splash

    override fun getScreenName(): String = "启动页"

    override fun getViewModelClass(): Class<SplashViewModel> =
        SplashViewModel::class.java

    override fun getViewCode(): Int = 20020

    override fun isParamsRequired(): Boolean = true

    override fun initView(argsBundle: Bundle) {
        // 以 FLAG_ACTIVITY_BROUGHT_TO_FRONT 启动时直接关闭当前页面
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
        }
    }

    override fun bindData(argsBundle: Bundle) {
        applicationContext.let { ClearWebViewDatabaseHelper(it).clearIfStale() }
        startAfterDelay()

        // 埋点用户登录
        SensorsTracker.getInstance().login2(UserSession.getInstance().getUserId())

        // 埋点：APP启动事件
        trackAppStart()
    }

    private fun startAfterDelay() {
        // Routing waits 1000 ms on DelayedTaskRunner, so the splash layout shows before any
        // navigation starts.
        DelayedTaskRunner.getInstance().postDelayed(1000L) {
            navigateAfterSplash(this)
        }
    }

    private fun attachDeepLink(postcard: Postcard) {
        intent?.let { intent ->
            intent.getStringExtra("key_deep_link_url_for_start")?.let { deepLinkUrl ->
                postcard.withString("key_deep_link_url_for_start", deepLinkUrl)
                // Removing the extra after copying it keeps a later pass over this intent from
                // forwarding the same deep link again.
                intent.removeExtra("key_deep_link_url_for_start")
            }
        }
        // greenChannel makes ARouter skip its interceptors for this navigation, whether or not a
        // deep link was attached.
        postcard.greenChannel()
    }

    private fun trackAppStart() {
        try {
            val loginStatus = if (UserSession.getInstance().isLoggedIn()) "logged_in" else "not_logged_in"
            // 从Intent获取启动来源，如果没有则默认为"icon"
            val launchSource = intent?.getStringExtra("key_launch_source") ?: "icon"

            SensorsTracker.getInstance().track2("mer_app_start") { event ->
                fillStartEvent(loginStatus, launchSource, event)
            }
        } catch (e: Exception) {
            // Any tracking failure is printed and swallowed, so it cannot interrupt the splash
            // flow.
            e.printStackTrace()
        }
    }

    companion object {

        private fun navigateAfterSplash(activity: SplashActivity) {
            if (UserSession.getInstance().isLoggedIn()) {
                // The config fetch and home navigation run only inside the checker's callback, so
                // nothing is opened until the checker invokes it.
                TalneBexChecker.instance.checkTalneBex {
                    fetchConfigAndNavigate(activity)
                }
            } else {
                activity.navi.navigateToPath("/app/ui/account/login/main/LoginActivity")
                // The splash is popped 200 ms after the login request, so its removal follows the
                // navigation call instead of preceding it.
                DelayedTaskRunner.getInstance().postDelayed(200L) {
                    dismissAfterLoginRedirect(activity)
                }
            }
        }

        private fun fetchConfigAndNavigate(activity: SplashActivity) {
            activity.viewModel.fetchGlobalConfig { globalConfigBean: GlobalConfigBean? ->
                navigateToHome(activity, globalConfigBean)
            }
        }

        private fun navigateToHome(activity: SplashActivity, globalConfigBean: GlobalConfigBean?) {
            // The callback receives the home postcard and passes it to attachDeepLink, which
            // copies the start deep link onto it.
            activity.navi.navigateWithCallback(
                HomeNavigator.getHomeActivityPath(), HomeNavigator.createHomeViewParams()
            ) { activity.attachDeepLink(it) }
            DelayedTaskRunner.getInstance().postDelayed(200L) {
                dismissAfterDelay(activity)
            }
        }

        private fun dismissAfterDelay(activity: SplashActivity) {
            activity.navigateBack()
        }

        private fun dismissAfterLoginRedirect(activity: SplashActivity) {
            activity.navigateBack()
        }

        private fun fillStartEvent(
            loginStatus: String,
            launchSource: String,
            event: TrackProperties
        ) {
            // Two properties go on mer_app_start: login_status as logged_in or not_logged_in, and
            // launch_source, which is "icon" when the intent has no key_launch_source.
            event.put("login_status", loginStatus)
            event.put("launch_source", launchSource)
        }
    }
}
