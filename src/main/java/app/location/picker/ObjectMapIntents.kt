/*
 * Creates the intent for ObjectAndRouteMapActivity, carrying the map object under a fully
 * qualified extra key, and starts it without expecting a result.
 */
package app.location.picker

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.norravia.common.location.map.model.MapObject
import pl.norravia.location.map.ui.activity.ObjectAndRouteMapActivity

object ObjectMapIntents {

    /**
     * The receiving activity must read this same key string. createIntent accepts null, while
     * openMap requires an object.
     */
    fun createIntent(context: Context, mapObject: MapObject?): Intent =
        Intent(context, ObjectAndRouteMapActivity::class.java)
            .also { it.putExtra("pl.velvolin.activities.location.EXTRA_MAP_OBJECT", mapObject) }

    fun openMap(activity: Activity, mapObject: MapObject) {
        activity.startActivity(createIntent(activity, mapObject))
    }
}
