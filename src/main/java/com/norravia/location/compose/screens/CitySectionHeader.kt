/*
 * Provides a section header, for use inside a lazy list item, whose text is the city section
 * header string resource.
 */
package com.norravia.location.compose.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import resources.StringResources
import ui.SectionHeader

internal object CitySectionHeader {
    @Composable
    fun LazyItemScope.sectionHeader() {
        SectionHeader(
            text = stringResource(StringResources.section_header_city)
        )
    }
}
