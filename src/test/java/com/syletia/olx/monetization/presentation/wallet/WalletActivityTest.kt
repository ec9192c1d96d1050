/*
 * Drives the wallet screen under Robolectric against StubServer: each test signs a user in, opens
 * WalletActivity from IntentFactory's wallet intent and polls the screen's texts until the
 * expected ones appear. The StubServerWalletSummary and StubServerWalletDetails switches are set
 * before the activity starts, and reset puts them back after each test because they are shared
 * objects that would otherwise carry into the next test. Clicks go through the Compose semantics
 * tree, calling a node's OnClick action directly.
 */
package com.syletia.olx.monetization.presentation.wallet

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
import com.syletia.olx.monetization.presentation.topup.TopUpActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer
import stubserver.StubServerWalletSummary
import stubserver.StubServerWalletDetails

/** The account tab's wallet (IntentFactory's wallet intent) shows the user's funds and opens the top-up offers. */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class WalletActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent

    @After
    fun reset() {
        // Drains queued main-thread work first, so nothing the screen still has pending runs after
        // the credentials and switches below are reset.
        shadowOf(Looper.getMainLooper()).idle()
        component.credentialsManager().clearCredentials()
        StubServerWalletSummary.postPaidUser = false
        // Null is the state withoutPostPaidLimitsThereIsNoSpendingCard relies on, as that test
        // never sets limits.
        StubServerWalletDetails.postpaidLimits = null
    }

    @Test
    fun showsTheBalanceAndItsBreakdownAndTopUpOpensTheOffers() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("wallet")
        val intent = IntentFactory.createWalletIntent(app)
        // Checks that the manifest resolves the intent to WalletActivity, not only that the class
        // can be built.
        assertEquals(WalletActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        val activity = Robolectric.buildActivity(WalletActivity::class.java, intent).setup().get()

        // The expected amounts agree with each other: €25.50 + €4.00 = €29.50.
        val texts = waitForTexts(activity, listOf("Balance", "€29.50", "€25.50", "€4.00", "120.00 pts", "No expiry"))
        // The breakdown is ordered by expiry: points (January), refunds (March), then the wallet (never).
        val rows = texts.filter { it in listOf("2027-01-31", "2027-03-31", "No expiry") }
        // filter keeps the list's own order, so a breakdown in the wrong order fails here even
        // when every row is present.
        assertEquals(listOf("2027-01-31", "2027-03-31", "No expiry"), rows)

        click(activity, "Top up")
        // This is null if the click started nothing, and the next line then fails.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(TopUpActivity::class.java.name, started.component?.className)
        // The first visit asks the top-up screen to explain the funds.
        assertTrue(started.getBooleanExtra(TopUpActivity.FIRST_TIME, false))
    }

    @Test
    fun aPostPaidUserSeesTheMonthlySpendingAgainstTheLimit() {
        StubServer.start()
        StubServerWalletSummary.postPaidUser = true
        StubServerWalletDetails.postpaidLimits = StubServerWalletDetails.Limits(monthlyLimit = 200.0, monthlySpent = 50.0)
        component.credentialsManager().saveSignedIn("postpaid")
        val activity = Robolectric.buildActivity(WalletActivity::class.java, IntentFactory.createWalletIntent(app)).setup().get()

        // The percentage is spent over limit: 50.0 / 200.0 = 0.25, shown as 25%.
        waitForTexts(activity, listOf("Monthly spending", "€50.00", "of €200.00 limit", "25%"))
    }

    @Test
    fun withoutPostPaidLimitsThereIsNoSpendingCard() {
        StubServer.start()
        StubServerWalletSummary.postPaidUser = true
        component.credentialsManager().saveSignedIn("postpaid2")
        val activity = Robolectric.buildActivity(WalletActivity::class.java, IntentFactory.createWalletIntent(app)).setup().get()

        // Waiting for the balance first proves the screen has loaded, so the absence check can't
        // pass merely because nothing was drawn yet.
        val texts = waitForTexts(activity, listOf("Balance"))
        assertTrue("texts on screen: $texts", "Monthly spending" !in texts)
    }

    /**
     * Makes up to 100 rounds. Each round advances the main looper's clock by 50 ms, reads every
     * text under the decor view and stops once all expected texts are present; extra texts are
     * allowed. The 20 ms real sleep gives work off the main thread time to finish, and the final
     * assertion prints everything found.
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

    /**
     * Lays out every Compose root so the semantics tree is current. It then takes the first
     * clickable node that has, in itself or any descendant, a text reading exactly the given text,
     * and first throws if none matches. Idling afterwards records the started activity before the
     * test looks.
     */
    private fun click(activity: Activity, text: String) {
        val roots = StartApp.roots(activity.window.decorView)
        roots.forEach { it.measureAndLayoutForTest() }
        val node = roots.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }.first { node ->
            node.config.contains(SemanticsActions.OnClick) &&
                all(node).any { it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf(text) }
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
