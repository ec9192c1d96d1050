package app.ad.views

import android.app.Activity
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The car report link of a car ad searches the report service by the car's VIN; without a VIN it opens its landing page. */
@RunWith(RobolectricTestRunner::class)
class CarReportViewTest {

    private fun opened(vin: String): Intent {
        // The ad page opens it from its own screen.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // What the app's start opened on its own (its sign-in screen) is not this link's.
        while (shadowOf(activity).nextStartedActivity != null) Unit
        openVinReport(vin, activity)
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun aVinIsSearchedAndABlankOneOpensTheLandingPage() {
        val search = opened("WVW ZZZ1K&8")
        assertEquals(Intent.ACTION_VIEW, search.action)
        assertEquals("http://127.0.0.1:18080/car-report/search?source=ad_page&vin=WVW%20ZZZ1K%268", search.dataString)
        assertEquals("http://127.0.0.1:18080/car-report/", opened("  ").dataString)
    }
}
