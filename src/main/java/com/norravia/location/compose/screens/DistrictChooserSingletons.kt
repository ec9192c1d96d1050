/*
 * Supplies a lazy-list item lambda that draws the district section header from a string resource,
 * wrapping a LazyItemScope extension function in an object.
 */
package com.norravia.location.compose.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import resources.StringResources
import ui.SectionHeader

internal object DistrictChooserSingletons {
    object DistrictHeaderContent {
        @Suppress("FunctionName")
        @Composable
        fun LazyItemScope.renderDistrictHeader() {
            SectionHeader(text = stringResource(StringResources.section_header_district))
        }
    }
    /**
     * The object initializes this lambda once, so every caller receives the same instance.
     */
    val districtHeaderContent: @Composable (LazyItemScope.() -> Unit) = { with(DistrictHeaderContent) { renderDistrictHeader() } }
}
