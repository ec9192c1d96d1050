/*
 * Opens TransactionDetailsActivity for a sale whose JSON has statusDetails
 * seller_card_payment_error, then enters a card on the page that the AddCardFragment's WebView
 * loads. The test posts the card form to that URL itself with HttpURLConnection. It takes the
 * target of the replace('...') call from the reply and hands it to the WebView client's
 * onPageStarted. One test expects the new card in StubServerCardEntryPage to become the payout
 * card of transaction k1. The other seeds the same number first and expects one
 * DeliveryErrorDialog and no card on k1. tearDown removes the sale and all cards again.
 */
package pl.velvolin.features.lanvomex.ui.card

import android.os.Looper
import android.webkit.WebView
import app.StartApp
import app.injection.AppComponent
import app.injection.parts.userNameProvider
import com.fixeads.olxportugal.R
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.velvolin.features.lanvomex.ui.error.DeliveryErrorDialog
import pl.velvolin.features.lanvomex.ui.transaction.details.TransactionDetailsActivity
import stubserver.StubServer
import stubserver.StubServerSalesAndBadges
import stubserver.StubServerDelivery
import stubserver.StubServerCardEntryPage
import java.net.HttpURLConnection
import java.net.URL

/** A seller whose payout failed adds a new card on the provider's page from the transaction's card dropdown. */
@RunWith(RobolectricTestRunner::class)
class AddCardFragmentTest {

    private val phone = "+380501112277"
    /**
     * The seller's id in the JSON is this phone, so the user set up below is the seller of k1.
     */
    private val sale = StubServerSalesAndBadges.Transaction(
        phone, "accepted",
        """{"id":"k1","ad":{"id":"ak1","title":"Lamp k1","photo":""},"buyer":{"id":"b1","paymentMethod":"CREDIT_CARD"},"seller":{"id":"$phone"},"statusShort":"accepted","statusDetails":"seller_card_payment_error"}"""
    )
    private lateinit var details: TransactionDetailsActivity

    @Before
    fun setUp() {
        StubServer.start()
        StubServerSalesAndBadges.transactions.add(sale)
        val app = (RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        // The start's work runs first: signed out, the profile initializer clears the phone.
        shadowOf(Looper.getMainLooper()).idle()
        // Set only after the idle, so the profile initializer has already run and does not clear
        // it.
        app.userNameProvider().phone = phone
    }

    @After
    fun tearDown() {
        StubServerSalesAndBadges.transactions.remove(sale)
        StubServerDelivery.transactionCards.remove("k1")
        StubServerCardEntryPage.cards.clear()
    }

    /** Opens the sale, waits for the card-entry page, posts its form as addCardSubmit() does and follows the answer. */
    private fun enterCard(number: String) {
        val context = RuntimeEnvironment.getApplication()
        details = Robolectric.buildActivity(
            TransactionDetailsActivity::class.java, TransactionDetailsActivity.createIntent(context, "k1", "ak1")
        ).setup().get()
        var web: WebView? = null
        StartApp.waitUntil {
            // The dropdown is found by its tag, and the WebView sits in its first child fragment.
            // The wait lasts until that view exists.
            val dropdown = details.supportFragmentManager.findFragmentByTag("AddCardFragment")
            web = dropdown?.childFragmentManager?.fragments?.firstOrNull()?.view?.findViewById(R.id.addCardFrame)
            web != null
        }
        val url = shadowOf(web!!).lastLoadedUrl
        // The page loaded must be exactly the delivery_add_card_url string.
        assertEquals(context.getString(R.string.delivery_add_card_url), url)
        val post = URL(url).openConnection() as HttpURLConnection
        post.requestMethod = "POST"
        post.doOutput = true
        // The fields sent are the card number and a fixed cvv.
        post.outputStream.use { it.write("number=$number&cvv=123".toByteArray()) }
        // The first replace('...') argument in the reply is the next URL. The !! fails the test if
        // the reply has none.
        val next = Regex("replace\\('([^']*)'").find(post.inputStream.reader().readText())!!.groupValues[1]
        // Calling onPageStarted directly makes the client react to that URL as if the page had
        // moved there.
        web!!.webViewClient.onPageStarted(web, next, null)
    }

    @Test
    fun theNewCardBecomesTheSalesPayoutCard() {
        enterCard("4111111111111111")
        StartApp.waitUntil { StubServerDelivery.transactionCards["k1"] != null }
        // keys.single() fails if more than one card was saved, and that one card must be the one
        // stored for k1.
        assertEquals(StubServerCardEntryPage.cards.keys.single(), StubServerDelivery.transactionCards["k1"])
    }

    @Test
    fun aCardAddedBeforeIsRefused() {
        StubServerCardEntryPage.cards["old"] = "4111111111111111"
        enterCard("4111111111111111")
        StartApp.waitUntil { details.supportFragmentManager.fragments.any { it is DeliveryErrorDialog } }
        // Exactly one error dialog is shown, and k1 is left with no card.
        assertEquals(1, details.supportFragmentManager.fragments.count { it is DeliveryErrorDialog })
        assertNull(StubServerDelivery.transactionCards["k1"])
    }
}
