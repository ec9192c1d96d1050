/*
 * Checks that the application's component holds exactly one GemiusInitializer and that a page
 * tracked through tracker2 ends up in AudienceEvent.SENT. The test ignores the wait's own result,
 * so the assertion after it is what turns a wait that ends with nothing sent into a failure.
 */
package pl.velvolin.initialiser

import android.os.Looper
import app.StartApp
import app.injection.AppComponent
import app.injection.parts.tracker2
import com.gemius.sdk.audience.AudienceEvent
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.velvolin.application.TablicaApplication

/** The audience measurement that the start's GemiusInitializer joins to the app's tracker: a page view reaches it. */
@RunWith(RobolectricTestRunner::class)
class GemiusInitializerTest {

    @Test
    fun aPageTrackedThroughTheAppReachesTheAudienceSdk() {
        val component = (RuntimeEnvironment.getApplication() as TablicaApplication).generatedComponent() as AppComponent
        assertEquals(1, component.initializers().filterIsInstance<GemiusInitializer>().size)
        // SENT is shared with the app's own start and with other tests, so it is emptied here so
        // that only the page tracked below can satisfy the checks.
        AudienceEvent.SENT.clear()
        component.tracker2().trackPage("home")
        StartApp.waitUntil(Duration.ZERO) { AudienceEvent.SENT.isNotEmpty() }
        assertTrue(AudienceEvent.SENT.isNotEmpty())
    }
}
