package com.norravia.common.maps

import android.Manifest

/** The answer to a location permission request (written from LocationChooserActivity's calls). */
enum class LocationPermission { Granted, Approximate, Denied }

/** The permissions a location request asks for: precise and approximate. */
fun requestedPermissions(): Array<String> =
    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

/** The multi-permission result as one answer: precise granted, only approximate granted, or neither. */
fun Map<String, Boolean>.toPermission(): LocationPermission = when {
    this[Manifest.permission.ACCESS_FINE_LOCATION] == true -> LocationPermission.Granted
    this[Manifest.permission.ACCESS_COARSE_LOCATION] == true -> LocationPermission.Approximate
    else -> LocationPermission.Denied
}
