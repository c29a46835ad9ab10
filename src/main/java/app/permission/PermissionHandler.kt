/*
 * Requests runtime permissions with a result callback and checks whether a permission's rationale
 * should be shown.
 */
package app.permission

interface PermissionHandler {

    fun requestPermissions(permissions: Array<out String>, requestCode: Int, callback: PermissionResultCallback)

    fun shouldShowRequestPermissionRationale(permission: String): Boolean

}
