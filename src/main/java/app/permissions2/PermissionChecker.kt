/*
 * Answers whether every permission in an array is currently granted, either for a fragment, by
 * wrapping it in a fragment host, or for any permission host. An empty array counts as granted,
 * because all() is true when there are no elements.
 */
package app.permissions2

import android.content.pm.PackageManager
import androidx.fragment.app.Fragment
import app.permissions.FragmentPermissionHost
import app.permissions.PermissionHost

object PermissionChecker {

    fun hasPermissions(privilegesToRequest: Array<String>, fragment: Fragment): Boolean {
        val delegate = FragmentPermissionHost(fragment)
        return arePermissionsGranted(privilegesToRequest, delegate)
    }

    fun arePermissionsGranted(
        privilegesToRequest: Array<String>,
        delegate: PermissionHost
    ): Boolean {
        return privilegesToRequest.allGranted(delegate)
    }

    private fun Array<String>.allGranted(delegate: PermissionHost): Boolean {
        return all { privilege ->
            delegate.checkPermission(privilege) == PackageManager.PERMISSION_GRANTED
        }
    }
}
