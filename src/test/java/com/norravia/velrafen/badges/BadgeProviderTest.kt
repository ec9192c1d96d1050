/*
 * Takes the badge provider from the application's generated Hilt component. It checks which badges
 * the provider keeps as new, and what showBadgeSummary starts from an activity.
 */
package com.norravia.velrafen.badges

import android.app.Activity
import app.injection.AppComponent
import app.injection.parts.badgeProvider
import com.norravia.velrafen.badges.ui.BadgeAchievedActivity
import dagger.hilt.internal.GeneratedComponentManagerHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Which seller badges the main screen announces as newly achieved, and where it announces them. */
@RunWith(RobolectricTestRunner::class)
class BadgeProviderTest {

    private val application = RuntimeEnvironment.getApplication()
    private val badges = ((application as GeneratedComponentManagerHolder).generatedComponent() as AppComponent).badgeProvider()

    @Test
    fun onlyALevelOfANewColourIsAnnounced() {
        // 25 deliveries is still the bronze tier that 10 opened; 50 opens silver.
        val sameTier = Badge(BadgeType.Delivery, 25, listOf("10"))
        val newTier = Badge(BadgeType.Delivery, 50, listOf("10"))
        // Count 7 with an empty list, the third candidate, which is expected to be dropped.
        val noLevel = Badge(BadgeType.Delivery, 7, emptyList())

        assertTrue(badges.hasBadges())
        // Of the three badges only the one at 50 is returned; 25 and 7 are dropped, so
        // filterBadges gives a one-element list.
        assertEquals(listOf(newTier), badges.filterBadges(listOf(sameTier, newTier, noLevel)))
    }

    @Test
    fun newBadgesOpenTheSummaryAndNoBadgesOpenNothing() {
        // The main screen announces them from itself, an activity.
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()

        badges.showBadgeSummary(screen, emptyList())
        // An empty list starts no activity, so nextStartedActivity is null.
        assertNull(shadowOf(screen).nextStartedActivity)

        badges.showBadgeSummary(screen, listOf(Badge(BadgeType.Delivery, 50, emptyList())))
        // A single badge is enough to start BadgeAchievedActivity.
        assertEquals(BadgeAchievedActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }
}
