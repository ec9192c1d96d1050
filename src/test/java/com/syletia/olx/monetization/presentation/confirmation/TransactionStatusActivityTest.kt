/*
 * Starts a real transaction through the monetization API against the stub server, optionally marks
 * it paid in the stub, then opens TransactionStatusActivity from the deep link a payment provider
 * returns to and checks the outcome texts. payAndReturn's order matters: sign-in comes before the
 * API call, and the paid mark before the activity asks for the status. reset clears credentials
 * and every stub transaction after each test, so one test's payment never appears in another.
 */
package com.syletia.olx.monetization.presentation.confirmation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.StartApp
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
import app.injection.parts.monetizationApi
import com.syletia.olx.monetization.data.entity.TransactionRequest
import java.time.Duration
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
import stubserver.StubServer
import stubserver.StubServerTransactions

/** The pay flow's last screen: how a payment ended (TransactionStatusActivity, as the provider's return link opens it). */
@RunWith(RobolectricTestRunner::class)
class TransactionStatusActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent

    @After
    fun reset() {
        shadowOf(Looper.getMainLooper()).idle()
        component.credentialsManager().clearCredentials()
        StubServerTransactions.transactions.clear()
    }

    /** A payment started at the stand-in (as the pay screen does), then the provider's return link with the transaction id. */
    private fun payAndReturn(markPaid: Boolean): Activity {
        StubServer.start()
        component.credentialsManager().saveSignedIn("buyer")
        // runBlocking because the API call suspends; the returned transactionId links the stub's
        // record, the paid mark and the return link.
        val transaction = runBlocking {
            component.monetizationApi().createTransaction(
                TransactionRequest(listOf(mapOf("code" to "pushup", "ad_id" to "11")), "card", callback = TransactionRequest.Callback("intent://x"))
            )
        }
        // Marked before the activity starts, so its first status query already sees the payment as
        // paid.
        if (markPaid) StubServerTransactions.markPaid(transaction.transactionId)
        // The provider's return link, as the payment's callback names it.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("marketplaceapp://payment/?transaction_id=${transaction.transactionId}&discount_visible=false"))
        // Checks that the manifest routes this scheme and host to TransactionStatusActivity before
        // building it directly.
        assertEquals(TransactionStatusActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        return Robolectric.buildActivity(TransactionStatusActivity::class.java, intent).setup().get()
    }

    @Test
    fun anUnpaidPaymentEndsNotCompleted() {
        val activity = payAndReturn(markPaid = false)
        val texts = waitForTexts(activity, listOf("Payment not completed", "Try again", "Go to my ads"))
        // The unpaid result must not also show the success text.
        assertTrue("texts on screen: $texts", "Payment received" !in texts)
    }

    /** Only the provider's confirmation (a test's own call here) makes it paid. */
    @Test
    fun aConfirmedPaymentEndsReceived() {
        val activity = payAndReturn(markPaid = true)
        waitForTexts(activity, listOf("Payment received", "Go to my ads", "Go to home page"))
    }

    private fun waitForTexts(activity: Activity, expected: List<String>): List<String> {
        var texts = emptyList<String>()
        for (attempt in 0 until 100) {
            // Polls up to 100 times; each pass advances virtual time 50 ms, then sleeps 20 ms of
            // real time so the status request can finish off the main thread.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            texts = StartApp.texts(activity.window.decorView)
            if (texts.containsAll(expected)) break
            Thread.sleep(20)
        }
        assertTrue("texts on screen: $texts", texts.containsAll(expected))
        return texts
    }
}
