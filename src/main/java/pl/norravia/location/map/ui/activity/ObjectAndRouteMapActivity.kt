/*
 * Shows a route map for one MapObject taken from the launching intent. The base onCreate runs
 * readIntentExtras first, which stores the object, and createContentFragment then passes it to
 * RouteMapFragment.newInstance.
 */
package pl.norravia.location.map.ui.activity

import androidx.fragment.app.Fragment
import com.norravia.common.location.map.model.MapObject
import com.norravia.common.maps.RouteMapFragment

class ObjectAndRouteMapActivity : MapHostActivity() {

    companion object

    /**
     * Read only by createContentFragment, which the base calls only when the activity has not
     * finished.
     */
    private lateinit var mapObject: MapObject

    override fun createContentFragment(): Fragment {
        return RouteMapFragment.newInstance(mapObject)
    }

    override fun readIntentExtras() {
        super.readIntentExtras()

        // Finishing here makes the base skip createContentFragment, which would otherwise read an
        // unset mapObject.
        if (!intent.hasExtra("pl.velvolin.activities.location.EXTRA_MAP_OBJECT")) {
            finish()
            return
        }

        // A present key holding null throws rather than finishing.
        mapObject = intent.getParcelableExtra("pl.velvolin.activities.location.EXTRA_MAP_OBJECT")
            ?: throw IllegalArgumentException("Required value was null.")
    }
}
