/*
 * Routes a WebView's file-chooser and permission requests to chooser handlers tied to an
 * AppCompatActivity held weakly. onShowFileChooser stores the first handler that accepts the
 * request as currentHandler, and the permission and file-picking launchers registered in init send
 * their results back to that handler. A request stored by setPermissionRequest is granted or
 * denied when permission results arrive.
 */
package com.ixrotix.panda.android.lib.web.upload.chooser

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.filechooser.BaseFileChooser
import app.filechooser.GenericFileChooser
import app.filechooser.ImageFileChooser
import app.filechooser.VideoFileChooser
import java.lang.ref.WeakReference

/**
 * 处理文件选择回调
 */
open class FileChooserHandler(
    activity: AppCompatActivity, private val uploaderCallback: UploaderCallback
) {
    private val activityRef = WeakReference(activity)

    private var permissionRequest: PermissionRequest? = null
    private val permissionLauncher: ActivityResultLauncher<Array<String>?>?
    private val fileChooserLauncher: ActivityResultLauncher<Intent>?

    private val handlers by lazy { createHandlers() }
    private var currentHandler: BaseFileChooser? = null

    init {
        // Registration happens in the constructor, which the ActivityResult API allows only before
        // the activity is started; a collected activity leaves both launchers null.
        permissionLauncher = activityRef.get()?.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { perms ->
            handlePermissionResult(perms)
        } as ActivityResultLauncher<Array<String>?>?
        fileChooserLauncher = activityRef.get()?.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { activityResult ->
            when (activityResult.resultCode) {
                Activity.RESULT_OK -> {
                    currentHandler?.onActivityResult(activityResult)
                }

                else -> {
                    currentHandler?.onResultCanceled(activityResult)
                }
            }
            currentHandler?.cancelIfPending()
        }
    }

    /**
     * onShowFileChooser uses the first accepting handler, so list order sets priority; the list is
     * built lazily, after init has set the launchers.
     */
    open fun createHandlers(): List<BaseFileChooser> {
        return listOf(
            ImageFileChooser(
                activityRef, permissionLauncher, fileChooserLauncher, uploaderCallback.packageName
            ),
            VideoFileChooser(activityRef, permissionLauncher, fileChooserLauncher),
            GenericFileChooser(activityRef, permissionLauncher, fileChooserLauncher)
        )
    }

    private fun handlePermissionResult(perms: Map<String, Boolean>) {
        // Stops at the first denied permission: clears the handler's callback, reports that key,
        // denies the web request and launches nothing.
        perms.forEach {
            if (!it.value) {
                // clear callback
                currentHandler?.clearCallback()
                uploaderCallback.onPermissionDenied(it.key)
                // callback javascript
                permissionRequest?.deny()
                return
            }
        }
        // Reached when every permission was granted or the map was empty; grants all requested
        // resources, then starts the current handler.
        permissionRequest?.apply {
            grant(resources)
        }
        currentHandler?.launch()
    }

    fun setPermissionRequest(request: PermissionRequest?) {
        this.permissionRequest = request
    }

    fun onShowFileChooser(
        view: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean {
        // With no accepting handler it returns false and keeps the previous currentHandler.
        handlers.forEach {
            if (it.acceptsType(fileChooserParams)) {
                currentHandler = it
                it.startFileChooser(view, filePathCallback, fileChooserParams)
                return true
            }
        }
        return false
    }

}
