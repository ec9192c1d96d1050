/*
 * Refreshes the user's stored location from the fused provider's last known fix each time any
 * activity resumes. onActivityResumed calls requestLocation, which returns early without
 * coarse-location permission. Otherwise it asks asynchronously for lastLocation. The success
 * listener passes the result to handle, which builds a LatLng and writes it to UserManager only
 * when it differs from the saved value. All other lifecycle callbacks are empty.
 */
package pl.velvolin.initialiser

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import permissions.PermissionHelper
import users.UserManager

class LocationUpdater(
    private val application: Application,
    private val userManager: UserManager
) : Application.ActivityLifecycleCallbacks {

    private val locationClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(application)

    private fun requestLocation() {
        if (PermissionHelper.checkSelfPermission(
                application,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // lastLocation can succeed with null when no fix is cached, which is why handle has a
        // nullable receiver.
        locationClient.lastLocation.addOnSuccessListener { location -> location.handle() }
    }

    override fun onActivityResumed(activity: Activity) {
        requestLocation()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    private fun Location?.handle() {
        // A null location makes checkNotNull throw, and runCatching swallows that along with any
        // failure inside UserManager, so nothing is stored and no exception reaches the listener.
        runCatching {
            val currentLocation = LatLng(
                checkNotNull(this@handle).latitude,
                checkNotNull(this@handle).longitude
            )
            val savedLocation = userManager.location
            // Identical coordinates skip the write; any difference, however small, updates the
            // stored location.
            if (savedLocation == currentLocation) return

            userManager.updateLocation(currentLocation)
        }
    }
}
