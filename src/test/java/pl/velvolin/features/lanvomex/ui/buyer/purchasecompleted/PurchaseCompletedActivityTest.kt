/*
 * Drives a buyer's cash-on-delivery payment in Robolectric, from PaymentDetailsActivity to
 * PurchaseCompletedActivity and then to TransactionDetailsActivity. The test saves a signed-in
 * state, starts StubServer and builds the payment screen from a hand-made Transaction and session.
 * It then clicks submit, waits for the next started activity that names a component, and launches
 * that intent. StubServerBuyerCheckout.payments holds strings, and the last one must contain the
 * COD token. The @After hook drains the main looper before clearing credentials, so queued work
 * finishes while the user is still signed in.
 */
package pl.velvolin.features.lanvomex.ui.buyer.purchasecompleted

import android.content.Intent
import android.os.Looper
import app.StartApp
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.velvolin.features.lanvomex.domain.model.SessionModel
import pl.velvolin.features.lanvomex.domain.model.Transaction
import pl.velvolin.features.lanvomex.domain.model.UserModel
import pl.velvolin.features.lanvomex.ui.buyer.payment.details.PaymentDetailsActivity
import pl.velvolin.features.lanvomex.ui.transaction.details.TransactionDetailsActivity
import stubserver.StubServer
import stubserver.StubServerBuyerCheckout

/** Cash on delivery places the order with the payment service and ends on the done screen, which leads to the purchase. */
@RunWith(RobolectricTestRunner::class)
class PurchaseCompletedActivityTest {

    /**
     * A getter, not a stored value: each read casts the current Robolectric application, so it
     * reaches the component of the application this test runs in.
     */
    private val component get() = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent

    @After
    fun signOut() {
        // Runs what is still queued on the main looper first, so callbacks started by the test end
        // before the credentials go.
        shadowOf(Looper.getMainLooper()).idle()
        component.credentialsManager().clearCredentials()
    }

    @Test
    fun cashOnDeliveryEndsOnTheDoneScreen() {
        StubServer.start()
        val app = RuntimeEnvironment.getApplication()
        // Saved before the payment screen is built, so the screen starts with this phone signed
        // in.
        component.credentialsManager().saveSignedIn("380501112255")
        // The buyer pays CASH_ON_DELIVERY, and the id "tc" is what the details intent must carry
        // at the end.
        val tx = Transaction(id = "tc", purchaseId = 5, ad = pl.velvolin.features.lanvomex.domain.model.Ad("1001", "Bike", null),
            buyer = Transaction.Person(id = "b", paymentMethod = Transaction.PaymentMethod.CASH_ON_DELIVERY), seller = Transaction.Person(id = "s"))
        // setup() takes the activity through create, start and resume before the looper is idled
        // and the button clicked.
        val payment = Robolectric.buildActivity(PaymentDetailsActivity::class.java, PaymentDetailsActivity.createIntent(app, UserModel(),
            SessionModel("sc", tx), com.norravia.common.data.openapi.Ad(id = "1001", title = "Bike"), false, null)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        payment.binding.submitButton.performClick()
        var done: Intent? = null
        // Intents without a component are skipped, so only an explicit activity start ends the
        // wait. done keeps that intent.
        StartApp.waitUntil { done = shadowOf(payment).nextStartedActivity?.takeIf { it.component != null }; done != null }
        assertEquals(PurchaseCompletedActivity::class.java.name, done!!.component?.className)
        // On failure the message shown is the last payment string itself.
        assertTrue(StubServerBuyerCheckout.payments.last(), "\"COD\"" in StubServerBuyerCheckout.payments.last())

        // The done screen is built from the intent the payment screen started, so it gets the
        // extras the payment screen put there.
        val completed = Robolectric.buildActivity(PurchaseCompletedActivity::class.java, done).setup().get()
        assertTrue("The seller has two days to send the item." in StartApp.texts(completed.window.decorView))
        completed.binding.checkPurchase.performClick()
        // The check-purchase button must start TransactionDetailsActivity, with the id "tc" from
        // the start under transaction_id.
        val details = shadowOf(completed).nextStartedActivity
        assertEquals(TransactionDetailsActivity::class.java.name, details.component?.className)
        assertEquals("tc", details.getStringExtra("transaction_id"))
    }
}
