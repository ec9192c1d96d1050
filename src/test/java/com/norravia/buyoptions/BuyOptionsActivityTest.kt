/*
 * Opens BuyOptionsActivity through the intent BuyOptionsContract builds, against the StubServer,
 * and drives its Compose screen through ComposeNodes. setUp pauses the Choreographer so frames
 * advance only as the clock moves, and idle() unpauses it after draining the looper. The three
 * tests cover the delivery path to checkout, the in-person path to the map with the choice kept
 * for the ad, and an ad that closes the screen.
 */
package com.norravia.buyoptions

import android.os.Looper
import com.norravia.common.data.openapi.Ad
import com.norravia.common.data.openapi.MapLocation
import com.norravia.useraccounts.profile.ComposeNodes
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

/** An ad's buy options, opened through BuyOptionsContract as the contact form opens them. */
@RunWith(RobolectricTestRunner::class)
class BuyOptionsActivityTest {

    /** Frames only as the clock moves: the loading indicator's endless animation would keep setup()'s idle() busy. */
    @Before
    fun setUp() {
        StubServer.start()
        ShadowChoreographer.setPaused(true)
    }

    @After
    fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        // The pause applies to ShadowChoreographer globally, so it is lifted only after pending
        // looper work has run.
        ShadowChoreographer.setPaused(false)
    }

    /**
     * The input carries the ad, a map holding its ad_id, and phone and chat both available.
     * setup() runs the activity through create, start and resume.
     */
    private fun open(ad: Ad) = Robolectric.buildActivity(
        BuyOptionsActivity::class.java,
        BuyOptionsContract().createIntent(RuntimeEnvironment.getApplication(), BuyOptionsContract.Input(ad, mapOf("ad_id" to ad.id), phoneAvailable = true, chatAvailable = true)),
    ).setup()

    @Test
    fun deliveryShowsTheCostsFromTheServerAndGoesOnToTheCheckout() {
        val controller = open(Ad(id = "1002", title = "Road bike"))
        // The total, 2 532,00 €, differs from the 2 500,00 € price by 32,00 €, an amount the test
        // expects to come from the costs request checked below.
        ComposeNodes.await("costs shown: ${ComposeNodes.texts()}") { "Total 2 532,00 €" in ComposeNodes.texts() }
        assertTrue(ComposeNodes.texts().containsAll(listOf("Road bike", "2 500,00 €", "Buy with delivery", "Buy in person")))
        assertTrue(StubServer.received.any { it.path == "/payment/ad/1002/costs" })

        ComposeNodes.click("Buy with delivery")
        ComposeNodes.click("Buy now")
        val checkout = shadowOf(controller.get()).nextStartedActivity
        // The checkout activity is compared by its fully qualified class name.
        assertEquals("pl.velvolin.features.lanvomex.ui.buyer.purchasedetails.PurchaseDetailsActivity", checkout.component?.className)
        // The ad reaches checkout as a Parcelable extra under the key
        // "PurchaseDetailsActivity.ad".
        assertEquals("1002", (checkout.getParcelableExtra<Ad>("PurchaseDetailsActivity.ad"))?.id)
        controller.pause().stop().destroy()
    }

    @Test
    fun inPersonOpensThePickupMapAndTheChoiceIsKeptForTheAd() {
        val ad = Ad(id = "1001", title = "Red bike", map = MapLocation(latitude = 38.72f, longitude = -9.14f, radius = 2f))
        // use closes the controller when the block ends, even if an await inside it fails.
        open(ad).use { controller ->
            ComposeNodes.await("options shown") { "Buy in person" in ComposeNodes.texts() }
            ComposeNodes.click("Buy in person")
            ComposeNodes.click("See where to pick it up")
            val map = shadowOf(controller.get()).nextStartedActivity
            assertEquals(MapActivity::class.java.name, map.component?.className)
            Robolectric.buildActivity(MapActivity::class.java, map).setup().use { mapScreen ->
                ComposeNodes.await("map titled") { "Red bike" in ComposeNodes.texts() }
                // The map screen counts as shown only once its fragment is attached under
                // BuyOptionsResourceIds.map.
                ComposeNodes.await("map shown") { mapScreen.get().supportFragmentManager.findFragmentById(BuyOptionsResourceIds.map) != null }
            }
        }
        // Opened again, the screen shows the option chosen before: its buttons are there at once.
        open(ad).use {
            ComposeNodes.await("choice restored") { "See where to pick it up" in ComposeNodes.texts() }
        }
    }

    @Test
    fun anAdThatCantBeBoughtWithDeliveryClosesTheScreen() {
        val controller = open(Ad(id = "1009", title = "Lamp"))
        // Ad 1009 needs no click: the activity must start finishing by itself.
        ComposeNodes.await("screen closed") { controller.get().isFinishing }
        controller.pause().stop().destroy()
    }
}
