package com.syletia.jobs.design.searchbar.items

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.typography.SmallCapsStyles

/**
 * Caption above a section of search items (written from RecentlySearchedItems' call; drawn like the
 * recently-searched header in ComposableSingletons).
 */
@Composable
internal fun ItemSectionHeader(title: String) {
    Text(
        text = title,
        modifier = Modifier.padding(start = 8.dp, top = 8.dp),
        style = SmallCapsStyles.captionLarge()
    )
}
