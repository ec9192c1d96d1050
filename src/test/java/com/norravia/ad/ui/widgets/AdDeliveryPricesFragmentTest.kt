/*
 * Hosts AdDeliveryPricesFragment in a BadgeAchievedActivity and drives it against the stub server.
 * With the choreographer paused, the tests wait on Compose texts through ComposeNodes.await.
 * withPrices adds the fragment to android.R.id.content and closes the activity controller when the
 * block ends. Ad 1002 has costs on the stub and shows its prices, while ad 1009 has none and shows
 * the unavailable message.
 */
package com.norravia.ad.ui.widgets

import android.os.Looper
import com.norravia.common.data.openapi.Ad
import com.norravia.useraccounts.profile.ComposeNodes
import com.norravia.velrafen.badges.ui.BadgeAchievedActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import stubserver.StubServer

/** The ad page's delivery prices, loaded from the stand-in; "Price details" hands the ad to the page. */
@RunWith(RobolectricTestRunner::class)
class AdDeliveryPricesFragmentTest {

    /** Frames only as the clock moves: the loading shimmer's endless animation would keep idle() busy. */
    @Before
    fun setUp() {
        StubServer.start()
        ShadowChoreographer.setPaused(true)
    }

    @After
    fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        // Unpaused only after the drain, so idle() runs with frames still held and later tests get
        // normal frames.
        ShadowChoreographer.setPaused(false)
    }

    private fun withPrices(ad: Ad, block: (AdDeliveryPricesFragment) -> Unit) {
        val intent = BadgeAchievedActivity.createIntent(RuntimeEnvironment.getApplication(), emptyList())
        // use closes the controller after the block, even when an assertion inside it throws.
        Robolectric.buildActivity(BadgeAchievedActivity::class.java, intent).setup().use { controller ->
            val fragment = AdDeliveryPricesFragment.newInstance(ad)
            // commitNow adds the fragment synchronously, so its view exists and loading has begun
            // before block runs.
            controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            block(fragment)
        }
    }

    @Test
    fun showsTheDeliveryPriceAndTotalAndOpensTheDetails() {
        val ad = Ad(id = "1002", title = "Road bike")
        var clicked: Ad? = null
        withPrices(ad) { fragment ->
            fragment.onPriceClick = { clicked = it }
            // Waits for the joined total text; 2 532,00 € comes from the costs the stub holds for
            // 1002.
            ComposeNodes.await("prices shown: ${ComposeNodes.texts()}") { "Total 2 532,00 €" in ComposeNodes.texts() }
            assertTrue(ComposeNodes.texts().containsAll(listOf("Item price", "7,00 €", "Price details")))
            ComposeNodes.click("Price details")
            // The click hands back the same ad the fragment was created with.
            assertEquals("1002", clicked?.id)
        }
    }

    @Test
    fun anAdWithoutDeliveryCostsSaysSo() {
        withPrices(Ad(id = "1009", title = "Lamp")) {
            ComposeNodes.await("error shown: ${ComposeNodes.texts()}") { "Delivery price not available now" in ComposeNodes.texts() }
        }
    }
}
