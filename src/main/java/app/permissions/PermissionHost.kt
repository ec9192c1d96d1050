package app.permissions

import android.content.Context

/**
 * What a permission check or request needs from the screen that asks: its context and the
 * platform's permission calls (ActivityPermissionHost, FragmentPermissionHost).
 */
interface PermissionHost {
    /** Null while the host is detached (a fragment without its activity). */
    val context: Context?

    /** PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED. */
    fun checkPermission(permission: String): Int

    fun requestPermissions(permissions: Array<String>, requestCode: Int)

    fun shouldShowRationale(permission: String): Boolean
}
