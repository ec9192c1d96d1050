/*
 * Draws a top bar for bulk actions in Compose, with an optional back button, a title that takes
 * the free width, and an optional menu built from BulkActionsDestination.Menu entries.
 * BulkActionsToolbar picks the theme, lays out the row and decides whether the menu appears at
 * all. The private Menu composable then shows either a single tappable label or an action icon
 * that opens a dropdown. Choices go back to the caller through onMenuItemClick, and the only state
 * held here is the dropdown's expanded flag.
 */
package com.norravia.myads.impl.bulk.actions.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import app.drawable.StringResources
import com.norravia.design.core.compose.OlxTheme
import com.norravia.design.core.compose.Theme
import com.norravia.design.core.compose.tokens
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.SmallCapsStyles
import com.norravia.design.core.compose.typography.TypographyStyles
import com.norravia.myads.impl.bulk.actions.BulkActionsDestination

@Composable
internal fun BulkActionsToolbar(
    isCharcoalStyle: Boolean,
    title: String?,
    onBackPressed: () -> Unit,
    modifier: Modifier = Modifier,
    showBackButton: Boolean = true,
    menuList: List<BulkActionsDestination.Menu> = emptyList(),
    onMenuItemClick: (BulkActionsDestination.Menu) -> Unit = { /* Menu item selection ignored */ },
    @DrawableRes levelUpIcon: Int = DrawableIds.olx_ic_chevron_left_thick,
    hasListings: Boolean,
    isAllAdsEnabled: Boolean = false
) {
    // Charcoal is checked first, so a charcoal toolbar stays charcoal even when the system is in
    // dark mode.
    val theme = when {
        isCharcoalStyle -> Theme.Charcoal
        isSystemInDarkTheme() -> Theme.Dark
        else -> Theme.Light
    }
    OlxTheme(theme) {
        // Only the charcoal style paints its own background; both branches fill the width so the
        // title and menu can spread across the row.
        val backgroundModifier = if(isCharcoalStyle) {
            modifier
                .fillMaxWidth()
                .background(tokens.background.charcoal)
        } else modifier.fillMaxWidth()
        Row(
            modifier = backgroundModifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (showBackButton) {
                IconButton(
                    onClick = onBackPressed,
                ) {
                    Icon(
                        painter = painterResource(id = levelUpIcon),
                        contentDescription = stringResource(id = StringResources.navigate_up),
                        tint = tokens.icon.primary,
                    )
                }
            }
            // In charcoal style the heading colour is replaced with the on-charcoal text token so
            // the title stays readable on the dark fill.
            val headingStyle = if(isCharcoalStyle) {
                HeadingStyles.heading4.copy(color = tokens.text.onCharcoal)
            } else {
                HeadingStyles.heading4
            }
            // A null title becomes an empty text, which still takes weight(1f, true); the text
            // keeps filling the spare width and the menu stays pinned to the end of the row.
            Text(
                text = title ?: "",
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .weight(1f, true),
                style = headingStyle,
            )
            if (menuList.isNotEmpty()) {
                // Only the first entry is checked: a list starting with EnableAll is shown only
                // when isAllAdsEnabled and hasListings are both true, while a list starting with
                // any other entry is always shown. For example, [EnableAll] with hasListings false
                // shows no menu.
                if (menuList.first() != BulkActionsDestination.Menu.EnableAll || (isAllAdsEnabled && hasListings)) {
                    Menu(
                        menuList = menuList,
                        onItemClick = onMenuItemClick,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .align(Alignment.CenterVertically)
                    )
                }
            }
        }
    }
}

@Composable
private fun Menu(
    menuList: List<BulkActionsDestination.Menu>,
    onItemClick: (BulkActionsDestination.Menu) -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // A single entry is shown directly as a tappable caption label, with no icon and no
        // dropdown.
        if (menuList.size == 1) {
            Text(
                text = stringResource(id = menuList[0].labelRes),
                modifier = Modifier.clickable { onItemClick(menuList[0]) },
                style = TypographyStyles.style(SmallCapsStyles.captionLarge)
            )
        } else {
            // remember keeps the expanded flag across recompositions; it starts closed again
            // whenever this branch re-enters composition.
            val menuExpanded = remember {
                mutableStateOf(false)
            }
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.Center
            )
            {
                Image(
                    painter = painterResource(id = DrawableIds.olx_ic_action),
                    contentDescription = null,
                    modifier = Modifier.clickable {
                        menuExpanded.value = true
                    },
                    alignment = Alignment.Center,
                )
                // The dropdown anchors to the enclosing Box around the icon, and tapping outside
                // it sets the flag back to false.
                DropdownMenu(
                    expanded = menuExpanded.value,
                    onDismissRequest = { menuExpanded.value = false },
                ) {
                    // Each entry is labelled from its labelRes; a tap reports that entry to the
                    // caller before the dropdown collapses.
                    menuList.forEach { menu ->
                        DropdownMenuItem(
                            onClick = {
                                onItemClick(menu)
                                menuExpanded.value = false
                            }
                        ) {
                            Text(
                                text = stringResource(id = menu.labelRes),
                                modifier = Modifier.align(Alignment.CenterVertically)
                            )
                        }
                    }
                }
            }
        }
    }

}
