/*
 * Renders a header row with an uppercased title, an optional sort icon that opens a dropdown of
 * sort options, and a view-type icon that opens a view-type dropdown. ViewTypeSortingBar holds the
 * open or closed state of both menus and hands the menus to BarContents as composable slots, so
 * BarContents only lays out the icons and forwards clicks. A click first sets the local state that
 * opens a menu and then calls the caller's callback. Picking a sort reports its value and then
 * closes the menu. SortingLegalNote adds a text at the foot of the sort menu, with wording chosen
 * by a feature flag.
 */
package com.norravia.listing.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.drawable.DrawableIds
import resources.StringResources

import com.norravia.common.parameter.ValueModel
import com.norravia.design.components.OlxDivider
import com.norravia.design.core.compose.LocalFeatureFlagHelper
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles
import com.norravia.listing.ListItemType
import com.norravia.listing.ui.PopupMenuItem
import com.norravia.listing.ui.ViewTypeDropdownMenu
import com.norravia.listing.ui.dropdownItems

/**
 * Stateful wrapper around BarContents that builds both dropdowns and wraps the click callbacks so
 * each one opens its menu before notifying the caller.
 */
@Composable
fun ViewTypeSortingBar(
    text: String,
    modifier: Modifier = Modifier,
    legalNote: Boolean = false,
    sortList: List<ValueModel> = emptyList(),
    selectedSort: String? = null,
    onClickSort: () -> Unit = {},
    onSort: (String) -> Unit = {},
    viewType: ListItemType = ListItemType.Grid,
    onClickViewType: () -> Unit = {},
    onViewTypeSelected: (ListItemType) -> Unit = {}
) {
    // An empty sortList hides the sort icon and its menu entirely, so the legalNote flag has no
    // visible effect in that case.
    val isSortVisible = sortList.isNotEmpty()
    // A plain delegated Boolean that is cleared either by dismissing the menu or by picking an
    // item.
    var showSortDialog by remember { mutableStateOf(false) }
    // Kept as a MutableState object rather than a delegated value because the object itself is
    // passed to ViewTypeDropdownMenu.
    val showViewTypeDropDown = remember { mutableStateOf(false) }

    BarContents(
        text = text,
        modifier = modifier,
        isSortVisible = isSortVisible,
        viewType = viewType,
        sortDropdown = {
            DropdownMenu(
                expanded = showSortDialog,
                onDismissRequest = { showSortDialog = false },
                modifier = Modifier.fillMaxWidth(0.7f),
                offset = DpOffset(x = 0.dp, y = 2.dp)
            ) {
                // An item is marked selected when its value equals selectedSort, and a null value
                // is reported to onSort as "". For example, when selectedSort is null, an item
                // whose value is null is shown as selected, because null == null.
                sortList.forEach { item ->
                    PopupMenuItem(
                        onClick = {
                            onSort(item.value ?: "")
                            showSortDialog = false
                        },
                        text = item.label,
                        selected = item.value == selectedSort
                    )
                }
                // The note and divider are placed after every sort item, inside the same menu.
                if (legalNote) {
                    SortingLegalNote()
                    OlxDivider()
                }
            }
        },
        viewTypeDropdown = {
            // The dropdown receives the state itself so it can close on its own
            ViewTypeDropdownMenu(
                expanded = showViewTypeDropDown,
                offset = DpOffset(x = 8.dp, y = 2.dp),
                type = viewType,
                onItemSelected = onViewTypeSelected
            )
        },
        onClickSort = {
            showSortDialog = true
            onClickSort()
        },
        onClickViewType = {
            showViewTypeDropDown.value = true
            onClickViewType()
        }
    )
}

/**
 * Stateless layout that draws the title and icons and calls the slot lambdas, leaving the open
 * state of each menu to whoever supplies them.
 */
@Composable
fun BarContents(
    text: String,
    modifier: Modifier = Modifier,
    isSortVisible: Boolean = true,
    viewType: ListItemType = ListItemType.Grid,
    sortDropdown: @Composable () -> Unit = {},
    viewTypeDropdown: @Composable () -> Unit = {},
    onClickSort: () -> Unit = {},
    onClickViewType: () -> Unit = {}
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the title take all remaining width, which pushes both icons to the end
        // of the row.
        Text(
            text = text.uppercase(),
            style = TypographyStyles.toTitleStyle(OlxTypography.baseTextStyle()).copy(
                color = getTokens().colors.textPrimary,
            ),
            letterSpacing = 0.3.sp,
            modifier = Modifier
                .padding(8.dp)
                .weight(1f)
        )

        if (isSortVisible) {
            Box(
                contentAlignment = Alignment.Center
            ) {
                // Remembered inside the Box so the ripple's interaction state survives
                // recomposition.
                val interactionSource = remember { MutableInteractionSource() }

                // With a size of 30.dp and 8.dp of inner padding on each side, the drawn icon is
                // 14.dp while the whole 30.dp stays clickable.
                Icon(
                    painter = painterResource(id = DrawableIds.olx_ic_sort_thick),
                    contentDescription = stringResource(id = StringResources.sort),
                    tint = getTokens().icons.primary,
                    modifier = Modifier
                        .testTag("viewTypeSorting_sort")
                        .size(30.dp)
                        .padding(8.dp)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = ripple(bounded = false, radius = 24.dp),
                            role = Role.Button,
                            onClick = onClickSort
                        )
                )
                // Emitted inside the same Box as the icon, so the menu is anchored to the icon's
                // position.
                sortDropdown()
            }
        }

        // Icon resource and content description for the current view type
        val (_, iconId, contentDescId) = dropdownItems[viewType] ?: return@Row
        // Reached only when dropdownItems has an entry for viewType. If there is no entry, the
        // early return skips the view-type icon and its menu, while the title and sort icon are
        // still drawn.
        Box(
            contentAlignment = Alignment.Center
        ) {
            val interactionSource = remember { MutableInteractionSource() }

            // The extra end padding is applied before size, which adds an 8.dp gap after the 30.dp
            // box.
            Icon(
                painter = painterResource(id = iconId),
                contentDescription = stringResource(id = contentDescId),
                tint = getTokens().icons.primary,
                modifier = Modifier
                    .testTag("viewTypeSorting_viewType")
                    .padding(end = 8.dp)
                    .size(30.dp)
                    .padding(8.dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = ripple(bounded = false, radius = 24.dp),
                        role = Role.Button,
                        onClick = onClickViewType
                    )
            )
            viewTypeDropdown()
        }
    }
}

/**
 * The flag is read from the composition local as a default argument, so a caller can pass
 * showSafetyPackage to override it.
 */
@Composable
fun SortingLegalNote(
    modifier: Modifier = Modifier,
    showSafetyPackage: Boolean = LocalFeatureFlagHelper.current.isEnabled("DE-2170")
) {
    // The 16.dp padding is appended to the caller's modifier rather than replacing it.
    Row(modifier = modifier.padding(16.dp)) {
        Text(
            text = stringResource(
                if (showSafetyPackage) StringResources.listing_sort_legal_note_safety_package
                else StringResources.listing_sort_legal_note
            ),
            color = getTokens().colors.textSecondary,
            style = OlxTypography.baseTextStyle()
        )
    }
}
