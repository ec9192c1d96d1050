/*
 * Holds ready-made composable lambdas as extension properties on the object itself, so they
 * resolve only with the object as receiver.
 */
package com.norravia.listing.filters.compose.widgets

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ChipChooserComposables  {

    /**
     * Renders a ChipChooser with three fixed string pairs, "recommended" preselected and a no-op
     * action click.
     */
    internal val ChipChooserComposables.sortingLambda: @Composable () -> Unit
        get() = {
            val options = listOf(
                "Newest" to "newest",
                "Oldest" to "oldest",
                "Recommended" to "recommended",
            )
            ChipChooser(
                selectedValues = listOf("recommended"),
                title = "Sorting",
                actionText = "How do we sort?",
                footer = "Some note by the bottom.",
                onActionClick = {},
                items = options
            )
        }
    /**
     * Identical 8dp horizontal spacers with a LazyItemScope receiver, so either can serve as item
     * content in a lazy list.
     */
    internal val ChipChooserComposables.spacerLambda1: @Composable LazyItemScope.() -> Unit
        get() = { Spacer(modifier = Modifier.width(8.dp)) }

    internal val ChipChooserComposables.spacerLambda2: @Composable LazyItemScope.() -> Unit
        get() = { Spacer(modifier = Modifier.width(8.dp)) }
}
