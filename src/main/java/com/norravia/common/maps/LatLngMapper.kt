/*
 * Converts between LocationPickData coordinates and LatLng; toLatLng returns null when either
 * coordinate is null, and setLatLng(null) clears both.
 */
package com.norravia.common.maps

import com.google.android.gms.maps.model.LatLng
import com.norravia.common.location.LocationPickData

internal fun LocationPickData.toLatLng(): LatLng? = try {
    LatLng(latitude!!, longitude!!)
} catch (e: Throwable) {
    null
}

internal fun LocationPickData.setLatLng(latLng: LatLng?) {
    latitude = latLng?.latitude
    longitude = latLng?.longitude
}
