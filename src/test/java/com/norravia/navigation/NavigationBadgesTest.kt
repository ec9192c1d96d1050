/*
 * Checks the bottom bar's badge rules through the putMessagesBadge and putBrateVoBadge map
 * extensions. Each case builds a fresh map, applies one call and reads the entry for its
 * navigation item. A zero count with nothing new leaves the map empty.
 */
package com.norravia.navigation

import com.norravia.navigation.compose.NavigationItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The badge rules of the bottom bar. */
class NavigationBadgesTest {

    /**
     * Builds a new empty map for each call, so no case sees a badge left by another.
     */
    private fun badges(block: MutableMap<NavigationItem, BadgeData>.() -> Unit) =
        mutableMapOf<NavigationItem, BadgeData>().apply(block)

    @Test
    fun messagesBadgeShowsOnlyAPositiveCount() {
        assertEquals(BadgeData(3, BadgeData.Color.YELLOW), badges { putMessagesBadge(3) }[NavigationItem.Messages])
        assertTrue(badges { putMessagesBadge(0) }.isEmpty())
    }

    @Test
    fun accountBadgeIsACountOrABlueDotForNewStatuses() {
        assertEquals(BadgeData(2, BadgeData.Color.YELLOW), badges { putBrateVoBadge(2, true) }[NavigationItem.BrateVo])
        // A zero count with the flag set still adds an entry: a BLUE badge with a null count,
        // which is a dot rather than a number.
        assertEquals(BadgeData(null, BadgeData.Color.BLUE), badges { putBrateVoBadge(0, true) }[NavigationItem.BrateVo])
        assertTrue(badges { putBrateVoBadge(0, false) }.isEmpty())
    }
}
