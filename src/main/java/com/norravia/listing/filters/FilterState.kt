/*
 * An immutable snapshot of the filter screen: the chosen parameter fields, list view type, feature
 * and legal-note flags, loading flag, provider map and ad count. Its properties are all vals, so a
 * change is made with copy.
 */
package com.norravia.listing.filters

import com.norravia.common.parameter.immutable.ImmutableParameterField
import com.norravia.listing.AdsTotal
import com.norravia.listing.ListItemType

/** The filter screen's state (written from AdsFilteringViewModel, AdsFilteringActivity and AdsFilteringScreen). */
data class FilterState(
    val params: Map<String, ImmutableParameterField> = emptyMap(),
    val viewType: ListItemType = getDefaultViewType(),
    val isNewFeatureEnabled: Boolean = false,
    val showLegalInfo: Boolean = false,
    val isLoading: Boolean = false,
    val providers: ReadOnlyProviderMap = ReadOnlyProviderMap(),
    val adsTotal: AdsTotal? = null,
) {
    /**
     * These getters are aliases that return the constructor values unchanged, so copy(params = …)
     * also changes fields.
     */
    val fields: Map<String, ImmutableParameterField> get() = params
    val observedTotal: AdsTotal? get() = adsTotal
    val isSortExplanationVisible: Boolean get() = isNewFeatureEnabled
    val isSortLegalNoteVisible: Boolean get() = showLegalInfo
}
