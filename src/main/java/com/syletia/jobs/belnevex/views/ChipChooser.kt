/*
 * Renders a labeled, horizontally scrolling row of toggleable chips, one per option, and reports
 * each change as a whole new selection list. It does not keep the selection itself. ChipChooser
 * places SectionLabel above ChipItems. ChipItems marks a chip checked when selectedItems contains
 * its option, and gives it a SelectionCallback that builds the next list. The caller must pass
 * that list back as selectedItems before any chip's checked state changes.
 */
package com.syletia.jobs.belnevex.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.choice.ChoiceOption
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography

@Composable
fun ChipChooser(
    modifier: Modifier = Modifier,
    label: String? = null,
    singleSelection: Boolean = true,
    options: List<ChoiceOption> = emptyList(),
    selectedItems: List<ChoiceOption> = emptyList(),
    onItemsSelected: (List<ChoiceOption>) -> Unit = { /** Ignore selection **/ }
) {
    Column(modifier = modifier) {
        SectionLabel(
            modifier = Modifier.padding(start = 16.dp),
            label = label
        )
        ChipItems(singleSelection, options, selectedItems, onItemsSelected)
    }
}

@Composable
fun ChipItems(
    singleSelection: Boolean,
    options: List<ChoiceOption>,
    selectedItems: List<ChoiceOption>,
    onItemsSelected: (List<ChoiceOption>) -> Unit
) {
    // Each 8dp spacer plus the 8dp gap after it insets the first and last chips 16dp from the row
    // edges, the same as the label's start padding.
    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        item {
            Spacer(modifier = Modifier.width(8.dp))
        }
        items(options) { option ->
            val selected = selectedItems.contains(option)
            // The key includes selectedItems so the callback is rebuilt on every selection change;
            // a callback kept from an older list would drop or restore choices made since.
            val callback = remember(onItemsSelected, singleSelection, option, selectedItems) {
                SelectionCallback(onItemsSelected, singleSelection, option, selectedItems)
            }
            ChipItem(option.text,
                selected,
                callback
            )
        }
        item {
            Spacer(modifier = Modifier.width(8.dp))
        }
    }
}

@Composable
private fun ChipItem(
    text: String,
    checked: Boolean = false,
    onCheckedChange: (Boolean) -> Unit = { /** Ignore toggle **/ }
) {
    // Only the background color changes with the checked state; the text color stays the same.
    val color = if (checked) getTokens().chipColors.selected else getTokens().chipColors.unselected
    val shape = MaterialTheme.shapes.small
    Surface(color = color,
        shape = shape,
        modifier = Modifier
            .clip(shape)
            .toggleable(value = checked, onValueChange = onCheckedChange)
    ) {
        val textStyle = OlxTypography.label.copy(color = getTokens().textColors.label)
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            style = textStyle
        )
    }
}

private class SelectionCallback(
    private val onItemsSelected: (List<ChoiceOption>) -> Unit,
    private val singleSelection: Boolean,
    private val option: ChoiceOption,
    private val selectedItems: List<ChoiceOption>
) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) = onSelectionChanged(selected)
    private fun onSelectionChanged(selected: Boolean) = onItemsSelected(
        if (singleSelection) {
            // In single mode, checking B while A is selected gives [B], and unchecking the
            // selected chip gives an empty list.
            if (selected) listOf(option) else emptyList()
        } else {
            // In multi mode, checking C with [A, B] selected gives [A, B, C], and unchecking A
            // gives [B, C]; order follows selectedItems.
            if (selected) selectedItems.plus(option) else selectedItems.minus(
                option
            )
        }
    )
}
