/*
 * Copies non-empty text to the system clipboard as a plain-text clip under the given label, then
 * shows a toast, which by default is the localized copy-success string.
 */
package app.common

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.res2.StringResources
import com.ixrotix.panda.android.lib.tool.StringUtils
import com.jalrebex.web.merchant.base.widget.CustomToast

class ClipboardHelper {

    companion object {
        fun copyToClipboard(
            context: Context,
            label: String,
            text: String?,
            successToast: String = context.getString(StringResources.copy_success),
        ) {
            if (StringUtils.isEmpty(text)) {
                return
            }
            // The safe cast turns a missing clipboard service into null, so the call then ends
            // quietly without a toast.
            val clipboard =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            if (clipboard == null) {
                return
            }
            val clip = ClipData.newPlainText(label, text)
            clipboard.setPrimaryClip(clip)
            CustomToast.showToast(successToast)
        }
    }
}
