/*
 * Signs a user in against the stub server and opens FundsExplanationActivity through the app's
 * intent. The tests check that the intent resolves to that activity, that the wallet, refunds and
 * points amounts appear as formatted text, and that the toolbar's back arrow finishes the
 * activity. A last test formats a negative amount. The @After hook clears the credentials, so a
 * sign-in does not carry over into later tests.
 */
package pl.norravia.fundsexplanation

import android.os.Looper
import app.StartApp
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
import app.navigation.IntentFactory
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
import pl.norravia.fundsexplanation.ui.FundsExplanationActivity
import stubserver.StubServer

/** The account tab's wallet info opens the funds explanation with the user's wallet, refunds and points. */
@RunWith(RobolectricTestRunner::class)
class FundsExplanationActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent

    @After
    fun signOut() = component.credentialsManager().clearCredentials()

    @Test
    fun showsEachAmountOfTheSignedInUsersWallet() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("funds")
        val intent = IntentFactory.createFundsExplanationIntent(app)
        // Resolving through the package manager checks that the intent reaches the activity as the
        // app would start it, not only when the activity is built by class.
        assertEquals(FundsExplanationActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        val activity = Robolectric.buildActivity(FundsExplanationActivity::class.java, intent).setup().get()

        val expected = listOf("Wallet balance: €25.50", "Refunds: €4.00", "Points: 120.00 pts")
        var texts = emptyList<String>()
        // The on-screen texts are polled until all three amounts appear. texts keeps the last
        // reading for the failure message.
        StartApp.waitUntil { texts = StartApp.texts(activity.window.decorView); texts.containsAll(expected) }
        assertTrue("texts on screen: $texts", texts.containsAll(expected))
    }

    @Test
    fun theBarsBackArrowGoesBack() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("funds")
        val activity = Robolectric.buildActivity(FundsExplanationActivity::class.java, IntentFactory.createFundsExplanationIntent(app)).setup().get()
        val bar = activity.findViewById<androidx.appcompat.widget.Toolbar>(com.fixeads.olxportugal.R.id.toolbar)
        assertEquals("Wallet", bar.title)
        (0 until bar.childCount).map { bar.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aNegativeAmountKeepsItsCurrencySymbol() {
        // With the US locale, the minus sign comes before the euro symbol.
        assertEquals("-€5.00", wallet.format.PriceFormatter(app, java.util.Locale.US).formatAmount(-5.0, "EUR"))
    }
}
