/*
 * Holds fixed composable lambdas for the recently searched list. These are a caption header and
 * two LazyColumn builders that call addRecentlySearchedItems. One builder passes an empty list
 * with a blank query. The other passes a seven-entry sample list with the query "test_long". Both
 * pass the same bold flag, a minimum query length of 3 and no-op callbacks, so taps and removals
 * change nothing.
 */
package com.syletia.jobs.design.searchbar.items

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.typography.SmallCapsStyles
import app.drawable.StringResources

internal object ComposableSingletons {
    // Header shown above the recently searched items
    val itemHeaderLambda: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(StringResources.last_search),
            modifier = Modifier.padding(start = 8.dp, top = 8.dp),
            style = SmallCapsStyles.captionLarge()
        )
    }

    /**
     * Each builder hands its LazyColumn receiver scope to a private populate function, which adds
     * the rows.
     */
    val emptyListLambda: @Composable () -> Unit = {
        LazyColumn {
            populateEmptyList(this)
        }
    }

    val sampleListLambda: @Composable () -> Unit = {
        LazyColumn {
            populateSampleList(this)
        }
    }

    /**
     * Passes no entries and an empty query, so what appears depends entirely on how
     * addRecentlySearchedItems treats an empty list.
     */
    private fun populateEmptyList(lazyListScope: LazyListScope) {
        lazyListScope.addRecentlySearchedItems(
            recentlySearchedItems = emptyList(),
            query = "",
            boldItemTextThatMatchedQuery = true,
            minQueryLength = 3,
            onActiveChange = ::onActiveChangeNoop,
            onRecentlySearchedItemClick = ::onItemClickNoop,
            onRemoveRecentlySearchedItemClick = ::onItemDeleteNoop
        )
    }

    private fun populateSampleList(lazyListScope: LazyListScope) {
        // "test3" repeats four times, so the list holds duplicate entries. Two entries contain the
        // query text "test_long".
        val lastSearches = listOf(
            Pair("test1", "2"),
            Pair("test_long 1", "1"),
            Pair("test3", "1"),
            Pair("test3", "1"),
            Pair("test_long 2", "1"),
            Pair("test3", "1"),
            Pair("test3", "1"),

        )

        // The query is nine characters long, which is above the minQueryLength of 3, and the bold
        // flag is on.
        lazyListScope.addRecentlySearchedItems(
            recentlySearchedItems = lastSearches,
            query = "test_long",
            boldItemTextThatMatchedQuery = true,
            minQueryLength = 3,
            onActiveChange = ::onActiveChangeNoop,
            onRecentlySearchedItemClick = ::onItemClickNoop,
            onRemoveRecentlySearchedItemClick = ::onItemDeleteNoop
        )
    }

    /**
     * Match the (Boolean) -> Unit and (Int) -> Unit callback shapes so they can be passed by
     * function reference; none of them has any effect.
     */
    private fun onActiveChangeNoop(active: Boolean) {
        // no-op
    }

    private fun onItemClickNoop(position: Int) {
        //no-op
    }

    private fun onItemDeleteNoop(position: Int) {
        //no-op
    }
}
