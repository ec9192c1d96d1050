/*
 * Builds the ad filter screen as a Compose scaffold: a scrolling column draws each filter field
 * from FilterState, and a bottom bar submits. The fixed items come first (sort, courier, category,
 * location, distance, price), then the remaining category-specific keys, then the view-type
 * switch. Each item reads its field from state.fields by key and adds nothing when that field is
 * missing. Field edits go out as lists of FieldUpdate (an alias of filterevents.FilterEvent), and
 * analytics go through onTrackEvent as FilterEvent (an alias of FilterAction). A field with a
 * matching entry in state.providers is drawn by that provider instead of the generic widget.
 */
package com.norravia.listing.filters.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.norravia.common.parameter.immutable.hasMultipleValues
import com.norravia.design.components.ProgressIndicator
import com.norravia.design.components.primaryIconButton
import com.norravia.design.core.compose.LocalFeatureFlagHelper
import com.norravia.design.utils.rememberViewInteropNestedScrollConnection
import com.norravia.listing.filters.FilterState

import fields.CategorySpecificField
import fields.CategorySpecificFieldSort
import fields.CategoryField
import fields.DistanceField
import fields.LocationField
import fields.PriceEnumField
import fields.PriceFloatField
import fields.viewTypesField as ViewTypesField

import filterevents.FilterEvent as FieldUpdate
import filterevents.FilterAction as FilterEvent
import filterevents.FieldUpdateCallbacks
import filterevents.toValuesUpdate
import com.norravia.listing.ListItemType
import com.norravia.common.parameter.immutable.isEmptyFilter
import com.norravia.common.parameter.immutable.isMultiSelectable

import app.drawable.StringResources

// Keys rendered by their own items, left out of the generic field list
private val ExcludedFilterKeys = listOf("sort_by", "filter_enum_price", "filter_float_price", "currency")

/**
 * Reads state without changing it; every edit or tracking event leaves through one of the
 * callbacks.
 */
@Composable
fun AdsFilteringScreen(
    state: FilterState,
    onCategoryClick: () -> Unit,
    onLocationClick: () -> Unit,
    onViewTypeChange: (ListItemType) -> Unit,
    onCategoryUpdate: (String, List<String>?) -> Unit,
    onFieldUpdate: (List<FieldUpdate>) -> Unit,
    onMultiSelectClick: (String) -> Unit,
    onSortAdsLinkClick: () -> Unit,
    onTrackEvent: (FilterEvent) -> Unit,
    onSubmit: () -> Unit,
) {
    val fields = state.fields
    // Keyed only on the category_id field, so the list of generic keys is rebuilt when the
    // category changes, not when other fields change. Kept keys are non-empty (or drawn by a
    // provider, which empties its field on load, or offering values to choose, as the server's
    // definitions hold none chosen), multi-selectable fields that are not in ExcludedFilterKeys.
    val categoryKeys = remember(fields["category_id"]) {
        // By operator precedence the filterNot test is (empty and no values and no matching
        // provider) or not multi-selectable, so a field that is not multi-selectable is dropped
        // even when a provider matches it. The map's entry order becomes the display order.
        fields.entries
            .filterNot { it.value.isEmptyFilter() && it.value.values.isEmpty() && state.providers.values.none { p -> p.matches(it.key) } || !it.value.isMultiSelectable() }
            .mapNotNull { field ->
                field.key.takeIf { !ExcludedFilterKeys.contains(field.key) }
            }
    }
    // The bottom bar sits outside the list, so the apply button stays visible while the list
    // scrolls. The scaffold padding is applied to the list so its last item is not covered by the
    // bar.
    Scaffold(
        bottomBar = {
            AdsFilteringBottomBar(onSubmit = onSubmit)
        }
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxWidth()
                .nestedScroll(rememberViewInteropNestedScrollConnection()),
        ) {
            // The call order here is the on-screen order. The sort and distance callbacks adapt
            // onFieldUpdate through toValuesUpdate to its (key, values) form.
            sortByItem(
                state = state,
                onSortChange = onFieldUpdate.toValuesUpdate(),
                onSortAdsLinkClick = onSortAdsLinkClick
            )
            courierItem(
                state = state,
                onUpdateField = onFieldUpdate,
                onTrackEvent = onTrackEvent,
            )
            categoryItem(
                state = state,
                onCategoryClick = onCategoryClick,
                onCategoryUpdate = onCategoryUpdate,
                onTrackEvent = onTrackEvent,
            )
            locationItem(
                state = state,
                onLocationClick = onLocationClick,
                onUpdateField = onFieldUpdate,
            )
            distanceItem(
                state = state,
                onTrackEvent = onTrackEvent,
                onDistanceSelected = onFieldUpdate.toValuesUpdate()
            )
            // All four keys handled by this item are in ExcludedFilterKeys, so they are drawn only
            // here and never again in the generic list.
            priceCurrencyItem(
                state = state,
                onUpdateField = onFieldUpdate,
                onFloatPriceSelected = { onTrackEvent(FilterEvent.FieldFocused("filter_float_price")) }
            )

            // Map keys are unique, so each key can serve as a stable item key. A key whose field
            // has left fields since categoryKeys was built draws nothing.
            items(
                items = categoryKeys,
                key = { key -> key },
            ) { key ->
                fields[key]?.let { field ->
                    val provider = state.providers.values.firstOrNull {
                        it.matches(field.key)
                    }
                    // The first provider whose matches accepts the key wins. With none, the
                    // generic category-specific widget is used.
                    if (provider != null) {
                        provider.render(
                            field = field,
                            fields = state.fields,
                            onFieldChanged = onFieldUpdate,
                            onTrackEvent = onTrackEvent,
                        )
                    } else {
                        // Focusing the field reports FieldFocused with this item's key.
                        CategorySpecificField(
                            currentField = field,
                            allFields = fields,
                            onFieldUpdate = onFieldUpdate,
                            onMultiSelectClick = onMultiSelectClick,
                            onFieldFocus = { onTrackEvent(FilterEvent.FieldFocused(key)) },
                        )
                    }
                }
            }
            // Has no key and comes after every field, so the view-type switch is always the last
            // row.
            item {
                ViewTypesField(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    viewType = state.viewType,
                    onViewTypeChange = onViewTypeChange
                )
            }

        }
    }
}

