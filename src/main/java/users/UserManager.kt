package users

import android.content.Context
import com.google.android.gms.maps.model.LatLng
import com.norravia.common.location.LocationSuggestion

/** The user's last known location, kept in the app's private preferences between runs. */
class UserManager(context: Context) {

    private val prefs = context.getSharedPreferences("user_location", Context.MODE_PRIVATE)

    /** Null until a location was saved. */
    val location: LatLng?
        get() = if (prefs.contains(KEY_LATITUDE) && prefs.contains(KEY_LONGITUDE)) {
            LatLng(
                Double.fromBits(prefs.getLong(KEY_LATITUDE, 0L)),
                Double.fromBits(prefs.getLong(KEY_LONGITUDE, 0L))
            )
        } else {
            null
        }

    /** The saved location, as DistanceFormatter reads it. */
    fun getLastLatLng(): LatLng? = location

    /**
     * What the posting form's device-location lookup found (PostingLocationViewModel.getLocations), for this run:
     * the places near the device, the posting suggestions for it, and the map's centre and marker there.
     */
    var userLocations: List<LocationSuggestion>? = null
    var suggestions: List<LocationSuggestion>? = null
    var center: LatLng? = null
    var marker: LatLng? = null

    fun updateLocation(location: LatLng) {
        prefs.edit()
            .putLong(KEY_LATITUDE, location.latitude.toRawBits())
            .putLong(KEY_LONGITUDE, location.longitude.toRawBits())
            .apply()
    }

    /** Set when the search's location was taken from a picked place (LocationParametersUpdater). */
    fun setLocationUpdated(updated: Boolean) {
        prefs.edit().putBoolean(KEY_LOCATION_UPDATED, updated).apply()
    }

    private companion object {
        const val KEY_LATITUDE = "latitude"
        const val KEY_LONGITUDE = "longitude"
        const val KEY_LOCATION_UPDATED = "location_updated"
    }
}
