/*
 * Reads display options from the query parameters of a web page url and applies them to the
 * hosting page: status bar text color, top bar hiding, title text, and a loading view that gives
 * way to the web view after a timeout. Most methods return early through isBypassed when
 * checkUrlParam is false or the url is empty. Missing or non-integer numeric parameters count as
 * 0. The host must be a ComponentActivity, since it is cast to one for its window and lifecycle.
 */
package web.param

import android.view.View
import android.widget.TextView
import androidx.core.app.ComponentActivity
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import page.PageHost
import app.uischeduler.UiScheduler
import app.workscheduler.BackgroundScheduler
import com.ixrotix.panda.android.lib.tool.CodecUtils
import com.ixrotix.panda.android.lib.tool.ExceptionUtils
import com.ixrotix.panda.android.lib.tool.StringUtils
import com.ixrotix.panda.android.lib.tool.TimeUtils
import com.ixrotix.panda.android.lib.tool.UrlParamUtils
import com.ixrotix.panda.android.lib.tool.ViewVisibilityUtils
import com.ixrotix.panda.android.lib.toolbar.ToolbarExt
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.uber.autodispose.ObservableSubscribeProxy
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * WebView URL 参数处理器
 *
 */
class UrlParameterProcessor(
    private val baseView: PageHost<*>,
    private val url: String,
    private val checkUrlParam: Boolean
) {

    init {
        // Only logs when the host is not a ComponentActivity, so construction still succeeds.
        if (baseView !is ComponentActivity) {
            ExceptionUtils.log(
                "UrlParameterProcessor",
                "baseView 参数一定是 ComponentActivity 类型"
            )
        }
    }

    private fun isBypassed(): Boolean {
        return !checkUrlParam || StringUtils.isEmpty(this.url)
    }

    fun applyStatusBarStyle(topBar: View?) {
        if (isBypassed() || !baseView.isActive) {
            return
        }

        val status = UrlParamUtils.getUrlParam(
            this.url,
            "statusBarTextColor"
        )
        val type = if (TimeUtils.isInteger(status)) TimeUtils.parseInt(
            status
        ) else 0
        // Only statusBarTextColor=1 gives light text, and a missing, non-integer or other value
        // keeps dark text.
        val isBlackText = type != 1

        val activity = baseView as ComponentActivity

        // ToolbarExt applies the style itself, and otherwise the insets controller is told whether
        // status bar content should be dark.
        if (topBar is ToolbarExt) {
            topBar.postStatusBarStyle(activity.window, isBlackText)
        } else {
            WindowCompat
                .getInsetsController(activity.window, activity.window.decorView)
                .isAppearanceLightStatusBars = isBlackText
        }
    }

    fun applyImmerse(topBar: View?) {
        if (isBypassed() || topBar == null) {
            return
        }

        val immerse = UrlParamUtils.getUrlParam(
            this.url,
            "immerse"
        )
        val value =
            if (TimeUtils.isInteger(immerse)) TimeUtils.parseInt(immerse) else 0
        // Only immerse=1 hides the bar, and other values leave its visibility as it is.
        if (value == 1) {
            // 沉浸模式， 隐藏顶部 Bar
            ViewVisibilityUtils.hide(topBar)
        }
    }

    /**
     * Reads its own argument rather than this.url and ignores checkUrlParam. Only the exact string
     * 1 counts, so true or 01 does not.
     */
    fun isBackDisabled(url: String?): Boolean {
        return url != null && "1" == UrlParamUtils.getUrlParam(
            url,
            "disableBack"
        )
    }

    fun applyTitle(titleTextView: TextView?, h5Title: String?) {
        if (isBypassed()) {
            return
        }

        if (titleTextView != null) {
            // decode the title param
            val originTitle = CodecUtils.urlDecode(
                UrlParamUtils.getUrlParam(
                    this.url,
                    "title"
                )
            )
            // The decoded url title wins over h5Title, and when both are empty the text view keeps
            // its current text.
            val title = if (StringUtils.isEmpty(originTitle)) {
                h5Title
            } else {
                originTitle
            }
            if (StringUtils.isNotEmpty(title)) {
                titleTextView.text = title
            }
        }
    }

    fun applyLoading(loadingView: View?, webView: View?) {
        if (isBypassed()) {
            return
        }

        // 开始显示WebView前，需要隐藏
        ViewVisibilityUtils.hide(webView)
        // The web view is hidden whatever the value. Only loading=1 shows the loading view and
        // starts the timeout below.
        val show =
            UrlParamUtils.getUrlParam(
                this.url,
                "loading"
            )
        // 1. 显示loading
        val value = if (TimeUtils.isInteger(show)) TimeUtils.parseInt(
            show
        ) else 0
        if (value == 1) {
            ViewVisibilityUtils.show(loadingView)

            // 2. 在规定时间 timeLimit 后，如果 loading View 仍然还在显示，切换到 显示 WebView
            startLoadingTimeout(loadingView, webView)
        }
    }

    /**
     * Unlike the apply methods, this does not check isBypassed, and it reads loadingTimeOut in
     * seconds.
     */
    fun startLoadingTimeout(loadingView: View?, webView: View?) {
        val timeOut = UrlParamUtils.getUrlParam(
                this.url,
                "loadingTimeOut"
            )

        var timeLimit = if (TimeUtils.isInteger(timeOut)) TimeUtils.parseInt(
            timeOut
        ) else 0
        // Missing, zero, non-integer or over-limit values become TIME_LIMIT_MAX, so
        // loadingTimeOut=5 waits 5 seconds and 30 waits 15.
        if (timeLimit == 0 || timeLimit > TIME_LIMIT_MAX) {
            timeLimit = TIME_LIMIT_MAX
        }
        // The timer runs on the background scheduler and reports on the UI scheduler. AutoDispose
        // cancels it at ON_DESTROY, so the callback never touches a destroyed activity.
        val subscribeProxy = Observable.timer(timeLimit.toLong(), TimeUnit.SECONDS)
            .subscribeOn(BackgroundScheduler.get())
            .observeOn(UiScheduler.get())
            .`as`<Any>(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        baseView as ComponentActivity,
                        Lifecycle.Event.ON_DESTROY
                    )
                )
            ) as ObservableSubscribeProxy<Long>
        subscribeProxy.subscribe { aLong: Long? ->
            if (baseView.isActive) {
                // The web view is revealed only if the loading view is still showing at timeout,
                // so a page that already swapped them is left alone. The loading view is hidden
                // either way.
                if (loadingView != null && loadingView.visibility == View.VISIBLE) {
                    ViewVisibilityUtils.show(webView)
                }
                ViewVisibilityUtils.hide(loadingView)
            }
        }
    }

    companion object {
        /**
         * Upper bound for the loading timeout, in seconds.
         */
        private const val TIME_LIMIT_MAX: Int = 15
    }
}
