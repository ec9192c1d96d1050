package pl.velvolin.activities

import android.app.Activity
import app.StartApp
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.currentAdsController
import app.injection.parts.offersRestService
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
import stubserver.StubServer
import stubserver.StubServerPart05AdOpen

/** Job 14: an ad opened from a listing shows the server's ad on the ad page: its title, description and id. */
@RunWith(RobolectricTestRunner::class)
class AdActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent

    @After
    fun idle() = StartApp.closeScreens()

    /** The ad page as a listing holding the server's ads [ids] opens it on the first of them. */
    private fun open(vararg ids: String): AdActivity {
        StubServer.start()
        val ads = ids.map { runBlocking { component.offersRestService().getAd(it) }.data!! }
        component.currentAdsController().ads = ads
        val intent = IntentFactory.createAdIntent(app, ids.firstOrNull(), null, ads.size, true)
        return StartApp.screen(Robolectric.buildActivity(AdActivity::class.java, intent)).setup().get()
    }

    private fun <T : Any> waitFor(get: () -> T?): T {
        var value: T? = null
        StartApp.waitUntil(Duration.ofMillis(20)) { get().also { value = it } != null }
        return value ?: throw AssertionError("not reached")
    }

    @Test
    fun showsTheListedAdsTitleDescriptionAndId() {
        StubServerPart05AdOpen.descriptions["1001"] = "Aluminium frame, seven gears, new tyres."
        val activity = open("1001")
        val texts = waitFor {
            StartApp.texts(activity.window.decorView).takeIf { it.any { t -> "Aluminium frame" in t } }
        }
        assertTrue("texts on screen: $texts", texts.any { "1001" in it })
        assertTrue("texts on screen: $texts", component.currentAdsController().ads[0].title in texts)
    }

    @Test
    fun backHandsTheListingTheAdShown() {
        val activity = open("1002", "1003")
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("1002", shadowOf(activity).resultIntent.getStringExtra("adId"))
        assertEquals(2, shadowOf(activity).resultIntent.getIntExtra("totalAds", 0))
    }

    @Test
    fun anEmptyListingClosesThePage() {
        val activity = open()
        assertTrue(activity.isFinishing)
    }
}
