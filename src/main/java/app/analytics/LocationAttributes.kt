/*
 * Adds the coordinates to a tracking scope only when a location is given; null adds nothing.
 */
package app.analytics

import com.google.android.gms.maps.model.LatLng
import tracking.TrackingScope

fun TrackingScope.addLatLng(latLng: LatLng?) {
    if (latLng != null) {
        parameters.put("lat_lon", latLng.toString())
    }
}
