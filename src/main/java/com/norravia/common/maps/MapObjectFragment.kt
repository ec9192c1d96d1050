/*
 * Extends the base map with a single MapObject read from the fragment arguments. The object is
 * drawn as a marker, a circle or both, depending on its type code. On a fresh start the camera is
 * moved to the object at its own zoom. Drawing happens in clearMap, so each fetched map is wiped
 * and the overlays are added once.
 */
package com.norravia.common.maps

import android.content.Context
import android.os.Bundle
import app.drawable.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.norravia.common.location.map.model.MapObject
import location.R as LocationR

open class MapObjectFragment : BaseMapFragment() {

    var mapObject: MapObject? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A bundle without EXTRA_MAP_OBJECT finishes the host activity; if there are no arguments
        // at all, mapObject simply stays null and nothing is drawn or moved.
        arguments?.let {
            if (it.containsKey(EXTRA_MAP_OBJECT)) {
                mapObject = it.getParcelable(EXTRA_MAP_OBJECT)
            } else {
                activity?.finish()
            }
        }
    }

    override fun onMapPrepared(map: GoogleMap, isFirstRun: Boolean) {
        // Reads the inherited property, which always holds the same value as the parameter passed
        // in by setupMap.
        if (this.isFirstRun) {
            mapObject?.run {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(mapObjectToLatLng(this), zoom.toFloat()))
            }
        }
    }

    override fun clearMap(map: GoogleMap) {
        super.clearMap(map)

        // Overlays are re-added right after the base wipe, so repeated map fetches never stack
        // duplicate shapes.
        addMapObjectOverlays(map)
    }

    private fun createCircleOptions(context: Context): CircleOptions {
        // A missing radius becomes 0; a missing mapObject gives null coords, which
        // buildCircleOptions rejects with an exception.
        return buildCircleOptions(context, mapObject?.let { mapObjectToLatLng(it) }, mapObject?.radius?.toFloat() ?: 0f)
    }

    protected fun createMarkerOptions(): MarkerOptions {
        val marker = MarkerOptions()
        mapObject?.let {
            marker.title(it.title)
                  .snippet(it.description)
                  .position(mapObjectToLatLng(it))
        }
        return marker
    }

    private fun addMapObjectOverlays(map: GoogleMap) {
        context?.let {
            // A null object or any type code other than 1, 2 or 3 adds nothing.
            when (mapObject?.type) {
                MAP_OBJECT_TYPE_MARKER -> map.addMarker(createMarkerOptions())
                MAP_OBJECT_TYPE_CIRCLE -> map.addCircle(createCircleOptions(it))
                MAP_OBJECT_TYPE_CIRCLE_WITH_MARKER -> {
                    map.addCircle(createCircleOptions(it))
                    map.addMarker(createMarkerOptions())
                }
            }
        }
    }

    companion object {
        const val EXTRA_MAP_OBJECT = "pl.norravia.location.map.ui.fragment.EXTRA_MAP_OBJECT"

        private const val MAP_OBJECT_TYPE_MARKER = 1
        private const val MAP_OBJECT_TYPE_CIRCLE = 2
        private const val MAP_OBJECT_TYPE_CIRCLE_WITH_MARKER = 3

        /**
         * Requires non-null coords, otherwise it throws IllegalStateException.
         */
        fun buildCircleOptions(context: Context, coords: LatLng?, radius: Float): CircleOptions {
            if (coords != null) {
                val color: Int = ContextCompat.getColor(context, ColorRes.olx_blue_primary)
                // The fill uses the stroke color with its alpha set to 74 of 255, so the area
                // under the circle stays visible.
                val fillColor: Int = ColorUtils.setAlphaComponent(color, 74)

                val circle: CircleOptions = CircleOptions().center(coords)
                circle.radius(radius.toDouble())
                circle.strokeWidth(context.resources.getDimension(LocationR.dimen.map_circle_stroke_width))
                circle.strokeColor(color).fillColor(fillColor)

                return circle
            } else {
                throw IllegalStateException("Ad Location is null")
            }
        }
    }
}
