/*
 * Turns a free-text address into a map object. The address is geocoded on the IO dispatcher, and
 * the first match supplies the coordinates of a MapObject built with the given name. Below API 33
 * the blocking geocoder call is used; from 33 on, the coroutine suspends until GeocodeCallback
 * resumes it. A failure or an empty result yields null.
 */
package com.norravia.listing.shops.domain

import android.location.Address
import android.location.Geocoder
import android.os.Build
import com.norravia.common.location.map.model.MapObject
import dispatchers.AppCoroutineDispatchers
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.withContext

class GetMapObjectForAddress(
    private val dispatchers: AppCoroutineDispatchers,
    private val geocoder: Geocoder,
    private val sdkVersion: Int,
) {
    companion object {
        /**
         * Caps the matches requested per lookup; only the first is used.
         */
        private const val DEFAULT_CAPACITY = 5
    }

    /**
     * A null from the lookup skips construction, so callers get null rather than a placeholder
     * point.
     */
    suspend fun execute(
        address: String,
        objectName: String,
    ): MapObject? = getLatLng(address)?.let { latLng ->
        MapObject(latLng, 0, 20, objectName, null, 1)
    }

    private suspend fun getLatLng(
        address: String,
    ): MapObject.LatLng? = runCatching {
        // runCatching turns any thrown Throwable into null, including geocoder exceptions and the
        // Error raised through GeocodeCallback.
        getLocations(address)
            ?.firstOrNull()
            ?.let { MapObject.LatLng(latitude = it.latitude, longitude = it.longitude) }
    }.getOrNull()

    private suspend fun getLocations(
        address: String,
    ) = withContext(dispatchers.io) {
        // From API 33 on the geocoder delivers results through a listener instead of blocking
        if (sdkVersion < Build.VERSION_CODES.TIRAMISU) {
            geocoder.getFromLocationName(address, DEFAULT_CAPACITY)
        } else {
            fetchLocations(geocoder, address)
        }
    }

    private suspend fun fetchLocations(
        geocoder: Geocoder,
        address: String,
    ) = suspendCoroutine<List<Address>> { continuation ->
        geocoder.getFromLocationName(address, DEFAULT_CAPACITY, GeocodeCallback(continuation))
    }
}
