/*
 * Immutable snapshot of the search screen's sorting options, chosen sort value, filter bar fields
 * and whether to show the sorting legal note.
 */
package pl.velvolin.app.newhomepage

import com.norravia.common.parameter.ValueModel
import com.norravia.common.parameter.immutable.ImmutableParameterField

data class SearchResultUiState(
    val sortingValues: List<ValueModel> = emptyList(),
    val selectedSortingValue: String? = null,
    val filterBarFields: Map<String, ImmutableParameterField> = emptyMap(),
    val showSortingLegalInfo: Boolean = false,
)
