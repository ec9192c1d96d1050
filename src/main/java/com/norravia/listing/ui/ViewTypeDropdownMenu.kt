/*
 * Shows a dropdown menu for choosing how listings are laid out. The menu builds one PopupMenuItem
 * per entry of dropdownItems and marks the entry whose type equals the type argument as selected.
 * A click reports that type and closes the menu. The open or closed state lives in the expanded
 * MutableState, which the caller can own.
 */
package com.norravia.listing.ui

import androidx.compose.material.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpOffset
import com.norravia.listing.ListItemType
import app.drawable.DrawableIds
import resources.StringResources

/**
 * mapOf keeps insertion order, so the items appear as Compact, Gallery, Grid. Each Triple holds
 * the type, an icon id and a label string id, and the menu below reads only the type and the
 * label.
 */
val dropdownItems = mapOf(
    ListItemType.Compact to Triple(
        ListItemType.Compact,
        DrawableIds.olx_ic_list_view_thick,
        StringResources.action_bar_viewtype_list
    ),
    ListItemType.Gallery to Triple(
        ListItemType.Gallery,
        DrawableIds.olx_ic_stack_thick,
        StringResources.action_bar_viewtype_gallery
    ),
    ListItemType.Grid to Triple(
        ListItemType.Grid,
        DrawableIds.olx_ic_grid_thick,
        StringResources.action_bar_viewtype_grid
    )
)

val defaultItem = Triple(
    ListItemType.Compact,
    DrawableIds.olx_ic_list_view_thick,
    StringResources.action_bar_viewtype_list
)

@Composable
fun ViewTypeDropdownMenu(
    modifier: Modifier = Modifier,
    expanded: MutableState<Boolean> = remember { mutableStateOf(false) },
    offset: DpOffset = DpOffset.Zero,
    type: ListItemType? = null,
    onItemSelected: (ListItemType) -> Unit = { }
) =
    DropdownMenu(
        modifier = modifier,
        expanded = expanded.value,
        onDismissRequest = { expanded.dismissMenu() },
        offset = offset
    ) {
        dropdownItems.values.forEach {
            PopupMenuItem(
                onClick = {
                    onItemSelected.invoke(it.first)
                    expanded.value = false
                },
                text = stringResource(it.third),
                selected = it.first == type
            )
        }
    }

private fun MutableState<Boolean>.dismissMenu() {
    value = false
}
