/*
 * A Robolectric test of PendingTransactionActivity built from a Transaction decoded in the test,
 * so no server data is involved. It reads the screen's data binding and waits for the title that
 * carries the sale's price. It then taps the button bound as cancelButton and checks that
 * TransactionDetailsActivity starts and the screen finishes.
 */
package pl.velvolin.features.lanvomex.ui.transaction.pendingtransaction

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.StartApp
import app.binding.PendingTransactionBinding2
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.velvolin.features.lanvomex.domain.model.Transaction
import pl.velvolin.features.lanvomex.ui.transaction.details.TransactionDetailsActivity

/** The seller's "item sold" screen shows the sale and its order button opens the transaction's details. */
@RunWith(RobolectricTestRunner::class)
class PendingTransactionActivityTest {

    @Test
    fun theSoldItemShowsAndGoToTheOrderOpensItsDetails() {
        // The price amount of 25000 is expected in the title as "You sold an item for 250", a
        // hundredth of the amount.
        val tx = Json { ignoreUnknownKeys = true }.decodeFromString(Transaction.serializer(),
            """{"id":"p13","ad":{"id":"ap13","title":"Lamp","photo":""},"buyer":{"id":"b1"},"seller":{"id":"s1"},"cost":{"price":{"amount":25000}}}""")
        val intent = PendingTransactionActivity.createIntent(RuntimeEnvironment.getApplication(), tx)
        val activity = Robolectric.buildActivity(PendingTransactionActivity::class.java, intent).setup().get()
        // The binding is found on the first child of android.R.id.content, where the activity's
        // layout sits. The !! fails if that view carries no PendingTransactionBinding2.
        val b = DataBindingUtil.findBinding<PendingTransactionBinding2>(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        // StartApp.waitUntil reports whether the condition came true, so the assertTrue fails if
        // the title never appears.
        assertTrue(StartApp.waitUntil { b.titleView.text.startsWith("You sold an item for 250") })
        assertEquals("Lamp was bought with delivery", b.purchasedText.text.toString())
        // The button bound as cancelButton is the order button here: it starts the details screen
        // and finishes this one.
        b.cancelButton.performClick()
        assertEquals(TransactionDetailsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }
}
