/*
 * Robolectric tests drive the transaction details screen against the StubServer. setUp seeds one
 * waiting transaction, d8, whose seller id is this class's phone and whose actions are confirm and
 * reject, and then sets that phone as the signed-in user's. Each test builds the activities itself
 * and polls with await, because data loads asynchronously and results only land once queued
 * main-thread work has run. The texts and list helpers walk the view tree to find what is on
 * screen. The StubServer's transactions and rejections collections outlive a single test, so setUp
 * clears them before seeding; starting, clearing, seeding and setting the phone all happen before
 * any activity is built.
 */
package pl.velvolin.features.lanvomex.ui.transaction.details

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.injection.AppComponent
import app.injection.parts.userNameProvider
import app.navigation.IntentFactory
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.velvolin.features.lanvomex.ui.dialog.transaction.RejectTransactionDialog
import pl.velvolin.features.lanvomex.ui.dialog.transaction.RejectTransactionViewModel
import pl.velvolin.features.lanvomex.ui.error.DeliveryErrorDialog
import pl.velvolin.features.lanvomex.ui.transaction.list.TransactionListActivity
import stubserver.StubServer
import stubserver.StubServerSalesAndBadges
import stubserver.StubServerDelivery

/** A tap on a row of the seller's transactions opens the details, where the seller rejects it. */
@RunWith(RobolectricTestRunner::class)
class TransactionDetailsActivityTest {

    /**
     * The signed-in user's phone. setUp writes it into the seeded JSON's seller.id and into
     * userNameProvider, which makes the user d8's seller.
     */
    private val phone = "+380501112288"

    @Before
    fun setUp() {
        // The StubServer collections are reached through objects that outlive one test, so they
        // are cleared here to keep earlier tests' transactions and recorded rejections out.
        StubServer.start()
        StubServerSalesAndBadges.transactions.clear()
        StubServerDelivery.rejections.clear()
        // The first two arguments repeat the JSON's seller id and statusShort. The JSON itself is
        // the body the screens decode, and its actions list offers both confirm and reject.
        StubServerSalesAndBadges.transactions.add(
            StubServerSalesAndBadges.Transaction(
                phone, "waiting",
                """{"id":"d8","ad":{"id":"a8","title":"Lamp d8","photo":""},"buyer":{"id":"other"},"seller":{"id":"$phone"},"statusShort":"waiting","actions":["confirm","reject"]}"""
            )
        )
        // The looper is drained between fetching the Hilt component and writing the phone, so
        // main-thread work posted while the component was created has run before the phone is set.
        val app = (RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        shadowOf(Looper.getMainLooper()).idle()
        app.userNameProvider().phone = phone
    }

    @After
    fun settle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Collects the text of every TextView under view, depth-first in child order. Views that are
     * neither a TextView nor a ViewGroup add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Returns the first RecyclerView found depth-first, or null if there is none. The test clicks
     * rows of whichever list it finds first.
     */
    private fun list(view: View): RecyclerView? = view as? RecyclerView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }

