/*
 * Routes a WebView's file-chooser and permission requests to a FileChooserHandler. The handler is
 * built once from the hosting activity and the upload callback given to the constructor.
 */
package app.webchrome

import android.net.Uri
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.ixrotix.panda.android.lib.web.upload.chooser.FileChooserHandler
import com.ixrotix.panda.android.lib.web.upload.chooser.UploaderCallback

open class FileChooserChromeClient(

    private val activity: AppCompatActivity,
    fileUploaderCallback: UploaderCallback,
) :
    WebChromeClient() {

    /**
     * The same handler receives both the file-chooser calls and the permission requests.
     */
    private val uploader: FileChooserHandler = FileChooserHandler(activity, fileUploaderCallback)


    override fun onShowFileChooser(
        webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // fall back to the default chooser when the uploader does not handle the request
        return (uploader.onShowFileChooser(
            webView, filePathCallback, fileChooserParams
        )
                || super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
                );
    }

    /**
     * Super is not called here, so the uploader alone decides what happens to the request; a null
     * request is passed on as it is.
     */
    override fun onPermissionRequest(request: PermissionRequest?) {
        uploader.setPermissionRequest(request)
    }

}
