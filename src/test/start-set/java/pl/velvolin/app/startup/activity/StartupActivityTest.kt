package pl.velvolin.app.startup.activity

import android.os.Looper
import android.widget.Button
import com.fixeads.olxportugal.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.velvolin.app.welcomescreen.activity.WelcomeScreenActivity

/** Job 1: the launcher opens the welcome screen on the first run and the main screen after. */
@RunWith(RobolectricTestRunner::class)
class StartupActivityTest {

    private fun launchStartup() = Robolectric.buildActivity(StartupActivity::class.java).setup().get().also {
        // The screen choice waits for the experiments library, at most its 5 s timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
    }

    @Test
    fun firstRunOpensTheWelcomeScreenWhoseButtonsLeadToLoginRegisterAndHome() {
        val next = shadowOf(launchStartup()).nextStartedActivity
        assertEquals(WelcomeScreenActivity::class.java.name, next.component?.className)

        val welcome = Robolectric.buildActivity(WelcomeScreenActivity::class.java, next).setup().get()
        welcome.findViewById<Button>(R.id.loginBtnExp).performClick()
        assertEquals("com.norravia.ciam.login.open", shadowOf(welcome).nextStartedActivity.action)
        welcome.findViewById<Button>(R.id.createAccountBtnExp).performClick()
        assertTrue(shadowOf(welcome).nextStartedActivity.getBooleanExtra("register", false))
        welcome.findViewById<Button>(R.id.dismissBtnTop).performClick()
        val home = shadowOf(welcome).nextStartedActivity
        assertEquals("com.norravia.homepage.open", home.action)
        assertEquals("home", home.getStringExtra("tab"))
        assertTrue(welcome.isFinishing)
    }

    @Test
    fun laterRunsOpenTheMainScreen() {
        launchStartup()
        val main = shadowOf(launchStartup()).nextStartedActivity
        assertEquals("com.norravia.homepage.open", main.action)
        assertEquals("home", main.getStringExtra("tab"))
    }
}
