/*
 * Gets a device location through the fused location provider, first checking the system location
 * settings. The flow is start, then the settings check, then onSettingsResult, then
 * requestLocationUpdates. If the settings need a change, a system resolution dialog opens. Its
 * outcome only comes back when the host passes onActivityResult through, and it must use
 * REQUEST_CODE_ENABLE. Each successful fetch is stored in lastLocation and sent to listener.
 * onStart and onResume fetch again. Nothing is fetched unless PermissionRequester reports that all
 * permissions are granted, and this class never asks for them itself.
 */
package com.norravia.common.maps

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.IntentSender
import android.location.Location
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.launch
import app.permissions2.PermissionRequester

class LocationHelper(
    private val activity: FragmentActivity,
    private val mHelper: PermissionRequester,
) {
    private val fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity)
    /**
     * Request code used for the settings resolution dialog; onActivityResult checks against it.
     */
    private val REQUEST_CODE_ENABLE = 123
    var lastLocation: Location? = null
    /**
     * Called on every successful fetch; a null listener just means the result is only stored.
     */
    var listener: LocationListener? = null

    constructor(fragment: Fragment, helper: PermissionRequester) :
            this(fragment.requireActivity(), helper)

    /**
     * This request is only used to describe needs to the settings check: a 20 s interval, the
     * expiration value and balanced power accuracy.
     */
    fun createLocationRequest() = LocationRequest.create().apply {
        interval = 20_000
        expirationTime = 3_600_000
        priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
    }

    fun checkLocationSettings2() {
        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(createLocationRequest())

        val client: SettingsClient = LocationServices.getSettingsClient(activity)
        val task: Task<LocationSettingsResponse> =
            client.checkLocationSettings(builder.build())

        task.addOnCompleteListener(this::onSettingsResult)
    }


    private fun onSettingsResult(task: Task<LocationSettingsResponse>) {
        try {
            // getResult throws ApiException when the settings do not satisfy the request; a normal
            // return means location can be fetched at once.
            task.getResult(ApiException::class.java)
            requestLocationUpdates()
        } catch (exception: ApiException) {
            when (exception.getStatusCode()) {
                LocationSettingsStatusCodes.SUCCESS -> requestLocationUpdates()
                // Opens the system dialog to enable location; its result comes back through
                // onActivityResult. Send and cast failures are ignored, so no fetch happens.
                LocationSettingsStatusCodes.RESOLUTION_REQUIRED ->
                    try {
                        val resolvable = exception as ResolvableApiException
                        resolvable.startResolutionForResult(activity, REQUEST_CODE_ENABLE)
                    } catch (e: IntentSender.SendIntentException) {
                    } catch (e: ClassCastException) {
                    }
                // Settings cannot be fixed from a dialog here, so the app's own
                // LocationSettingsDialog explains it; other status codes do nothing.
                LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                    LocationSettingsDialog.newInstance().show(activity.supportFragmentManager, "tag_location_disabled")
                }
            }
        }
    }

    fun start() {
        checkLocationSettings2()
    }

    fun hasLastLocation() : Boolean {
        return lastLocation != null
    }

    fun onActivityResult(requestCode: Int, resultCode: Int) {
        if(requestCode == REQUEST_CODE_ENABLE) {
            // A cancelled resolution dialog leaves location unrequested until onStart or onResume.
            if(resultCode == RESULT_OK) {
                requestLocationUpdates()
            }
        }
    }

    fun onResume() {
        requestLocationUpdates()
    }

    fun onPause() {
    }

    fun onStart() {
        requestLocationUpdates()
    }

    /**
     * The lint check is suppressed because hasAllPermissions guards the call.
     */
    @SuppressLint("MissingPermission")
    fun requestLocationUpdates() {
        if(mHelper.hasAllPermissions()) {
            // Runs in the activity's lifecycle scope, so a pending fetch is cancelled when the
            // activity is destroyed.
            activity.lifecycleScope.launch {
                // Any failure is swallowed: lastLocation keeps its old value and the listener is
                // not called.
                runCatching {
                    fusedLocationClient.getLocation()
                }.onSuccess { location ->
                    lastLocation = location
                    listener?.onLocationChanged(location)
                }
            }

        }
    }




    companion object LocationHelperCompanion {

    }
}
