/*
 * Video chooser that goes straight to the camera's video capture. Starting it stores the callback
 * and asks for camera and storage permissions.
 */
package app.filechooser

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import java.lang.ref.WeakReference

open class VideoFileChooser(
    activityWeakRef: WeakReference<AppCompatActivity>,
    private val permissionLauncher: ActivityResultLauncher<Array<String>?>?,
    private val intentLauncher: ActivityResultLauncher<Intent>?,
) : BaseFileChooser(activityWeakRef) {

    override fun getAcceptType(): String = "video/*"

    override fun launch() {
        intentLauncher?.let {
            // No output uri or pending uri is set, so a video is delivered only when the capture
            // result carries an intent with its uri.
            val videoIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
            it.launch(videoIntent)
        }
    }

    override fun startFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ) {
        super.startFileChooser(webView, filePathCallback, fileChooserParams)
        permissionLauncher?.launch(
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        )
    }
}
