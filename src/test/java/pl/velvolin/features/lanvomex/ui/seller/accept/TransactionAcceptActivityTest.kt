/*
 * Tests TransactionAcceptActivity for a sale waiting for the seller. sale() adds a transaction as
 * raw JSON to StubServerSalesAndBadges, open() starts the activity with that sale's ad and
 * transaction ids, and summary() finds the summary page's binding. When the server knows the
 * seller's names, the activity shows the summary straight away. Otherwise it shows the contact
 * page first, and that page's secondary button leads on to the summary. Accepting records a
 * confirmation in StubServerDelivery and starts TransactionCompletedActivity. setUp seeds a card
 * and names for the seller, and tearDown removes them.
 */
package pl.velvolin.features.lanvomex.ui.seller.accept

import android.content.Intent
import android.os.Looper
import android.view.View
import app.StartApp
import app.binding.DeliveryTransactionSummaryBinding
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.userProfileData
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
import pl.velvolin.features.lanvomex.ui.seller.accept.contact.TransactionContactFragment
import pl.velvolin.features.lanvomex.ui.seller.accept.summary.TransactionSummaryFragment
import pl.velvolin.features.lanvomex.ui.seller.completed.TransactionCompletedActivity
import stubserver.StubServer
import stubserver.StubServerSalesAndBadges
import stubserver.StubServerDelivery

/** The seller accepts a sale awaiting acceptance from its summary page (the accept screen). */
@RunWith(RobolectricTestRunner::class)
class TransactionAcceptActivityTest {

    /**
     * This one value is the profile user name, the key for the seeded card and names, and the
     * seller id inside each sale's JSON.
     */
    private val seller = "seller13"

