/*
 * Holds ready-made composable lambdas for search-bar suggestion content: a caption row, a
 * suggestion list with no items and an empty query, and a list of sample pairs with a query. Both
 * lists pass their data to suggestedSearchItems inside a LazyColumn, with callbacks that do
 * nothing, so clicks and active changes have no effect.
 */
package com.syletia.jobs.design.searchbar.items

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.typography.SmallCapsStyles
import app.drawable.StringResources

object SuggestedSearchItemsSingletons {
    /**
     * It runs with a LazyItemScope receiver, so it is meant to be placed as one item of a lazy
     * list, padded 8dp from the start and top.
     */
    val suggestedSearchItemLambda: @Composable LazyItemScope.() -> Unit =
        {
            Text(
                modifier = Modifier.padding(start = 8.dp, top = 8.dp),
                text = stringResource(id = StringResources.suggested_searches),
                style = SmallCapsStyles.captionLarge
            )
        }

    /**
     * No items are given, and the empty query is below the minimum length of 3.
     */
    val suggestedSearchListLambda: @Composable () -> Unit =
        {
            val emptyList = listOf<Pair<String, String>>()
            LazyColumn {
                // Called on the LazyColumn scope (the receiver), so the items are added to
                // this column.
                suggestedSearchItems(
                    suggestedItems = emptyList,
                    query = "",
                    boldItemTextThatMatchedQuery = true,
                    minQueryLengthToBoldItemTextThatMatchedQuery = 3,
                    onActiveChange = {},
                    onSuggestedSearchItemClick = {}
                )
            }
        }

    val sampleSearchListLambda: @Composable () -> Unit =
        {
            val emptyList =
                listOf<Pair<String, String>>(
                    Pair("test1", "2"),
                    Pair("test_long 1", "1"),
                    Pair("test3", "1"),
                    Pair("test3", "1"),
                    Pair("test_long 2", "1"),
                    Pair("test3", "1"),
                    Pair("test3", "1")
                )
            LazyColumn {
                // The query "test_long" is 9 characters, which meets the minimum of 3; the list
                // repeats the pair ("test3", "1") four times.
                suggestedSearchItems(
                    suggestedItems = emptyList,
                    query = "test_long",
                    boldItemTextThatMatchedQuery = true,
                    minQueryLengthToBoldItemTextThatMatchedQuery = 3,
                    onActiveChange = {},
                    onSuggestedSearchItemClick = {}
                )
            }
        }
}
