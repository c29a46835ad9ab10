/*
 * Opens the phone dialer or SMS composer with a prefilled number; a null context does nothing.
 */
package com.ixrotix.panda.android.lib.tool

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

object IntentUtils {

    fun Context.canResolveIntent(intent: Intent) : Boolean {
        // resolveActivity returns null when no installed activity handles the intent.
        return intent.resolveActivity(packageManager) != null
    }

    fun dialPhone(context: Context?, number: String?) {
        context ?: return
        // ACTION_DIAL only opens the dialer with the number filled in, and a null number gives a
        // bare tel: URI.
        val dialIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${number.orEmpty()}"))
        // NEW_TASK lets a non-Activity context start the activity.
        dialIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        try {
            context.startActivity(dialIntent)
        } catch (e: ActivityNotFoundException) {
            // No dialer on this device, such as a tablet: nothing is dialled.
        }
    }

    /**
     * @param context 上下文
     * @param phone 手机号
     * @param content 短信内容
     */
    fun sendSms(context: Context?, phone: String?, content: String?) {
        context ?: return
        val uri = Uri.parse("smsto:${phone.orEmpty()}")
        val sendIntent = Intent(Intent.ACTION_SENDTO, uri)
        sendIntent.putExtra("sms_body", content)
        sendIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // Unlike dialPhone, this checks first and silently skips when nothing handles smsto.
        if (context.canResolveIntent(sendIntent)) {
            context.startActivity(sendIntent)
        }
    }
}