    @Before
    fun setUp() {
        StubServer.start()
        StubServerSalesAndBadges.transactions.clear()
        StubServerDelivery.confirmations.clear()
        // The card id c13 is what the confirmation body must carry.
        StubServerDelivery.sellerCards[seller] = mutableListOf(StubServerDelivery.Card("c13", "41111111"))
        // A first-name, last-name pair: the summary's warning label shows the second part, and the
        // confirmation body carries the first.
        StubServerDelivery.sellerNames[seller] = "Olena" to "Koval"
        ((RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent)
            .userProfileData().setUserName(seller)
    }

    @After
    fun tearDown() {
        StubServerDelivery.sellerCards.remove(seller)
        StubServerDelivery.sellerNames.remove(seller)
        // Idling after the removals drains work the activity left on the main looper.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * extra is pasted raw after the actions array and before the closing brace, so it must begin
     * with a comma. The price amount of 10000 is what the summary shows as "100 EUR".
     */
    private fun sale(id: String, extra: String = "", quantity: Int = 1) = StubServerSalesAndBadges.transactions.add(
        StubServerSalesAndBadges.Transaction(
            seller, "waiting",
            """{"id":"$id","ad":{"id":"a$id","title":"Lamp $id","photo":""},"buyer":{"id":"b1","fullName":"Ivan Buyer","paymentMethod":"CREDIT_CARD"},""" +
                """"seller":{"id":"$seller","phoneNumber":"+380501112213","cityId":"c1","cityName":"Kyiv","postOfficeId":"p1","postOfficeName":"Office 1"},""" +
                """"product":{"quantity":$quantity,"takeRatePercent":5.0},"cost":{"price":{"amount":10000},"total":{"amount":10000}},""" +
                """"statusShort":"waiting","actions":["confirm","reject"]$extra}"""
        )
    )

    private fun open(id: String): TransactionAcceptActivity {
        // The ad id is "a" plus the transaction id, matching the ad id that sale() writes.
        val intent = Intent(RuntimeEnvironment.getApplication(), TransactionAcceptActivity::class.java)
            .putExtra("TransactionAcceptActivity.ad_id", "a$id")
            .putExtra("TransactionAcceptActivity.transaction_id", id)
        return Robolectric.buildActivity(TransactionAcceptActivity::class.java, intent).setup().get()
    }

    /**
     * Fragments without a view are skipped. The result stays null until a summary page is showing,
     * which is why the callers use safe calls.
     */
    private fun summary(activity: TransactionAcceptActivity): DeliveryTransactionSummaryBinding? =
        activity.supportFragmentManager.fragments.filterIsInstance<TransactionSummaryFragment>()
            .firstOrNull { it.view != null }?.binding

    /**
     * Returns waitUntil's result, so a wait can itself be asserted.
     */
    private fun await(done: () -> Boolean) = StartApp.waitUntil(done = done)

    @Test
    fun theSellerWithCompleteDataAcceptsFromTheSummaryAndTheCompletedScreenOpens() {
        sale("t13")
        val activity = open("t13")
        // The accept button's "Confirm for" prefix is the sign that the summary has been filled
        // from the loaded sale.
        await { summary(activity)?.acceptButton?.text?.startsWith("Confirm for") == true }
        val binding = summary(activity)!!
        assertEquals("Lamp t13", binding.priceLabelText.text.toString())
        assertEquals("Ivan Buyer", binding.buyerNameText.text.toString())
        assertEquals("Koval", binding.warningLabelText.text.toString())
        // The item-price row holds its label and the price (the surname landed there: "Koval", "100 EUR").
        assertEquals(listOf("Item price", "100 EUR"), StartApp.texts(binding.priceText.parent as View))

        binding.acceptButton.performClick()
        // Waits both for the confirmation to be recorded and for the activity to start finishing.
        await { StubServerDelivery.confirmations["t13"] != null && activity.isFinishing }
        val body = StubServerDelivery.confirmations["t13"]!!
        assertTrue(body, body.contains("\"cardId\":\"c13\""))
        assertTrue(body, body.contains("Olena"))
        // Reads the intent the activity started and checks that it names the completed screen.
        assertEquals(TransactionCompletedActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    /** A sale that pays out without a card shows the seller's phone in place of the card's number. */
    @Test
    fun aSaleWithoutCardShowsThePhoneInsteadOfTheCard() {
        // Sets isCardNotRequired, so the payout shows the seller's phone in place of a card.
        sale("n13", ""","isCardNotRequired":true""")
        val activity = open("n13")
        await { summary(activity)?.acceptButton?.text?.startsWith("Confirm for") == true }
        val binding = summary(activity)!!
        // INVISIBLE rather than GONE, so the label still takes up its space.
        assertEquals(View.INVISIBLE, binding.addressLabelText.visibility)
        assertEquals(View.VISIBLE, binding.totalLabelText.visibility)
        assertEquals("+380501112213", binding.totalLabelText.text.toString())
    }

    /** A seller whose profile has no name fills it on the contact page; its button leads to the summary. */
    @Test
    fun aSellerWithoutANameFillsTheContactPageAndContinuesToTheSummary() {
        // Without names on the server, the contact page opens before the summary.
        StubServerDelivery.sellerNames.remove(seller)
        sale("k13")
        val activity = open("k13")
        // A lambda, so each call looks for the contact page afresh.
        val page = { activity.supportFragmentManager.fragments.filterIsInstance<TransactionContactFragment>().firstOrNull { it.view != null } }
        await { page() != null }
        val contact = page()!!.binding
        // The third field starts with the profile's user name.
        assertEquals("seller13", contact.thirdInput.text.toString())
        // The contact page, then the summary, fill the screen's width; the summary's button can be tapped.
        shadowOf(Looper.getMainLooper()).idle()
        val screen = activity.window.decorView.width
        assertEquals(screen, contact.root.width)
        contact.firstInput.setText("Oksana")
        contact.lastInput.setText("Melnyk")
        contact.secondaryButton.performClick()
        await { summary(activity)?.acceptButton?.text?.startsWith("Confirm for") == true }
        assertEquals("Melnyk", summary(activity)!!.warningLabelText.text.toString())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(screen, summary(activity)!!.root.width)
        // getGlobalVisibleRect is true only when part of the button lies on screen.
        assertTrue(summary(activity)!!.acceptButton.let { it.width > 0 && it.height > 0 && it.getGlobalVisibleRect(android.graphics.Rect()) })
        summary(activity)!!.acceptButton.performClick()
        await { StubServerDelivery.confirmations["k13"] != null }
        assertTrue(StubServerDelivery.confirmations["k13"]!!.contains("Oksana"))
    }

    /** Empty names are not taken; the summary then shows the order's date and no fee the sale doesn't charge. */
    @Test
    fun emptyNamesAreRefusedAndTheSummaryShowsOnlyWhatTheSaleHas() {
        StubServerDelivery.sellerNames.remove(seller)
        // The sale carries an order date and a quantity of 2, so the summary switches to per-piece
        // rows.
        sale("e13", ""","createdAt":"2026-12-01T10:00:00Z"""", quantity = 2)
        val activity = open("e13")
        val page = { activity.supportFragmentManager.fragments.filterIsInstance<TransactionContactFragment>().firstOrNull { it.view != null } }
        await { page() != null }
        val contact = page()!!.binding
        // Clicked with both names empty: an error appears on the last-name field and no summary
        // page is shown.
        contact.secondaryButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("This field is required", contact.lastInputLayout.error?.toString())
        assertEquals(null, summary(activity))

        contact.firstInput.setText("Oksana")
        contact.lastInput.setText("Melnyk")
        contact.secondaryButton.performClick()
        await { summary(activity)?.acceptButton?.text?.startsWith("Confirm for") == true }
        val binding = summary(activity)!!
        // The seller's carrier is not known: the buyer's name alone, no "null".
        assertEquals("Ivan Buyer", binding.statusDescriptionText.text.toString())
        // The order's date, in the market's language (was the bare "Any day").
        assertTrue(binding.titleText.text.toString(), binding.titleText.text.endsWith(" 2026"))
        // The sale has no commission: the fee rows stay hidden.
        assertTrue(await { !binding.extraText.isShown && !binding.helpTitleText.isShown })
        // Two pieces: the per-piece price and the quantity beside their labels, not the one-piece item-price row.
        assertTrue(await { (binding.priceText.parent as View).visibility == View.GONE })
        // The labels and values come from the per-piece rows, read through each value's parent.
        assertEquals(listOf("Price per piece", "100 EUR"), StartApp.texts(binding.extraNoteText.parent as View))
        assertEquals(listOf("Quantity", "2 pcs"), StartApp.texts(binding.extraValueText.parent as View))
    }
}
