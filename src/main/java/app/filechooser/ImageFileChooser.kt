/*
 * Image chooser that offers two paths: taking a photo into a FileProvider file, or picking from
 * the gallery. Starting it stores the callback and asks for camera and storage permissions.
 * Launching creates the capture file first and records it as the pending uri. A photo taken with
 * the camera therefore reaches onActivityResult through that uri, while a gallery pick comes back
 * through the result intent.
 */
package app.filechooser

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import java.lang.ref.WeakReference

open class ImageFileChooser(
    activityWeakRef: WeakReference<AppCompatActivity>,
    private val permissionLauncher: ActivityResultLauncher<Array<String>?>?,
    private val intentLauncher: ActivityResultLauncher<Intent>?,
    private val applicationId: String,
) : BaseFileChooser(activityWeakRef) {

    override fun getAcceptType(): String = "image/*"

    override fun launch() {
        val localUri = createCaptureUri(Environment.DIRECTORY_PICTURES, "jpg", applicationId)
        // If no capture uri can be made, neither option is offered and the callback stays pending.
        if (localUri != null) {
            setPendingUri(localUri)
            val pickIntent = Intent(Intent.ACTION_PICK)
            pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, getAcceptType())
            val captureIntent = Intent()
            captureIntent.action = MediaStore.ACTION_IMAGE_CAPTURE
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, localUri)
            // Lets the camera app reach the FileProvider uri it writes to.
            captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intentLauncher?.let {
                // Capture is the chooser's main intent and the gallery pick is added as an extra
                // option.
                val chooser = Intent(Intent.ACTION_CHOOSER)
                chooser.putExtra(Intent.EXTRA_INTENT, captureIntent)
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(pickIntent))
                it.launch(chooser)
            }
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
