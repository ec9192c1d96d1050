/*
 * Builds the text shown for one search item, bolding the parts that match the query only while
 * typing and only once the query is long enough.
 */
package com.syletia.jobs.design.searchbar.items

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import com.norravia.design.components.bold

@Composable
internal fun boldPartOfItemTextIfNeeded(
    itemText: String,
    query: String,
    isTyping: Boolean,
    buttonMinimumTextLength: Int
): AnnotatedString {
    // Example: with a minimum of 3, the query "dev" is bolded, but "de" is not.
    return if (isTyping && query.length >= buttonMinimumTextLength) {
        bold(
            text = itemText,
            boldPhrase = listOf(query)
        )
    } else {
        AnnotatedString(itemText)
    }
}
