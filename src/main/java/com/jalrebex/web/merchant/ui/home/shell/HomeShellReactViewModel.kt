/*
 * Holds three separate actions that the home activity triggers. It fetches the business status
 * and, on success, stores it through LoginSessionHelper. It fills the analytics profile with
 * product, platform, language, device and push-state values. It tracks an app exit event. No state
 * is kept between these calls.
 */
package com.jalrebex.web.merchant.ui.home.shell

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.SavedStateHandle
import analytics.SensorsTracker
import analytics.TrackProperties
import app.business2.BusinessStatusApi
import business.CommonHelper
import com.jalrebex.web.merchant.base.base.viewmodel.base.BaseActivityViewModel
import com.jalrebex.web.merchant.ui.home.shell.entity.HomeShellReactViewParams
import com.jalrebex.web.merchant.ui.other.buztime.entity.BusinessStatusRespBean
import app.context.AppContext
import util.LanguageUtils
import app.business.LoginSessionHelper
import observer.LoadingObserver
import session.UserSession

/**
 * Main - ViewModel
 */
@StabilityInferred(parameters = 1)
class HomeShellReactViewModel(savedStateHandle: SavedStateHandle) : BaseActivityViewModel<HomeShellReactViewParams>(savedStateHandle) {

    /**
     * 加载营业状态[LoginSessionHelper.saveBusinessStatus]
     */
    fun loadBusinessStatus() {
        // Only onSuccess is overridden, so a failed request leaves the stored business status
        // unchanged and any other handling is left to LoadingObserver.
        sendRequest(BusinessStatusApi.queryBusinessStatus())
            .subscribe(object : LoadingObserver<BusinessStatusRespBean>(this) {
                override fun onSuccess(value: BusinessStatusRespBean) {
                    LoginSessionHelper.saveBusinessStatus(value)
                }
            })
    }

    /**
     * 注册公共参数 [CommonHelper.isGooglePlayAvailable]
     */
    fun registerCommonParams() {
        // Each value is read when SensorsTracker runs this lambda, so is_push_state reflects
        // whether notifications were enabled at that moment, not later changes.
        SensorsTracker.getInstance().setProfile { e: TrackProperties ->
            e.put("product_id", AppContext.appInfo().productId)
            e.put("platform_id", AppContext.appInfo().platformId)
            e.put("system_language", SensorsTracker.getInstance().systemLanguage)
            e.put("app_language", LanguageUtils.getAppLanguage())
            e.put("bu_device_id", UserSession.getInstance().deviceId)
            e.put("device_safe_token", UserSession.getInstance().deviceSafeToken)
            e.put("google_services", CommonHelper.isGooglePlayAvailable())
            e.put("is_push_state", NotificationManagerCompat.from(AppContext.applicationContext()).areNotificationsEnabled())
        }
    }

    /**
     * app退出上报
     */
    fun reportAppExit() {
        // Sent with no extra properties, just before the activity finishes all activities.
        SensorsTracker.getInstance().track2("merchant_app_exit", null)
    }
}
