/*
 * Supplies overridable hooks to the file chooser: the application package name, empty when no
 * application context exists, and the permission-denied handler.
 */
package com.ixrotix.panda.android.lib.web.upload.chooser

import androidx.appcompat.app.AppCompatActivity

open class UploaderCallback(private val activity: AppCompatActivity) {

    open val packageName: String
        get() = activity.applicationContext?.packageName ?: ""

    open fun onPermissionDenied(permission: String) {
        throw NullPointerException()
    }

}
