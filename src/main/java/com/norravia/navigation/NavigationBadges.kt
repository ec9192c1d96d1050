/*
 * Builds badge entries for navigation items and maps a badge's color choice to a Compose color.
 * Each put helper writes only when there is something to show and otherwise leaves any existing
 * entry for that item untouched. mapBadgeColor reads theme values, so it only works during
 * composition.
 */
package com.norravia.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.norravia.design.core.compose.LocalOlxColors
import com.norravia.design.core.compose.tokens
import com.norravia.navigation.compose.NavigationItem

internal fun MutableMap<NavigationItem, BadgeData>.putMessagesBadge(count: Int) {
    if (count > 0) {
        this[NavigationItem.Messages] = BadgeData(
            count = count,
            color = BadgeData.Color.YELLOW,
        )
    }
}

@Composable
internal fun BadgeData.mapBadgeColor(): Color = when (color) {
    BadgeData.Color.YELLOW -> tokens.colors.yellow
    BadgeData.Color.BLUE -> LocalOlxColors.current.blue.backgroundColor
}

internal fun MutableMap<NavigationItem, BadgeData>.putBrateVoBadge(
    count: Int,
    brateVoHasNewStatuses: Boolean,
) {
    // For example, count 0 with new statuses gives a blue badge with no number, count 3 gives a
    // yellow badge of 3 whatever the flag, and a negative count writes nothing.
    if (count == 0 && brateVoHasNewStatuses) {
        // Badge without a count, only marks new statuses
        this[NavigationItem.BrateVo] = BadgeData(
            color = BadgeData.Color.BLUE,
        )
    } else if (count > 0) {
        this[NavigationItem.BrateVo] = BadgeData(
            count = count,
            color = BadgeData.Color.YELLOW,
        )
    }
}
