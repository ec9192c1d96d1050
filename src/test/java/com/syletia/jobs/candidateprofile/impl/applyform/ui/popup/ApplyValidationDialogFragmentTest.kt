/*
 * Adds a fragment made by JobAdFragmentFactoryImpl for ad 5102 into a BadgeAchievedActivity, taps
 * Apply and then Yes in the dialog, and checks the intent that follows. That intent must carry the
 * SingleAdActivity open action and the same ad id. setUp starts StubServer, marks 5102 closed and
 * pauses the choreographer. tearDown unmarks the ad, drains the main looper, and only then
 * unpauses.
 */
package com.syletia.jobs.candidateprofile.impl.applyform.ui.popup

import android.os.Looper
import com.norravia.common.data.openapi.Ad
import com.norravia.common.data.openapi.User
import com.norravia.useraccounts.profile.ComposeNodes
import com.norravia.velrafen.badges.ui.BadgeAchievedActivity
import com.syletia.jobs.ad.impl.helpers.JobAdFragmentFactoryImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import stubserver.StubServer
import stubserver.StubServerClosedAdsAndRecommendations

/** Applying to a closed job ad on its page opens the validation dialog, whose "Yes" opens that ad again. */
@RunWith(RobolectricTestRunner::class)
class ApplyValidationDialogFragmentTest {

    @Before
    fun setUp() {
        StubServer.start()
        StubServerClosedAdsAndRecommendations.closedAds += "5102"
        // Pauses Robolectric's shadow choreographer for the whole test; tearDown sets it back.
        ShadowChoreographer.setPaused(true)
    }

    @After
    fun tearDown() {
        StubServerClosedAdsAndRecommendations.closedAds -= "5102"
        // Drained while still paused; the unpause comes after, leaving the default setting for
        // other tests.
        shadowOf(Looper.getMainLooper()).idle()
        ShadowChoreographer.setPaused(false)
    }

    @Test
    fun applyingToAClosedAdOffersToOpenItAgain() {
        val ad = Ad(id = "5102", title = "Warehouse worker", category = Ad.Category("4", "job"), user = User("5001"))
        // The activity is only a host for the fragment; createIntent gets an empty list.
        val intent = BadgeAchievedActivity.createIntent(RuntimeEnvironment.getApplication(), emptyList())
        // use closes the controller when the block ends, whether or not an assertion fails.
        Robolectric.buildActivity(BadgeAchievedActivity::class.java, intent).setup().use { controller ->
            val fragment = JobAdFragmentFactoryImpl().createFragmentWithArgs(ad, ad.id, false, false, null, null, 0)
            // commitNow adds the fragment synchronously, so its Compose content can be awaited
            // right after.
            controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            ComposeNodes.await("the apply button") { "Apply" in ComposeNodes.texts() }
            ComposeNodes.click("Apply")
            // 5102 was added to closedAds in setUp, and this wait is where that shows on screen.
            ComposeNodes.await("the dialog") { "This ad is not available" in ComposeNodes.texts() }

            ComposeNodes.click("Yes")
            val opened = shadowOf(controller.get()).nextStartedActivity
            assertEquals("pl.velvolin.activities.SingleAdActivity.open", opened.action)
            // The extra must equal the id the fragment was built for.
            assertEquals("5102", opened.getStringExtra("adId"))
        }
    }
}
