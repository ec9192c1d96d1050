/*
 * Adds recently searched entries to a lazy list: a "Recently searched" header when there are
 * entries, then one row per title/description pair. Each row shows the title, passed through
 * boldPartOfItemTextIfNeeded with the query settings, and the description in the secondary text
 * colour. Each row also has a close icon. Tapping the row or the icon reports the entry's position
 * in the supplied list, then calls onActiveChange(false). Callers must resolve that index against
 * the same list they passed in.
 */
package com.syletia.jobs.design.searchbar.items

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography

/**
 * The pair's first value is the title and its second the description. The callbacks receive only
 * the index, never the pair itself.
 */
@Composable
private fun RecentlySearchedListItem(
    index: Int,
    itemToTitleAndDescription: Pair<String, String>,
    query: String,
    boldItemTextThatMatchedQuery: Boolean,
    minQueryLength: Int,
    onRecentlySearchedItemClick: (Int) -> Unit,
    onActiveChange: (Boolean) -> Unit,
    onRemoveRecentlySearchedItemClick: (Int) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 6.dp)
            .clickable {
                // The selection is reported before the search bar is deactivated, so the handler
                // runs while the bar is still active.
                onRecentlySearchedItemClick(index)
                onActiveChange(false)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column all width left after the icon, so the close icon stays
        // at the row's end at its own size.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = boldPartOfItemTextIfNeeded(
                    itemToTitleAndDescription.first,
                    query,
                    boldItemTextThatMatchedQuery,
                    minQueryLength
                ),
                style = OlxTypography.titleStyle,
            )
            Text(
                text = itemToTitleAndDescription.second,
                style = OlxTypography.subtitleStyle.copy(color = getTokens().textColors.secondary)
            )
        }
        // The icon has its own clickable inside the row's clickable, so a tap on it removes the
        // entry instead of selecting it. The remembered interaction source persists across
        // recompositions, and the unbounded 20.dp ripple draws a circle larger than the icon.
        Icon(
            painter = painterResource(id = DrawableIds.olx_ic_close_thick),
            contentDescription = null,
            modifier = Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(
                    bounded = false,
                    radius = 20.dp
                )
            ) {
                // Removal follows the same order as selection: the index is reported first, then
                // the bar is deactivated.
                onRemoveRecentlySearchedItemClick(index)
                onActiveChange(false)
            },
            tint = getTokens().iconColors.primary
        )
    }
}

internal fun LazyListScope.addRecentlySearchedItems(
    recentlySearchedItems: List<Pair<String, String>>,
    query: String,
    boldItemTextThatMatchedQuery: Boolean,
    minQueryLength: Int,
    onActiveChange: (Boolean) -> Unit,
    onRecentlySearchedItemClick: (Int) -> Unit,
    onRemoveRecentlySearchedItemClick: (Int) -> Unit
){
    // An empty list adds no header and no rows, so the section disappears entirely.
    if(recentlySearchedItems.isNotEmpty()) {
        item {
            ItemSectionHeader(title = "Recently searched")
        }
    }
    // Rows are keyed by position, and each index passed to the callbacks is that row's position in
    // recentlySearchedItems.
    itemsIndexed(
        items = recentlySearchedItems
    ){ index, recentlySearchedItem ->
        RecentlySearchedListItem(
            index = index,
            itemToTitleAndDescription = recentlySearchedItem,
            query = query,
            boldItemTextThatMatchedQuery = boldItemTextThatMatchedQuery,
            minQueryLength = minQueryLength,
            onRecentlySearchedItemClick = onRecentlySearchedItemClick,
            onActiveChange = onActiveChange,
            onRemoveRecentlySearchedItemClick = onRemoveRecentlySearchedItemClick
        )
    }
}
