/*
 * Holds a WebView file-chooser callback from the moment a chooser opens until an activity result
 * answers it. Subclasses supply the accept type, the permissions and the picker intent. The flow
 * is: startFileChooser stores the callback, launch starts the picker, and onActivityResult or
 * onResultCanceled answers it. Because deliverUris and clearCallback both null the field, each
 * stored callback is answered at most once.
 */
package app.filechooser

import android.content.ClipData
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.ActivityResult
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import java.io.File
import java.lang.ref.WeakReference

abstract class BaseFileChooser(
    private val activityWeakRef: WeakReference<AppCompatActivity>,
) {

    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Target uri of a capture. It is used as the result only when the returned ActivityResult
     * carries no intent.
     */
    private var imageUri: Uri? = null

    @CallSuper
    open fun startFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ) {
        this.filePathCallback = filePathCallback
    }

    abstract fun getAcceptType(): String

    fun clearCallback() {
        // Answering with null ends the WebView's pending request with no files.
        filePathCallback?.onReceiveValue(null)
        filePathCallback = null
    }

    fun cancelIfPending() {
        if (filePathCallback != null) {
            clearCallback()
        }
    }

    open fun onActivityResult(activityResult: ActivityResult) {
        // Null comes back only when there is no intent. An intent with neither clip data nor a
        // data string gives an empty list, which is delivered as an empty array, and the pending
        // uri is not used.
        val uris = parseResultUris(activityResult)
        if (uris != null) {
            deliverUris(uris.toTypedArray())
        } else {
            // If no pending uri was set either, the callback is left waiting.
            imageUri?.let { deliverUris(arrayOf(it)) }
        }
    }

    open fun onResultCanceled(activityResult: ActivityResult) {
        clearCallback()
    }

    open fun launch() {}

    protected fun setPendingUri(uri: Uri?) {
        imageUri = uri
    }

    protected fun deliverUris(uri: Array<Uri>) {
        filePathCallback?.onReceiveValue(uri)
        filePathCallback = null
    }

    protected fun parseResultUris(activityResult: ActivityResult): List<Uri>? {
        val intent = activityResult.data ?: return null
        val uriList = mutableListOf<Uri>()
        // Clip items come first and the single data uri goes last, so multi-select results keep
        // their order.
        intent.clipData?.let { clip ->
            for (i in 0 until clip.itemCount) {
                val item: ClipData.Item? = clip.getItemAt(i)
                item?.let { uriList.add(it.uri) }
            }
        }
        intent.dataString?.let { uriList.add(Uri.parse(it)) }
        return uriList
    }

    /**
     * Example: suffix jpg and applicationId com.example give <external files
     * dir>/WebViewFileChooserCache/<millis>.jpg, exposed through the authority
     * com.example.fileProvider. Returns null once the activity is gone. mkdir creates only the
     * last missing directory.
     */
    protected fun createCaptureUri(
        directoryType: String,
        fileSuffix: String,
        applicationId: String
    ): Uri? {
        val activity = activityWeakRef.get()
        return activity?.let { ctx ->
            val path = "${ctx.getExternalFilesDir(directoryType)?.absolutePath}/WebViewFileChooserCache/${
                System.currentTimeMillis()
            }.$fileSuffix"
            val file = File(path)
            if (file.parentFile?.exists() != true) {
                file.parentFile?.mkdir()
            }
            FileProvider.getUriForFile(ctx, "$applicationId.fileProvider", file)
        }
    }

    fun acceptsType(fileChooserParams: WebChromeClient.FileChooserParams?): Boolean {
        val acceptTypes = fileChooserParams?.acceptTypes ?: return false
        return acceptTypes.any { getAcceptType() == it }
    }

    companion object
}
