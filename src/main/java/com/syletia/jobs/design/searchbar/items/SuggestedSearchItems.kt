/*
 * Adds suggested searches to a lazy list as an optional caption header followed by one clickable
 * row per suggestion. suggestedSearchItems lays out the items, and SuggestedSearchListItem renders
 * each pair. The first value is shown as a title that may be partly bolded against the query, and
 * the second as a subtitle. A click reports the row's index and then calls onActiveChange with
 * false.
 */
package com.syletia.jobs.design.searchbar.items

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.tokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.SmallCapsStyles
import com.syletia.jobs.design.searchbar.R

/**
 * Each suggestion is a pair of strings. The click callback receives the suggestion's position in
 * suggestedItems, so callers must resolve clicks against the same list they passed in.
 */
fun LazyListScope.suggestedSearchItems(
    suggestedItems: List<Pair<String, String>>,
    query: String,
    boldItemTextThatMatchedQuery: Boolean,
    minQueryLengthToBoldItemTextThatMatchedQuery: Int,
    onActiveChange: (Boolean) -> Unit,
    onSuggestedSearchItemClick: (Int) -> Unit
) {
    // The header is added only when there is at least one suggestion; an empty list adds no items
    // at all.
    if (suggestedItems.isNotEmpty()) {
        item {
            Text(
                text = stringResource(R.string.suggested_search),
                modifier = Modifier.padding(
                    start = dimensionResource(id = R.dimen.spacing_8),
                    top = dimensionResource(id = R.dimen.spacing_10)
                ),
                style = SmallCapsStyles.captionLarge()
            )
        }
    }
    // Indices count from zero over suggestedItems alone and skip the header. With two suggestions
    // the list gets the header plus rows 0 and 1.
    itemsIndexed(suggestedItems) { index, item ->
        SuggestedSearchListItem(
            index = index,
            pair = item,
            query = query,
            boldItemTextThatMatchedQuery = boldItemTextThatMatchedQuery,
            minQueryLengthToBoldItemTextThatMatchedQuery = minQueryLengthToBoldItemTextThatMatchedQuery,
            onSuggestedSearchItemClick = onSuggestedSearchItemClick,
            onActiveChange = onActiveChange
        )
    }
}

@Composable
private fun SuggestedSearchListItem(
    index: Int,
    pair: Pair<String, String>,
    query: String,
    boldItemTextThatMatchedQuery: Boolean,
    minQueryLengthToBoldItemTextThatMatchedQuery: Int,
    onSuggestedSearchItemClick: (Int) -> Unit,
    onActiveChange: (Boolean) -> Unit
) {
    // Clickable comes after padding in the modifier chain, so the tap area is the content inside
    // the 16dp horizontal and 6dp vertical padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 16.dp,
                vertical = 6.dp
            )
            .clickable {
                // The index is reported before onActiveChange(false), so the item click handler
                // always runs first.
                onSuggestedSearchItemClick.invoke(index)
                onActiveChange(false)
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            horizontalAlignment = Alignment.Start
        ) {
            // The bold flag and minimum query length are forwarded unchanged to
            // boldPartOfItemTextIfNeeded under its own parameter names.
            Text(
                text = boldPartOfItemTextIfNeeded(
                    itemText = pair.first,
                    query = query,
                    isTyping = boldItemTextThatMatchedQuery,
                    buttonMinimumTextLength = minQueryLengthToBoldItemTextThatMatchedQuery
                ),
                style = OlxTypography.itemTitle()
            )
            // The second value is shown as is, in the subtitle style recoloured to the secondary
            // text colour.
            Text(
                text = pair.second,
                style = OlxTypography.itemSubtitle().copy(color = tokens.textColors().secondary())
            )
        }
    }
}
