package com.norravia.common.maps

import com.google.android.gms.maps.model.LatLng
import com.norravia.common.location.LocationPickData

/** The pick's point as a map position (written from the map chooser's calls); null until both coordinates are set. */
object LocationMapUtils {
    fun getLatLng(data: LocationPickData): LatLng? {
        val latitude = data.latitude ?: return null
        return data.longitude?.let { LatLng(latitude, it) }
    }

    fun setLatLng(data: LocationPickData, position: LatLng?) = data.setCoordinates(position?.latitude, position?.longitude)
}