@Composable
private fun AdsFilteringBottomBar(
    onSubmit: () -> Unit,
) {
    // The large shape and 8dp elevation set the bar apart from the list above it.
    Surface(
        shape = MaterialTheme.shapes.large,
        elevation = 8.dp,
    ) {
        primaryIconButton(
            modifier = Modifier
                .padding(20.dp)
                .defaultMinSize(minHeight = 56.dp)
                .fillMaxWidth(),
            text = stringResource(StringResources.apply_filters),
            onClick = onSubmit
        )
    }
}

/**
 * Fills whatever space the modifier allows and centres a single progress indicator.
 */
@Composable
internal fun LoadingScreen(modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        ProgressIndicator()
    }
}

private fun LazyListScope.courierItem(
    state: FilterState,
    onUpdateField: (List<FieldUpdate>) -> Unit,
    onTrackEvent: (FilterEvent) -> Unit,
) {
    val field = state.fields["courier"]
    // The courier row needs both the "courier" field and a provider stored under
    // "DeliveryFilterProvider"; if either is missing, the row is left out.
    val provider = state.providers["DeliveryFilterProvider"]

    if (field == null || provider == null) {
        return
    }

    item(
        key = "courier"
    ) {
        provider.render(
            field = field,
            fields = state.fields,
            onFieldChanged = onUpdateField,
            onTrackEvent = onTrackEvent,
        )
    }
}

private fun LazyListScope.categoryItem(
    state: FilterState,
    onCategoryClick: () -> Unit,
    onCategoryUpdate: (String, List<String>?) -> Unit,
    onTrackEvent: (FilterEvent) -> Unit,
) {
    // With no category_id field there is no category row; the remember in AdsFilteringScreen is
    // keyed on this same field.
    val field = state.fields["category_id"] ?: return
    item(
        key = "category_id"
    ) {
        // Suggestions come only from the no-result part of observedTotal; they are null when there
        // is no total or no no-result block.
        val categorySuggestion = state.observedTotal
            ?.noResult?.categorySuggestions
        CategoryField(
            field = field,
            list = categorySuggestion,
            onCategoryClick = onCategoryClick,
            onCategoryUpdate = onCategoryUpdate,
            onParameterTarget = { onTrackEvent(FilterEvent.AnotherCategoryClick) }
        )
    }
}

