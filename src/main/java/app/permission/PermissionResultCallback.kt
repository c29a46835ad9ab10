/*
 * Receives the request code, permissions and grant results of a permission request, and returns a
 * Boolean.
 */
package app.permission

interface PermissionResultCallback {
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray): Boolean
}
