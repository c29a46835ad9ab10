/*
 * Handles a WebView's file chooser, title, close and microphone permission events for an
 * AppCompatActivity held weakly. When the page asks for files, onShowFileChooser stores the
 * WebView callback and the accepted type picks a path. Images or video ask for the camera
 * permission and then launch a capture into a new FileProvider file; anything else opens the
 * system content picker. The result, or null on cancel or denial, goes back through the stored
 * callback, which is then cleared so each request is answered once. acceptType and the camera URIs
 * are the state shared between the launch and the result handlers.
 */
package app.webview2

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.context.AppContext
import java.io.File
import java.lang.ref.WeakReference

class FileChooserChromeClient(
    activity: AppCompatActivity,
    private val listener: WebViewListener?,
    private var titleListener: (String?) -> Unit
) : WebChromeClient() {

    /**
     * Held weakly so the client does not keep a finished activity alive; every use checks it for
     * null.
     */
    private val activityRef: WeakReference<AppCompatActivity?> = WeakReference(activity)
    private var filePathCallback: ValueCallback<Array<Uri?>?>? = null
    private var cameraImageUri: Uri? = null
    private var cameraVideoUri: Uri? = null
    var permissionRequest: PermissionRequest? = null
        private set
    private var acceptType = ""
    private val permissionLauncher: ActivityResultLauncher<Array<String>>?
    private val fileLauncher: ActivityResultLauncher<Intent>?

    init {
        // AndroidX requires registerForActivityResult to be called before the activity is started,
        // so this client must be built early in the activity's life; with no activity both
        // launchers stay null and later launches do nothing.
        val safeActivity = activityRef.get()
        if (safeActivity == null) {
            permissionLauncher = null
        } else {
            permissionLauncher = safeActivity.registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions()
            ) { permissions: Map<String, Boolean> ->
                this.onPermissionsResult(
                    permissions
                )
            }
        }
        val safeActivity2 = activityRef.get()
        if (safeActivity2 == null) {
            fileLauncher = null
        } else {
            fileLauncher = safeActivity2.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result: ActivityResult ->
                this.onFileChooserResult(
                    result
                )
            }
        }
    }

    /**
     * Answering null tells the WebView the chooser was cancelled, which lets the page open it
     * again.
     */
    private fun clearFilePathCallback() {
        if (filePathCallback != null) {
            filePathCallback!!.onReceiveValue(null)
        }
        filePathCallback = null
    }

    private fun launchFileChooser() {
        val contentSelectionIntent = Intent(Intent.ACTION_GET_CONTENT)
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE)
        contentSelectionIntent.setType("*/*")
        if (fileLauncher != null) {
            fileLauncher.launch(contentSelectionIntent)
        }
    }

    private fun onFileChooserResult(activityResult: ActivityResult) {
        if (activityResult.resultCode == Activity.RESULT_OK) {
            // For the picker, the files come from the returned intent; for captures the result
            // carries none, so the URI created before launch is delivered instead.
            if (acceptType == "*/*") {
                handleFileResultIntent(activityResult.data)
            } else if (acceptType == "video/*") {
                if (cameraVideoUri != null) {
                    deliverFileResult(arrayOf<Uri?>(cameraVideoUri))
                }
            } else if (acceptType == "image/*") {
                if (cameraImageUri != null) {
                    deliverFileResult(arrayOf<Uri?>(cameraImageUri))
                }
            }
        } else {
            clearFilePathCallback()
        }
        acceptType = ""
    }

    /**
     * The file is named after the current time in milliseconds, inside a fixed subfolder of the
     * app's pictures or movies directory, ending in .jpg or .mp4; mkdir creates only that one
     * missing folder level.
     */
    private fun createMediaFile(isVideo: Boolean): Uri? {
        var url: Uri? = null
        val activity = activityRef.get()
        if (activity != null) {
            val suffix =
                if (isVideo) ".mp4" else ".jpg"
            val saveDir = activity.getExternalFilesDir(
                (if (isVideo) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES))
            val sb = StringBuilder()
            sb.append(saveDir?.getAbsolutePath())
            sb.append("/udesk/")
            sb.append(System.currentTimeMillis())
            sb.append(suffix)
            val file = File(sb.toString())
            val parentDir = file.getParentFile()
            if (parentDir != null && !parentDir.exists()) {
                parentDir.mkdir()
            }
            url =
                FileProvider.getUriForFile(activity, "com.jalrebex.web.merchant.fileProvider", file)
        }
        return url
    }

    // image and video capture ask for the camera permission first
    private fun handleFileChooserParams(params: FileChooserParams?) {
        val acceptTypes = params!!.getAcceptTypes()
        if (acceptTypes != null) {
            if (acceptTypes.contains("image/*")) {
                acceptType = "image/*"
                if (permissionLauncher == null) {
                    return
                }
                permissionLauncher.launch(arrayOf<String>(Manifest.permission.CAMERA))
                return
            } else if (acceptTypes.contains("video/*")) {
                acceptType = "video/*"
                if (permissionLauncher == null) {
                    return
                }
                permissionLauncher.launch(arrayOf<String>(Manifest.permission.CAMERA))
                return
            } else {
                // The general picker needs no runtime permission, so it launches directly.
                acceptType = "*/*"
                launchFileChooser()
            }
        } else {
            acceptType = "*/*"
            launchFileChooser()
        }
    }

    private fun launchImageCapture() {
        cameraImageUri = createMediaFile(false)
        val cameraUri = cameraImageUri
        if (cameraUri != null) {
            // The capture app writes to the URI passed as the output extra, which is why the
            // result intent carries no data for this branch.
            val takePhotoIntent =
                Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            takePhotoIntent.putExtra("output", cameraUri)
            if (fileLauncher != null) {
                fileLauncher.launch(takePhotoIntent)
            }
        }
    }

    private fun onPermissionsResult(permissions: Map<String, Boolean>) {
        // One denied permission ends the request with a null answer instead of launching anything.
        for (entry in permissions.entries) {
            if (!entry.value) {
                clearFilePathCallback()
                return
            }
        }
        if (acceptType == "*/*") {
            launchFileChooser()
        } else if (acceptType == "video/*") {
            launchVideoCapture()
        } else if (acceptType == "image/*") {
            launchImageCapture()
        }
    }

    private fun handleFileResultIntent(data: Intent?) {
        // Clip items come first and the single data URI is appended, so an intent with two clip
        // items and a data string yields three entries; a null intent delivers an empty array.
        val uris = ArrayList<Uri?>()
        if (data != null) {
            val uri = data.getDataString()
            val clip = data.getClipData()
            if (clip != null) {
                var i = 0
                val itemCount = clip.getItemCount()
                while (i < itemCount) {
                    val item = clip.getItemAt(i)
                    if (item.getUri() != null) {
                        uris.add(item.getUri())
                    }
                    i++
                }
            }
            if (uri != null) {
                uris.add(Uri.parse(uri))
            }
        }
        deliverFileResult((uris.toTypedArray<Uri?>()))
    }

    private fun launchVideoCapture() {
        cameraVideoUri = createMediaFile(true)
        val cameraUri = cameraVideoUri
        if (cameraUri != null) {
            val takeVideoIntent =
                Intent(MediaStore.ACTION_VIDEO_CAPTURE)
            takeVideoIntent.putExtra("output", cameraUri)
            if (fileLauncher != null) {
                fileLauncher.launch(takeVideoIntent)
            }
        }
    }

    private fun deliverFileResult(results: Array<Uri?>?) {
        if (filePathCallback != null) {
            filePathCallback!!.onReceiveValue(results)
        }
        filePathCallback = null
    }

    /**
     * When the permission is missing, the system dialog opens and its outcome goes to the
     * activity's onRequestPermissionsResult, not to this class; when it is already granted, every
     * resource of the stored web request is granted.
     */
    fun requestPermission(origin: String, permission: String, requestCode: Int) {
        val activity = activityRef.get()
        if (activity != null) {
            if (ContextCompat.checkSelfPermission(AppContext.getContext(), permission) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    activity, arrayOf<String?>(permission), requestCode
                )
            } else if (permissionRequest != null) {
                permissionRequest!!.grant(permissionRequest!!.getResources())
            }
        }
    }

    override fun onCloseWindow(window: WebView?) {
        if (listener != null) {
            listener.onCloseWindow()
        }
        super.onCloseWindow(window)
    }

    /**
     * Only audio capture resources trigger a check, asking for RECORD_AUDIO with request code 101;
     * requests for other resources are stored but not answered here.
     */
    override fun onPermissionRequest(request: PermissionRequest?) {
        this.permissionRequest = request
        if (request != null && request.getResources() != null) {
            for (permission in request.getResources()) {
                if (permission == PermissionRequest.RESOURCE_AUDIO_CAPTURE) {
                    val origin = request.getOrigin().toString()
                    requestPermission(origin, Manifest.permission.RECORD_AUDIO, 101)
                }
            }
        }
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        titleListener.invoke(title)
    }

    /**
     * Returning true tells the WebView this client owns the callback, which must then be answered
     * through deliverFileResult or clearFilePathCallback; with null params the callback is stored
     * but nothing is launched.
     */
    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri?>?>,
        params: FileChooserParams?
    ): Boolean {
        this.filePathCallback = filePathCallback
        if (params != null) {
            handleFileChooserParams(params)
        }
        return true
    }

    companion object {
        const val LIMIT: Int = 8
    }
}
