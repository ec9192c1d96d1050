package com.norravia.homefeed

import android.content.Context
import com.norravia.common.maps.hasLocationPermission
import dispatchers.AppCoroutineDispatchers
import kotlinx.coroutines.withContext
import permissions.PermissionStorage

// This is for geolocation permission
class LocationPermissionHelper(
    private val context: Context,
    private val dispatchers: AppCoroutineDispatchers
) {

    private val permissionStorage = PermissionStorage(context)

    /**
     * Returns true when location permission is missing and none of the
     * location permissions has been stored as denied.
     */
    suspend fun shouldRequestLocationPermission(): Boolean {
        // Storage reads run on the io dispatcher; one stored denial of any location permission is
        // enough to stop asking.
        val alreadyRequested = withContext(dispatchers.io) {
            val permissions = AnalyticsTracker.locationPermissions()
            permissions.any { permissionStorage.isDenied(it) }
        }
        // Both conditions must hold: permission not granted and no stored denial.
        return !context.hasLocationPermission() && !alreadyRequested
    }

    /**
     * Marks the location permissions as denied.
     */
    suspend fun saveDeniedLocationPermissions() {
        withContext(dispatchers.io) {
            permissionStorage.saveDenied(AnalyticsTracker.locationPermissions())
        }
    }

    /**
     * Clears the stored denials, so shouldRequestLocationPermission can return true again while
     * permission is missing.
     */
    suspend fun removeDeniedLocationPermissions() {
        withContext(dispatchers.io) {
            permissionStorage.removeDenied(AnalyticsTracker.locationPermissions())
        }
    }
}
