/*
 * Opens the main screen with or without a signed-in user and reads the texts drawn by its Compose
 * roots. homeTexts lays out the roots and collects texts on each poll until the caller's condition
 * holds. It then finishes the activity and returns the last texts seen. After each test, signOut
 * clears the credentials, user id and seeded deals, so the signed-out test starts with none.
 */
package com.norravia.homefeed.dailydeals

import android.os.Looper
import app.StartApp
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
import app.injection.parts.userNameProvider
import app.injection.parts.userProfileData
import app.navigation.IntentFactory
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pl.velvolin.activities.BottomNavigationActivity
import stubserver.StubServer
import stubserver.StubServerDailyDeals
import java.time.Duration

/** The home feed shows the signed-in user's daily deals from the daily deals service. */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h900dp")
class DailyDealsSectionTest {

    private val context = RuntimeEnvironment.getApplication()
    private val app get() = (context as BaseApplication).generatedComponent() as AppComponent

    @After
    fun signOut() {
        app.credentialsManager().clearCredentials()
        app.userNameProvider().setUserId(null)
        StubServerDailyDeals.deals.clear()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Returns the last texts even if the condition never held. Callers assert on them, so a
     * time-out shows what was on screen.
     */
    private fun homeTexts(until: (List<String>) -> Boolean): List<String> {
        val main = Robolectric.buildActivity(BottomNavigationActivity::class.java, IntentFactory.createMainIntent(context)).setup().get()
        var texts = emptyList<String>()
        StartApp.waitUntil { StartApp.roots(main.window.decorView).forEach { it.measureAndLayoutForTest() }; texts = StartApp.texts(main.window.decorView); until(texts) }
        main.finish()
        return texts
    }

    @Test
    fun signedInUserSeesTheirDailyDeals() {
        StubServer.start()
        StartApp.waitUntil(Duration.ZERO) { app.userProfileData().phone != null }
        app.credentialsManager().saveSignedIn("deals")
        app.userNameProvider().setUserId("u-deals")
        // The deals are keyed by the user id set above. The check below waits for this deal's
        // title, Espresso machine.
        StubServerDailyDeals.deals["u-deals"] = listOf("1004")
        val texts = homeTexts { "Daily deals" in it && "Espresso machine" in it }
        assertTrue("texts on screen: $texts", "Daily deals" in texts && "Espresso machine" in texts)
    }

    /** Signed out, the service is not asked and no deals show. */
    @Test
    fun signedOutUserIsNotAsked() {
        StubServer.start()
        val asked = StubServer.received.size
        // Waits for a recommended ad's title, so the feed has loaded before the absence of deals
        // is judged.
        val texts = homeTexts { "City bike, 28 inch" in it }
        assertTrue("texts on screen: $texts", "Daily deals" !in texts)
        // No request after the count taken above may have a path under /daily-deals/.
        assertTrue(StubServer.received.drop(asked).none { it.path.startsWith("/daily-deals/") })
    }
}
