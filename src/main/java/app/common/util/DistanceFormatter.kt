package app.common.util

import android.content.Context
import android.location.Location
import core.R
import dagger.hilt.EntryPoints as ServiceLocator
import java.util.Locale
import numbers.NumberUtils
import user.UserManager

object DistanceFormatter {

    /**
     * Formats the distance in a human-readable form, between the user's position
     * and the given coordinates.
     * @return a string representing the distance, null if the user's position or the coordinates
     * are missing, or the distance is not positive.
     * @param lat the latitude of the ad.
     * @param lng the longitude of the ad.
     */
    @JvmStatic
    fun formatDistance(context: Context, lat: Float?, lng: Float?): String? {
        // The application context is used for the lookup, so the result does not depend on the
        // caller's activity.
        val sm = ServiceLocator.get(context.applicationContext, DistanceDependencies::class.java)
        // distanceBetween writes the distance in metres into the first slot.
        val results = FloatArray(1)
        val latlng = sm.userLocation.getLastLatLng()

        return if (latlng != null && lat != null && lng != null) {
            Location.distanceBetween(latlng.latitude, latlng.longitude, lat.toDouble(), lng.toDouble(), results)

            val distance = results[0]
            val locale = sm.locale

            when {
                // A distance of zero, such as the same point, gives null.
                distance <= 0 -> null
                // For example, up to 1000 m, 437.6 is shown as "438 m", and exactly 1000 is also
                // shown in metres.
                distance <= 1000f -> String.format(
                    locale,
                    "%d %s",
                    NumberUtils.roundToInt(distance),
                    context.getString(R.string.m)
                )
                // Below 10 km one decimal is shown, so 2345 gives "2.3 km" with the locale's
                // decimal mark.
                distance < 10000f -> String.format(
                    locale,
                    "%.1f %s",
                    (distance / 1000),
                    context.getString(R.string.km)
                )
                else -> String.format(
                    locale,
                    "%d %s",
                    NumberUtils.roundToInt(distance / 1000),
                    context.getString(R.string.km)
                )
            }
        } else {
            null
        }
    }

    interface DistanceDependencies {
        val userLocation: UserManager
        val locale: Locale
    }
}
