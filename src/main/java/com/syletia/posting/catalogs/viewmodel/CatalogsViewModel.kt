/*
 * Drives catalog model suggestions during posting: it searches the catalogue for the current
 * title, publishes results through one StateFlow, and copies a chosen suggestion's parameters into
 * the posting form fields. Query and category persist between updateSearch calls, and a fetch runs
 * only when both are non-empty and the category passes the experiment and country check. Selection
 * and autofill also send tracking events.
 */
package com.syletia.posting.catalogs.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.putIntParam
import analytics.putStringParam
import categories.CategoriesProvider
import com.norravia.common.util.Tracker2
import com.syletia.olx.posting.models.ParameterField
import com.syletia.olx.posting.models.SuggestionField
import com.syletia.posting.CatalogueApi
import com.syletia.posting.catalogs.CatalogPhonePrefixes
import com.syletia.posting.models.SuggestionParam
import com.syletia.posting.putPostingId
import com.syletia.posting.trackAction
import core.util.ExperimentHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import mapper.map

class CatalogsViewModel(
    private val api: CatalogueApi,
    private val tracker: Tracker2,
    private val categoriesProvider: CategoriesProvider,
    private val experimentHelper: ExperimentHelper,
    private val countryCode: String,
) : ViewModel() {

    /**
     * Starts hidden; a StateFlow drops an emission equal to its current value, so fetching an
     * identical list twice notifies collectors once.
     */
    private val stateFlow = MutableStateFlow<UiEvent>(UiEvent.SuggestionHidden)
    val uiState = stateFlow.asStateFlow()

    var currentSuggestion: SuggestionField? = null
    var suggestions: List<SuggestionField> = emptyList()
    var categoryId: String? = null
        private set
    var searchQuery: String? = null
        private set

    /**
     * Only non-null arguments overwrite the stored values, so updateSearch(query = "x") keeps the
     * earlier category. When the gate passes but either stored value is empty, nothing is emitted
     * and the last state stays.
     */
    fun updateSearch(query: String? = null, categoryId: String? = null) {
        query?.let { this.searchQuery = it }
        categoryId?.let { this.categoryId = it }
        if (!shouldShowSuggestions(this.categoryId)) {
            hideSuggestions()
        } else if (!searchQuery.isNullOrEmpty() && !this.categoryId.isNullOrEmpty()) {
            viewModelScope.launch {
                // Any exception from the request or the mapping becomes a failure that hides the
                // suggestions.
                val response = runCatching {
                    api.searchCatalogue(title = searchQuery.orEmpty())
                        .map { it.map() }
                }
                if (response.isSuccess) {
                    // Five results become three, and this stored list is what showSuggestion
                    // reports positions against.
                    suggestions = response.getOrThrow().take(MAX_SUGGESTIONS)
                    stateFlow.emit(UiEvent.SuggestionsFetched(suggestions))
                } else {
                    stateFlow.emit(UiEvent.SuggestionHidden)
                }
            }
        }
    }

    private fun hideSuggestions() {
        viewModelScope.launch {
            stateFlow.emit(UiEvent.SuggestionHidden)
        }
    }

    fun clearFieldValues(postFields: LinkedHashMap<String, ParameterField>) {
        // Resets each field that is neither global nor keyed "price"; filter builds a new map, so
        // postFields keeps all its entries.
        postFields
            .filter {
                !it.value.isGlobal &&
                    it.key != "price"
            }
            .values
            .forEach {
                it.reset()
            }
    }

    fun applySuggestionParams(
        postFields: LinkedHashMap<String, ParameterField>,
        suggestions: List<SuggestionField>
    ) {
        // Every suggestion is applied to the same fields in turn, so a field matched by several
        // ends with the last one's values.
        suggestions.forEach { suggestion ->
            suggestion.parameters
                ?.takeIf { it.isNotEmpty() }
                ?.run {
                    postFields.values.forEach { field ->
                        find { it.key == field.postKeyValue }?.let { suggestionParam ->
                            suggestionParam.label = field.label
                            // Cleared first so the display value copied back comes only from this
                            // applyValues call.
                            field.displayValue = null
                            field.applyValues(suggestionParam.values.toMap())
                            suggestionParam.displayValue = field.displayValue
                        }
                    }
                }
        }
    }

    fun setPostingFieldsValuesBasedOnSuggestion(
        postFields: LinkedHashMap<String, ParameterField>,
        suggestionParameters: List<SuggestionParam>?,
        postingId: String?
    ) {
        if (!suggestionParameters.isNullOrEmpty()) {
            // Unmatched fields keep their values; each matched field sends its own autofill event
            // with the key and the value after applying.
            postFields.values.forEach { field ->
                suggestionParameters.find { it.key == field.postKeyValue }?.let {
                    field.applyValues(it.values.toMap())
                    tracker.trackAction("posting_field_autofill", false) {
                        addBaseParams()
                        putCategoryId(this@CatalogsViewModel.categoryId)
                        putPostingId(postingId)
                        params["filters"] = it.key
                        params["filters_value"] = field.value
                    }
                }
            }
        } else {
            // Without suggested parameters the remaining field values are reset
            clearFieldValues(postFields)
        }
    }

    /**
     * A country code missing from CatalogPhonePrefixes passes an empty allowed list to the
     * category check.
     */
    fun shouldShowSuggestions(categoryId: String?): Boolean =
        experimentHelper.isEnabled("POSTING-1002") &&
            categoriesProvider.isValidCategory(
                categoryId = categoryId,
                allowedCategories = CatalogPhonePrefixes.countryCodes[countryCode] ?: emptyList()
            )

    /**
     * The event is emitted even without a posting id; tracking needs one and names a removal when
     * item is null.
     */
    fun showSuggestion(item: SuggestionField?, postingId: String? = null) {
        viewModelScope.launch {
            stateFlow.emit(UiEvent.SuggestionDisplayed(item))
        }
        if (!postingId.isNullOrEmpty()) {
            tracker.trackAction(
                if (item == null) {
                    "posting_catalog_model_remove"
                } else {
                    "posting_catalog_model_valid"
                },
                false
            ) {
                addBaseParams()
                putPostingId(postingId)
                putCategoryId(categoryId)
                putStringParam("model_name", item?.model)
                putIntParam("filters_count", item?.parameters?.count { !it.value.isNullOrEmpty() })
                // indexOf gives -1 when the item is null or not among the fetched suggestions.
                putIntParam("model_position", suggestions.indexOf(item))
            }
        }
    }

    /**
     * Compares ids only, so two null suggestions count as unchanged.
     */
    fun isSuggestionChanged(item: SuggestionField?) = currentSuggestion?.id != item?.id

    sealed class UiEvent {
        data object SuggestionHidden : UiEvent()
        data class SuggestionDisplayed(val suggestion: SuggestionField?) : UiEvent()
        data class SuggestionsFetched(val data: List<SuggestionField>) : UiEvent()
    }

    companion object {
        private const val MAX_SUGGESTIONS = 3
    }
}
