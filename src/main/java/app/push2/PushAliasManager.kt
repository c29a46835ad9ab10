/*
 * Binds and unbinds the logged-in user's push alias on the server and mirrors the result into
 * JPush and PushSettings. syncAlias reuses the stored alias or makes one, sends it with the device
 * registration ID, and sets and stores it only on success; a failure deletes the JPush alias and
 * clears the stored one. unbindAlias sends the stored alias and passes the outcome to its
 * callback, with responses handled on the main thread.
 */
package app.push2

import app.context.AppContext
import app.login.LoginApi
import app.network.NetworkRequests
import app.push.PushSettings
import app.uischeduler.UiScheduler
import session.UserSession
import cn.jpush.android.api.JPushInterface
import com.ixrotix.panda.android.lib.tool.StringUtils
import com.jalrebex.web.merchant.base.net.entity.data.DefaultDataBean
import observer.SimpleObserver
import java.util.UUID

class PushAliasManager {
    companion object {
        /**
         * 同步用户别名
         */
        fun syncAlias() {
            val instance = UserSession.getInstance()
            if (!instance.isLoggedIn()) {
                return
            }
            val settings = PushSettings.getInstance()
            var alias = settings.getPushAlias()
            // A new alias is a random UUID with its four dashes removed, 32 hex characters; it is
            // persisted only in onSuccess, so a failed bind leaves nothing stored.
            if (StringUtils.isEmpty(alias)) {
                alias = UUID.randomUUID().toString().replace("-".toRegex(), "")
            }
            val registrationID = JPushInterface.getRegistrationID(AppContext.getContext())
            NetworkRequests.request(LoginApi.requestBindAlias(alias, registrationID))
                .observeOn(UiScheduler.mainThread())
                .subscribe(object : SimpleObserver<DefaultDataBean>() {
                    // Clearing the stored alias on error or logic failure makes the next syncAlias
                    // generate a fresh one.
                    override fun handleError(e: Throwable?) {
                        JPushInterface.deleteAlias(AppContext.getContext(), 2)
                        PushSettings.getInstance().setPushAlias("")
                    }

                    override fun onLogicFailure(bean: DefaultDataBean) {
                        JPushInterface.deleteAlias(AppContext.getContext(), 2)
                        PushSettings.getInstance().setPushAlias("")
                    }

                    override fun onSuccess(bean: DefaultDataBean) {
                        JPushInterface.setAlias(AppContext.getContext(), 1, alias)
                        PushSettings.getInstance().setPushAlias(alias)
                    }
                })
        }

        /**
         * 解除别名
         */
        fun unbindAlias(callback: ((Boolean) -> Unit)?) {
            val id = JPushInterface.getRegistrationID(AppContext.getContext())
            val alias = PushSettings.getInstance().getPushAlias()
            // With no stored alias nothing is sent and the callback gets false at once.
            if (StringUtils.isEmpty(alias)) {
                callback?.invoke(false)
                return
            }
            NetworkRequests.request(LoginApi.requestUnBindAlias(alias, id))
                .observeOn(UiScheduler.mainThread())
                .subscribe(object : SimpleObserver<DefaultDataBean>() {
                    override fun afterEmit(
                        isError: Boolean,
                        bean: DefaultDataBean?,
                        t: Throwable?
                    ) {
                        // True only when a response bean arrived and reports isLogicOk.
                        callback?.invoke(bean != null && bean.isLogicOk)
                    }

                    override fun onSuccess(data: DefaultDataBean) {
                    }
                })
        }
    }
}
