package app.scheme

import android.app.Activity
import android.net.Uri
import app.intercept.InterceptRule
import com.ixrotix.panda.android.lib.tool.CodecUtils
import com.ixrotix.panda.android.lib.tool.IntentUtils
import com.ixrotix.panda.android.lib.tool.UrlParamUtils

class SmsSchemeHandler : InterceptRule {

    private var url: String? = null

    override fun matchesActivity(activity: Activity?): Boolean {
        val current = url
        if (current != null && activity != null && current.contains("sms://")) {
            val uri = Uri.parse(current)
            val number = uri.authority
            val param = UrlParamUtils.getUrlParam(current, "body")
            val message = CodecUtils.urlDecode(param)
            IntentUtils.sendSms(activity, number, message)
        }
        // true is returned even when nothing was sent.
        return true
    }

    override fun matchesUrl(url: String?): Boolean {
        this.url = url
        return url != null && url.startsWith("sms://")
    }

    companion object
}
