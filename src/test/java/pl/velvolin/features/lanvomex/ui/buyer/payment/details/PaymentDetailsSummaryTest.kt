/*
 * Opens PaymentDetailsActivity through its createIntent with a two-piece card transaction, waits
 * until the pieces text appears in the view tree, and checks the price-per-piece label, the
 * seller's share line and the total. The cost amount of 90000 shows as 900 EUR for the seller, and
 * adding the commission of 1000 gives 910 EUR, so the amounts are in hundredths of a unit.
 */
package pl.velvolin.features.lanvomex.ui.buyer.payment.details

import android.os.Looper
import app.StartApp
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.velvolin.features.lanvomex.domain.model.Ad
import pl.velvolin.features.lanvomex.domain.model.SessionModel
import pl.velvolin.features.lanvomex.domain.model.Transaction
import pl.velvolin.features.lanvomex.domain.model.UserModel
import stubserver.StubServer

/** The payment page's summary (PaymentDetailsBinding2): pieces, and the legal footnote for a card payment. */
@RunWith(RobolectricTestRunner::class)
class PaymentDetailsSummaryTest {

    @Test
    fun severalPiecesPaidByCardShowThePricePerPieceAndTheSellersShare() {
        StubServer.start()
        val transaction = Transaction(
            id = "t1", ad = Ad("1001", "Bike", null),
            buyer = Transaction.Person(id = "b", paymentMethod = Transaction.PaymentMethod.CREDIT_CARD, shippingMethod = Transaction.ShippingMethod.NOVAPOSHTA),
            seller = Transaction.Person(id = "s", fullName = "Ivan"),
            product = Transaction.Product(quantity = 2),
            cost = Transaction.Cost(total = Transaction.CostPrice(amount = 90000, commission = 1000)),
            hasLegalFootnotes = true,
        )
        val intent = PaymentDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), UserModel(), SessionModel("s1", transaction),
            com.norravia.common.data.openapi.Ad(id = "1001", title = "Bike"), false, null)
        val controller = Robolectric.buildActivity(PaymentDetailsActivity::class.java, intent).setup()
        var texts = emptyList<String>()
        // The wait watches only for "2 pcs", and the assertion then checks all four texts, so a
        // failure message lists what was on screen.
        StartApp.waitUntil { texts = StartApp.texts(controller.get().window.decorView); "2 pcs" in texts }
        assertTrue("texts on screen: $texts", texts.containsAll(listOf("Price per piece", "2 pcs", "Ivan gets 900 EUR after you receive the item.", "910 EUR")))
        // Pausing, stopping and destroying closes the screen before the idle below.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle() // the frames asked for while closing, else Compose waits for them past this test
    }
}
