/*
 * Tests the pay screen by reaching it the way a user does: openFromTopUp opens TopUpActivity, taps
 * an offer and builds PayActivity from the intent that tap recorded. One test checks the price
 * texts, the app bar title and the pricing request. The other picks a provider, pays and inspects
 * the transaction StubServerTransactions recorded. These screens are classic views, so
 * waitForTexts lays out the window at a fixed size and clickText walks TextViews and their
 * parents.
 */
package com.syletia.olx.monetization.presentation.pricings

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.StartApp
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.syletia.olx.monetization.presentation.topup.TopUpActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import stubserver.StubServerTransactions

/** The pay screen: an offer tapped on the top-up screen opens it with the stand-in's price; paying starts an unpaid payment. */
@RunWith(RobolectricTestRunner::class)
class PayActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent

    @After
    fun reset() {
        shadowOf(Looper.getMainLooper()).idle()
        component.credentialsManager().clearCredentials()
        // Cleared so that single() in the paying test counts only the transactions that test made.
        StubServerTransactions.transactions.clear()
    }

    private fun openFromTopUp(offer: String): Activity {
        StubServer.start()
        component.credentialsManager().saveSignedIn("buyer")
        val topUp = Robolectric.buildActivity(TopUpActivity::class.java, Intent(app, TopUpActivity::class.java)).setup().get()
        // The offer must be on screen before it can be found and tapped.
        waitForTexts(topUp, listOf(offer))
        clickText(topUp, offer)
        val next = shadowOf(topUp).nextStartedActivity
        // Compares the explicit component of the recorded intent; Robolectric does not start it,
        // so the test builds PayActivity from it next.
        assertEquals(PayActivity::class.java.name, next?.component?.className)
        return Robolectric.buildActivity(PayActivity::class.java, next).setup().get()
    }

    @Test
    fun aTopUpOfferOpensThePayScreenWithItsPrice() {
        val pay = openFromTopUp("€50")
        waitForTexts(pay, listOf("Top up €50", "€50", "Card", "MB WAY", "Pay €50"))
        // The screen's title is drawn in its app bar (a collapsing toolbar draws its title only over a toolbar child).
        val bar = (pay as PayActivity).appBarBinding.collapsingToolbar
        assertEquals("Payment", bar.title)
        // Reads the private drawCollapsingTitle flag of CollapsingToolbarLayout by reflection and
        // requires it to be set.
        assertTrue(CollapsingToolbarLayout::class.java.getDeclaredField("drawCollapsingTitle").apply { isAccessible = true }.getBoolean(bar))
        // The screen must have priced the offer through the pricing endpoint with the offer's
        // product id.
        assertTrue(StubServer.received.any { it.path.endsWith("/pricing/") && it.query["product_ids[]"] == "topup_50" })
    }

    /** Paying sends the product and the chosen provider; the payment stays unpaid (the provider's page decides). */
    @Test
    fun payingStartsAnUnpaidPaymentWithTheChosenProvider() {
        val pay = openFromTopUp("€10")
        waitForTexts(pay, listOf("Pay €10", "MB WAY"))
        // Selects the provider before paying, so the payment is expected to carry that provider.
        clickText(pay, "MB WAY")
        clickText(pay, "Pay €10")
        // Polls until the server has recorded a transaction, for up to 100 rounds of 50 ms of
        // looper time and 20 ms of real sleep; the loop ends silently, and single() below fails if
        // nothing arrived.
        for (attempt in 0 until 100) {
            if (StubServerTransactions.transactions.isNotEmpty()) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        // single() throws on zero or on more than one, so exactly one payment must have been
        // started.
        val transaction = StubServerTransactions.transactions.values.single()
        assertEquals(listOf("topup_10"), transaction.codes)
        assertEquals("mbway", transaction.provider)
        assertFalse(transaction.paid)
    }

    private fun waitForTexts(activity: Activity, expected: List<String>): List<String> {
        var texts = emptyList<String>()
        for (attempt in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            activity.window.decorView.apply {
                // Gives the window a fixed 1080 by 4000 pixel frame and lays it out each round, so
                // content that only appears on layout is present before the texts are read.
                measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
                layout(0, 0, 1080, 4000)
            }
            texts = StartApp.texts(activity.window.decorView)
            if (texts.containsAll(expected)) break
            Thread.sleep(20)
        }
        assertTrue("texts on screen: $texts", texts.containsAll(expected))
        return texts
    }

    /** Taps the text's view, or the nearest clickable view around it (a list row, a provider's button). */
    private fun clickText(activity: Activity, text: String) {
        // Only shown views count, so a hidden copy of the same text elsewhere in the tree is
        // skipped; first throws if no shown TextView has exactly this text.
        var view: View? = textViews(activity.window.decorView).first { it.text.toString() == text && it.isShown }
        // Climbs through the parents until one has a click listener; above the decor view the
        // parent is not a View, so the cast yields null and the !! below fails.
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        // Drains the looper so the click's effects, such as a recorded started intent, are in
        // place when the caller checks.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Pre-order collection of every TextView, including subclasses such as buttons and edit
     * fields; other leaf views contribute nothing.
     */
    private fun textViews(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}
