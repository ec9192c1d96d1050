/*
 * Builds a suggestion label that bolds the typed query only while the dropdown is expanded.
 */
package com.norravia.services.posting.impl.propertylocation.ui.propertylocation

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import com.norravia.design.components.bold

@Composable
fun boldPartOfItemTextIfNeeded(
    itemText: String,
    query: String,
    isDropdownExpanded: Boolean,
) = if (isDropdownExpanded && query.length >= 3) {
    itemText.bold(partsToBold = listOf(query))
} else {
    AnnotatedString(itemText)
}