    /**
     * Checks done and drains the looper, sleeping 20 ms between rounds, for up to 5 s. On timeout
     * it returns silently, so a failed wait only shows in the assertion that follows.
     */
    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aTappedRowOpensTheDetailsWhereTheSellerRejects() {
        val context = RuntimeEnvironment.getApplication()
        val intent = IntentFactory.createSellerTransactionsIntent(context)
        // The factory's intent is given an explicit class name resolved through the package
        // manager. The !! fails the test if no activity matches the intent.
        intent.setClassName(context, context.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        val listScreen = Robolectric.buildActivity(TransactionListActivity::class.java, intent).setup().get()
        await { "Lamp d8" in texts(listScreen.window.decorView) }
        // d8 is the only seeded transaction, so it is the row at position 0.
        list(listScreen.window.decorView)!!.getChildAt(0).performClick()
        // The row starts the details screen for a result. The shadow records the intent instead of
        // launching anything, and the next line builds the details screen from that intent.
        val opened = shadowOf(listScreen).nextStartedActivityForResult.intent

        // Building the details screen from the captured intent checks that the list passes
        // everything the details screen needs to load d8.
        val details = Robolectric.buildActivity(TransactionDetailsActivity::class.java, opened).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The delivery screens' bars name them, not the app ("Tablica").
        assertEquals(listOf("Delivery", "Delivery"), listOf(listScreen, details).map { it.supportActionBar?.title })
        // For the seller, with confirm and reject in the actions, both buttons are expected to be
        // visible. Compare the buyer test, where accept is gone.
        val accept = details.findViewById<View>(com.fixeads.olxportugal.R.id.acceptButton)
        val reject = details.findViewById<View>(com.fixeads.olxportugal.R.id.rejectButton)
        assertEquals(View.VISIBLE, accept.visibility)
        assertEquals(View.VISIBLE, reject.visibility)

        reject.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails if the tap opened no RejectTransactionDialog, or more than one.
        val dialog = details.supportFragmentManager.fragments.filterIsInstance<RejectTransactionDialog>().single()
        // A ViewModelProvider on the dialog returns the dialog's own RejectTransactionViewModel,
        // so the test drives the same state the dialog's views observe.
        val vm = ViewModelProvider(dialog)[RejectTransactionViewModel::class.java]
        // No reason is selected until the reasons have loaded.
        await { vm.reasons.value != null }
        // Index 0 is the first reason. The test expects it to reach the server as "Item sold
        // elsewhere".
        vm.selectedReasonIndex.value = 0
        dialog.dialog!!.findViewById<View>(com.fixeads.olxportugal.R.id.rejectConfirm).performClick()
        // The server records the rejection under the transaction id once the request arrives.
        await { StubServerDelivery.rejections["d8"] != null }
        assertEquals("Item sold elsewhere", StubServerDelivery.rejections["d8"])
    }

    /** "Other" chosen: Reject waits for the seller's words, Cancel stays available. */
    @Test
    fun otherReasonKeepsRejectOffUntilWordsAreTyped() {
        // The intent comes straight from createIntent with ids d8 and a8, without going through
        // the list.
        val details = Robolectric.buildActivity(
            TransactionDetailsActivity::class.java, TransactionDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), "d8", "a8")
        ).setup().get()
        // The reject button is tapped only after the transaction state has loaded.
        await { details.viewModel.transactionState.value != null }
        details.findViewById<View>(com.fixeads.olxportugal.R.id.rejectButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = details.supportFragmentManager.fragments.filterIsInstance<RejectTransactionDialog>().single()
        val vm = ViewModelProvider(dialog)[RejectTransactionViewModel::class.java]
        await { vm.reasons.value != null }
        // lastIndex picks the final reason in the server's list. This test treats it as "Other",
        // the reason that needs the seller's own words.
        vm.selectedReasonIndex.value = StubServerDelivery.rejectionReasons.lastIndex
        val reject = dialog.dialog!!.findViewById<View>(com.fixeads.olxportugal.R.id.rejectConfirm)
        val cancel = dialog.dialog!!.findViewById<View>(com.fixeads.olxportugal.R.id.rejectCancel)
        // With no words typed yet, this tap is expected to reveal the custom reason field and
        // leave confirm disabled, without sending anything.
        reject.performClick()
        await { vm.isCustomReasonVisible.value && !reject.isEnabled }
        assertFalse(reject.isEnabled)
        assertTrue(cancel.isEnabled)
        // Setting customReason on the view model alone, with no typing into a view, is enough for
        // confirm to re-enable.
        vm.customReason.value = "Buyer asked to cancel"
        await { reject.isEnabled }
        assertTrue(reject.isEnabled)
    }

    /** The deep link's intent carries ids only: the screen loads the transaction, and a buyer gets no accept. */
    @Test
    fun theBuyerOpenedByIdMayRejectButNotAccept() {
        // The transaction is added after setUp, so the server holds both d8 and b9. In b9 the
        // user's phone is the buyer's id, and the cost total is 12000.
        StubServerSalesAndBadges.transactions.add(
            StubServerSalesAndBadges.Transaction(
                "seller9", "waiting",
                """{"id":"b9","ad":{"id":"a9","title":"Chair b9","photo":""},"buyer":{"id":"$phone"},"seller":{"id":"seller9","fullName":"Petro Seller"},""" +
                    """"cost":{"total":{"amount":12000}},"statusShort":"waiting","actions":["confirm","reject"]}"""
            )
        )
        val context = RuntimeEnvironment.getApplication()
        val details = Robolectric.buildActivity(
            TransactionDetailsActivity::class.java, TransactionDetailsActivity.createIntent(context, "b9", "a9")
        ).setup().get()
        val reject = details.findViewById<View>(com.fixeads.olxportugal.R.id.rejectButton)
        // Button visibility is read only after the state loads. The id check confirms the screen
        // fetched b9 using only the ids in the intent.
        await { details.viewModel.transactionState.value != null }
        assertEquals("b9", details.viewModel.transactionState.value?.id)
        assertEquals(View.VISIBLE, reject.visibility)
        // The same confirm and reject actions as d8, but the user is the buyer, so accept is
        // expected gone while reject stays.
        assertEquals(View.GONE, details.findViewById<View>(com.fixeads.olxportugal.R.id.acceptButton).visibility)
        // The item, what it costs and the other party (the seller, for the buyer).
        await { "Petro Seller" in texts(details.window.decorView) }
        val shown = texts(details.window.decorView)
        // The 12000 total is expected as a text starting "120 ", a hundredth of the amount
        // followed by a space. The failure message lists every text on screen.
        assertTrue("texts on screen: $shown", shown.contains("Chair b9") && shown.any { it.startsWith("120 ") } && shown.contains("Petro Seller"))
    }

    @Test
    fun anUnknownTransactionShowsTheErrorDialog() {
        val context = RuntimeEnvironment.getApplication()
        val details = Robolectric.buildActivity(
            TransactionDetailsActivity::class.java, TransactionDetailsActivity.createIntent(context, "missing", "a0")
        ).setup().get()
        // No transaction "missing" is seeded, so the load fails and a DeliveryErrorDialog is
        // expected. The assertion repeats the condition because await ends silently on timeout.
        await { details.supportFragmentManager.fragments.any { it is DeliveryErrorDialog } }
        assertTrue(details.supportFragmentManager.fragments.any { it is DeliveryErrorDialog })
    }
}
