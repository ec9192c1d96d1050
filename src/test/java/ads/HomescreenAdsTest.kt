/*
 * Starts StubServer, then reaches the ads service through the application's generated Hilt
 * component, as app code would. runBlocking runs the suspend call on the test thread.
 */
package ads

import android.os.Looper
import app.injection.AppComponent
import app.injection.parts.adsService
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import stubserver.StubServerListings

/** The home feed's page of ads, read from the listing endpoint through the app's REST services. */
@RunWith(RobolectricTestRunner::class)
class HomescreenAdsTest {

    @Test
    fun theHomeFeedPageHoldsTheServersAdsAndNoNextPage() = runBlocking {
        StubServer.start()
        val app = (RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        // Idling the main looper lets work posted during application startup finish before the
        // service is used.
        shadowOf(Looper.getMainLooper()).idle()

        // Titles, total count and next-page link are compared with StubServerListings, the data
        // the stub serves.
        val page = app.adsService().getHomescreenAds(sessionLong = "s1", userId = "")

        assertEquals(StubServerListings.ads.map { it.title }, page.ads?.map { it.title })
        assertEquals(StubServerListings.ads.size, page.totalElements)
        assertNull(page.nextPageUrl)
    }
}
