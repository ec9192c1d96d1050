/*
 * Adapts a Fragment to PermissionHost, sending requests through the fragment so that its own
 * permission callback receives the results.
 */
package app.permissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

class FragmentPermissionHost(val mFragment: Fragment) : PermissionHost {

    override val context: Context?
        get() = mFragment.context

    /**
     * Before the fragment is attached its context is null, so the check reports the permission as
     * denied instead of failing.
     */
    override fun checkPermission(permission: String) =
        context?.let { ContextCompat.checkSelfPermission(it, permission) } ?: PackageManager.PERMISSION_DENIED

    override fun requestPermissions(permissions: Array<String>, requestCode: Int) =
        mFragment.requestPermissions(permissions, requestCode)

    override fun shouldShowRationale(permission: String) = mFragment.shouldShowRequestPermissionRationale(permission)
}
