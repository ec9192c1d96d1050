/*
 * Signs a user in before each test and seeds the seller's profile, transactions and rejections in
 * the StubServer maps, keyed by the user's phone. Each test then opens AcceptanceRateActivity
 * through IntentFactory and polls the view tree until the expected texts appear. Teardown removes
 * exactly what was seeded and clears the credentials, because those maps are shared objects rather
 * than per-test state. The three cases cover a ready rate with its breakdown, too few orders, and
 * a load error that a retry click recovers from once the profile exists.
 */
package pl.velvolin.features.lanvomex.ui.acceptancerate

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.StartApp
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
import app.injection.parts.userNameProvider
import app.injection.parts.userProfileData
import app.navigation.IntentFactory
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import stubserver.StubServerSalesAndBadges
import stubserver.StubServerDelivery
import stubserver.StubServerAcceptanceRate

/** The account menu's acceptance-rate item opens the seller's rate, counted by the server. */
@RunWith(RobolectricTestRunner::class)
class AcceptanceRateActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so every use reads the component again from the application.
     */
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent
    /**
     * Key for all seeded data and the phone given to the signed-in user.
     */
    private val phone = "+351910000042"

    @Before
    fun signIn() {
        StubServer.start()
        // The start's profile step (UserProfileInitializer) writes the phone the app asks with; wait
        // for it, then give the user a phone (the stand-in's profile has none).
        StartApp.waitUntil(Duration.ZERO) { component.userProfileData().phone != null }
        // Sign-in and the phone are set only after the wait above, so the profile step's own write
        // cannot replace the phone set on the next line.
        component.credentialsManager().saveSignedIn("rate")
        // This phone is what the profile, transactions and rejections in each test are keyed by.
        component.userNameProvider().setPhone(phone)
    }

    @After
    fun signOut() {
        // Only entries for this phone are removed, so data seeded by other tests stays.
        StubServerAcceptanceRate.profiles.remove(phone)
        StubServerSalesAndBadges.transactions.removeIf { it.sellerId == phone }
        component.credentialsManager().clearCredentials()
        // Idling lets work queued by the sign-out run before the next test starts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun open(): AcceptanceRateActivity {
        val intent = IntentFactory.createAcceptanceRateIntent(app)
        // buildActivity launches the class named to it whatever the intent targets, so this
        // resolve check is what ties the factory's intent to this screen.
        assertEquals(AcceptanceRateActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        return Robolectric.buildActivity(AcceptanceRateActivity::class.java, intent).setup().get()
    }

    /**
     * Polls with StartApp.waitUntil and re-reads every text under the decor view each round; it
     * returns the last texts read, which the caller prints in its assertion message.
     */
    private fun awaitTexts(activity: AcceptanceRateActivity, expected: List<String>): List<String> {
        var texts = emptyList<String>()
        StartApp.waitUntil { texts = StartApp.texts(activity.window.decorView); texts.containsAll(expected) }
        return texts
    }

    /**
     * Adds count finished transactions with ids rate-0 onward, and the first rejected of them also
     * get a rejection reason. For example, count 4 and rejected 1 gives rate-0 rejected and rate-1
     * to rate-3 accepted.
     */
    private fun addOrders(count: Int, rejected: Int) = repeat(count) { i ->
        val id = "rate-$i"
        StubServerSalesAndBadges.transactions.add(StubServerSalesAndBadges.Transaction(phone, "done", """{"id":"$id"}"""))
        if (i < rejected) StubServerDelivery.rejections[id] = "Item sold elsewhere"
    }

    @Test
    fun showsTheSellersRateAndBreakdown() {
        StubServerAcceptanceRate.profiles[phone] = StubServerAcceptanceRate.Profile("Rui Costa", null)
        // Four orders with one rejected: the screen shows 1 rejected order out of 4 in all,
        // together with the warning text.
        addOrders(count = 4, rejected = 1)
        val activity = open()
        val expected = listOf(
            "Rui Costa", "Your acceptance rate", "You reject many orders. Buyers see this on your ads.",
            "1", "rejected order", "4", "orders in all",
        )
        val texts = awaitTexts(activity, expected)
        assertTrue("texts on screen: $texts", texts.containsAll(expected))
    }

    @Test
    fun fewOrdersAreNotReadyYet() {
        StubServerAcceptanceRate.profiles[phone] = StubServerAcceptanceRate.Profile("Rui Costa", null)
        // One order is too few for a rate, so the screen shows its not-ready state with 0 rejected
        // orders.
        addOrders(count = 1, rejected = 0)
        val expected = listOf("Acceptance rate not ready yet", "Not enough orders yet", "0", "rejected orders")
        val texts = awaitTexts(open(), expected)
        assertTrue("texts on screen: $texts", texts.containsAll(expected))
    }

    @Test
    fun anErrorOffersRetryWhichLoadsAgain() {
        // No profile is seeded, so the load fails and the error with its retry button appears.
        val activity = open()
        val error = listOf("Could not load your acceptance rate.", "Try again")
        val texts = awaitTexts(activity, error)
        assertTrue("texts on screen: $texts", texts.containsAll(error))

        // The profile is seeded only after the error is shown, so it can only reach the screen
        // through the retry's reload.
        StubServerAcceptanceRate.profiles[phone] = StubServerAcceptanceRate.Profile("Rui Costa", null)
        findButton(activity.window.decorView, "Try again")!!.performClick()
        val after = awaitTexts(activity, listOf("Rui Costa"))
        assertTrue("texts on screen: $after", after.contains("Rui Costa") && !after.contains("Try again"))
    }

    /**
     * Searches the view tree depth first for a Button whose text equals the given one; returns
     * null if none matches.
     */
    private fun findButton(view: View, text: String): Button? = when {
        view is Button && view.text == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findButton(view.getChildAt(it), text) }
        else -> null
    }
}
