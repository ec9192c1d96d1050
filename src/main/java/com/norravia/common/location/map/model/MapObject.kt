package com.norravia.common.location.map.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One place to show on a map: its centre, the radius in metres of the circle drawn around it, the
 * camera zoom, the marker texts and how it is drawn (type 1 a marker, 2 a circle, 3 both).
 */
@Parcelize
data class MapObject(
    val latLng: LatLng,
    val radius: Int,
    val zoom: Int,
    val title: String?,
    val description: String?,
    val type: Int,
) : Parcelable {

    @Parcelize
    data class LatLng(
        val latitude: Double,
        val longitude: Double,
    ) : Parcelable
}
