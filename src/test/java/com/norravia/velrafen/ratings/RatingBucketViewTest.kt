package com.norravia.velrafen.ratings

import android.os.Looper
import app.StartApp
import app.navigation.IntentFactory
import com.fixeads.olxportugal.R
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
import stubserver.StubServerPart14Dashboard

/** The old rating's bucket view (RatingSunsetViewRenderer), as the seller's other ads (job 17) show a rated seller. */
@RunWith(RobolectricTestRunner::class)
class RatingBucketViewTest {

    private val reviews = StubServerPart14Dashboard.reviews.toList()

    @After
    fun restore() {
        StubServerPart14Dashboard.reviews.apply { clear(); addAll(reviews) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        ShadowChoreographer.setPaused(false)
    }

    @Test
    fun aRatedSellerShowsTheLevelOfTheirRating() {
        ShadowChoreographer.setPaused(true)
        StubServer.start()
        StubServerPart14Dashboard.reviews += StubServerPart14Dashboard.Review("u1003", "good", "1002", "2003", "2026-11-02T10:00:00Z", null)
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(UserAdsActivity::class.java, IntentFactory.createUserAdsIntent(app, "u1003", "u1003")).setup()
        val summary = app.getString(R.string.srt_rating_level_good_summary_short)
        var shown: List<String>? = null
        repeat(60) {
            if (shown == null) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                shown = StartApp.texts(controller.get().window.decorView).takeIf { texts -> texts.any { summary in it } }
            }
        }
        assertNotNull("the seller's level is shown; shown: ${StartApp.texts(controller.get().window.decorView)}", shown)
        controller.pause().stop().destroy()
    }
}
