package com.norravia.common.maps

import android.content.Context
import com.google.android.gms.maps.GoogleMap

/** Map set-up shared by the map screens: the night style in dark mode (applyNightModeStyle). */
object MapConfigurator {
    fun configure(map: GoogleMap, context: Context) {
        map.applyNightModeStyle(context)
    }
}
