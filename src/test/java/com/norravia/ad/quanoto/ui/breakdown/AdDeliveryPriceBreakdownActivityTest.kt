/*
 * Tests AdDeliveryPriceBreakdownActivity three ways. It is opened from a live AdActivity through
 * the delivery prices' "Price details" action, built directly from FormattedAdCostsContract's
 * intent, and opened by tapping the fee in the ad page's slider. Tests change the stub server's
 * static maps of fees, listings and buy option costs, and idle restores them. Compose elements are
 * found by walking semantics nodes for text plus an OnClick action, and that action is invoked
 * directly. The started intent is read from the activity's shadow and resolved through the package
 * manager.
 */
package com.norravia.ad.quanoto.ui.breakdown

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.StartApp
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.currentAdsController
import app.injection.parts.offersRestService
import app.navigation.IntentFactory
import com.norravia.delivery.checkout.FormattedAdCosts
import com.norravia.delivery.checkout.FormattedDeliveryCost
import com.norravia.delivery.checkout.FormattedServiceCost
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.velvolin.activities.AdActivity
import stubserver.StubServer
import com.norravia.ad.ui.widgets.AdDeliveryPricesFragment
import stubserver.StubServerListings
import stubserver.StubServerBuyOptionCosts
import stubserver.StubServerOfferCards

