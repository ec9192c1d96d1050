/*
 * Renders a horizontally scrolling bar of filter chips for a listing search, built from a map of
 * parameter fields keyed by field name. FilterBar reads the "distance", "city_id", "category_id"
 * and "courier" entries by key to build dedicated chips. It then gives a generic chip to each
 * field that isIgnorableField does not reject, labelled through getDisplayText. A leading
 * MainFilterButton shows either a count badge or a filter icon. Every user action leaves through
 * the callback parameters, and the only local state is whether the distance dropdown is open.
 */
package com.norravia.listing.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import com.norravia.common.parameter.immutable.ImmutableParameterField
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.listing.ui.PopupMenuItem
import com.norravia.listing.CategorySelector
import app.drawable.DrawableIds
import resources.StringResources
import app.search.params2.countRelevantFields
import app.search.params2.isIgnorableField
import kotlin.collections.emptyMap

// region Main Filter Button

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun MainFilterButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    count: Int = 0,
) {
    // Using the clickable Surface overload is what requires the ExperimentalMaterialApi opt-in on
    // this function.
    Surface(
        onClick = onClick,
        modifier = modifier.defaultMinSize(minHeight = 40.dp),
        border = BorderStroke(1.dp, getTokens().borderColors.outline),
        elevation = 0.dp,
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
        ) {
            Text(
                stringResource(StringResources.filter),
                modifier = Modifier.padding(8.dp),
                style = OlxTypography.buttonText.copy(color = getTokens().textColors.label),
            )
            // Only a positive count gets the round badge, so a count of 3 shows "3" in a 24dp
            // circle. Zero or a negative value shows the filter icon instead.
            if (count > 0) {
                Box(
                    modifier = Modifier
                        .size(24.dp)
                        .background(
                            color = getTokens().backgroundColors.badge,
                            shape = CircleShape,
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    // The test tag lets UI tests locate the counter text.
                    Text(
                        text = count.toString(),
                        modifier = Modifier.testTag("TagFilterCounter"),
                        style = OlxTypography.badgeText,
                    )
                }
            } else {
                Box(
                    modifier = Modifier.padding(4.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Image(painter = painterResource(DrawableIds.olx_ic_filter_thick), contentDescription = null)
                }
            }
        }
    }
}
// endregion Main Filter Button

// region Display Text Helpers

@Composable
private fun ImmutableParameterField.getDisplayText(): String? = when (filterType) {
    // String and Category fields show their displayValue unchanged, which may be null.
    ImmutableParameterField.FilterType.String,
    ImmutableParameterField.FilterType.Category -> displayValue

    ImmutableParameterField.FilterType.Range -> {
        val fromVal = rangeFrom
        val toVal = rangeTo
        // Empty bounds count as missing. Both present gives from_to, only the lower gives
        // from_and_over, and only the upper gives under_to. With neither, the result is null so
        // the caller can fall back. For example, rangeFrom "100" with rangeTo "" formats
        // from_and_over with "100".
        when {
            !fromVal.isNullOrEmpty() && !toVal.isNullOrEmpty() ->
                stringResource(StringResources.from_to, fromVal, toVal)

            !fromVal.isNullOrEmpty() ->
                stringResource(StringResources.from_and_over, fromVal)

            !toVal.isNullOrEmpty() ->
                stringResource(StringResources.under_to, toVal)

            else -> null
        }
    }

    ImmutableParameterField.FilterType.Value -> {
        // Each selected value is mapped to the label of its matching option. The sequence is lazy,
        // so at most three lookups run. For four selections labelled A, B, C and D, the result is
        // "A, B, C, ..." because the ellipsis is joined as a fourth element with ", ".
        val labels = selectedValues.asSequence()
            .map { value -> values.find { it.value == value }?.label }
            .take(3)
        (if (selectedValues.size > 3) labels + "..." else labels).joinToString()
    }
}

// endregion Display Text Helpers

// region FilterBar

@Composable
public fun FilterBar(
    modifier: Modifier = Modifier,
    filters: Map<String, ImmutableParameterField> = emptyMap(),
    showCourier: Boolean = false,
    onMainFilterClick: () -> Unit = {},
    onCategoryClick: () -> Unit = {},
    onLocationClick: () -> Unit = {},
    onDistanceClick: () -> Unit = {},
    onDistanceSelect: (String) -> Unit = {},
    onFilterParamClick: (String) -> Unit = {},
    onFilterParamClear: (String) -> Unit = {},
    onCategoryClear: () -> Unit = {},
    onLocationClear: () -> Unit = {},
) {
    // Any of these keys may be absent, so each field is nullable and every use below null-checks
    // it.
    val distanceField = filters["distance"]
    val cityField = filters["city_id"]
    val categoryField = filters["category_id"]
    LazyRow(
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Main filter button
        item {
            // The badge count is computed over all field values, including fields that also get
            // dedicated chips further along the row.
            MainFilterButton(
                onClick = onMainFilterClick,
                count = filters.values.countRelevantFields(),
            )
        }

        // Courier delivery chip, shown when the courier filter is "1" and courier is enabled
        val courierField = filters["courier"]
        // The courier chip needs both the value "1" and showCourier; either one alone hides it.
        if (courierField?.value == "1" && showCourier) {
            item {
                CategorySelector(
                    text = stringResource(StringResources.ad_filters_delivery_available),
                    onClick = { onFilterParamClick("courier") },
                    onClear = { onFilterParamClear("courier") },
                    enabled = true,
                )
            }
        }

        // Category selector
        item {
            // The label falls back to search_category when displayValue is null or empty. A value
            // of "", "0" or null counts as no category, which removes the clear action and passes
            // enabled as false.
            CategorySelector(
                text = categoryField?.displayValue?.takeIf { it.isNotEmpty() }
                    ?: stringResource(StringResources.search_category),
                onClick = onCategoryClick,
                onClear = if (categoryField?.value in listOf("", "0", null)) null else onCategoryClear,
                enabled = categoryField?.value !in listOf("", "0", null),
            )
        }

        // Location selector, disabled when the whole country is selected
        item {
            // The city counts as whole country when its displayValue equals the localized
            // whole-country string or is null or empty. The clear action depends only on the
            // field's value being non-empty, so it is decided independently of this flag.
            val isWholeCountry = cityField?.displayValue == stringResource(StringResources.location_whole_country) || cityField?.displayValue.isNullOrEmpty()
            CategorySelector(
                text = cityField?.displayValue?.takeIf { it.isNotEmpty() }
                    ?: stringResource(StringResources.location_whole_country),
                onClick = onLocationClick,
                onClear = if (!cityField?.value.isNullOrEmpty()) onLocationClear else null,
                enabled = !isWholeCountry
            )
        }

        // Distance dropdown, shown when a city is selected and distance options exist
        val possibleDistances = distanceField?.values
        // The first non-empty selected value wins, otherwise the first option's value is used. For
        // example, selected ["", "10"] resolves to "10", and no selections with options 0, 5 and
        // 10 resolves to "0".
        val selectedValue = distanceField?.selectedValues?.firstOrNull { it.isNotEmpty() }
            ?: possibleDistances?.firstOrNull()?.value
        // The dropdown appears only when a city is chosen and options exist. Inside this block,
        // isNullOrEmpty's contract smart-casts possibleDistances to non-null, which the find and
        // forEach calls rely on.
        if (!cityField?.value.isNullOrEmpty() && !possibleDistances.isNullOrEmpty()) {
            // This checks the raw first selected value, not the resolved selectedValue, so a "0"
            // selection passes enabled as false.
            val defaultSelected = distanceField?.selectedValues?.firstOrNull() == "0"

            item {
                // Menu visibility is remembered per item. Clicking the chip opens it and also
                // notifies onDistanceClick, while choosing an option or dismissing closes it.
                var expanded by remember { mutableStateOf(false) }

                Column {
                    CategorySelector(
                        text = possibleDistances.find { it.value == selectedValue }?.label ?: "",
                        onClick = {
                            expanded = true
                            onDistanceClick()
                        },
                        enabled = !defaultSelected
                    )

                    DropdownMenu(
                        expanded = expanded,
                        onDismissRequest = { expanded = false },
                        offset = DpOffset(x = 0.dp, y = (-4).dp),
                    ) {
                        possibleDistances.forEach { value ->
                            PopupMenuItem(
                                onClick = {
                                    onDistanceSelect(value.value ?: "")
                                    expanded = false
                                },
                                text = value.label,
                                selected = value.value == selectedValue
                            )
                        }
                    }
                }
            }
        }

        // Remaining filter fields, keyed by field key
        val populateFields = filters.values
            .filter { !isIgnorableField(it, showCourier) }

        // LazyRow item keys must be unique, so two fields sharing a key would make composition
        // fail.
        items(
            populateFields,
            key = { it.key },
        ) { field ->
            val displayText = listOfNotNull(field.getDisplayText(), field.description).joinToString(" ")
                .takeIf { it.isNotEmpty() } ?: field.label
            // Generic chips are always passed enabled as true and report the field's key to both
            // the click and clear callbacks.
            CategorySelector(
                text = displayText,
                onClick = { onFilterParamClick(field.key) },
                onClear = { onFilterParamClear(field.key) },
                enabled = true,
            )
        }
    }
}
// endregion FilterBar
