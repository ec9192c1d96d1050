/*
 * Renders a searchable dropdown field. The user types into a text field, and the list shows only
 * the entries whose display value contains the typed text, ignoring case. Picking an entry reports
 * its key. DropdownSearchMenu owns the open flag and the query text, and passes them with setter
 * lambdas to DropdownSearchMenuBody, which draws the field and the popup and writes both values
 * back. containsQuery is shared by the typing handler and the tick icon to decide whether any
 * value still matches, while data maps each key (sent to callbacks and item icons) to the text
 * that is shown and searched.
 */
package com.norravia.design.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.ExposedDropdownMenuBoxScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties
import com.norravia.design.core.compose.olxColors
import com.norravia.design.core.compose.typography.bodyTextStyle
import com.norravia.design.core.compose.typography.labelTextStyle
import icons.DeliveryIconResources
import icons.navigation.ChevronDown
import icons.navigation.ChevronUp

/**
 * Stacks an optional label, the dropdown box and optional supporting text in a column. The locked
 * flag only blocks toggling through the box, and onChosenItemAction receives the key of the picked
 * entry, not its visible text.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DropdownSearchMenu(
    modifier: Modifier = Modifier,
    label: String? = null,
    locked: Boolean = false,
    hintText: String,
    initialValue: String? = null,
    data: Map<String, String>,
    supportingText: String? = null,
    isSelectable: Boolean? = null,
    onChosenItemAction: (String) -> Unit,
    itemIcon: @Composable ((String) -> Unit)? = null,
    trackStartAction: () -> Unit,
    trackNoResultAction: (String) -> Unit
) {
    // Both states survive recomposition, and the menu starts closed.
    var expanded by remember { mutableStateOf(false) }
    // The query is seeded from initialValue once, and null becomes an empty string. Because
    // remember has no key, a later change to initialValue does not reset the typed text.
    var searchQuery by remember { mutableStateOf(initialValue.orEmpty()) }
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, modifier = modifier) {
        label?.let {
            Text(
                text = it,
                modifier = Modifier.padding(bottom = 8.dp),
                style = labelTextStyle.copy(color = olxColors.text.primary)
            )
        }
        // trackStartAction fires on every expand or collapse request, including closing and
        // including when locked; locked only stops the flag from flipping.
        ExposedDropdownMenuBox(
            expanded = expanded,
            onExpandedChange = {
                trackStartAction()
                if (!locked) expanded = !expanded
            },
            modifier = Modifier
                .wrapContentHeight(Alignment.CenterVertically)
                .clip(RoundedCornerShape(4.dp))
                .fillMaxWidth(),
        ) {
            // The state stays hoisted here, so the body reads the current values and changes them
            // only through these setters.
            DropdownSearchMenuBody(
                data = data,
                onChosenItemAction = onChosenItemAction,
                searchQuery = searchQuery,
                setSearchQuery = { searchQuery = it },
                expanded = expanded,
                setExpanded = { expanded = it },
                hintText = hintText,
                isSelectable = isSelectable,
                itemIcon = itemIcon,
                trackNoResultAction = trackNoResultAction
            )
        }
        supportingText?.let {
            Text(
                text = it,
                modifier = Modifier.padding(top = 8.dp),
                style = labelTextStyle.copy(color = olxColors.text.secondary)
            )
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun ExposedDropdownMenuBoxScope.DropdownSearchMenuBody(
    data: Map<String, String>,
    onChosenItemAction: (String) -> Unit,
    searchQuery: String,
    setSearchQuery: (String) -> Unit,
    expanded: Boolean,
    setExpanded: (Boolean) -> Unit,
    hintText: String,
    isSelectable: Boolean?,
    itemIcon: @Composable ((String) -> Unit)?,
    trackNoResultAction: (String) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .wrapContentHeight(Alignment.CenterVertically),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each keystroke stores the new text first, then decides whether the popup should be open.
        OlxTextField(
            value = searchQuery,
            onValueChange = {
                setSearchQuery(it)
                // The menu stays open only while some value matches the typed text
                setExpanded(
                    if (containsQuery(it, data.values)) {
                        true
                    } else {
                        // The no-match tracker gets the exact text on every keystroke that matches
                        // nothing. For example, with values "Lisbon" and "Porto", typing "Lx"
                        // reports "Lx" and closes the menu. Clearing the field to "" matches every
                        // value, so non-empty data reopens the list.
                        trackNoResultAction(it)
                        false
                    }
                )
            },
            modifier = Modifier.fillMaxWidth(),
            readOnly = false,
            suffix = {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The tick appears only when isSelectable is exactly false (null or true hide
                    // it), the query is non-empty and some value contains it. A partial match
                    // counts, so "por" shows the tick for "Porto".
                    if (isSelectable == false && searchQuery.isNotEmpty() && containsQuery(searchQuery, data.values)) {
                        Image(
                            painter = painterResource(IconResources.olx_ic_tick_activated),
                            contentDescription = null
                        )
                    }
                    Box(
                        modifier = Modifier.defaultMinSize(minWidth = 48.dp, minHeight = 48.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // The chevron points up while the popup is open and down while it is
                        // closed.
                        Icon(
                            imageVector = if (expanded) DeliveryIconResources.ChevronUp else DeliveryIconResources.ChevronDown,
                            contentDescription = null
                        )
                    }
                }
            },
            placeholder = {
                Text(
                    text = hintText,
                    style = bodyTextStyle.copy(color = olxColors.text.hint)
                )
            },
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = olxColors.background.primary,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent
            )
        )
        // A non-focusable popup leaves keyboard focus in the text field so typing continues while
        // the list is shown. exposedDropdownSize sizes the popup to the anchor field.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { setExpanded(false) },
            modifier = Modifier.exposedDropdownSize(),
            properties = PopupProperties(focusable = false, clippingEnabled = false)
        ) {
            // This uses the same case-insensitive containment as containsQuery, so the menu is
            // opened by typing only when this map is non-empty. The result keeps the iteration
            // order of data.
            val filteredData = data.filter { it.value.contains(searchQuery, ignoreCase = true) }
            // A click reports the key, replaces the query with the chosen value so the field shows
            // it and the filter narrows to it, then closes the popup.
            filteredData.entries.forEach { entry ->
                DropdownMenuItem(
                    onClick = {
                        onChosenItemAction(entry.key)
                        setSearchQuery(entry.value)
                        setExpanded(false)
                    }
                ) {
                    // The optional icon slot receives the entry key, letting the caller draw a
                    // per-entry image.
                    if (itemIcon != null) {
                        itemIcon(entry.key)
                    }
                    Text(
                        text = entry.value,
                        style = bodyTextStyle.copy(color = olxColors.text.primary)
                    )
                }
            }
        }
    }
}

/** Returns true if any of [values] contains [query], ignoring case. */
fun containsQuery(query: String, values: Collection<String>): Boolean =
    values.any { it.contains(query, ignoreCase = true) }
