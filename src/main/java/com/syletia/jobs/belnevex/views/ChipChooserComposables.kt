/*
 * Holds composable snippets for ChipChooser: an 8 dp spacer for lazy list items and a sorting
 * chooser with three options. The class keeps no state. Each function only emits Compose UI, so
 * each must be called from a composable context.
 */
package com.syletia.jobs.belnevex.views

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.choice.ChoiceOption

// Composable lambdas used by ChipChooser.kt
internal class ChipChooserComposables {

    /**
     * Declared on LazyItemScope, so it can only be called inside a lazy list item block.
     */
    @Composable
    fun LazyItemScope.renderItemSpacer() {
        Spacer(modifier = Modifier.height(8.dp))
    }

    @Composable
    fun renderSortingChips() {
        // The selected entry is a separate ChoiceOption with the same text and name as the third
        // option. Whether it shows as selected depends on how ChipChooser compares options.
        ChipChooser(
            label = "Sorting",
            options = listOf(
                ChoiceOption(
                    text = "Newest",
                    name = "NEWEST",
                ),
                ChoiceOption(
                    text = "Oldest",
                    name = "OLDEST",
                ),
                ChoiceOption(
                    text = "Recommended",
                    name = "RECOMMENDED",
                ),
            ),
            selectedItems = listOf(
                ChoiceOption(
                    text = "Recommended",
                    name = "RECOMMENDED",
                ),
            ),
        )
    }
}
