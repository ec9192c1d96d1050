/*
 * Tests TransactionCompletedActivity, which receives a Transaction in its intent and waits for the
 * carrier's waybill number through its viewModel. tx() builds the transaction JSON with extra
 * pasted in before the closing brace. The copy registered on the server can carry
 * package.cheque.number, while the copy put in the intent never does. So a number on screen can
 * only have come from the server. When the server has no such transaction, the wait ends in the
 * Failed state.
 */
package pl.velvolin.features.lanvomex.ui.seller.completed

import android.content.Intent
import android.view.View
import app.binding.TransactionCompletedBinding
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pl.velvolin.features.lanvomex.domain.model.Transaction
import stubserver.StubServer
import stubserver.StubServerSalesAndBadges
import java.time.Duration

/** After the accept, the completed screen waits for the carrier's waybill number and shows it. */
@RunWith(RobolectricTestRunner::class)
class TransactionCompletedActivityTest {

    /**
     * ignoreUnknownKeys lets the JSON hold fields that Transaction does not declare without
     * failing the decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @Before
    fun setUp() {
        StubServer.start()
        // Cleared so that only this test's transactions are on the server.
        StubServerSalesAndBadges.transactions.clear()
    }

    private fun tx(id: String, extra: String) =
        """{"id":"$id","ad":{"id":"a$id","title":"Lamp $id","photo":""},"buyer":{"id":"b1","shippingMethod":"NOVAPOSHTA"},"seller":{"id":"s1","fullName":"Olena Koval"},"statusShort":"accepted"$extra}"""

    private fun open(transaction: Transaction): Pair<TransactionCompletedActivity, TransactionCompletedBinding> {
        val intent = Intent(RuntimeEnvironment.getApplication(), TransactionCompletedActivity::class.java)
            .putExtra("TransactionCompletedActivity.transaction", transaction)
        val activity = Robolectric.buildActivity(TransactionCompletedActivity::class.java, intent).setup().get()
        // Returns the activity together with its binding, for the destructuring in each test.
        return activity to activity.binding
    }

    /**
     * Unlike the other files, this one passes 100 ms to waitUntil.
     */
    private fun await(done: () -> Boolean) = app.StartApp.waitUntil(Duration.ofMillis(100), done)

    @Test
    fun theWaybillNumberShowsOnceTheCarrierHasIssuedIt() {
        // Only the server's copy holds the cheque number.
        StubServerSalesAndBadges.transactions.add(StubServerSalesAndBadges.Transaction("s1", "accepted", tx("w13", ""","package":{"cheque":{"number":"20450012345678"}}""")))
        val (activity, binding) = open(json.decodeFromString(Transaction.serializer(), tx("w13", "")))
        // The waiting label shows first; its text is checked before the wait for the form.
        await { binding.waybillLabel.visibility == View.VISIBLE }
        assertEquals("Waiting for the tracking number", binding.waybillLabel.text.toString())
        await { binding.contactFormContainer.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, binding.contactFormContainer.visibility)
        // The view model exposes the number it read from the server.
        assertEquals("20450012345678", activity.viewModel.chequeNumber)
        assertEquals(View.VISIBLE, binding.contactDetails.visibility)
        assertEquals("Tracking number 20450012345678", binding.contactDetails.text.toString())
        assertEquals(View.GONE, binding.progressBar.visibility)
    }

    @Test
    fun anUnknownTransactionEndsTheWaitWithoutAWaybill() {
        // No transaction x13 is on the server, so the wait ends in Failed.
        val (activity, binding) = open(json.decodeFromString(Transaction.serializer(), tx("x13", "")))
        // The wait ends only when both hold, so the progress bar has also been hidden.
        await { activity.viewModel.state.value == TransactionCompletedViewModel.UiState.Failed && binding.progressBar.visibility == View.GONE }
        assertEquals(TransactionCompletedViewModel.UiState.Failed, activity.viewModel.state.value)
        assertEquals(View.VISIBLE, binding.waybillLabel.visibility)
        assertEquals("Could not get the tracking number", binding.waybillLabel.text.toString())
        assertEquals(View.GONE, binding.contactFormContainer.visibility)
    }
}
