/*
 * Checks the payments-history screen under Robolectric against StubServer's wallet data. One test
 * signs in, expects payment rows drawn with their amounts and transaction id, then taps an ad
 * payment and reads the intent that tap starts. The other empties StubServerWalletDetails.payments
 * and expects the empty message. waitForTexts polls the main looper for texts, and click fires the
 * Compose OnClick action of the node bearing a given text.
 */
package com.syletia.olx.monetization.presentation.paymentshistory

import android.app.Activity
import android.os.Looper
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.StartApp
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
import app.navigation.IntentFactory
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import stubserver.StubServerWalletDetails

/** The account tab's payments history (IntentFactory's intent) lists the user's payments; a payment for an ad opens it. */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class PaymentsHistoryActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent

    @After
    fun reset() {
        // Lets pending main-looper tasks finish before the credentials are cleared for the next
        // test.
        shadowOf(Looper.getMainLooper()).idle()
        component.credentialsManager().clearCredentials()
    }

    @Test
    fun listsThePaymentsAndAPaymentForAnAdOpensTheAd() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("payer")
        val intent = IntentFactory.createPaymentsHistoryIntent(app)
        // Fails unless the manifest resolves IntentFactory's intent to PaymentsHistoryActivity.
        assertEquals(PaymentsHistoryActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        val activity = Robolectric.buildActivity(PaymentsHistoryActivity::class.java, intent).setup().get()

        // Texts are matched whole, so the transaction id is expected as its own fragment, with its
        // leading comma and space.
        waitForTexts(activity, listOf("History", "TOP AD 7 DAYS TO BIKE", "€4.99", ", Transaction ID: T-1002", "WALLET TOP-UP", "€50.00"))
        click(activity, "TOP AD 7 DAYS TO BIKE")
        // Robolectric only records the intent; null here means the tap started nothing.
        val started = shadowOf(activity).nextStartedActivity
        assertNotNull("the ad was not opened", started)
        // The intent's URI form doubles as the assertion message, so a failure shows what was
        // actually started.
        assertTrue(started.toUri(0), started.toUri(0).contains("1001"))
    }

    @Test
    fun withoutPaymentsItSaysThereAreNone() {
        StubServer.start()
        // Copies the shared list before clearing it; the finally block puts the entries back even
        // if the wait fails, so later tests see the payments again.
        val saved = StubServerWalletDetails.payments.toList()
        StubServerWalletDetails.payments.clear()
        try {
            val activity = Robolectric.buildActivity(PaymentsHistoryActivity::class.java, IntentFactory.createPaymentsHistoryIntent(app)).setup().get()
            waitForTexts(activity, listOf("No payments yet"))
        } finally {
            StubServerWalletDetails.payments.addAll(saved)
        }
    }

    /**
     * Up to 100 rounds of 50 ms of looper time and 20 ms of real sleep; the final assertion prints
     * the texts last seen.
     */
    private fun waitForTexts(activity: Activity, expected: List<String>): List<String> {
        var texts = emptyList<String>()
        for (attempt in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            texts = StartApp.texts(activity.window.decorView)
            if (texts.containsAll(expected)) break
            Thread.sleep(20)
        }
        assertTrue("texts on screen: $texts", texts.containsAll(expected))
        return texts
    }

    private fun click(activity: Activity, text: String) {
        val roots = StartApp.roots(activity.window.decorView)
        roots.forEach { it.measureAndLayoutForTest() }
        // Takes the first clickable node in any root's unmerged semantics tree that, itself or
        // below it, has a node whose Text is exactly the given string; throws if there is none.
        val node = roots.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }.first { node ->
            node.config.contains(SemanticsActions.OnClick) &&
                all(node).any { it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf(text) }
        }
        // Runs the action directly, then drains the looper so the started intent is recorded
        // before the caller reads it.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Node first, then its children's subtrees in order.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
