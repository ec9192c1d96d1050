/*
 * Shows a map object with a load indicator layered over the map, and pads the map controls to
 * leave room at the bottom. When the location-settings screen returns OK under
 * REQUEST_CODE_LOCATION_SETTINGS, the location helper is restarted. newInstance packs the
 * MapObject into the arguments that MapObjectFragment reads in onCreate.
 */
package com.norravia.common.maps

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.maps.GoogleMap
import com.norravia.common.location.map.model.MapObject
import location.R as LocationR

class RouteMapFragment : MapObjectFragment() {

    lateinit var loadIndicator: View
        private set

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.olx_map_fragment_route_internal, parent, false)
        // loadIndicator is set here, inside onCreateView, so it must not be read before the view
        // is created.
        loadIndicator = view.findViewById(LocationR.id.relative_layout_load_indicator)

        return view
    }

    override fun setupMap(map: GoogleMap) {
        super.setupMap(map)
        // Always passes true, so the bottom edge uses its own padding attribute rather than the
        // shared one.
        applyMapPadding(map, true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The helper is started before super forwards the same result to the helper's own
        // onActivityResult.
        if (requestCode == REQUEST_CODE_LOCATION_SETTINGS && resultCode == Activity.RESULT_OK) {
            mLocationHelper.start()
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun applyMapPadding(map: GoogleMap, isBottomBarVisible: Boolean) {
        val context = context
        if (context != null) {
            // Each side falls back to DEFAULT_BUTTONS_PADDING_DP, returned as is, when the theme
            // does not define the attribute.
            val padding: Int = context.resolveDimensionPixelSize(LocationR.attr.olx_map_buttons_padding, DEFAULT_BUTTONS_PADDING_DP)
            val paddingBottom: Int = context.resolveDimensionPixelSize(LocationR.attr.olx_map_buttons_padding_bottom, DEFAULT_BUTTONS_PADDING_DP)

            if (isBottomBarVisible) {
                map.setPadding(padding, padding, padding, paddingBottom)
            } else {
                map.setPadding(padding, padding, padding, padding)
            }
        }
    }

    companion object {
        const val REQUEST_CODE_LOCATION_SETTINGS = 1934
        private const val DEFAULT_BUTTONS_PADDING_DP = 10

        /**
         * This method creates new instance of view map fragment based on map object
         */
        fun newInstance(mapObject: MapObject): RouteMapFragment {
            val args = Bundle()
            args.putParcelable(MapObjectFragment.EXTRA_MAP_OBJECT, mapObject)
            val fragment = RouteMapFragment()
            fragment.arguments = args

            return fragment
        }
    }
}
