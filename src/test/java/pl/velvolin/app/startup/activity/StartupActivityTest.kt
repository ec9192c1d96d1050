package pl.velvolin.app.startup.activity

import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** After the first run the launcher opens the main screen (the first run: AppStartTest). */
@RunWith(RobolectricTestRunner::class)
class StartupActivityTest {

    private fun launchStartup() = Robolectric.buildActivity(StartupActivity::class.java).setup().get().also {
        // The screen choice waits for the experiments library, at most its 5 s timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
    }

    @Test
    fun laterRunsOpenTheMainScreen() {
        launchStartup()
        val main = shadowOf(launchStartup()).nextStartedActivity
        assertEquals("com.norravia.homepage.open", main.action)
        assertEquals("home", main.getStringExtra("tab"))
    }
}
