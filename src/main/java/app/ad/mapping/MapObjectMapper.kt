/*
 * Builds a MapObject for an ad location, choosing an indicator type and a radius in metres from
 * how exact the location is.
 */
package app.ad.mapping

import com.norravia.common.data.openapi.MapLocation
import com.norravia.common.location.map.model.MapObject

class MapObjectMapper {
    fun createMapObject(title: String, additionalIconUrlToDisplay: String?, mapLocation: MapLocation): MapObject {
        // Radius is given in kilometres, the map object expects metres
        var zoom = (mapLocation.radius * 1000).toInt()
        // Precise locations keep the converted radius with indicator 1, for example 0.3 km gives
        // 300. Other locations use indicator 2 with a fixed 500, or 500 for small areas and 2500
        // for the rest.
        var indicatorType = 2
        if (mapLocation.isPrecise) {
            indicatorType = 1
        } else if (mapLocation.isSmallArea) {
            zoom = 500
        } else {
            zoom = 2500
        }
        return MapObject(MapObject.LatLng(mapLocation.latitude.toDouble(), mapLocation.longitude.toDouble()), zoom, mapLocation.zoom, title, additionalIconUrlToDisplay, indicatorType)
    }
}
