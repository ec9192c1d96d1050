/*
 * Opens the seller ads page for a seller who has one review and no ads, and expects the Excellent
 * level's short summary among the window's texts. The test adds rows to the shared
 * StubServerRatingDashboard and StubServerSellerProfiles tables and pauses ShadowChoreographer.
 * The @After hook undoes all three, so later tests see the tables and frame timing as they were.
 */
package com.norravia.velrafen.ratings

import android.os.Looper
import app.StartApp
import app.navigation.IntentFactory
import com.norravia.listing.userads.UserAdsActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import stubserver.StubServer
import stubserver.StubServerSellerProfiles
import stubserver.StubServerRatingDashboard

/**
 * The old rating's level card (UserAdsActivity.createRatingsView) is the seller page's empty ads page (UserAdsScreen
 * passes it as the ads grid's emptyContent); the Ratings tab shows the received-ratings screen instead.
 */
@RunWith(RobolectricTestRunner::class)
class RatingBucketViewTest {

    /**
     * Copied before the test adds its review; restore puts the shared list back to this copy.
     */
    private val reviews = StubServerRatingDashboard.reviews.toList()

    @After
    fun restore() {
        StubServerRatingDashboard.reviews.apply { clear(); addAll(reviews) }
        StubServerSellerProfiles.sellerNames.remove("u1005")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        ShadowChoreographer.setPaused(false)
    }

    @Test
    fun aRatedSellerWithoutAdsShowsTheLevelCard() {
        ShadowChoreographer.setPaused(true)
        StubServer.start()
        StubServerRatingDashboard.reviews += StubServerRatingDashboard.Review("u1005", "great", "1002", "2003", "2026-11-02T10:00:00Z", null)
        StubServerSellerProfiles.sellerNames["u1005"] = "Rita Costa"
        val app = RuntimeEnvironment.getApplication()
        val intent = IntentFactory.createUserAdsIntent(app, "u1005", "u1005")
        val controller = Robolectric.buildActivity(UserAdsActivity::class.java, intent).setup()
        val summary = app.getString(RatingLevel.Excellent.shortSummaryRes)
        var shown: List<String>? = null
        StartApp.waitUntil(Duration.ofMillis(100)) {
            // The text list is kept only once some text contains the summary. So shown stays null
            // if the wait ends without it, and the assertion below then prints what was shown.
            shown = StartApp.texts(controller.get().window.decorView).takeIf { texts -> texts.any { summary in it } }
            shown != null
        }
        assertNotNull("the seller's level is shown; shown: ${StartApp.texts(controller.get().window.decorView)}", shown)
        // Without use, the activity is taken down by hand here, before @After runs.
        controller.pause().stop().destroy()
    }
}
