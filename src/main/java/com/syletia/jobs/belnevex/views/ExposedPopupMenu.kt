/*
 * Shows a labelled, read-only dropdown for picking one ChoiceOption. ExposedPopupMenu stacks the
 * label above a menu box, and the box keeps only its open/closed flag as state. The chosen option
 * belongs to the caller: the field changes only when the item passed to onSelect comes back in as
 * selectedItem. Opening the menu calls onExpand, and picking an item calls onSelect and then
 * closes the menu.
 */
package com.syletia.jobs.belnevex.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag

import com.norravia.design.core.compose.getTokens

import app.choice.ChoiceOption

@Composable
fun ExposedPopupMenu(
    modifier: Modifier = Modifier,
    label: String? = null,
    items: List<ChoiceOption> = emptyList(),
    selectedItem: ChoiceOption,
    onExpand: () -> Unit = {},
    onSelect: (item: ChoiceOption) -> Unit = {}
) {
    Column(
        modifier = modifier
    ) {
        SectionLabel(label = label)

        ExposedPopupMenuBox(
            items = items,
            selectedItem = selectedItem,
            onExpand = onExpand,
            onSelect = onSelect
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun ExposedPopupMenuBox(
    items: List<ChoiceOption>,
    selectedItem: ChoiceOption,
    onExpand: () -> Unit = {},
    onSelect: (item: ChoiceOption) -> Unit,
) {
    // The open flag lives only in this composition, so the menu starts closed again whenever the
    // box re-enters composition.
    var expanded by remember { mutableStateOf(false) }

    // The flag is toggled here, and onExpand runs only on a closed-to-open change, so a click that
    // closes the menu or a dismiss calls nothing.
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = {
            expanded = !expanded
            if (expanded) onExpand()
        },
        modifier = Modifier.fillMaxWidth()
    ) {
        Row {
            // The field is disabled and read-only; the menu box handles the clicks
            TextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("DropdownMenu_${selectedItem.name}"),
                value = selectedItem.text,
                onValueChange = {},
                enabled = false,
                readOnly = true,
                trailingIcon = {
                    ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded)
                },
                colors = inputFieldColors()
            )
            // The menu uses the same background token as the field, so the open list matches it.
            ExposedDropdownMenu(
                modifier = Modifier.background(getTokens().background.inputField),
                expanded = expanded,
                onDismissRequest = { expanded = false }
            ) {
                // Selection is decided by equality with selectedItem, so every item equal to it is
                // marked selected. For example, an item named Red gets the tag MenuItem_Red_true
                // when selected and MenuItem_Red_false otherwise.
                items.forEach { item ->
                    PopupMenuItem(
                        modifier = Modifier.testTag("MenuItem_${item.name}_${item == selectedItem}"),
                        text = item.text,
                        selected = item == selectedItem,
                        onClick = {
                            onSelect(item)
                            expanded = false
                        }
                    )
                }
            }
        }
    }
}

/**
 * The field is always disabled, so disabledTextColor is set to the input color to keep the value
 * from looking dimmed. The transparent indicators hide the underline in every state.
 */
@Composable
private fun inputFieldColors() = TextFieldDefaults.textFieldColors(
    textColor = getTokens().text.input,
    disabledTextColor = getTokens().text.input,
    backgroundColor = getTokens().background.inputField,
    focusedIndicatorColor = Color.Transparent,
    unfocusedIndicatorColor = Color.Transparent,
    disabledIndicatorColor = Color.Transparent
)
