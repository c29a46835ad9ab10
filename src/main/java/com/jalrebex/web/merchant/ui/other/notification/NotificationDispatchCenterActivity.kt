/*
 * Receives a tapped push notification, routes its link, then closes itself. The link comes from
 * the intent's data URI when that is a deep link. Otherwise it is parsed from JPush JSON in the
 * extras, read from "JMessageExtra" or, if that is blank, from "cn.jpush.android.EXTRA". A
 * logged-in user's link goes through ActivityNotifier, and only when the first PageHost found in
 * ActivityStack is active. A logged-out user's link is put into an intent that starts
 * SplashActivity. onNewIntent swaps in the latest intent, and onResume handles it and then
 * finishes, after 200 ms above Android 8.1.
 */
package com.jalrebex.web.merchant.ui.other.notification

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import app.activityhelper.ActivityNotifier
import app.config.ActivityStack
import business.CommonHelper
import com.ixrotix.panda.android.lib.tool.JsonUtils
import com.ixrotix.panda.android.lib.tool.StringUtils
import com.jalrebex.web.merchant.ui.other.notification.entity.CustomMessageExtrasBean
import com.jalrebex.web.merchant.ui.other.splash.SplashActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import deeplink.DeepLinkChecker
import page.PageHost
import thread.DelayedTaskRunner

/**
 * 通知调度中心Activity
 * <p>
 * 承接极光通知点击后的跳转请求。已登录时查找栈中第一个PageHost页面，
 * 在其处于活动状态时分发跳转链接；未登录时携带链接打开启动页。
 * <p>
 * 注意：本Activity仅用于中转，处理完Intent后即finish()
 *
 */
class NotificationDispatchCenterActivity : Activity() {

    /**
     * Set once in onCreate; it is true only above API 27, and both onStart and onResume read it.
     */
    private var useDelayedFinish = false

    private fun handleIntent(intent: Intent?) {
        if (intent != null) {
            // No data URI gives "", which skips the deep-link branch of dispatchJump.
            val url = intent.data?.toString() ?: ""
            dispatchJump(url, intent)
        }
    }

    /**
     * 处理极光推送点击携带的扩展数据
     *
     * @param bean 解析后的消息扩展对象
     */
    private fun handleMessageExtras(bean: CustomMessageExtrasBean?) {
        if (bean == null) {
            return
        }
        if (CommonHelper.isLoggedIn()) {
            dispatchToActivities(bean.url)
        } else {
            openSplashWithLink(bean.url)
        }
    }

    private fun dispatchToActivities(url: String) {
        // Only the first PageHost found is checked; if there is none, the link is dropped.
        ActivityStack.getInstance()
            .findActivity { isBaseViewActivity(it) }
            .ifPresent { notifyActivity(url, it) }
    }

    private fun openSplashWithLink(url: String) {
        Intent(this, SplashActivity::class.java).let { intent ->
            intent.putExtra("key_deep_link_url_for_start", url)
            // The link travels to SplashActivity under the "key_deep_link_url_for_start" extra.
            startActivity(intent)
        }
    }

    /**
     * 统一处理所有方式的跳转
     *
     * @param value  通知内容（链接或推送JSON）
     * @param intent 接收到的Intent
     */
    private fun dispatchJump(value: String, intent: Intent) {
        // The order of the branches matters: a deep link wins over any extras. A blank value reads
        // JSON from "JMessageExtra". A non-blank value that is not a deep link is itself parsed as
        // JSON. Without extras, only a deep link is handled.
        when {
            DeepLinkChecker.isDeepLink(value) -> {
                val bean = CustomMessageExtrasBean(value)
                handleMessageExtras(bean)
            }

            StringUtils.isBlank(value) && intent.extras != null -> {
                // 极光推送JSON
                val data = intent.extras!!.getString("JMessageExtra")
                parseExtras(data, intent.extras!!)
            }

            intent.extras != null -> {
                // 极光推送JSON
                val data = intent.extras!!
                parseExtras(value, data)
            }
        }
    }

    /**
     * 解析并分发极光推送的扩展数据
     */
    private fun parseExtras(data: String?, bundle: Bundle) {
        // When the data is blank, the JSON is read from the fallback key instead; if that is blank
        // too, nothing happens.
        if (StringUtils.isBlank(data)) {
            // 数据为空时改从cn.jpush.android.EXTRA读取
            val stringExtra = bundle.getString("cn.jpush.android.EXTRA")
            if (StringUtils.isNotBlank(stringExtra)) {
                handleMessageExtras(
                    JsonUtils.parseObject(
                        stringExtra,
                        CustomMessageExtrasBean::class.java
                    )
                )
            }
        } else {
            try {
                handleMessageExtras(
                    JsonUtils.parseObject(
                        data,
                        CustomMessageExtrasBean::class.java
                    )
                )
            } catch (exception: Exception) {
                // Malformed JSON is only printed, so the tap does nothing and the activity still
                // finishes.
                exception.printStackTrace()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        useDelayedFinish = Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1
    }

    @SensorsDataInstrumented
    override fun onNewIntent(intent: Intent?) {
        // The new intent replaces the old one, so onResume handles the notification just tapped.
        super.onNewIntent(intent)
        setIntent(intent)
        PushAutoTrackHelper.onNewIntent(this, intent)
    }

    override fun onResume() {
        super.onResume()
        // Handling runs on every resume, using whatever intent onNewIntent last set.
        handleIntent(this.intent)
        if (useDelayedFinish) {
            // 高于Android 8.1时延迟200ms再关闭
            DelayedTaskRunner.ThreadHelperHolder.getInstance().postDelayed(this::finish, 200)
        } else {
            // At API 27 and below the activity closes at once, during onResume.
            finish()
        }
    }


    override fun onStart() {
        super.onStart()
        if (useDelayedFinish) {
            // Only in the delayed case, where the activity is still alive after onResume while it
            // waits 200 ms to finish.
            setVisible(true)
        }
    }

    companion object {
        private fun isBaseViewActivity(activity: Activity): Boolean {
            return activity is PageHost<*>
        }

        private fun notifyActivity(url: String, baseViewActivity: Activity) {
            if (baseViewActivity is PageHost<*>) {
                // The found activity only decides whether the call is made; the URL is handed to
                // ActivityNotifier.notifyActivities, not given to that activity directly.
                if (baseViewActivity.isActive) {
                    ActivityNotifier.notifyActivities(url)
                }
            }
        }
    }


}
