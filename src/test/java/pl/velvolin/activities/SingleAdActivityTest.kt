/*
 * Opens SingleAdActivity by an ad id against StubServer and polls the screen until the loaded ad
 * shows. One test seeds StubServerSingleAd's description and checks the text and the cached ad.
 * Another fills currentAdsController with the home feed first, to show that the fresh load wins
 * over the feed's copy. A third uses an id the server lacks and expects a toast and the screen
 * closing. After each test the main looper is drained.
 */
package pl.velvolin.activities

import android.os.Looper
import app.StartApp
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.adsService
import app.injection.parts.currentAdsController
import app.navigation.IntentFactory
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import stubserver.StubServerSingleAd

/** An ad opened by its id (a transaction's ad, a link) is loaded from the server and shown on the ad page. */
@RunWith(RobolectricTestRunner::class)
class SingleAdActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent

    @After
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(adId: String): SingleAdActivity {
        StubServer.start()
        return Robolectric.buildActivity(SingleAdActivity::class.java, IntentFactory.createSingleAdIntent(app, adId)).setup().get()
    }

    /**
     * Polls up to 1500 times. Each round moves the main looper 20 ms of its clock and then sleeps
     * 10 ms of real time, so background loads can land. That is at most about 15 s of sleeping
     * before the final assertion fails.
     */
    private fun waitUntil(done: () -> Boolean) {
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(10)
        }
        assertTrue("not reached", done())
    }

    @Test
    fun anAdOpenedByItsIdIsLoadedAndShownOnTheAdPage() {
        StubServerSingleAd.descriptions["1001"] = "Aluminium frame, seven gears, new tyres."
        val activity = open("1001")
        waitUntil { StartApp.texts(activity.window.decorView).any { "Aluminium frame" in it } }
        assertTrue(StartApp.texts(activity.window.decorView).any { "1001" in it })
        // Loading by id also puts the ad into currentAdsController's cache under "1001".
        assertEquals("City bike, 28 inch", component.currentAdsController().cachedAds()["1001"]?.title)
    }

    /**
     * A link opens the ad as it was just loaded, not the copy of a listing opened before (here the home
     * feed's, whose description the seller has since changed).
     */
    @Test
    fun aLinkShowsTheAdAsLoadedNotAnEarlierListingsCopy() {
        StubServer.start()
        // The home feed, fetched first, becomes the current ads, so an earlier copy of the listing
        // is already in memory when the link is opened.
        component.currentAdsController().ads = runBlocking { component.adsService().getHomescreenAds(sessionLong = "s1", userId = "") }.ads!!
        // put returns the previous description, and finally restores it so later tests see the
        // server's usual text. The !! needs an earlier entry for "1004".
        val seed = StubServerSingleAd.descriptions.put("1004", "Descaled today, with a new seal.")
        try {
            val activity = open("1004")
            waitUntil { StartApp.texts(activity.window.decorView).any { "Descaled today" in it } }
        } finally {
            StubServerSingleAd.descriptions["1004"] = seed!!
        }
    }

    @Test
    fun anAdNoLongerOnTheServerClosesTheScreenWithAMessage() {
        val activity = open("999999")
        // No ad exists for "999999", so the screen is expected to finish by itself.
        waitUntil { activity.isFinishing }
        assertEquals(app.getString(com.fixeads.olxportugal.R.string.this_ad_is_no_longer_available), ShadowToast.getTextOfLatestToast())
    }
}