/** An ad's delivery price breakdown, opened through FormattedAdCostsContract as the ad page opens it. */
@RunWith(RobolectricTestRunner::class)
class AdDeliveryPriceBreakdownActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun idle() {
        // Runs before the looper is idled, so work queued while closing the screens is drained
        // too.
        StartApp.closeScreens()
        shadowOf(Looper.getMainLooper()).idle()
        // Each removal undoes one test's additions: the fee for 1002, ad 1905 and its costs.
        // Removing an absent key does nothing, so the order in which the tests run does not
        // matter.
        StubServerOfferCards.fees.remove("1002")
        StubServerListings.ads.removeIf { it.id == "1905" }
        StubServerBuyOptionCosts.costs.remove("1905")
    }

    /**
     * With the app's flag for it on, the ad page of an ad sold with delivery shows its delivery prices (AdDeliveryPricesFragment);
     * their "Price details" opens this screen on the ad's costs.
     */
    @Test
    fun theAdPageShowsTheDeliveryPricesAndTheirDetailsWhenTheirFlagIsOn() {
        StubServer.start()
        // The finally block below turns the flag off again even when an assertion throws.
        StartApp.setFlag("DE-1514", true)
        StubServerListings.ads += StubServerListings.Ad("1905", "Road bike", "2500", delivery = true)
        // Ad 1905 reuses the costs held for 1002, which gives the 2 532,00 € total checked below.
        StubServerBuyOptionCosts.costs["1905"] = StubServerBuyOptionCosts.costs.getValue("1002")
        val component = (app as BaseApplication).generatedComponent() as AppComponent
        // Fetches ad 1905 through the app's REST service and makes it the ads controller's only ad
        // before the page is built.
        component.currentAdsController().ads = listOf(runBlocking { component.offersRestService().getAd("1905") }.data!!)
        val page = StartApp.screen(Robolectric.buildActivity(AdActivity::class.java, IntentFactory.createAdIntent(app, "1905", null, 1, true))).setup().get()
        try {
            assertTrue(StartApp.waitUntil {
                // The prices sit in a child fragment of one of the page's fragments; a non-null
                // view means that fragment's view has been created.
                page.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.any { it is AdDeliveryPricesFragment && it.view != null }
            })
            // A local function, so each wait scans the current semantics tree again for a
            // clickable node whose texts include exactly "Price details".
            fun details() = StartApp.nodes(page.window.decorView).firstOrNull { n ->
                SemanticsActions.OnClick in n.config && n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Price details" } == true
            }
            assertTrue(StartApp.waitUntil { details() != null })
            // Invokes the click action itself rather than a touch event; the page then starts the
            // breakdown activity.
            details()!!.config[SemanticsActions.OnClick].action!!()
            val next = shadowOf(page).nextStartedActivity
            // Resolving the intent confirms it lands on the breakdown activity, whichever way the
            // intent names its target.
            assertEquals(AdDeliveryPriceBreakdownActivity::class.java.name, app.packageManager.resolveActivity(next, 0)?.activityInfo?.name)
            // getSerializableExtra(String) is deprecated on newer API levels; the suppression
            // covers that call only.
            @Suppress("DEPRECATION")
            assertEquals("2 532,00 €", (next.getSerializableExtra("formattedAdCosts") as FormattedAdCosts).totalPrice)
        } finally {
            StartApp.setFlag("DE-1514", false)
        }
    }

    @Test
    fun showsEachPartOfThePriceAndTheTotal() {
        // The total is 100,00 + 5,50 + 3,99 = 109,49; only the final prices are among the expected
        // texts, not the delivery's original 4,99 €.
        val costs = FormattedAdCosts(
            itemPrice = "100,00 €",
            servicePrice = FormattedServiceCost(finalPrice = "5,50 €", originalPrice = "5,50 €"),
            deliveryPrice = FormattedDeliveryCost(finalPrice = "3,99 €", originalPrice = "4,99 €"),
            totalPrice = "109,49 €",
        )
        val intent = FormattedAdCostsContract.createIntent(app, costs)
        assertEquals(AdDeliveryPriceBreakdownActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        val controller = Robolectric.buildActivity(AdDeliveryPriceBreakdownActivity::class.java, intent).setup()

        val expected = listOf("Item", "100,00 €", "Buyer protection", "5,50 €", "Delivery", "3,99 €", "Total", "109,49 €")
        var texts = emptyList<String>()
        // Keeps the last texts read so the assertion below can print them if the wait runs out.
        StartApp.waitUntil { texts = StartApp.texts(controller.get().window.decorView); texts.containsAll(expected) }
        assertTrue("texts on screen: $texts", texts.containsAll(expected))
        // Takes the activity down so it does not outlive the test.
        controller.pause().stop().destroy()
    }

    /**
     * The ad page's "See also" slider shows the fee the server holds for ad 1002; tapping it opens this screen (startPriceBreakdown),
     * the item's price in the fee's format (it read "1200 EUR").
     */
    @Test
    fun aFeeTapShowsTheFeeAndTheTotalAndNoDelivery() {
        StubServer.start()
        // The fee and total held for ad 1002 are served to the slider on ad 1001's page.
        StubServerOfferCards.fees["1002"] = StubServerOfferCards.Fee("2,00 €", "52,00 €")
        val component = (app as BaseApplication).generatedComponent() as AppComponent
        component.currentAdsController().ads = listOf(runBlocking { component.offersRestService().getAd("1001") }.data!!)
        val adController = Robolectric.buildActivity(AdActivity::class.java, IntentFactory.createAdIntent(app, "1001", null, 1, true)).setup()
        val adPage = adController.get()
        // True when the node or any descendant has text containing 52,00 €.
        fun holds(n: SemanticsNode): Boolean = n.config.getOrNull(SemanticsProperties.Text)?.any { "52,00 €" in it.text } == true || n.children.any { holds(it) }
        // Children are searched first, so the deepest clickable node holding the total wins over
        // clickable containers around it.
        fun find(n: SemanticsNode): SemanticsNode? = n.children.firstNotNullOfOrNull { find(it) } ?: n.takeIf { SemanticsActions.OnClick in it.config && holds(it) }
        // Walks the view tree to each Compose root and searches its unmerged semantics tree, where
        // texts are not folded into their clickable parents.
        fun fee(v: View): SemanticsNode? = (v as? RootForTest)?.let { find(it.semanticsOwner.unmergedRootSemanticsNode) }
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { fee(g.getChildAt(it)) } }
        assertTrue(StartApp.waitUntil { fee(adPage.window.decorView) != null })
        fee(adPage.window.decorView)!!.config[SemanticsActions.OnClick].action!!()
        // The breakdown is built from the intent the tap actually started.
        val controller = Robolectric.buildActivity(AdDeliveryPriceBreakdownActivity::class.java, shadowOf(adPage).nextStartedActivity).setup()
        // The item price comes back as 1 200,00 €, the ad's price reformatted; there is no
        // delivery row because the fee has only a fee and a total.
        val expected = listOf("Item", "1 200,00 €", "Buyer protection", "2,00 €", "Total", "52,00 €")
        assertTrue(StartApp.waitUntil { StartApp.texts(controller.get().window.decorView).containsAll(expected) })
        assertTrue("Delivery" !in StartApp.texts(controller.get().window.decorView))
        controller.pause().stop().destroy()
        // A live ad page would be recreated (its pager rebuilt) by a later test's night-mode change.
        adController.pause().stop().destroy()
    }
}
