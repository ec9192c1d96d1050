/*
 * Immutable ads filtering state with a default for every property, so AdsFilteringUiState() is a
 * valid empty state; the view type defaults to grid.
 */
package com.norravia.listing.filters

import com.norravia.listing.AdsTotal
import com.norravia.listing.ListItemType

data class AdsFilteringUiState(
    val fields: Map<String, Any> = emptyMap(),
    val viewType: ListItemType = getDefaultViewType(),
    val isSortingExplanationEnabled: Boolean = false,
    val showBtrSortingLegalInfo: Boolean = false,
    val adsTotal: AdsTotal? = null,
    val loading: Boolean = false,
    val filterProviders: ReadOnlyProviderMap = ReadOnlyProviderMap()
)
