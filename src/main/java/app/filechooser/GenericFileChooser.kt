/*
 * Chooser for files of any type. Starting it stores the callback and asks for storage read
 * permission. Launching opens ACTION_GET_CONTENT limited to openable items.
 */
package app.filechooser

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import java.lang.ref.WeakReference

open class GenericFileChooser(
    activityWeakRef: WeakReference<AppCompatActivity>,
    private val permissionLauncher: ActivityResultLauncher<Array<String>?>?,
    private val intentLauncher: ActivityResultLauncher<Intent>?,
) : BaseFileChooser(activityWeakRef) {

    override fun getAcceptType(): String = "*/*"

    override fun launch() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = getAcceptType()
        // With no launcher nothing opens, and the stored callback stays pending until cleared.
        intentLauncher?.launch(intent)
    }

    override fun startFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ) {
        super.startFileChooser(webView, filePathCallback, fileChooserParams)
        // Only the permission request is made here; the picker opens when launch is called.
        permissionLauncher?.launch(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE))
    }
}
