/*
 * Opens an email app for mailto: links caught by the interception rules. matchesUrl stores the URL
 * and must run first; matchesActivity then uses that stored URL.
 */
package app.scheme

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.intercept.InterceptRule
import com.ixrotix.panda.android.lib.tool.TextUtils

class MailSchemeHandler : InterceptRule {

    private var url: String? = null

    // 打开邮件应用，收件人为 ss；没有可处理的应用时不做任何事
    private fun sendMail(context: Context, ss: Array<String>) {
        // runCatching swallows failures from building or starting the intent, and resolveActivity
        // skips the launch when no app handles mailto:.
        runCatching {
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:")
                putExtra(Intent.EXTRA_EMAIL, ss)
            }
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            }
        }
    }

    override fun matchesActivity(activity: Activity?): Boolean {
        val current = url
        if (current != null && activity != null) {
            //邮箱，不需要mailto:字样
            val mailTo = TextUtils.replace(current, "mailto:", "")
            sendMail(activity, arrayOf(mailTo))
        }
        // Returns true whether or not a mail app was opened.
        return true
    }

    override fun matchesUrl(url: String?): Boolean {
        this.url = url
        return url != null && url.startsWith("mailto:")
    }

    companion object
}
