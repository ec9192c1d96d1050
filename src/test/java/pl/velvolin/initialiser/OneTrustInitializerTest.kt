/*
 * Checks the cookie consent through receivers registered on the application, found through
 * Robolectric's shadow by the action of CookieCategory.Performance. The first test lets the start
 * and an activity's setup run, then expects no such receiver. The second test registers
 * cookieConsentReceiver on an activity by hand, then checks its filter and its removal.
 */
package pl.velvolin.initialiser

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.injection.AppComponent
import app.injection.parts.cookieConsentReceiver
import com.norravia.onetrust.CookieCategory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.velvolin.application.TablicaApplication

/**
 * The cookie consent, started by the application's OneTrustInitializer. The consent SDK runs
 * only under experiment AUT-2705, which the stand-in's experiment definitions don't switch on.
 */
@RunWith(RobolectricTestRunner::class)
class OneTrustInitializerTest {

    private val app = RuntimeEnvironment.getApplication() as TablicaApplication
    private val component = app.generatedComponent() as AppComponent

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Only one category's action is matched, so any receiver listening for Performance counts.
     */
    private fun consentReceivers() =
        shadowOf(app).registeredReceivers.filter { it.intentFilter.hasAction(CookieCategory.Performance.value) }

    @Test
    fun theStartRunsTheConsentInitializerWhichStaysOffWithoutItsExperiment() {
        assertEquals(1, component.initializers().filterIsInstance<OneTrustInitializer>().size)
        // Work posted by the start, and after that by the activity's creation, runs before the
        // check.
        idle()
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().use {
            idle()
            assertTrue(consentReceivers().isEmpty())
        }
    }

    @Test
    fun theConsentReceiverListensToEveryCategoryWhileItsScreenIsInFront() {
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().use { screen ->
            component.cookieConsentReceiver().register(screen.get())
            val filter = consentReceivers().single().intentFilter
            // The filter's actions, read by index, must equal the values of all CookieCategory
            // entries in declaration order; an extra, missing or reordered action fails.
            assertEquals(CookieCategory.entries.map { it.value }, (0 until filter.countActions()).map { filter.getAction(it) })
            component.cookieConsentReceiver().unregister(screen.get())
            // After unregister, no receiver for the Performance action is left.
            assertTrue(consentReceivers().isEmpty())
        }
    }
}
