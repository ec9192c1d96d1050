/*
 * Builds the full-screen gallery the way the ad page's photo section does, for an ad placed in the
 * ads cache, and checks both the counter it shows and the result it sets on back. The stub server
 * is started first, and its photo addresses back the ad's photos. After each test the main looper
 * is idled so that queued work finishes inside that test.
 */
package pl.velvolin.activities

import android.app.Activity
import android.os.Looper
import app.StartApp
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.currentAdsController
import com.norravia.common.data.openapi.Ad
import com.norravia.common.data.openapi.AdPhoto
import java.time.Duration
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

/** A tap on the ad page's photos opens the full-screen gallery on that photo; closing it hands the photo back. */
@RunWith(RobolectricTestRunner::class)
class GalleryActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent

    @After
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The gallery as the ad page's photo section opens it, on [position] of an ad with three photos that the listing holds. */
    private fun openGallery(position: Int): GalleryActivity {
        StubServer.start()
        val ad = Ad(id = "7301", title = "Bike", photos = listOf(AdPhoto("http://127.0.0.1:18080/p/1"), AdPhoto("http://127.0.0.1:18080/p/2"), AdPhoto("http://127.0.0.1:18080/p/3")))
        // The intent carries only the ad id, so the ad is put into cachedAds under that id
        // beforehand; that is where the gallery is expected to find its three photos.
        component.currentAdsController().cachedAds()[ad.id] = ad
        val intent = GalleryActivity.createIntent(app, position, ad.id, false, null, 0, null, false, emptyMap())
        val activity = Robolectric.buildActivity(GalleryActivity::class.java, intent).setup().get()
        // Gives the gallery 100 ms of main looper time to lay out before the tests read the
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return activity
    }

    @Test
    fun opensOnTheTappedPhotoOfTheAdsPhotos() {
        val activity = openGallery(1)
        val texts = StartApp.texts(activity.window.decorView)
        // Position is zero based: opening on 1 shows the counter as "2" "/" "3".
        assertTrue("texts on screen: $texts", texts.containsAll(listOf("2", "/", "3")))
    }

    @Test
    fun closingHandsBackThePhotoShown() {
        val activity = openGallery(2)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The result gives back the position the gallery was opened on, 2, under image_position;
        // the default of -1 would show that the extra is missing.
        assertEquals(2, shadowOf(activity).resultIntent.getIntExtra("image_position", -1))
    }
}
