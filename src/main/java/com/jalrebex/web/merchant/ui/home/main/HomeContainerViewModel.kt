/*
 * Backs the home screen by fetching the merchant's business status, running logout and setting
 * shared tracking properties. The status result is pushed to businessStatusLiveData whether the
 * request fails or succeeds, and the activity waits for it before attaching its fragments. Logout
 * runs in a fixed order: show loading, unbind the push alias, call the logout API and hide loading
 * when it ends. On success it then clears login data, opens the login page and pops the current
 * page 200 ms later.
 */
package com.jalrebex.web.merchant.ui.home.main

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.alibaba.android.arouter.facade.Postcard
import com.jalrebex.web.merchant.base.base.viewmodel.base.BaseActivityViewModel
import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.DefaultViewParams
import com.jalrebex.web.merchant.base.net.entity.data.DefaultDataBean
import com.jalrebex.web.merchant.ui.home.main.entity.HomeContainerViewParams
import com.jalrebex.web.merchant.ui.other.buztime.entity.BusinessStatusRespBean
import analytics.SensorsTracker
import analytics.TrackProperties
import app.context.AppContext
import util.LanguageUtils
import app.business.LoginSessionHelper
import app.business2.BusinessStatusApi
import app.login.LoginApi
import observer.LoadingObserver
import page.PageHost
import pageaction.LoadingAction
import app.push2.PushAliasManager
import thread.DelayedTaskRunner
import session.UserSession
import business.CommonHelper

/**
 * 首页容器 ViewModel，承载业务状态、推送解绑与退出登录流程。
 * 同时维护 LiveData 以通知 UI 更新。
 */
class HomeContainerViewModel(aHandle: SavedStateHandle) :
    BaseActivityViewModel<HomeContainerViewParams>(aHandle) {

    /** 用于回传业务状态数据的 LiveData，延迟创建仅在需要时初始化。 */
    private val businessStatusLiveDataHolder = lazy { createLiveData() }
    private fun createLiveData() =
        MutableLiveData<BusinessStatusRespBean>()
    /**
     * The LiveData is created on first access, whether that comes from the activity's observer or
     * from afterEmit.
     */
    val businessStatusLiveData: MutableLiveData<BusinessStatusRespBean>
        get() = businessStatusLiveDataHolder.value

    /**
     * 请求当前商家的业务开关状态。
     */
    fun fetchBusinessStatus() {
        sendRequest(BusinessStatusApi.queryBusinessStatus())
            .subscribe(object : LoadingObserver<BusinessStatusRespBean>(this) {
                // 无论接口成功与否，都把结果推回 UI。
                override fun afterEmit(
                    aIsError: Boolean,
                    aBean: BusinessStatusRespBean?,
                    aThrowable: Throwable?
                ) {
                    super.afterEmit(aIsError, aBean, aThrowable)
                    // This is set after the base afterEmit and may be null, which the activity's
                    // nullable observer accepts.
                    businessStatusLiveData.value = aBean
                }

                // 成功后保存业务状态。
                override fun onSuccess(aData: BusinessStatusRespBean) {
                    // Only successful data is saved to the session, so a failed request leaves any
                    // saved status unchanged.
                    LoginSessionHelper.saveBusinessStatus(aData)
                }
            })
    }


    // region 退出登录
    /**
     * 退出登录接口的结果处理。
     */
    class LogoutSubscriber(
        aDispatch: BaseActivityViewModel<*>
    ) : LoadingObserver<DefaultDataBean>(aDispatch) {
        /**
         * 退出登录成功后清理登录数据，打开登录页并关闭当前页。
         */
        override fun onSuccess(aData: DefaultDataBean) {
            // Clears login data before any navigation starts.
            LoginSessionHelper.logoutCleanup()
            dispatch { aDispatch: PageHost<*> ->
                // 先打开登录页，再移除当前容器页。
                aDispatch.getNavi().navigateWithCallback(
                    "/app/ui/account/login/main/LoginActivity",
                    DefaultViewParams()
                ) { aPostcard: Postcard ->
                    aPostcard.withString(
                        "key_login_source", "logout_manual"
                    )
                }
                // The current page is popped DELAY_TIME (200 ms) after the login navigation
                // begins, so the login page is opened before this page is removed.
                DelayedTaskRunner.getInstance()
                    .postDelayed(DELAY_TIME) {
                        aDispatch.getNavi().popCurrent()
                    }
            }
        }
    }

    /**
     * 响应用户点击退出登录的动作，解绑推送后请求退出登录。
     */
    fun triggerLogoutCheck() {
        // Loading shows before the alias unbind, and requestLogout hides it once the logout
        // request ends.
        callView(LoadingAction(true))
        // 推送别名解绑结束后触发退出登录接口。
        PushAliasManager.unbindAlias { aSuccess -> requestLogout(aSuccess) }
    }
    // endregion

    /**
     * 别名解绑结束后再触发实际退出登录请求。
     * @param aSuccess 别名解绑是否成功。
     */
    private fun requestLogout(aSuccess: Boolean) {
        // Runs from the unbind callback. doFinally hides loading on success, error or disposal,
        // and LogoutSubscriber handles only the success path.
        sendRequest(LoginApi.requestLogout())
            // 无论成功与否都关闭加载状态。
            .doFinally {
                callView(LoadingAction(false))
            }
            .subscribe(LogoutSubscriber(this))
    }

    /**
     * 补齐神策公共属性。
     */
    private fun fillCommonParams(aProperties: TrackProperties) {
        // Values are read each time this runs, and flags are sent as "1" or "0"; for example,
        // notifications switched off give is_push_state "0".
        aProperties.put("product_id", AppContext.getConfig().getProductId())
        aProperties.put("platform_id", AppContext.getConfig().getPlatformId())
        aProperties.put("system_language", SensorsTracker.getInstance().systemLanguage)
        aProperties.put("app_language", LanguageUtils.getAppLanguage())
        aProperties.put("bu_device_id", UserSession.getInstance().getDeviceId())
        aProperties.put("device_safe_token", UserSession.getInstance().getDeviceSafeToken())
        aProperties.put(
            "google_services",
            if (CommonHelper.isGooglePlayAvailable()) "1" else "0"
        )
        aProperties.put(
            "is_push_state",
            if (NotificationManagerCompat.from(AppContext.getContext()).areNotificationsEnabled()) "1" else "0"
        )
    }

    // region 埋点

    /**
     * 供页面在初始化阶段调用，统一通过工具方法补齐通用字段。
     */
    fun attachAnalyticsParams() {
        // fillCommonParams is passed as a reference, so the properties are read whenever the
        // tracker invokes it and not at this call.
        SensorsTracker.getInstance().setProfile(::fillCommonParams)
    }

    /**
     * 供页面在准备退出时调用，发送退出埋点。
     */
    fun trackAppExit() {
        // Sends the exit event with null properties.
        SensorsTracker.getInstance().track2("merchant_app_exit", null)
    }
    // endregion

    companion object {
        private const val DELAY_TIME = 200L
    }

}
