/*
 * Renders an optional title, a horizontally scrolling row of chips built from label/value pairs,
 * and an optional subtitle. The composable keeps no selection state of its own. It reads
 * selectedValues, works out the new selection on each click and passes it to onValuesSelected. The
 * caller must store that list and pass it back in before a chip shows as toggled.
 */
package com.syletia.posting.ui.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.chip.OlxChoiceDarkChip
import com.norravia.design.core.compose.tokens
import com.norravia.design.core.compose.typography.body1
import com.norravia.design.utils.conditional

@Composable
fun ChipChooser(
    modifier: Modifier = Modifier,
    title: String? = null,
    items: List<Pair<String, Any>> = listOf(),
    singleSelection: Boolean = true,
    enabled: Boolean = true,
    selectedValues: List<Any> = listOf(),
    subtitle: String? = null,
    onValuesSelected: ((List<Any>) -> Unit)? = null
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The caller's modifier applies only to this inner column, so the outer column is never
        // styled by the caller.
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The row is composed even when title is null, leaving an empty row above the chips.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                if (title != null) {
                    Text(
                        text = title,
                        modifier = Modifier
                            .padding(top = 16.dp, bottom = 8.dp),
                        style = body1.copy(color = tokens.colors.textHighContrast)
                    )
                }
            }
            LazyRow(modifier = Modifier.fillMaxWidth()) {
                // With an empty list no item is composed, so the 1f / items.size split never runs
                // with zero. With one item the chip fills the row, and with two items each takes
                // half.
                items(items) { item ->

                    val modifier: Modifier = Modifier
                        .conditional(items.size <= 2) {
                            // With at most two items, split the row width evenly between them.
                            fillParentMaxWidth(1f / items.size)
                        }
                        .conditional(item != items.last()) {
                            // This uses equality with the last pair, so any earlier pair equal to
                            // the last one also loses its end padding.
                            padding(end = 16.dp)
                        }
                    // Chips are matched to the selection by value only, and labels are ignored.
                    val selected = selectedValues.contains(item.second)
                    OlxChoiceDarkChip(
                        text = item.first,
                        selected = selected,
                        onClick = {
                            val itemSelected: Boolean? = selectedValues.contains(item.second)
                            val result: List<Any> = if (singleSelection) {
                                // In single-selection mode, with [B] selected, clicking A gives
                                // [A] and clicking B again gives [].
                                if (itemSelected == false) {
                                    listOf(item.second)
                                } else {
                                    listOf()
                                }
                            } else {
                                if (itemSelected == false) {
                                    // In multi-selection mode, with [A] selected, clicking B gives
                                    // [A, B].
                                    selectedValues + item.second
                                } else {
                                    // List minus drops only the first matching value, so a
                                    // duplicated value stays selected once.
                                    selectedValues - item.second
                                }
                            }
                            onValuesSelected?.invoke(result)
                        },
                        enabled = enabled,
                        modifier = modifier
                    )
                }
            }
            // The subtitle sits directly under the chips with 8dp of space above it.
            if (subtitle != null) {
                Text(
                    text = subtitle,
                    modifier = Modifier.padding(top = 8.dp),
                    style = body1.copy(color = tokens.colors.textSubtitle)
                )
            }
        }
    }
}
