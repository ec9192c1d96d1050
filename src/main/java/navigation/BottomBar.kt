/*
 * Draws a bottom navigation bar with one tab for each NavigationItem value, coloured from the
 * design tokens. The caller owns the current item and the badge map. A tap on the current tab goes
 * to onItemReselect, a tap on any other tab goes to onItemSelect, and a long press goes to
 * onItemLongPress. BottomBarBadge draws a badge for each item found in the map, showing its capped
 * count, or no text when the count is null.
 */
package navigation

import androidx.compose.material.Badge
import androidx.compose.material.BottomNavigation
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.luminance
import com.norravia.design.core.compose.LocalIsDark
import com.norravia.design.core.compose.getTokens
import com.norravia.navigation.BadgeData
import com.norravia.navigation.compose.NavigationItem
import com.norravia.navigation.mapBadgeColor

@Composable
fun BottomBar(
    item: NavigationItem? = null,
    onItemSelect: (NavigationItem) -> Unit = {},
    onItemReselect: (NavigationItem) -> Unit = {},
    onItemLongPress: (NavigationItem) -> Unit = {},
    badges: Map<NavigationItem, BadgeData> = emptyMap(),
) {
    BottomNavigation(
        backgroundColor = getTokens().backgrounds().navigationBar(),
        contentColor = getTokens().texts().navigationBar(),
    ) {
        // Tabs appear in the declaration order of NavigationItem, and when item is null no tab is
        // selected.
        NavigationItem.values().forEach { itemInLoop ->
            val selected = item == itemInLoop
            val badge = badges[itemInLoop]
            NavigationTab(
                item = itemInLoop,
                selected = selected,
                badge = if (badge != null) { { BottomBarBadge(badge) } } else null,
                onClick = {
                    if (selected) onItemReselect(itemInLoop) else onItemSelect(itemInLoop)
                },
                onLongClick = {
                    onItemLongPress(itemInLoop)
                },
            )
        }
    }
}

@Composable
fun BottomBarBadge(data: BadgeData) {
    val badgeColor = data.mapBadgeColor()
    val number = data.count
    Badge(
        backgroundColor = badgeColor,
        // Without a count the badge is shown without content
        content = if (number != null) {
            {
                // Dark text is used only in light theme on a bright badge (luminance above 0.5);
                // in dark theme onDarkBadge is always used.
                val isWhite = !LocalIsDark.current && badgeColor.luminance() > 0.5f
                val textColor = if (isWhite) getTokens().texts().onLightBadge() else getTokens().texts().onDarkBadge()
                CompositionLocalProvider(LocalContentColor provides textColor) {
                    // Counts below 99 show as digits, so 5 shows "5" while 99 or more shows "99+".
                    Text(text = if (number < 99) number.toString() else "99+")
                }
            }
        } else null,
    )
}
