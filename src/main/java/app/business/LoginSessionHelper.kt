/*
 * Companion helpers for the merchant session, built around the UserSession singleton and the first
 * PageHost activity that ActivityStack finds. loadBusinessStatus sends the status request, and
 * LoginBusinessStatusCallback stores the result in UserSession and posts it on the event registry.
 * logoutAndRedirect picks a logout reason, clears the session, push alias and polling service,
 * then opens the login route on a PageHost. showLoginFailedDialog shows a bottom prompt on such a
 * page.
 */
package app.business

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.internal.StabilityInferred
import page.PageHost
import app.business2.BusinessStatusApi
import app.config.ActivityStack
import app.config.EventLiveDataRegistry
import app.context.AppContext
import app.globalconfig.GlobalConfig
import app.network.NetworkRequests
import app.res2.StringResources
import app.service.ServiceLauncher
import session.UserSession
import cn.jpush.android.api.JPushInterface
import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.DefaultViewParams
import com.jalrebex.web.merchant.base.net.error.MainKpPhoneChangedError
import com.jalrebex.web.merchant.common.service.MerchantPollingService
import com.jalrebex.web.merchant.ui.other.buztime.entity.BusinessStatusRespBean
import com.jalrebex.web.merchant.widget.dialog.confirm.entity.BottomPromptViewParams
import observer.SimpleObserver

