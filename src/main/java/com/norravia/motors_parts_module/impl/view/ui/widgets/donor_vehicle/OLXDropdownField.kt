/*
 * Renders a labelled text field that doubles as a searchable dropdown over the display values of a
 * key-to-label map, reporting the key of the chosen entry through a callback. Three remembered
 * states drive it: whether the menu is open, the current text, and whether the field is enabled. A
 * launched effect reruns on every change of the map's contents, enabling the field when entries
 * exist and prefilling the text from the preselected key. Typing updates the text and the open
 * state, the trailing icons show whether the text is valid, and picking a menu row writes back the
 * label and closes the menu.
 */
package com.norravia.motors_parts_module.impl.view.ui.widgets.donor_vehicle

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.widget2.WidgetEntryNode

import androidx.compose.foundation.text.KeyboardActions
import com.norravia.design.core.compose.typography.OlxTypography

import com.norravia.motors_parts_module.impl.DrawableResources
import com.norravia.motors_parts_module.impl.view.ui.OlxTextField
import com.norravia.motors_parts_module.utils.TrackingWrapper
import com.norravia.motors_parts_module.view.ui.widgets.models.WidgetSpec

/**
 * OLX Dropdown Field Composable
 *
 * A dropdown field widget that allows a selection from a filtered list of values.
 * The widget supports text input for filtering, displays an icon representing the dropdown's state,
 * and includes validation and error handling.
 *
 * @param widgetSpec Specification of the widget
 * @param selectedValue Currently selected value from the dropdown
 * @param modifier Modifier for the layout
 * @param data Map of the keys and values to populate the dropdown
 * @param tracking Tracking wrapper for handling captured events
 * @param onChosenItemAction Callback for handling the chosen item
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
public fun OLXDropdownField(
    modifier: Modifier = Modifier,
    widgetSpec: WidgetSpec,
    selectedValue: WidgetEntryNode,
    data: SnapshotStateMap<String, String>,
    tracking: TrackingWrapper,
    onChosenItemAction: (selectedValueId: String) -> Unit
) {
    // States
    val expanded = remember { mutableStateOf(false) }
    // Holds the visible text, which serves both as the filter query for the menu and as the shown
    // selection; an empty string makes the filter at the menu keep every entry.
    val searchText = remember { mutableStateOf("") }
    // Starts false, so the field stays disabled until the effect below has seen a non-empty map.
    val isEnabledState = remember { mutableStateOf(false) }

    // The key is a plain copy of the map, and two copies with equal contents compare equal, so the
    // effect restarts only when entries change, not on every recomposition.
    LaunchedEffect(data.toMap()) {
        // An empty map, for example before options load, leaves the field disabled and skips the
        // preselection below.
        isEnabledState.setValue(value = data.isNotEmpty())
        if (data.containsKey(selectedValue.key)) {
             // The filter keeps only the entry whose key equals the preselected key, so its single
             // value is the label shown; with key "a" mapped to "Audi", the text becomes "Audi".
             searchText.setValue(
                value = data
                    .filter { entry ->
                        entry.key == selectedValue.key
                    }
                    .values
                    .first()
            )
            // This runs only when the preselected key is present in the data, and it passes that
            // key, as the menu click does.
            onChosenItemAction(selectedValue.key)
        }
    }

    // Exposed Dropdown Menu Box
    val searchModifier = Modifier
        .wrapContentHeight(Alignment.CenterVertically)
        .clip(RoundedCornerShape(4.dp))
        .fillMaxWidth()

    // Clicks anywhere on the box always report a field click to tracking, but only toggle the menu
    // when the widget spec is not read-only.
    ExposedDropdownMenuBox(
        modifier = searchModifier,
        expanded = expanded.getValue(),
        onExpandedChange = {
            tracking.onFieldClick()
            if (!widgetSpec.readOnly) {
                // Toggles rather than opening, so a second tap on an open field closes it.
                expanded.setValue(value = expanded.getValue().not())
            }
        }
    ) {
        // Content of the Dropdown
        Column(
            modifier = modifier
        ) {
            Row {
                // The title is bold and uses the theme's primaryVariant color, with 2dp above and
                // 6dp below to separate it from the input row.
                Text(
                    text = widgetSpec.title,
                    modifier = Modifier.padding(
                        start = 0.dp,
                        top = 2.dp,
                        end = 0.dp,
                        bottom = 6.dp
                    ),
                    style = TextStyle(
                        color = MaterialTheme.colors.primaryVariant,
                        fontWeight = FontWeight.Bold
                    )
                )
            }
            // Fixes the input row at 56dp; on each keystroke the field stores the new text and
            // recomputes the open state from the helper's result, so the menu may open or close as
            // the user types.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .wrapContentHeight(Alignment.CenterVertically),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Text field input
                OlxTextField(
                    value = searchText.getValue(),
                    onValueChange = { newText ->
                        searchText.setValue(newText)
                        expanded.setValue(anyValueHasQuery(searchText.getValue(), data.values))
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = isEnabledState.getValue(),
                    false,
                    trailingIcon = @Composable {
                            // The trailing area shows a status icon only when the text is
                            // non-empty, followed by the chevron in every case.
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Validate the input text against the provided data.
                                if (searchText.getValue().isNotEmpty()) {
                                    // The tracking call runs in an effect keyed on the text, so
                                    // it fires once per valid entry, not on every recomposition.
                                    if (anyValueMatches(searchText.getValue(), data.values)) {
                                        // Captures the current text so the effect below keys on
                                        // that exact string and fires again only when the valid
                                        // text changes.
                                        val validText = searchText.getValue()
                                        LaunchedEffect(validText) {
                                            tracking.onValidValueEntered(validText)
                                        }
                                        // Display success icon if a valid value is entered
                                        Image(
                                            painter = painterResource(id = DrawableResources.olx_ic_tick_activated),
                                            contentDescription = null,
                                        )
                                    } else {
                                        // Display error icon and conditionally clear search text
                                        // if no valid value is entered
                                        Image(
                                            painter = painterResource(id = DrawableResources.olx_ic_error),
                                            contentDescription = null,
                                        )
                                        // Invalid text is wiped only while the menu is closed;
                                        // while it is open the user keeps typing and sees the
                                        // error icon. The cleared text recomposes as empty, which
                                        // removes the status icon.
                                        if (!expanded.getValue()) {
                                            searchText.setValue("")
                                        }
                                    }
                                }
                                // Chevron reflecting the dropdown state
                                IconButton(
                                    onClick = {}
                                ) {
                                    // A fixed 48dp square keeps the chevron centred and the
                                    // trailing area the same width whether it points up or down.
                                    Box(
                                        modifier = Modifier.size(48.dp, 48.dp),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        // The click handler of the surrounding button is empty, so
                                        // the chevron itself only reflects the state.
                                        Icon(
                                            painter = painterResource(
                                                id = if (expanded.getValue()) {
                                                    // Up while the menu is open.
                                                    DrawableResources.ic_chevron_up
                                                } else {
                                                    // Down while the menu is closed.
                                                    DrawableResources.ic_chevron_down
                                                }
                                            ),
                                            contentDescription = null,
                                        )
                                    }
                                }
                            }
                    },
                    keyboardActions = KeyboardActions(onDone = {}),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color.Transparent,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent
                    )
                )
            }
            // Dropdown menu
            ExposedDropdownMenu(
                expanded = expanded.getValue(),
                onDismissRequest = { expanded.setValue(value = false) },
            ) {
                // Keeps entries whose label contains the text, ignoring case, recomputed each time
                // the menu content composes; with the text "oso", "Osobowe" stays and
                // "Motoryzacja2" is dropped.
                val filteredOptions = data.filter { entry ->
                    entry.value.contains(searchText.getValue(), ignoreCase = true)
                }
                // A row click first reports the entry key, then shows its label as the text, then
                // closes the menu; the key, not the label, is what leaves this widget.
                filteredOptions.forEach { item ->
                    DropdownMenuItem(
                        onClick = {
                            onChosenItemAction(item.key)
                            searchText.setValue(item.value)
                            expanded.setValue(value = false)
                        },
                    ) {
                        // Each row shows only the label, styled with the shared menu item
                        // typography.
                        Text(text = item.value, style = OlxTypography.menuItemTextStyle()
)
                    }
                }
            }
        }
    }
}

/**
 * The preview map has six entries, so the field becomes enabled, but its keys do not include the
 * preselected key, so the text stays empty and no selection is reported.
 */