private fun LazyListScope.sortByItem(
    state: FilterState,
    onSortChange: (String, List<String>) -> Unit,
    onSortAdsLinkClick: () -> Unit,
) {
    val field = state.fields["sort_by"] ?: return
    item(
        key = field.key
    ) {
        // This feature flag only picks which legal note text is shown; the note's visibility is
        // decided below.
        val isSafetyPackage =
            LocalFeatureFlagHelper.current.isEnabled("DE-2170")
        val sortNote = when (isSafetyPackage) {
            true -> stringResource(
                StringResources.listing_sort_legal_note_safety_package
            )

            else -> stringResource(
                StringResources.listing_sort_legal_note
            )
        }
        // isSortExplanationVisible controls both the description and the link. When it is false,
        // both are passed as null.
        val sortDesc = if (state.isSortExplanationVisible) {
            stringResource(
                StringResources.ad_filter_sorting_explanation
            )
        } else {
            null
        }
        CategorySpecificFieldSort(
            field = field,
            sortDesc = sortDesc,
            sortNote = if (!state.isSortLegalNoteVisible) null else sortNote,
            onSortAdsLinkClick = if (state.isSortExplanationVisible) {
                onSortAdsLinkClick
            } else {
                null
            },
            onSortChange = onSortChange
        )
    }
}

private fun LazyListScope.locationItem(
    state: FilterState,
    onLocationClick: () -> Unit,
    onUpdateField: (List<FieldUpdate>) -> Unit,
) {
    val field = state.fields["city_id"] ?: return
    item(
        key = "city_id"
    ) {
        LocationField(
            field = field,
            onLocationClick = onLocationClick,
            onFieldUpdate = onUpdateField,
        )
    }
}

private fun LazyListScope.distanceItem(
    state: FilterState,
    onTrackEvent: (FilterEvent) -> Unit,
    onDistanceSelected: (String, List<String>) -> Unit,
) {
    // Distance only makes sense around a chosen city. A missing city field, a null value or a
    // blank value such as "" hides the row.
    if (state.fields["city_id"]?.value.isNullOrBlank()) {
        return
    }
    val valueByKey = state.fields["distance"] ?: return
    item(valueByKey.key) {
        val distanceSuggestion = state.observedTotal
            ?.noResult?.distanceSuggestion
        // Each selection first sends the value update, then tracks DistanceClick, so tracking
        // follows the change.
        DistanceField(
            field = valueByKey,
            distance = distanceSuggestion,
            onValueChange = { distanceField, selectedDistanceItems ->
                onDistanceSelected(distanceField, selectedDistanceItems)
                onTrackEvent(FilterEvent.DistanceClick)
            }
        )
    }
}

private fun LazyListScope.priceCurrencyItem(
    state: FilterState,
    onUpdateField: (List<FieldUpdate>) -> Unit,
    onFloatPriceSelected: (String) -> Unit,
) {
    val fields = state.fields
    // This item is always added under this key, even when none of the three price fields exist; in
    // that case it draws nothing.
    item(
        key = "filter_float_price"
    ) {
        val currency = fields["currency"]
        val priceFloat = fields["filter_float_price"]
        val priceEnum = fields["filter_enum_price"]
        // The currency picker appears only when the currency field is multi-selectable, and it
        // reuses the sort widget.
        currency?.takeIf { it.isMultiSelectable() }?.let {
            CategorySpecificFieldSort(
                field = it,
                onSortChange = onUpdateField.toValuesUpdate()
            )
        }
        priceFloat?.let {
            PriceFloatField(
                field = it,
                priceEnumField = priceEnum,
                onRangeChange = FieldUpdateCallbacks.rangeChange(onUpdateField),
                onFieldFocus = onFloatPriceSelected
            )
        }
        priceEnum?.let {
            PriceEnumField(
                field = it,
                onValueChange = { _, value ->
                    val isMultipleCurrency = state.fields["currency"]?.let {
                        it.hasMultipleValues()
                    } ?: false
                    onUpdateField(
                        listOf(
                            FieldUpdate.Values("filter_enum_price", value),
                            FieldUpdate.Reset("currency", isMultipleCurrency && value.isEmpty())
                        )
                    )
                }
            )
        }
    }
}