@StabilityInferred(parameters = 1)
class LoginSessionHelper {
    companion object Actions {
        /**
         * True only when the configured shop type equals 5; every other type reads as false.
         */
        val isTypeFiveAccount: Boolean
            get() = 5 == GlobalConfig.instance.getShopType()

        val isStatusEmpty: Boolean
            get() = UserSession.getInstance().businessStatus == 0

        /**
         * 查找当前的 PageHost 页面，并展示登录失败弹窗。
         */
        fun showLoginFailedDialog() {
            // If no activity in the stack is a PageHost, the holder is empty and no dialog is
            // shown.
            val activityHolder = ActivityStack.getInstance()
                .findActivity({ isBaseActivity(it) })
            val dialogBuilder: (Activity) -> Unit = { buildLoginFailedDialog(it) }
            activityHolder.ifPresent { dialogBuilder(it) }
        }

        /**
         * 获取商家营业状态，成功后保存状态并通过事件分发。
         */
        fun loadBusinessStatus(
            baseView: PageHost<*>,
            flag: Int,
            type: Int = 0
        ) {
            // Loading is shown only on an active page; beforeEmit hides it under the same check,
            // so an inactive page never gets either call.
            if (baseView.isActive) {
                baseView.msgBox.showLoading()
            }

            // The callback keeps the page so it can report failures and hide loading on that same
            // page.
            val businessStatusCallback: SimpleObserver<BusinessStatusRespBean> =
                LoginBusinessStatusCallback(baseView)

            NetworkRequests
                .request(BusinessStatusApi.changeBusinessStatus(flag, type))
                .subscribe(businessStatusCallback)
        }

        private fun isBaseActivity(activityRef: Activity?): Boolean {
            return activityRef is PageHost<*>
        }

        /**
         * 清除登录态并跳转到登录页。
         */
        fun logoutAndRedirect() {
            // The reason is chosen before cleanup and sent to the login page as key_login_source:
            // "kp_info_changed" when consumeTriggered returns true, otherwise "invalid_token".
            val logoutReason =
                if (MainKpPhoneChangedError.consumeTriggered()) "kp_info_changed" else "invalid_token"

            // Cleanup runs before the lookup, so the session is cleared even when no PageHost is
            // found and no navigation happens.
            logoutCleanup()

            ActivityStack.getInstance().findActivity({ activityRef ->
                isBaseActivityForLogin(activityRef)
            }).ifPresent { baseView ->
                navigateToLogin(logoutReason, baseView)
            }
        }

        /**
         * 清除用户登录态、推送别名，并停止轮询服务。
         */
        fun logoutCleanup() {
            // Clears the stored session, removes the push alias and stops the merchant polling
            // service, in that order.
            UserSession.getInstance().clear()
            JPushInterface.deleteAlias(AppContext.getContext(), 2)
            ServiceLauncher.stopService(MerchantPollingService::class.java)
        }

        private fun isBaseActivityForLogin(activityRef: Activity?): Boolean {
            return activityRef is PageHost<*>
        }

        private fun navigateToLogin(
            logoutReason: String,
            baseView: Activity
        ) {
            // The predicate already matched a PageHost; this check gives the smart cast needed to
            // reach navi.
            if (baseView is PageHost<*>) {
                baseView.navi.navigateWithCallback(
                    "/app/ui/account/login/main/LoginActivity",
                    DefaultViewParams()
                ) { postcard ->
                    postcard.withFlags(268468224)
                    postcard.withString("key_login_source", logoutReason)
                }
            }
        }

        private fun onLoginFailedResult(requestCode: Int, resultCode: Int, data: Intent?) {}
        /**
         * Copies status, next open time and next close time into UserSession. The callback calls
         * this before posting the event, so observers that read UserSession see the new values.
         */
        fun saveBusinessStatus(businessStatusRespBean: BusinessStatusRespBean) {
            UserSession.getInstance().setBusinessStatus(businessStatusRespBean.businessStatus)
            UserSession.getInstance().setNextOpenTime(businessStatusRespBean.nextOpenTime)
            UserSession.getInstance().setNextCloseTime(businessStatusRespBean.nextCloseTime)
        }

        /**
         * 展示非主 KP 账号登录失败的提示弹窗。
         */
        private fun buildLoginFailedDialog(baseView: Activity) {
            // Only a PageHost has the activityCtx and navi used below; any other activity gets no
            // dialog.
            if (baseView !is PageHost<*>) {
                return
            }

            val promptParams = BottomPromptViewParams()
            promptParams.promptTitle =
                baseView.activityCtx.getString(StringResources.login_failed_title)
            promptParams.promptContent =
                baseView.activityCtx.getString(StringResources.login_failed_not_main_kp_account)
            promptParams.positiveBtnText =
                baseView.activityCtx.getString(StringResources.confirm_label)

            // Opens the bottom prompt route with request code 1, and the result is forwarded to
            // onLoginFailedResult.
            baseView.navi.showDialog(
                "/app/widget/dialog/confirm/BottomPromptDialog",
                promptParams,
                null,
                1
            ) { requestCode, resultCode, data -> onLoginFailedResult(requestCode, resultCode, data) }
        }

        /**
         * Observer for the status request. On success it saves the status, then posts the bean
         * under "key_switch_merchant_business_status". On a logic failure it shows reasonMsg, and
         * before emitting it hides loading.
         */
        private class LoginBusinessStatusCallback(private val baseView: PageHost<*>) :
            SimpleObserver<BusinessStatusRespBean>() {
            override fun onSuccess(businessStatusRespBean: BusinessStatusRespBean) {
                saveBusinessStatus(businessStatusRespBean)
                EventLiveDataRegistry.getInstance()
                    .getEvent<BusinessStatusRespBean?>(
                        "key_switch_merchant_business_status",
                        BusinessStatusRespBean::class.java
                    )
                    .postValue(businessStatusRespBean)
            }

            override fun onLogicFailure(t: BusinessStatusRespBean) {
                if (baseView.isActive) {
                    baseView.msgBox.showMsg(t.reasonMsg)
                }
            }

            /**
             * Hides the loading shown in loadBusinessStatus whatever isError, bean or e hold, but
             * only while the page is still active.
             */
            override fun beforeEmit(isError: Boolean, bean: BusinessStatusRespBean?, e: Throwable?) {
                if (baseView.isActive) {
                    baseView.msgBox.hideLoading()
                }
            }
        }
    }
}
