/*
 * Drives a runtime permission request for one request code and reports the outcome through
 * listeners. requestPermissions sorts each permission into granted, rationale-worthy or still to
 * request. It then reports rationale, reports denial, asks the system, or reports success.
 * onRequestPermissionsResult must be forwarded the system's answer to finish the flow. A
 * preferences-backed store remembers which permissions were refused, which is how a silent,
 * previously requested permission is read as "don't ask again".
 */
package app.permissions2

import android.app.Activity
import android.content.pm.PackageManager
import androidx.fragment.app.Fragment
import app.listeners.ListChangeCallback
import app.permissions.ActivityPermissionHost
import app.permissions.FragmentPermissionHost
import app.permissions.PermissionHost

class PermissionRequester(
    val mDelegate: PermissionHost,
    var privileges: Array<String>,
    val requestCode: Int,
    private val mGrantedListener: (List<String>) -> Unit,
) {
    /**
     * Built eagerly from the host's context, so construction fails with an AssertionError when
     * that context is null.
     */
    val store: PermissionStore =
        PermissionStore(mDelegate.context ?: throw AssertionError("Context is null"))
    private var rationaleCallback: ListChangeCallback? = null
    private var deniedListener: ((List<String>) -> Unit)? = null

    constructor(
        activity: Activity,
        privileges: Array<String>,
        code: Int,
        grantListener: (List<String>) -> Unit
    ) : this(
        ActivityPermissionHost(activity),
        privileges,
        code,
        grantListener
    )

    constructor(
        fragment: Fragment,
        privileges: Array<String>,
        code: Int,
        grantListener: (List<String>) -> Unit
    ) : this(
        mDelegate = FragmentPermissionHost(fragment),
        privileges = privileges,
        requestCode = code,
        mGrantedListener = grantListener
    )

    fun hasAllPermissions(): Boolean {
        return PermissionChecker.arePermissionsGranted(privileges, mDelegate)
    }

    fun requestPermissions(checkDenied: Boolean): Boolean {
        return checkPermissions(checkDenied)
    }

    /**
     * Example: with privileges [A, B], A granted and B refused with a rationale available, the
     * lists become granted = [A], denied = [B], toRequest = [B]. With checkDenied the denied
     * listener gets [B]; without it, B is requested from the system. Both cases return false; true
     * is returned only when nothing is left to request.
     */
    private fun checkPermissions(checkDenied: Boolean): Boolean {
        val granted = mutableListOf<String>()
        val denied = mutableListOf<String>()
        val toRequest = privileges.toMutableList()

        // A granted permission also has its record cleared, so a later revoke is not mistaken for
        // "don't ask again".
        val needAskForRationale = privileges.mapNotNull { permission ->
            val result = mDelegate.checkPermission(permission)
            val requested = store.wasRequested(permission)
            when {
                result == PackageManager.PERMISSION_GRANTED -> {
                    toRequest.remove(permission)
                    granted.add(permission)
                    store.clearRecords(arrayOf(permission))
                    null
                }
                mDelegate.shouldShowRationale(permission) -> {
                    denied.add(permission)
                    null
                }
                requested -> {
                    // if we should not show rationale dialog and permission was requested at least once,
                    // then "don't ask again" was selected
                    permission
                }
                else -> null
            }
        }
        // Any "don't ask again" permission overrides every other outcome. The callback receives
        // the granted list and all still-missing permissions, and no system request is made.
        if (needAskForRationale.isNotEmpty()) {
            rationaleCallback?.notifyAdded(granted, toRequest)
            return false
        }

        return when {
            checkDenied && denied.isNotEmpty() -> {
                deniedListener?.invoke(denied)
                false
            }
            toRequest.isNotEmpty() -> {
                requestRuntimePermissions(toRequest, requestCode)
                false
            }
            else -> {
                mGrantedListener.invoke(granted)
                true
            }
        }
    }

    fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        if (requestCode == this.requestCode) {
            val denied = mutableListOf<String>()
            val granted = mutableListOf<String>()
            // grantResults is read in parallel with permissions, index for index.
            permissions.forEachIndexed { index, permission ->
                if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                    denied += permission
                } else {
                    granted += permission
                }
            }
            if (granted.isNotEmpty()) {
                store.clearRecords(granted.toTypedArray())
            }
            // Refused permissions are recorded so the next check can detect "don't ask again". The
            // granted listener fires only when nothing was refused, and it then receives just the
            // permissions from this result.
            if (denied.isNotEmpty()) {
                store.markRequested(denied.toTypedArray())
                rationaleCallback?.notifyRemoved(granted, denied)
            } else {
                mGrantedListener(granted)
            }
        }
    }

    fun wasRequested(permission: String): Boolean {
        return store.wasRequested(permission)
    }

    private fun requestRuntimePermissions(perms: List<String>, requestCode: Int) {
        val requestPermissions = perms.toTypedArray()
        mDelegate.requestPermissions(requestPermissions, requestCode)
    }

    fun setOnDeniedListener(listener: (List<String>) -> Unit) {
        deniedListener = listener
    }

    fun setRationaleCallback(callback: ListChangeCallback?) {
        this.rationaleCallback = callback
    }
}
