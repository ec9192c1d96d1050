/*
 * Inflates the data-bound payment method row, sets its details and acceptance info, and runs the
 * bindings at once before reading the views. A card with a bad acceptance status still shows its
 * 4500 as 45 EUR, with the method name as its description and the info view gone. Cash on delivery
 * with the same status shows, in place of the amount, why it can't be used.
 */
package pl.velvolin.features.lanvomex.ui.buyer.payment.details

import android.view.LayoutInflater
import android.view.View
import app.binding.PaymentMethodItemBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pl.velvolin.features.lanvomex.domain.model.AcceptanceInfo
import pl.velvolin.features.lanvomex.domain.model.PaymentMethodDetails
import pl.velvolin.features.lanvomex.domain.model.Transaction.PaymentMethod

/** A payment method row shows its amount, but cash on delivery for a buyer with a bad acceptance rate shows why it can't be used. */
@RunWith(RobolectricTestRunner::class)
class PaymentMethodRowTest {

    private fun row(method: PaymentMethod, status: AcceptanceInfo.Status) =
        PaymentMethodItemBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()), null, false).apply {
            paymentMethodDetails = PaymentMethodDetails(method, 4500, "Method", "About it", false)
            acceptanceInfo = AcceptanceInfo(status)
            // Data binding otherwise applies the values on the next frame, and the views read just
            // after would not show them yet.
            executePendingBindings()
        }

    @Test
    fun cashOnDeliveryWithABadAcceptanceRateShowsWhyInsteadOfTheAmount() {
        val card = row(PaymentMethod.CREDIT_CARD, AcceptanceInfo.Status.BAD)
        assertEquals("45 EUR", card.paymentMethodTitle.text.toString())
        assertEquals("Method", card.paymentMethodDescription.text.toString())
        assertEquals(View.GONE, card.paymentMethodInfo.visibility)
        assertEquals("Pay on delivery is not available for this ad.", row(PaymentMethod.CASH_ON_DELIVERY, AcceptanceInfo.Status.BAD).paymentMethodTitle.text.toString())
    }
}
