/*
 * Checks the two conditions under which DebugFeatureFlagInitializer runs a DebugFlagInitializer:
 * the boolean switch and an Optional that holds the initializer. A counting stub records each
 * initialize call, and the main looper is idled before each count.
 */
package pl.velvolin.initialiser

import android.os.Looper
import java.util.Optional
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The debug flags are set up only when the build's switch is on and a debug flag initializer is bound. */
@RunWith(RobolectricTestRunner::class)
class DebugFeatureFlagInitializerTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Counts initialize calls across all three initializers built in the test.
     */
    private var runs = 0
    private val debugFlags = object : DebugFlagInitializer {
        override suspend fun initialize() {
            runs++
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aBoundInitializerRunsOnlyWithTheSwitchOn() {
        DebugFeatureFlagInitializer(false, Optional.of(debugFlags)).attachApplication(app)
        DebugFeatureFlagInitializer(true, Optional.empty()).attachApplication(app)
        // Idling runs any work the initializers queued on the main looper, so a run that would
        // happen is counted.
        idle()
        // Neither a bound initializer with the switch off nor the switch on with nothing bound
        // runs it.
        assertEquals(0, runs)

        DebugFeatureFlagInitializer(true, Optional.of(debugFlags)).attachApplication(app)
        idle()
        // Only the switch on with an initializer bound runs it, exactly once.
        assertEquals(1, runs)
    }
}
