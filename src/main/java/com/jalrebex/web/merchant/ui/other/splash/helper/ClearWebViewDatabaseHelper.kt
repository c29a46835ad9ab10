/*
 * Decides whether WebView IndexedDB folders under the app data directory are due for deletion and
 * records when that was last done. clearIfStale is the entry point: isClearDue reads a stored
 * version marker and timestamp from this SettingsStore, and when a clear is due,
 * clearWebViewDatabase starts an IO coroutine. That coroutine walks every data-directory entry
 * whose name contains "webview" and hands each IndexedDB directory to FileUtils.deleteQuietly.
 * Meanwhile the new timestamp and marker are saved at once on the calling thread.
 */
package com.jalrebex.web.merchant.ui.other.splash.helper

import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.runtime.internal.StabilityInferred
import com.ixrotix.panda.android.lib.tool.FileUtils
import store.SettingsStore
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class ClearWebViewDatabaseHelper(private val context: Context) :
    SettingsStore(context, "clear_webview_database_info", 0) {

    fun clearIfStale() {
        // Exceptions thrown synchronously by the check, the launch or the save are dropped here;
        // errors inside the launched coroutine are not caught by this block.
        runCatching {
            if (isClearDue()) {
                clearWebViewDatabase()
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.N)
    private fun clearWebViewDatabase() {
        // The walk runs asynchronously, so this method returns and the markers below are written
        // before any folder is touched.
        CoroutineScope(Dispatchers.IO).launch {
            // A null dataDir or a null listing skips the walk through the safe calls.
            context.dataDir?.listFiles { _, name ->
                name.contains("webview")
            }?.forEach {
                clearWebViewFiles(it)
            }
        }

        // After this save, isClearDue returns false until the interval passes, because the stored
        // marker now equals 255.
        putLong(keyLastClearMills, System.currentTimeMillis())
            .putInt(keyLastClearAppVersion, 255)
            .save()
    }

    /**
     * Depth-first recursion that deletes only directories named exactly "IndexedDB" and does not
     * descend into them; plain files are left in place.
     */
    private fun clearWebViewFiles(file: File?) {
        file?.let {
            if (it.exists() && it.isDirectory) {
                if (it.name == "IndexedDB") {
                    FileUtils.deleteQuietly(it)
                } else {
                    it.listFiles()?.forEach { file -> clearWebViewFiles(file) }
                }
            }
        }
    }

    // Due after an app version change or once the clear interval has passed
    private fun isClearDue(): Boolean {
        
        val lastAppVersion = getInt(keyLastClearAppVersion, 0)
        // The default of 0 makes the first run always due.
        if (255 > lastAppVersion) {
            return true
        }
        
        val lastClearMills = getLong(keyLastClearMills, 0L)
        // With a last clear at T, this turns true once now is at least T + 432,000,000 ms; a
        // stored 0 is always due.
        return lastClearMills <= System.currentTimeMillis() - clearIntervalMillis
    }

    private val keyLastClearMills = "key_last_clear_mills"
    private val keyLastClearAppVersion = "key_last_clear_app_version"

    private val clearIntervalMillis = TimeUnit.DAYS.toMillis(5)
}
