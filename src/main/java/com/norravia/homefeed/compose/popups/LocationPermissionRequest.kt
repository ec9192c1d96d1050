/*
 * Asks for location permissions once, when this composable first enters composition, and only if
 * the suspend check returns true. The launcher is registered during composition, and its
 * per-permission result map is reduced to one Boolean for the caller.
 */
package com.norravia.homefeed.compose.popups

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.norravia.homefeed.AnalyticsTracker

@Composable
fun LocationPermissionRequest(
    shouldRequestLocationPermission: suspend () -> Boolean,
    onPermissionResult: (Boolean) -> Unit
) {
    val locationPermissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions(),
        onResult = { result -> handlePermissionResult(onPermissionResult, result) }
    )

    // Keyed on Unit, so the check and the request run on first composition only, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        if (shouldRequestLocationPermission()) {
            locationPermissionLauncher.launch(AnalyticsTracker.locationPermissions().toTypedArray())
        }
    }
}

// Reports success when at least one of the requested permissions was granted.
private fun handlePermissionResult(
    onResult: (Boolean) -> Unit,
    result: Map<String, Boolean>
) {
    // For example, two permissions with one granted and one denied give true; an empty map gives
    // false.
    val isLocationGranted = result.values.any { permissionGranted -> permissionGranted }
    onResult(isLocationGranted)
}
