/*
 * Dials tel: links: matchesUrl stores the URL, and matchesActivity passes it to
 * IntentUtils.dialPhone with tel: removed.
 */
package app.scheme

import android.app.Activity
import app.intercept.InterceptRule
import com.ixrotix.panda.android.lib.tool.IntentUtils
import com.ixrotix.panda.android.lib.tool.TextUtils

class TelSchemeHandler : InterceptRule {

    private var url: String? = null

    override fun matchesActivity(activity: Activity?): Boolean {
        val current = url
        if (current != null && activity != null) {
            //只需要号码，不需要tel:字样
            val telNumber = TextUtils.replace(current, "tel:", "")
            IntentUtils.dialPhone(activity, telNumber)
        }
        // Returns true even without a stored URL or activity.
        return true
    }

    override fun matchesUrl(url: String?): Boolean {
        this.url = url
        return url != null && url.startsWith("tel:")
    }

    companion object
}
