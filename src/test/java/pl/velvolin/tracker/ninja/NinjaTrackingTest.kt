package pl.velvolin.tracker.ninja

import android.app.Application
import android.os.Looper
import app.StartApp
import com.norravia.common.auth.AuthInfoProvider
import com.solrarel.clm.clm_android_ninja_base.Ninja
import com.syletia.laquesis.data.eventTracking.LaquesisTracker
import dispatchers.AppCoroutineDispatchers
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.velvolin.tracker2.client.NinjaDelegate
import stubserver.StubServer
import stubserver.StubServerTrackingAndExperiments

/**
 * The app's tracking: Ninja started with the app's client config (as NinjaPlushLaquesisInitializer
 * starts it) sends events to Hydra on the stand-in server and hands them to its trackers.
 */
@RunWith(RobolectricTestRunner::class)
class NinjaTrackingTest {

    companion object {
        /** Ninja as the app's Ninja initializer starts it, with the app's client config. */
        fun startNinja(app: Application) {
            StubServer.start()
            val device = object : AuthInfoProvider {
                override fun getSource() = "test-device"
                override fun resolveSource(deviceId: String?) = deviceId
            }
            Ninja.init(AtlasClientConfig(app, NinjaDelegate(), device, "pt",
                AppCoroutineDispatchers(Dispatchers.IO, Dispatchers.Main), "test"))
            Ninja.start()
        }

        /** Flushes Hydra's queues and waits (up to 10 s) until the server has a batch of [stream]. */
        fun sent(stream: String): String {
            Ninja.flush()
            var bodies = ""
            StartApp.waitUntil(Duration.ZERO) {
                bodies = StubServerTrackingAndExperiments.hydraBatches.filter { it.stream == stream }.joinToString { it.body }
                bodies.isNotEmpty()
            }
            return bodies
        }
    }

    @Test
    fun eventsReachHydraAndTheTrackers() {
        startNinja(RuntimeEnvironment.getApplication())
        StubServerTrackingAndExperiments.hydraBatches.clear()
        val heard = mutableListOf<String>()
        Ninja.registerTracker(LaquesisTracker { name, _ -> heard += name })

        Ninja.trackEvent("home_page", mapOf("cat_l1_id" to "5"))

        val body = sent("event")
        assertTrue(body, body.contains("home_page") && body.contains("cat_l1_id"))
        assertEquals(listOf("home_page"), heard)
    }
}
