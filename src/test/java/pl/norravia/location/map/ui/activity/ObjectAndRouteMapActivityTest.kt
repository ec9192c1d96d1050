/*
 * Starts ObjectAndRouteMapActivity with the intent ObjectMapIntents builds for a place. It checks
 * that the activity hosts exactly one RouteMapFragment whose load indicator is set after setup. An
 * intent without a place must finish the activity with no fragment added.
 */
package pl.norravia.location.map.ui.activity

import android.content.Intent
import android.os.Looper
import app.location.picker.ObjectMapIntents
import com.norravia.common.location.map.model.MapObject
import com.norravia.common.maps.RouteMapFragment
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The ad's location map, opened as the ad page's map opens it: ObjectMapIntents with the ad's place. */
@RunWith(RobolectricTestRunner::class)
class ObjectAndRouteMapActivityTest {

    @Test
    fun showsTheRouteMapOfThePlace() {
        val place = MapObject(MapObject.LatLng(38.72, -9.14), 1500, 13, "Lisboa", "Centro", 3)
        val intent = ObjectMapIntents.createIntent(RuntimeEnvironment.getApplication(), place)
        val activity = Robolectric.buildActivity(ObjectAndRouteMapActivity::class.java, intent).setup().get()
        // Idling the main looper runs posted work, so fragment transactions have completed before
        // the fragment list is read.
        shadowOf(Looper.getMainLooper()).idle()

        val map = activity.supportFragmentManager.fragments.filterIsInstance<RouteMapFragment>().single()
        assertNotNull(map.loadIndicator)
        activity.finish()
    }

    @Test
    fun withoutAPlaceItCloses() {
        // A plain explicit intent carries no place extra.
        val intent = Intent(RuntimeEnvironment.getApplication(), ObjectAndRouteMapActivity::class.java)
        val activity = Robolectric.buildActivity(ObjectAndRouteMapActivity::class.java, intent).setup().get()

        assertTrue(activity.isFinishing)
        assertTrue(activity.supportFragmentManager.fragments.isEmpty())
    }
}
