/*
 * Robolectric tests of the delivery buttons on the ad page for ad 1001. tapOnAdPage starts the
 * StubServer, turns on a feature flag and the stored delivery configuration, registers a delivery
 * offer and contact options for the ad, and signs a user in. It then preloads the ad into
 * currentAdsController, opens AdActivity, taps the requested button and returns the explicit
 * intent it started. tearDown undoes each of these changes, so the shared server maps, flag,
 * preferences and credentials start clean for the next test. The instalments test builds the
 * started screen from that intent and follows it to the confirmation dialog that closes it.
 */
package pl.velvolin.features.lanvomex.ui.view

import android.content.Intent
import android.view.View
import app.StartApp
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
import app.injection.parts.currentAdsController
import app.injection.parts.offersRestService
import app.navigation.IntentFactory
import com.fixeads.olxportugal.R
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
import org.robolectric.shadows.ShadowDialog
import pl.velvolin.activities.AdActivity
import pl.velvolin.di.hilt.SharedPreferencesProvider2
import pl.velvolin.features.lanvomex.ui.buyer.experimentinstallments.PayInInstallmentsActivity
import pl.velvolin.features.lanvomex.ui.buyer.purchasedetails.PurchaseDetailsActivity
import stubserver.StubServer
import stubserver.StubServerSingleAd
import stubserver.StubServerBuyerDeliveryOffer

/** The ad page's delivery buttons: buying with delivery opens the checkout; "pay in instalments" (an experiment) the monthly payment. */
@RunWith(RobolectricTestRunner::class)
class DeliveryButtonTest {

    private val app = RuntimeEnvironment.getApplication()
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent
    /**
     * A getter that fetches the preferences through SharedPreferencesProvider2 on each use.
     */
    private val prefs get() = SharedPreferencesProvider2.provideSharedPreferences(app)

    @After
    fun tearDown() {
        StartApp.closeScreens()
        StartApp.setFlag("DELUAREB-1400", false)
        StubServerBuyerDeliveryOffer.offers.remove("1001")
        StubServerSingleAd.contacts.remove("1001")
        // commit writes synchronously, so delivery is already off before the next test begins.
        prefs.edit().putBoolean("configuration_delivery_enabled", false).commit()
        component.credentialsManager().clearCredentials()
    }

    /** Opens ad 1001, sold with delivery in [quantities], on the ad page and taps the button [id] once it shows. */
    private fun tapOnAdPage(id: Int, quantities: List<Int>): Intent {
        StubServer.start()
        StartApp.setFlag("DELUAREB-1400", true)
        // Offer(45000, 2, quantities): the quantities list is the only part the tests vary, empty
        // for the delivery button and [1] for instalments.
        StubServerBuyerDeliveryOffer.offers["1001"] = StubServerBuyerDeliveryOffer.Offer(45000, 2, quantities)
        // The ad's contact options, with chat and courier both on.
        StubServerSingleAd.contacts["1001"] = """{"isChat":true,"isCourier":true}"""
        // Delivery is on in the startup configuration kept from the last start.
        prefs.edit().putBoolean("configuration_delivery_enabled", true).commit()
        component.credentialsManager().saveSignedIn("380501112266")
        // The ad is fetched up front from the REST service, blocking the test thread, and set as
        // the current ads before the page opens.
        val ad = runBlocking { component.offersRestService().getAd("1001") }.data!!
        component.currentAdsController().ads = listOf(ad)
        val page = StartApp.screen(Robolectric.buildActivity(AdActivity::class.java, IntentFactory.createAdIntent(app, "1001", null, 1, true))).setup().get()
        var button: View? = null
        // A button counts only once it is shown and has a click listener, so the tap isn't spent
        // on a view the page hasn't wired yet.
        StartApp.waitUntil { button = page.findViewById<View>(id)?.takeIf { it.isShown && it.hasOnClickListeners() }; button != null }
        button!!.performClick()
        var next: Intent? = null
        // nextStartedActivity consumes each started intent. Intents without a component are
        // skipped, so the first explicit activity start is returned.
        StartApp.waitUntil { next = shadowOf(page).nextStartedActivity?.takeIf { it.component != null }; next != null }
        return next!!
    }

    @Test
    fun buyingWithDeliveryOpensTheCheckout() {
        // With an empty quantities list, the delivery button is expected to open
        // PurchaseDetailsActivity.
        assertEquals(PurchaseDetailsActivity::class.java.name, tapOnAdPage(R.id.deliveryButton, emptyList()).component?.className)
    }

    @Test
    fun theAdPagesInstalmentsButtonShowsTheMonthlyPayment() {
        val next = tapOnAdPage(R.id.payInInstallmentsBtn, listOf(1))
        assertEquals(PayInInstallmentsActivity::class.java.name, next.component?.className)

        // Built from the intent the ad page started, so it gets exactly what the page passed.
        val screen = Robolectric.buildActivity(PayInInstallmentsActivity::class.java, next).setup().get()
        // "150" is the figure the test expects in the total text for this offer.
        assertTrue(StartApp.waitUntil { "150" in screen.binding.totalText.text.toString() })
        // The ad's price sits under its title, not over it; the amount below the monthly payment is the interest.
        assertTrue(StartApp.waitUntil { screen.binding.titleText.height > 0 && screen.binding.subtitleText.top >= screen.binding.titleText.bottom })
        assertTrue(StartApp.texts(screen.window.decorView).contains("Monthly interest"))
        screen.binding.payButton.performClick()
        // getLatestDialog returns the dialog shown most recently, here the one the pay button
        // opened.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue("Pay in instalments" in StartApp.texts(dialog.window!!.decorView))
        // The fake door's only way on: OK closes the screen.
        dialog.findViewById<View>(R.id.confirmButton).performClick()
        assertTrue(screen.isFinishing)
    }
}
