package com.norravia.common.maps

import android.content.Context
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng

/** Circle options for a picked position and a radius in metres, as MapObjectFragment draws them. */
object CircleFactory {
    fun createCircleOptions(context: Context, center: LatLng, radius: Long): CircleOptions =
        MapObjectFragment.buildCircleOptions(context, center, radius.toFloat())
}
