package com.norravia.location.compose.screens

import com.norravia.common.location.Location

/**
 * Groups the screen's event handlers so a single parameter carries them into the content
 * composable.
 */
internal data class RegionChooserCallbacks(
    val onSearchInputChange: (String) -> Unit,
    val onRegionClick: (Location) -> Unit,
    val onLocationSelect: (Location) -> Unit,
    val onPermissionsClick: () -> Unit,
)