@Preview
@Composable
fun DropdownFieldPreview() {
    // Modifier is left at its default, so the content column gets no extra sizing in the preview.
    OLXDropdownField(
        widgetSpec = WidgetSpec(
            title = "Title"
        ),
        selectedValue = WidgetEntryNode(
            key = "make:Maker:model:Model:generation:Generation"
        ),
        data = mutableStateMapOf(
            "cat_l1_id" to "5",
            "cat_l1_name" to "Motoryzacja2",
            "cat_l2_id" to "82",
            "cat_l2_name" to "Częsci samochodowe",
            "cat_l3_id" to "1399",
            "cat_l3_name" to "Osobowe"
        ),
        tracking = TrackingWrapper(),
        onChosenItemAction = { }
    )
}

// region Utilities
private fun MutableState<Boolean>.getValue(): Boolean = this.value
/**
 * Writes the Boolean state directly, so any composable that read it recomposes.
 */
private fun MutableState<Boolean>.setValue(value: Boolean) {
    // Assigning value notifies the snapshot system, which is what triggers the menu and chevron to
    // redraw.
    this.value = value
}

/**
 * Reads the String state; calling it during composition subscribes the caller to later text
 * changes.
 */
private fun MutableState<String>.getValue(): String = this.value
/**
 * Setting the same text again does not count as a change under the default structural equality
 * policy.
 */
private fun MutableState<String>.setValue(value: String) {
    // Used by both the keystroke handler and the menu click, so both paths share one source of the
    // shown text.
    this.value = value
}
// endregion
