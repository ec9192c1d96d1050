package com.norravia.delivery.orders.criteria

import androidx.compose.runtime.Composable

/**
 * The filter and sort choosers' shared screen (CriteriaScreen): the sections of values, the ones
 * picked, the close icon (back), the clear text (reset to the committed choice) and the show
 * results button (commit and close).
 */
@Composable
internal fun <K, V> renderCriteriaScreen(
    title: String,
    subtitle: String,
    clearText: String,
    sections: Map<K, List<V>>,
    selected: List<V>,
    getTitle: @Composable (K) -> String,
    getText: @Composable (V) -> String,
    onBackClicked: () -> Unit,
    resetSectionValues: () -> Unit,
    onValueSelected: (K, V) -> Unit,
    onClearFiltersClicked: () -> Unit,
) = CriteriaScreen(
    title = title,
    subtitle = subtitle,
    clearButtonText = clearText,
    sections = sections,
    selected = selected,
    getGroupTitle = getTitle,
    getValueText = getText,
    onCancelClick = onBackClicked,
    onClearButtonClick = resetSectionValues,
    onSelectValue = onValueSelected,
    onButtonClick = onClearFiltersClicked,
)
