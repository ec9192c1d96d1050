/*
 * Lets screens use Material 3's docked search bar through one flat list of parameters: the query,
 * its callbacks and the expanded flag go straight to the library's input field and bar in a single
 * call. The caller owns both the query and the expanded state, and this function keeps no state of
 * its own, so it redraws only from what it is given.
 */
package com.syletia.jobs.design

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DockedSearchBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SearchBarColors
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/**
 * The docked search bar of the jobs design (its compiled form: DockedSearchBarContent): Material 3's
 * docked bar whose input field takes the query, the expanded state and the bar's input colours.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DockedSearchBarMaterial3Custom(
    query: String,
    onQueryChange: (String) -> Unit,
    onSearch: (String) -> Unit,
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    placeholder: @Composable (() -> Unit)? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    shape: Shape = SearchBarDefaults.dockedShape,
    colors: SearchBarColors = SearchBarDefaults.colors(),
    interactionSource: MutableInteractionSource? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The same expanded and onExpandedChange go to both the field and the bar, which keeps them in
    // step. The field gets only colors.inputFieldColors, while the bar gets the whole colors.
    // interactionSource reaches only the field, and content fills the area the bar shows while
    // expanded.
    DockedSearchBar(
        inputField = {
            SearchBarDefaults.InputField(
                query = query,
                onQueryChange = onQueryChange,
                onSearch = onSearch,
                expanded = expanded,
                onExpandedChange = onExpandedChange,
                enabled = enabled,
                placeholder = placeholder,
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
                colors = colors.inputFieldColors,
                interactionSource = interactionSource,
            )
        },
        expanded = expanded,
        onExpandedChange = onExpandedChange,
        modifier = modifier,
        shape = shape,
        colors = colors,
        content = content,
    )
}
