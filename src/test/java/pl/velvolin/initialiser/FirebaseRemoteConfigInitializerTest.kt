/*
 * Checks that FirebaseRemoteConfigInitializer writes remote config values into the app's stores
 * only while experiment EUANDR-15 is enabled. start builds the initializer from the component's
 * parts with an ExperimentHelper whose answer is fixed, attaches it, and advances the main looper
 * past the experiments library's wait. The checks read RequestTimeLimiter's minimum gap and the
 * "anonymous_user_enabled" flag in the "user_config" preferences.
 */
package pl.velvolin.initialiser

import android.content.Context
import android.os.Looper
import app.injection.AppComponent
import app.injection.parts.experimentHelper
import app.injection.parts.laquesisHelper
import app.injection.parts.userConfigStore
import core.util.ExperimentHelper
import network.endpoints.EndpointWhitelist
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.velvolin.application.TablicaApplication
import throttling.RequestTimeLimiter
import java.time.Duration

/** Remote config's values reach the app's stores only while experiment EUANDR-15 is on. */
@RunWith(RobolectricTestRunner::class)
class FirebaseRemoteConfigInitializerTest {

    private val app = RuntimeEnvironment.getApplication() as TablicaApplication
    private val component = app.generatedComponent() as AppComponent

    private fun start(experimentOn: Boolean) {
        // Every key except EUANDR-15 reads as disabled, and that key is enabled only when
        // experimentOn is true. All other calls go to the component's helper.
        val experiments = object : ExperimentHelper by component.experimentHelper() {
            override fun isEnabled(key: String) = experimentOn && key == "EUANDR-15"
        }
        FirebaseRemoteConfigInitializer(
            component.bugTracker(), experiments, component.laquesisHelper(), EndpointWhitelist(),
            component.userConfigStore(), isDebugBuild = false, isTestBuild = false,
        ).attachApplication(app)
        // The experiments library's wait times out after 5 s when it isn't ready.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
    }

    private fun anonymousUserEnabled() =
        app.getSharedPreferences("user_config", Context.MODE_PRIVATE).getBoolean("anonymous_user_enabled", false)

    @Test
    fun theConfigIsAppliedOnlyWithTheExperimentOn() {
        // 5 is used as a marker, so any value the config writes shows up as a change.
        RequestTimeLimiter.setMinTimeDiff(5L)
        start(experimentOn = false)
        // With the experiment off, the marker is left at 5.
        assertEquals(5L, RequestTimeLimiter.minTimeDiffMillis)

        start(experimentOn = true)
        // With the experiment on, the gap becomes 1000 and the anonymous user flag is written as
        // true.
        assertEquals(1000L, RequestTimeLimiter.minTimeDiffMillis)
        assertTrue(anonymousUserEnabled())
    }
}
