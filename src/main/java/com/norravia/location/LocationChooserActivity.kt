/*
 * Lets the user choose a location and hands it back to the calling activity as a result, then
 * closes. Tapping the permissions control launches a multi-permission request, and the answer is
 * mapped to a LocationPermission in the launcher callback. A grant refreshes the view model, and a
 * denial shows the blocked-permission dialog; each path sends its own tracking event. The view
 * model is also refreshed on every resume. Its location flow is collected with the lifecycle, so
 * any emitted location ends the activity.
 */
package com.norravia.location

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.common.maps.LocationPermission
import com.norravia.common.maps.requestedPermissions
import com.norravia.common.maps.toPermission
import com.norravia.common.util.Tracker2
import com.norravia.design.core.compose.OlxThemeAuto
import com.norravia.location.compose.screens.LocationChooserScreen
import com.norravia.location.viewmodels.LocationChooserViewModel
import app.permissions2.PermissionSettingsDialog as PermissionBlockedDialog

class LocationChooserActivity : LocationChooserActivityBase() {

    /**
     * Must be assigned before the first tracking call, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tracker: Tracker2

    private val viewModel by viewModels<LocationChooserViewModel>()

    /**
     * Registered in a property initializer so registration happens before the activity starts, as
     * the Activity Result API requires.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { handleLocationPermission(it.toPermission()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            OlxThemeAuto {
                LocationChooserScreen(
                    onPermissionsClick = this::onPermissionsClick
                )
            }
        }

        observeListeners()
    }

    override fun onResume() {
        super.onResume()
        // Re-reads state each time the screen returns to the foreground, including after the
        // system permission dialog closes.
        viewModel.refresh()
    }

    private fun handleLocationPermission(permission: LocationPermission) {
        when (permission) {
            LocationPermission.Granted,
            LocationPermission.Approximate -> {
                // Precise and approximate grants are handled the same way.
                viewModel.refresh()
                tracker.track("gps_accepted") { touchPoint(SWITCH) }
            }

            LocationPermission.Denied -> {
                PermissionBlockedDialog
                    .newInstance(R.string.privilege_location_blocked)
                    .show(supportFragmentManager, TAG_DIALOG_PERMISSION_BLOCKED)
                tracker.track("gps_denied") { touchPoint(SWITCH) }
            }
        }
    }

    private fun observeListeners() {
        with(viewModel) {
            // Returns the chosen location to the caller and closes the screen
            this@LocationChooserActivity.collectLatestLifecycleFlow(locationFlow) { location ->
                tracker.track("location_change_valid") { trackLocation(location) }
                // Callers read the chosen location from the "location" extra of the result Intent.
                setResult(RESULT_OK, Intent().putExtra(LOCATION, location))
                finish()
            }
        }
    }

    private fun onPermissionsClick() {
        // The user's answer arrives asynchronously in permissionLauncher's callback, not here.
        permissionLauncher.launch(requestedPermissions())
        tracker.track("location_switch") { touchPoint(SWITCH) }
    }

    companion object {
        private const val LOCATION = "location"
        private const val SWITCH = "switch"
        private const val TAG_DIALOG_PERMISSION_BLOCKED = "tag_dialog_permission_blocked"
    }
}
