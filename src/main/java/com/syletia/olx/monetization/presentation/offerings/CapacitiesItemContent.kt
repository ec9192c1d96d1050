/*
 * Renders one capacity option as a selectable chip in a lazy list, marking it selected when its
 * index matches the chosen index and reporting taps back by index.
 */
package com.syletia.olx.monetization.presentation.offerings

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.syletia.olx.monetization.domain.model.OfferedProductsToRender
import designsystem.SelectableChip

class CapacitiesItemContent(
    private val items: List<Any?>,
    private val selectedCapacityIndex: Int,
    private val onCapacityChanged: (Int) -> Unit,
) {
    @Composable
    operator fun invoke(receiver: LazyItemScope, index: Int) {
        // The cast expects every entry to be a CapacityToRender; any other type throws
        // ClassCastException.
        val item = items[index] as OfferedProductsToRender.CapacityToRender
        with(receiver) {
            SelectableChip(
                text = item.formatted,
                isSelected = index == selectedCapacityIndex,
                onSelected = {
                    onCapacityChanged(index)
                },
                modifier = Modifier.wrapContentSize()
            )
        }
    }
}
