/*
 * Bundles four handlers (search text, region click, location selection and permissions click) into
 * one value for RegionChooserContent.
 */
package com.norravia.location.compose.screens

import com.norravia.common.location.Location

internal data class RegionChooserCallbacks(
    val searchInputChange: (String) -> Unit,
    val regionClick: (Location) -> Unit,
    val locationSelect: (Location) -> Unit,
    val permissionsClick: () -> Unit,
)
