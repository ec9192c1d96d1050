/*
 * Adapts an Activity to PermissionHost by passing each check, request and rationale query straight
 * to the AndroidX compat helpers. The context is never null here, and results of requests arrive
 * in the activity's own permission callback.
 */
package app.permissions

import android.app.Activity
import android.content.Context
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class ActivityPermissionHost(val mActivity: Activity) : PermissionHost {

    override val context: Context
        get() = mActivity

    override fun checkPermission(permission: String) =
        ContextCompat.checkSelfPermission(mActivity, permission)

    override fun requestPermissions(permissions: Array<String>, requestCode: Int) =
        ActivityCompat.requestPermissions(mActivity, permissions, requestCode)

    override fun shouldShowRationale(permission: String) =
        ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission)
}
