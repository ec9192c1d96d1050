package pl.velvolin.activities

import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.StartApp
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import stubserver.StubServer
import stubserver.StubServerDeepLinksAndPages

/**
 * A link is resolved by the web site's native mode (the app is the Portuguese market, so
 * DeepLinkingUseCase asks the link's own page with nativeMode=1) and opens the screen it names.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkingActivityTest {

    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        shadowOf(Looper.getMainLooper()).idle()
        // The screen's loading animation never ends and always has a frame pending: close it and let
        // that frame come, or Compose's main dispatcher waits for it past this test and later screens
        // in this JVM never draw again. Unpaused, frames asked for while closing come at once.
        opened.forEach { it.close() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun linkResolvedByTheServerOpensItsScreen() {
        // The screen's loading dots animate without end; Robolectric's running Choreographer
        // advances the clock for each frame it asks for, so idling would never finish. Paused,
        // frames come only as the test moves the clock on.
        ShadowChoreographer.setPaused(true)
        val link = StubServer.start().baseUrl + "myaccount/settings"
        StubServerDeepLinksAndPages.deepLinks[link] = StubServerDeepLinksAndPages.DeepLink("index:index")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        val activity = Robolectric.buildActivity(DeepLinkingActivity::class.java, intent).setup().also { opened += it }.get()

        var next: Intent? = null
        StartApp.waitUntil(Duration.ofMillis(100)) { next = shadowOf(activity).nextStartedActivity; next != null }
        assertEquals("com.norravia.homepage.open", next?.action)
        assertEquals("1", StubServer.received.last { it.path == "/myaccount/settings" }.query["nativeMode"])
    }
}
