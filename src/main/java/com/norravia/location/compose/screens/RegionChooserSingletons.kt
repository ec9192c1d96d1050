/*
 * Holds the fixed pieces of the region chooser screen. The preview feeds RegionChooserContent a
 * loaded list of three regions plus a detected location. The other members are lazy-list item
 * lambdas for the last-used header, the region header and a loading row. Each lambda is a val in
 * an object, built once, and it calls a LazyItemScope extension through with(), so callers pass
 * the same instance into list item slots. The header lambdas resolve their text through
 * stringResource, so they must run inside composition.
 */
package com.norravia.location.compose.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import resources.StringResources
import com.norravia.common.location.Location
import com.norravia.design.components.EllipsisProgressIndicator
import com.norravia.location.viewmodels.LocationChooserViewModel
import com.norravia.location.viewmodels.RegionChooserViewModel
import ui.SectionHeader

internal object RegionChooserSingletons {
    // Sample state with no-op callbacks for rendering the screen in a preview.
    object RegionChooserPreview {
        /**
         * The parameters go unused; only the signatures matter, so these functions fit the
         * callback types as function references.
         */
        private fun ignoreSearchInput(it: String) {}
        fun ignoreRegionClick(it: Location) {}
        fun ignoreLocationSelect(it: Location) {}
        private fun ignorePermissionsClick() {}

        @Suppress("FunctionName")
        @Composable
        fun renderPreview() {
            val unknownLocation = Location(name = "Funkytown", locationId = "1", parentName = "Lipps Inc")
            // A LoadedState with three regions makes the preview show the populated list rather
            // than the loading row.
            val loadedRegionUiState = RegionChooserViewModel.RegionUiState.LoadedState(listOf(Location("Region 1"), Location("Region 2"), Location("Region 3")))
            val detectedLocationUiState = LocationChooserViewModel.UiState(detectedLocation = unknownLocation)
            // Each callback is bound by reference to a no-op member, so interacting with the
            // preview changes no state.
            RegionChooserContent(
                states = RegionChooserStates(regionUiState = loadedRegionUiState, locationChooserUiState = detectedLocationUiState),
                callbacks = RegionChooserCallbacks(
                    searchInputChange = ::ignoreSearchInput,
                    regionClick = ::ignoreRegionClick,
                    locationSelect = ::ignoreLocationSelect,
                    permissionsClick = ::ignorePermissionsClick
                )
            )
        }
    }

    val previewContent: @Composable () -> Unit = { with(RegionChooserPreview) { renderPreview() } }

    object RegionLastUsedHeaderContent {
        @Suppress("FunctionName")
        @Composable
        fun LazyItemScope.renderLastUsedHeader() {
            SectionHeader(text = stringResource(StringResources.section_header_last_used))
        }
    }

    val lastUsedHeaderContent: @Composable (LazyItemScope.() -> Unit) = { with(RegionLastUsedHeaderContent) { renderLastUsedHeader() } }

    object RegionHeaderContent {
        @Suppress("FunctionName")
        @Composable
        fun LazyItemScope.renderRegionHeader() {
            SectionHeader(text = stringResource(StringResources.section_header_region))
        }
    }

    val regionHeaderContent: @Composable (LazyItemScope.() -> Unit) = { with(RegionHeaderContent) { renderRegionHeader() } }

    object RegionLoadingContent {
        @Suppress("FunctionName")
        @Composable
        fun LazyItemScope.renderLoading() {
            // The 56 dp minimum height stops the row from collapsing around the small indicator,
            // and fillMaxWidth with Center alignment centers the indicator across the list width.
            Box(modifier = Modifier.defaultMinSize(minHeight = 56.dp).fillMaxWidth(), contentAlignment = Alignment.Center) {
                EllipsisProgressIndicator()
            }
        }
    }

    /**
     * Uses the same lambda form as the header values, so list code can place the loading row in an
     * item slot the same way.
     */
    val loadingContent: @Composable (LazyItemScope.() -> Unit) = { with(RegionLoadingContent) { renderLoading() } }
}
