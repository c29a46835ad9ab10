/*
 * Chrome client that adds three things to file-chooser support: it writes the page title into an
 * optional TextView, lifts network image blocking once loading finishes, and asks the user before
 * granting geolocation. A denied upload permission is shown through the PageHost message box. The
 * title view is supplied later through setTitleView and stays untouched until then.
 */
package app.webview

import android.text.TextUtils
import android.webkit.GeolocationPermissions
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.webchrome.FileChooserChromeClient
import page.PageHost
import com.ixrotix.panda.android.lib.web.upload.chooser.UploaderCallback
import common.R

/**
  * 描述：更新 Title 的 ChromeClient 实现
  * */
class TitleProgressChromeClient(
    private val enableTitleUpdate: Boolean,
    activity: AppCompatActivity,
    private val baseView: PageHost<*>,
) : FileChooserChromeClient(activity, object : UploaderCallback(activity) {
    override fun onPermissionDenied(rejectedPermission: String) { baseView.getMsgBox().showMsg(R.string.un_allow_permissions) }
}) {
    private var titleView: TextView? = null
    private val activity2: AppCompatActivity = activity

    private fun updateTitle(title: String?) {
        if (canUpdateTitle(title)) titleView?.text = title
    }

    private fun updateImageBlocking(view: WebView?, progress: Int) {
        if (view != null && progress >= 100) {
            // This only ever turns blocking off; at progress 99 nothing changes.
            view.settings.blockNetworkImage = false
        }
    }

    private fun canUpdateTitle(title: String?): Boolean {
        val view = titleView
        return enableTitleUpdate && view != null && TextUtils.isEmpty(view.text) && title != null && !title.startsWith("http")
    }

    fun setTitleView(view: TextView?) { titleView = view }

    override fun onProgressChanged(webView: WebView?, progress: Int) {
        super.onProgressChanged(webView, progress)
        updateImageBlocking(webView, progress)
    }

    override fun onReceivedTitle(webView: WebView?, title: String?) {
        super.onReceivedTitle(webView, title)
        updateTitle(title)
    }

    override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback) {
        if (activity2.isFinishing) {
            callback.invoke(origin, false, false)
            return
        }
        // Approval applies to this request only, since retain is false; Cancel and dismissing the
        // dialog both deny.
        AlertDialog.Builder(activity2)
            .setMessage(origin ?: "")
            .setPositiveButton(android.R.string.ok) { _, _ -> callback.invoke(origin, true, false) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> callback.invoke(origin, false, false) }
            .setOnCancelListener { callback.invoke(origin, false, false) }
            .show()
    }
}
