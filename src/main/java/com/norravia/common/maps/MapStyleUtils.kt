/*
 * Applies the bundled night-mode map style when DarkModeChecker reports dark mode; otherwise the
 * map's current style is left untouched.
 */
package com.norravia.common.maps

import android.content.Context
import res.RawResources
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MapStyleOptions
import theme.DarkModeChecker

fun GoogleMap.applyNightModeStyle(context: Context) {
    if (DarkModeChecker.instance.isDarkMode(context)) {
        setMapStyle(
            MapStyleOptions.loadRawResourceStyle(context, RawResources.googlemaps_night_mode)
        )
    }
}
