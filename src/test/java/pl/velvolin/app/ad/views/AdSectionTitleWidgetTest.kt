package pl.velvolin.app.ad.views

import android.os.Looper
import androidx.activity.ComponentActivity
import app.StartApp
import com.norravia.common.data.openapi.Ad
import com.norravia.common.data.openapi.AdStatus
import com.norravia.common.data.openapi.parameters.AdParam
import java.util.Date
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The ad page's title section, through the app's AdComponent: title, price, and the notice of an ad that is no longer active. */
@RunWith(RobolectricTestRunner::class)
class AdSectionTitleWidgetTest {

    @After
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun show(ad: Ad): List<String> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val widget = AdSectionTitleWidget(activity)
        // Set before the view is attached, so the first composition draws it (a later change waits for the frame clock).
        widget.ad = ad
        activity.setContentView(widget)
        // An earlier test may leave the choreographer paused: its frames then run only as the clock moves.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        return StartApp.texts(activity.window.decorView)
    }

    private fun price() = AdParam("price", "Price", "price", hashMapOf<String, Any?>("value" to 236.5, "currency" to "EUR"))

    @Test
    fun anActiveAdShowsItsTitleAndPrice() {
        val texts = show(Ad(id = "1001", title = "Red bike", status = AdStatus.ACTIVE, createdTime = Date(), params = listOf(price())))
        assertTrue(texts.toString(), texts.contains("Red bike"))
        assertTrue(texts.toString(), texts.contains("236,50 EUR"))
        assertFalse(texts.toString(), texts.contains("This ad has expired"))
    }

    @Test
    fun anAdNoLongerActiveSaysSo() {
        val texts = show(Ad(id = "1002", title = "Old desk", status = AdStatus.OUTDATED))
        assertTrue(texts.toString(), texts.containsAll(listOf("This ad has expired", "Old desk")))
    }
}
