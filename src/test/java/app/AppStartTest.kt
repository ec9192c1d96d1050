/*
 * Boots the application Robolectric builds from the manifest and checks that startup wired that
 * instance into its collaborators. It then launches the first screen and follows each of the
 * screen's three buttons by the intent that button starts.
 */
package app

import android.widget.Button
import com.fixeads.olxportugal.R
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.velvolin.app.welcomescreen.activity.WelcomeScreenActivity
import pl.velvolin.application.TablicaApplication
import startup.AppStartup

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun applicationFromTheManifestStartsThroughItsComponent() {
        // The cast fails if the manifest names another application class.
        val app = RuntimeEnvironment.getApplication() as TablicaApplication
        assertEquals("com.fixeads.olxportugal", app.packageName)
        assertTrue("the component injected the application", app.injectionDone)
        // The bug tracker and AppStartup's static must hold this same instance, so code reading
        // either of them gets the running application.
        assertSame(app, app.bugTracker.application)
        assertSame(app, AppStartup.application)
    }

    /** The first run opens the welcome screen, whose buttons lead to login, register and home. */
    @Test
    fun firstRunShowsTheWelcomeScreen() {
        val screen = StartApp.launch()
        val welcome = screen.activity
        assertTrue(welcome is WelcomeScreenActivity)
        assertTrue(screen.texts.containsAll(listOf("Log in", "Create account", "Skip")))

        welcome.findViewById<Button>(R.id.loginBtnExp).performClick()
        // nextStartedActivity removes the oldest started intent, so each click is checked right
        // after it.
        assertEquals("com.norravia.ciam.login.open", shadowOf(welcome).nextStartedActivity.action)
        welcome.findViewById<Button>(R.id.createAccountBtnExp).performClick()
        assertTrue(shadowOf(welcome).nextStartedActivity.getBooleanExtra("register", false))
        welcome.findViewById<Button>(R.id.dismissBtnTop).performClick()
        val home = shadowOf(welcome).nextStartedActivity
        assertEquals("com.norravia.homepage.open", home.action)
        assertEquals("home", home.getStringExtra("tab"))
        // isFinishing is checked only after the skip click, which is the last of the three.
        assertTrue(welcome.isFinishing)
    }
}
