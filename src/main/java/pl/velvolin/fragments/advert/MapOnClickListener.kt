/*
 * Opens a map for the ad's location when clicked, picking a zoom value and zoom level from how
 * precise the location is, after recording a map_click event.
 */
package pl.velvolin.fragments.advert

import android.app.Activity
import android.view.View
import app.location.picker.ObjectMapIntents
import com.norravia.common.data.openapi.Ad
import com.norravia.common.location.map.model.MapObject
import com.norravia.common.util.Tracker2
import tracking.addAd

class MapOnClickListener(
    private val activity: Activity,
    private val ad: Ad,
    private val tracker: Tracker2
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val location = ad.map

        // Radius is scaled by 1000 and truncated, so 0.75 gives 750; this is kept only for precise
        // locations, otherwise it is replaced by 500 for small areas or 2500.
        var zoom = (location.radius * 1000).toInt()
        val zoomLevel: Int

        if (location.isPrecise) {
            zoomLevel = 1
        } else {
            zoom = if (location.isSmallArea) {
                500
            } else {
                2500
            }
            zoomLevel = 2
        }

        tracker.track("map_click") {
            addAd(ad)
            pageName("ad_page")
        }

        val mapObject = MapObject(
            MapObject.LatLng(location.latitude.toDouble(), location.longitude.toDouble()),
            zoom,
            location.zoom,
            ad.title,
            ad.description,
            zoomLevel
        )
        ObjectMapIntents.openMap(activity, mapObject)
    }

    companion object
}
